/*
 * Shows the live video of one network camera on a GL view and drives that camera's connection,
 * audio, snapshots and recordings. A caller first runs connectCamera, which builds mMyCamera,
 * installs the device-state callback and connects. It then runs showCameraVideo, which starts the
 * stream and registers a listener. That listener hands IO-control replies and frame notices to
 * handler as Messages, so views change only on the handler's thread. The first frame after each
 * showCameraVideo starts audio, sends the time settings, posts EventBus events and schedules a
 * 180-second timer whose message posts a refresh event. Recording time is kept in
 * recordStartseccount and shown by handlerrec, fed every 200 ms by a thread that onResume starts
 * and onStop ends.
 */
package cn.sylato.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.R;
import cn.sylato.base.BaseFragment;
import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.manager.CameraQuaremexMagagerment;
import cn.sylato.util.DeleteUtil;
import cn.sylato.util.FileUtils;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.ToastUitl;
import cn.sylato.widget.BoGLView;
import cn.sylato.widget.dialog.VideoFailDialog;

import com.pro.EvenBusBtn;
import com.pro.EvenBusCameraStatus;
import com.pro.EvenBusFourCameraStatus;
import com.pro.EvenBusInfo;
import com.pro.EvenBusRefreshVideo;
import com.pro.EvenBusVersion;
import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.AVIOCTRLDEFs;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;
import com.ubia.IOTC.Packet;
import com.ubia.vr.VRConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds at most one camera, in mMyCamera. openVideo, changeCameraFocus, openSpeakSound and
 * savePhoto call methods on it directly, so connectCamera must run before them.
 */
public class CameraGlViewFragment extends BaseFragment {

    /**
     * Message code that handler only logs.
     */
    private static final int DELAYSETMONITOR = 111198;

    //加载视频
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressLint({"NewApi", "WrongConstant"})
        public void handleMessage(Message message) {
            // Only receiveIOCtrlData puts a "data" array in the Bundle; for 99, 10 and the
            // snapshot message getByteArray returns null, and param is read only in case 961.
            byte[] param = message.getData().getByteArray("data");
            // An exception in any case, such as an index error on a short 961 payload, is printed
            // and swallowed so the looper keeps handling later messages.
            try {
                Log.d("AcmeCam", "加载视频  值" + message.what);
                switch (message.what) {
                    case 1:
                        Log.d("AcmeCam", "加载视频  连接智能设备");
                        break;
                    case 2:
                        Log.d("AcmeCam", "加载视频  在线");
                        break;
                    // Codes 3, 4, 5 and 8 all go to connectCameraFail, which shows the failure
                    // dialog at most once per showCameraVideo.
                    case 3:
                        connectCameraFail();
                        break;
                    case 4:
                        connectCameraFail();
                        break;
                    case 5:
                        connectCameraFail();
                        break;
                    case 8:
                        Log.d("AcmeCam", "加载视频  连接失败");
                        connectCameraFail();
                        break;
                    case 10: // 定时关闭视频
                        Log.d("AcmeCam", "加载视频  连接失败");
                        Log.d("AcmeCam", "设备状况返回： connectCloseCamera");
                        // This path only posts EvenBusRefreshVideo; the stream itself is not
                        // stopped here.
                        connectCloseCamera();
                        break;
                    case 25:
                        Log.d("AcmeCam", "加载视频  UBIA_IO_SET_ELOCK_RESP");
                        break;
                    case 99: // 收到视频帧，视频已打开
                        Log.d("AcmeCam", "设备状况返回： 打开视频成功.....");
                        // These hides run for every frame message, so a spinner shown again by
                        // changeCameraFocus disappears at the next frame.
                        if (ivBlackBg != null) {
                            ivBlackBg.setVisibility(View.GONE);
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        mTxvPbContent.setVisibility(View.GONE);
                        // isCloseVideo is a latch armed by showCameraVideo: frames keep arriving,
                        // but the startup below runs once per opening.
                        if (isCloseVideo) {
                            isCloseVideo = false;
                            PreferenceUtil.getInstance().putBoolean("status", true);
                            Camera.closeDisposable();
                            Log.d("AcmeCam", "设备状况返回： 打开视频成功....只执行一次三分中关闭视频.");
                            openVoice();
                            openSpeakSound();
                            setTimeZone();
                            getProTime();
                            EventBus.getDefault().post(new EvenBusBtn());
                            EventBus.getDefault().post(new EvenBusVersion(version));
                            // 三分钟后关闭视频
                            task2.cancel();
                            // A cancelled TimerTask cannot be scheduled again, so a fresh task is
                            // built each time and the old Timer is cancelled so only one 180000 ms
                            // countdown is pending.
                            task2 = new TimerTask() { @Override public void run() { handler.sendEmptyMessage(10); } };
                            if (mCloseTimer != null) {
                                mCloseTimer.cancel();
                            }
                            mCloseTimer = new Timer();
                            mCloseTimer.schedule(task2, 180000L);
                        }
                        break;
                    // Posted by savePhoto only after saveImage returns true.
                    case STS_SNAPSHOT_SAVED:
                        ToastUitl.showShort(getActivity(), "拍照成功");
                        break;
                    case 819: // 密码修改
                        Log.d("AcmeCam", "加载视频  IOTYPE_USER_IPCAM_SETPASSWORD_RESP");
                        break;
                    case 961:  //设备信息
                        Log.d("AcmeCam", "设备状况返回  IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP");
                        // The latch, armed just before showVersion sends its request, makes only
                        // the first 961 reply update version.
                        if (isVideoVersion) {
                            isVideoVersion = false;

                            // The version is read only when byte 48 holds '~'; the four bytes from
                            // offset 32 become an int that getVersion turns into dotted form.
                            if ((char) param[48] == '~') { //系统特征码
                                int softVersion = Packet.byteArrayToInt_Little(param, 32);
                                version = getVersion(softVersion);
                                Log.d("AcmeCam", "设备状况返回  IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP  版本信息" + version);
                            }
                        }
                        break;
                    case DELAYSETMONITOR:
                        Log.d("AcmeCam", "加载视频");
                        break;
                    default:
                        break;
                }
                super.handleMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private String getVersion(int softVersion) {
        byte bytes[] = new byte[4];
        StringBuffer buffer = new StringBuffer();
        bytes[3] = (byte) softVersion;
        bytes[2] = (byte) (softVersion >>> 8);
        bytes[1] = (byte) (softVersion >>> 16);
        bytes[0] = (byte) (softVersion >>> 24);
        buffer.append(bytes[0] & 0xff).append('.').append(bytes[1] & 0xff).append('.').append(bytes[2] & 0xff)
                .append('.').append(bytes[3] & 0xff).toString();
        return buffer.toString();
    }
    /**
     * isRecording starts true and is set again by showCameraVideo. The first failure clears it,
     * posts EvenBusInfo and opens the dialog, and later failures do nothing until showCameraVideo
     * runs again.
     */
    public void connectCameraFail(){
        if(isRecording) {
            isRecording = false;
            EventBus.getDefault().post(new EvenBusInfo());

            loadVideoFailDailog();
        }
    }
    /**
     * Posts the same refresh event as the dialog's retry button; whatever subscribes to it decides
     * how the video is reopened.
     */
    public void  connectCloseCamera(){
        EventBus.getDefault().post(new EvenBusRefreshVideo());
    }

    /**
     * Bundle key that initArgs reads into mQuaremexUid.
     */
    public static final String QUAREMEX_UID = "QUAREMEX_UID";
    /**
     * Set by initData from the singleton; the audio, snapshot, recording and time methods go
     * through it.
     */
    private CameraQuaremexMagagerment mCameraQuaremexManagerment; //Camera的管理方法
    private MyCamera mMyCamera;
    private String mQuaremexUid;
    /**
     * Rebound on each onCreateView, and the current mMyCamera is attached to it there and in
     * onResume.
     */
    private BoGLView monitorLayout; //视频界面
    private ImageView ivBlackBg;
    private TextView mTxvPbContent;
    private ProgressBar mProgressBar;
    private Disposable mObs;
    private ImageView ivScreen;
    private TextView mRecodeTimeTxt;
    private ImageButton mIvRec;
    private ImageView ivBackTop;
    private View mRootView;
    /**
     * Filled by the first 961 reply and sent in EvenBusVersion at the first frame; if the frame
     * comes first, the event carries the previous value, or null if none was read.
     */
    private String version;


    private ImageView iv_sound;
    /**
     * Counts device-state callbacks; only msgParam 9 resets it to 0, so it is not reset by a new
     * connectCamera.
     */
    private int mCount=0;

    private Timer mCloseTimer;
    /**
     * First close task; case 99 replaces it with a new one before every scheduling.
     */
    public TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            // Cancelling itself first keeps a Timer from running it again before the message 10 is
            // posted.
            task2.cancel();
            handler.sendEmptyMessage(10);
        }
    };



    /**
     * With setRetainInstance the fragment object and mMyCamera survive rotation, but this method
     * runs again and rebinds every view, so view fields always point at the current layout.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_camer_glview, container, false);
        // The landscape path reads mMyCamera.hardware_pkg, so a camera must already exist when the
        // view is built in landscape; the portrait path passes -1 instead.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            initViewLandscape();
        } else {
            initView();
        }
        initData();

        setRetainInstance(true); //配置变化（如旋转）时保留此Fragment实例

        return mRootView;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The arguments must carry QUAREMEX_UID. mQuaremexUid filters incoming IO control data and is
        // used for the reconnect in the state callback.
        mQuaremexUid = bundle.getString(QUAREMEX_UID);
    }

    /**
     * Portrait setup: binds the views, hides ivScreen and, when a camera exists, attaches it with
     * the arguments 0 and 2 before setting put model 2 and refreshing the GL view.
     */
    public void initView() {
        monitorLayout =  null;
        monitorLayout = (BoGLView) mRootView.findViewById(R.id.monitorLayout);
        mRecodeTimeTxt = (TextView) mRootView.findViewById(R.id.recode_time_txt);
        mIvRec = (ImageButton) mRootView.findViewById(R.id.iv_rec);

        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.MyprogressBar);
        mTxvPbContent = (TextView) mRootView.findViewById(R.id.txv_pb_content);
        ivBlackBg = (ImageView) mRootView.findViewById(R.id.iv_black);
        ivScreen = (ImageView) mRootView.findViewById(R.id.iv_screen);
        ivScreen.setVisibility(View.GONE);
        ivScreen.setBackgroundResource(R.drawable.ic_open_screen);
        if (monitorLayout != null) {
            if (mMyCamera != null) {
                Log.d("AcmeCam","设备 对象"+mMyCamera);
                monitorLayout.attachCamera(mMyCamera, 0, 2, null, null, true);
            }
            monitorLayout.setCameraPutModel(2);
            monitorLayout.setCameraHardware_pkg(-1);
            monitorLayout.invalidate();
            monitorLayout.setHorizontal(true);
            monitorLayout.refreshData();
        }
    }
    /**
     * Landscape setup: the same as initView, but it also binds iv_sound, leaves ivScreen as laid
     * out and passes the camera's own hardware_pkg.
     */
    public void initViewLandscape() {
        monitorLayout =  null;
        monitorLayout = (BoGLView) mRootView.findViewById(R.id.monitorLayout);
        mRecodeTimeTxt = (TextView) mRootView.findViewById(R.id.recode_time_txt);
        mIvRec = (ImageButton) mRootView.findViewById(R.id.iv_rec);

        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.MyprogressBar);
        mTxvPbContent = (TextView) mRootView.findViewById(R.id.txv_pb_content);
        ivBlackBg = (ImageView) mRootView.findViewById(R.id.iv_black);
        ivScreen = (ImageView) mRootView.findViewById(R.id.iv_screen);
        iv_sound=( ImageView) mRootView.findViewById(R.id.iv_sound);
        if (monitorLayout != null) {
            if (mMyCamera != null) {
                Log.d("AcmeCam","设备 对象"+mMyCamera);
                monitorLayout.attachCamera(mMyCamera, 0, 2, null, null, true);
            }
            monitorLayout.setCameraPutModel(2);
            monitorLayout.setCameraHardware_pkg( mMyCamera.hardware_pkg);
            monitorLayout.invalidate();
            monitorLayout.setHorizontal(true);
            monitorLayout.refreshData();
        }
    }


    /**
     * Must run before any method that uses mCameraQuaremexManagerment; onCreateView calls it after
     * binding views.
     */
    private void initData() {
        mCameraQuaremexManagerment = CameraQuaremexMagagerment.getInstance();

    }

    /**
     * Loop condition for the record-time thread: onResume sets it true and onStop sets it false.
     */
    private boolean onActivityRuning=false;
    @Override
    public void onResume() {
        super.onResume();
        onActivityRuning = true;
        if (monitorLayout != null) {
            if (mMyCamera != null) {
                Log.d("AcmeCam","设备 对象"+mMyCamera);
                // Attaches the camera again with the arguments 0 and 0 and put model 0, unlike the
                // 2 used when the view is created.
                monitorLayout.attachCamera(mMyCamera, 0, 0, null, null, true);
            }
            monitorLayout.setCameraPutModel(0);
            monitorLayout.setHorizontal(true);
        }

        // A new ticker thread starts on each resume. It ends within about 200 ms of onStop
        // clearing onActivityRuning, because the flag is checked after every sleep.
        new Thread() {
            public void run() {
                // Local tick count, raised only while recording and sent under "recordtimeCount"
                // for the blink rhythm.
                int recordtimeCount = 0;

                while (onActivityRuning) {
                    if (recording) {
                        // 需要做的事:发送消息
                        Message msg = new Message();
                        recordtimeCount++;
                        Bundle data = new Bundle();
                        data.putInt("recordtimeCount", recordtimeCount);
                        // msg.what carries the recorded milliseconds cut to int; handlerrec
                        // divides by 1000, so 65000 is shown as 65 seconds.
                        msg.what = (int)recordStartseccount;


                        msg.setData(data);
                        handlerrec.sendMessage(msg);
                    }
                        try {
                            // 200 ms per loop gives about five ticks a second, which makes
                            // handlerrec's every-fifth-tick blink about once per second.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                }
            }

            ;
        }.start();
    }


    /**
     * Each call builds a new MyCamera with user "admin" and the given password, then installs the
     * state callback before connect and start so the earliest state changes reach it.
     */
    public void connectCamera(final String QUAREMEX_CAMERA_UID, final String QUAREMEX_CAMERA_PWD,boolean contentStatus) {
        mMyCamera =   new MyCamera("Device",
                QUAREMEX_CAMERA_UID,
                "admin",
                QUAREMEX_CAMERA_PWD);


        Log.d("AcmeCam","设备账户和密码："+"mQuaremexUid=="+QUAREMEX_CAMERA_UID);
        // Both branches install the same callback; the only difference is that the first call
        // clears isCameraFirst.
        if(isCameraFirst){
            isCameraFirst = false;
            setCameraCallBack(QUAREMEX_CAMERA_PWD,contentStatus);
        }else {
            setCameraCallBack(QUAREMEX_CAMERA_PWD,contentStatus);
        }


        mMyCamera.connect(QUAREMEX_CAMERA_UID);
        mMyCamera.start(0, "admin",QUAREMEX_CAMERA_PWD);
    }

    /**
     * Cleared by the first connectCamera; nothing else reads it.
     */
    private boolean isCameraFirst = true;
    /**
     * Replaces the single callback held by the manager singleton; the new callback keeps the
     * password and isContentSatatus for later reconnects.
     */
    private void setCameraCallBack(final String mQuaremexPwd,boolean isContentSatatus) {
        Log.d("AcmeCam","设备状况返回：返回对象=="+DeviceStateCallbackInterface_Manager.getInstance());
        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(new DeviceStateCallbackInterface() {

            @Override
            public void DeviceStateCallbackInterface(String did,int msgType, int msgParam) {
                Log.d("AcmeCam","设备状况返回：did=="+did+ "  msgType="+msgType+"   msgParam ="+msgParam);
                // When content status was requested, a state of 1 sets "device_state_null" to
                // true; nothing here sets it back.
                if(isContentSatatus&&msgParam==1){
                    PreferenceUtil.getInstance().putBoolean("device_state_null",true);
                }

                // If the first callback since the last reset reports 2, the device is reconnected
                // once instead of reporting. For example, the states 2, 1, 9 give a retry, then
                // EvenBusCameraStatus(1), then EvenBusCameraStatus(9) with mCount back at 0.
                mCount++;
                if(mCount==1&&msgParam==2){
                    // This reconnect uses mQuaremexUid from the fragment arguments, not the UID given
                    // to connectCamera. The two must be the same value for the retry to reach the
                    // same device.
                    mMyCamera.connect(mQuaremexUid);
                    mMyCamera.start(0, "admin",mQuaremexPwd);
                }else {
                    // States 1, 3, 4, 5, 6, 8 and 9 are posted unchanged as EvenBusCameraStatus; 2
                    // only logs, and other values are ignored.
                    switch (msgParam){
                        case 1:
                            Log.d("AcmeCam","设备状况返回：连接智能设备");
                            EventBus.getDefault().post(new EvenBusCameraStatus(1));
                            break;
                        case 2:
                            Log.d("AcmeCam","设备状况返回：在线2");

                            break;
                        case 3:
                            Log.d("AcmeCam","设备状况返回：离线");
                            EventBus.getDefault().post(new EvenBusCameraStatus(3));
                            break;
                        case 4:
                            Log.d("AcmeCam","设备状况返回：未知设备");
                            EventBus.getDefault().post(new EvenBusCameraStatus(4));
                            break;
                        case 5:
                            Log.d("AcmeCam","设备状况返回：错误密码");
                            EventBus.getDefault().post(new EvenBusCameraStatus(5));
                            break;
                        case 6:
                            Log.d("AcmeCam","设备状况返回：离线2");
                            EventBus.getDefault().post(new EvenBusCameraStatus(6));
                            break;
                        case 8:
                            EventBus.getDefault().post(new EvenBusCameraStatus(8));

                            Log.d("AcmeCam","设备状况返回：连接失败");
                            break;
                        case 9:
                            Log.d("AcmeCam","设备状况返回：在线1");


                            EventBus.getDefault().post(new EvenBusCameraStatus(9));
                            mCount = 0;
                            break;
                        default:
                            break;
                    }
                }
            }
            @Override
            public void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam) {
                Log.d("AcmeCam","设备状况返回：did=="+did+ "  msgType="+msgType+"   msgParam ="+msgParam+"======DeviceStateCallbackLiveInterface=====");
                if(msgParam==2){
                    EventBus.getDefault().post(new EvenBusFourCameraStatus(2));
                }else  if(msgParam==1){
                    EventBus.getDefault().post(new EvenBusFourCameraStatus(1));
                }
            }
        });

    }

    /**
     * The dialog's retry posts EvenBusRefreshVideo, the same event that message 10 produces.
     */
    public void loadVideoFailDailog() {
        VideoFailDialog videoFailDialog = new VideoFailDialog(getActivity(), new VideoFailDialog.videoFailListenter() {
            @Override
            public void refreshVideo() {
                EventBus.getDefault().post(new EvenBusRefreshVideo());
            }
        }, "视频连接失败,请检查网络连接");
        videoFailDialog.show();
    }

    //以下是界面的操作。
    public void showProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            //将转动进度条显示在最前面
            mProgressBar.bringToFront();
        }
    }

    /**
     * Unlike showProgress, it also hides the text under the spinner, and it does so without a null
     * check.
     */
    public void closeProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        mTxvPbContent.setVisibility(View.GONE);

    }
    /**
     * Both flags are armed by showCameraVideo; isCloseVideo is cleared by the first frame and
     * isVideoVersion by the first 961 reply.
     */
    private boolean isCloseVideo = false;
    private boolean isVideoVersion = false;

    /**
     * The reply comes back through receiveIOCtrlData as ioType 961.
     */
    private void showVersion(){
        mCameraQuaremexManagerment.userIPCGetAdvanceSetting(mMyCamera);
    }
    /**
     * Call after connectCamera. It sets "status" to false, which the first frame, stopCamera,
     * onStop, onDestroy and stopListening set back to true. It arms the latches, shows the loading
     * overlay, then sends the version request, starts the video and audio streams and registers
     * the listener and the recording-time callback.
     */
    public  void showCameraVideo(boolean isContentSatatus) {
        PreferenceUtil.getInstance().putBoolean("status", false);
        isRecording = true;
        isCloseVideo = true;
        showProgress();
        if(isContentSatatus){
            mTxvPbContent.setVisibility(View.VISIBLE);
        }else {
            mTxvPbContent.setVisibility(View.GONE);
        }
        if (ivBlackBg != null) {
            ivBlackBg.setVisibility(View.VISIBLE);
        }
        isVideoVersion = true;
        showVersion();
        openVideo();
        openVoiceData();

        Log.d("AcmeCam","设备状况返回： 正式打开视频");
        // The listener runs on the camera's threads, so each method that acts only posts a Message
        // to handler. IO data is filtered by UID, but frame notices are not.
        mMyCamera.registerIOTCListener( new IRegisterIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera camera, int channel, int resultCode) {
                Log.d("AcmeCam","设备状况返回： 正式打开视频receiveChannelInfo");
            }
            @Override
            public void receiveCameraCtl(Camera camera, int channel, int ctlType, byte[] ctlData) {
                Log.d("AcmeCam","设备状况返回： 正式打开视频receiveCameraCtl");
            }
            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int ioType, byte[] ioData) {
                Log.d("AcmeCam","设备状况返回： 具体的版本信息 var3=="+ioType+ "  var2="+channel+"   var4 ="+ioData.toString());
                // Only IO control data from the camera whose UID equals mQuaremexUid is forwarded.
                // The byte array goes into the Bundle as-is and is read later on the handler's
                // thread.
                if(camera.getmDevUID().equals(mQuaremexUid)) {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("data", ioData);
                    Message messge = new Message();
                    messge.what = ioType;
                    messge.setData(bundle);
                    handler.sendMessage(messge);
                }
            }
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                Log.d("AcmeCam","设备状况返回： 正式打开视频receiveSessionInfo");
            }
            @Override
            public void receiveFrameData(Camera camera, int channel, Bitmap bitmap) {
                Log.d("AcmeCam","设备状况返回： 正式打开视频receiveFrameData");
            }
            @Override
            public void receiveFrameInfo(Camera camera, int channel, long infoLong, int infoA, int infoB, AVFrame frame, int infoC) {

                // Each frame notice posts a fresh message 99; the isCloseVideo latch keeps the
                // startup work to one run per opening.
                Bundle bundle = new Bundle();
                Message message = handler.obtainMessage();
                message.what = 99;
                message.setData(bundle);
                handler.sendMessage(message);
            }

        });

        // Replaces the manager's single recording-time callback; saveVideo resets the sum to 0
        // when recording starts and when it stops.
        LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(new LiveViewTimeCallBackInterface() {

            @Override
            public void saveTimeMsSeccallback(long recordrecordtimeCount) {
                // Adds each reported amount, in milliseconds, to the total: three reports of 1000
                // give 3000, which handlerrec shows as 3 seconds.
                recordStartseccount = recordStartseccount + recordrecordtimeCount;

            }

            @Override
            public void TimeUTCStatecallback(long tTime) {
            }

        });

    }
    /**
     * Starts listening on channel 0, then sends IO-control 810 with the audio-out-format request
     * payload.
     */
    private void openVoiceData(){
    	mMyCamera.startListening(0);
    	mMyCamera.sendIOCtrl(0, 810,AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
    }

    /**
     * Gates connectCameraFail's dialog and has no link to video recording, which the recording
     * field tracks.
     */
    public boolean isRecording = true;
    /**
     * Shows the spinner and sends the same 511 live-view request as openVideo with focus in place
     * of 0; the next frame message hides the spinner again.
     */
    public void changeCameraFocus(int focus){
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        mMyCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(focus,(byte)0));
    }
    /**
     * Starts drawing channel 0, then asks the device for live view with the 511 request.
     */
    private void openVideo() {

        mMyCamera.startShow(0, true);
        mMyCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0,(byte)0));
    }

    /**
     * Run by the first-frame startup right after openVoice.
     */
    public void openSpeakSound(){
        Log.d("AcmeCam","设备 对讲"+mMyCamera);
        mMyCamera.startSpeaking(0);
    }
    public void closeSpeakSound(){
        mMyCamera.stopSpeaking(0);
    }


    /**
     * Unmutes through the manager, then starts listening; an exception in either step is printed
     * and the rest is skipped.
     */
    public void openVoice() {
        Log.d("AcmeCam","设备 声音"+mMyCamera);
        try {


            mCameraQuaremexManagerment.userIPCMuteControl(mMyCamera, false);
            StartAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //关闭视频播放时的声音
    public void closeVoice() {
        try {
            mCameraQuaremexManagerment.userIPCMuteControl(mMyCamera, true);
            StopAudio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 开始监听设备声音 */
    protected void StartAudio() {
        Log.i("onTouch", "button_say.StartAudio");
        try {
            mCameraQuaremexManagerment.userIPCstartListen(mMyCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 停止监听设备声音 */
    protected void StopAudio() {
        try {
            Log.i("onTouch", "button_say.StopAudio");
            mCameraQuaremexManagerment.userIPCstopListen(mMyCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//摄像头拍照
    private static final int STS_SNAPSHOT_SAVED = 198;
    /**
     * Runs the file work on a new thread. It takes a snapshot through the manager and writes it
     * under DCIM/Camera on external storage. On success it posts STS_SNAPSHOT_SAVED so the toast
     * appears on handler's thread.
     */
    public void savePhoto() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("IOTCamera", "savePhoto Image path========>>>>>>>>>>>");
                if (isSDCardValid()) {   // 文件处理可以不放在UI线程里执行。
                    // 获取生成图片的路径
                    File sdCardDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/DCIM/Camera/");
                    Log.i("IOTCamera", "Image path:" + sdCardDir.getAbsolutePath());
                    if (!sdCardDir.exists()) {
                        try {
                            // The mkdirs result is ignored, and a SecurityException is swallowed.
                            sdCardDir.mkdirs(); // 如果不存在这个路径，则创建
                        } catch (SecurityException e) {
                            // 如果抛出SecurityException类异常，则说明没有权限创建这个路径。
                        }
                    }

                    Bitmap bitmap = mCameraQuaremexManagerment.userIPCSnapshot(mMyCamera);
                    if (bitmap == null) {
                        Log.v("IOTCamera","this.bitmap is  null------------------");
                    }
                    // 保存图片
                    String filename = "/UBell_" + getFileNameWithTime(bitmap, 0, mMyCamera.hardware_pkg);// 设置照片文件名

                    String path = sdCardDir.getAbsoluteFile() + filename;
                    if (bitmap != null) {
                        if(saveImage(path,bitmap)){
                            Message msg = handler.obtainMessage();
                            msg.what = STS_SNAPSHOT_SAVED;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    // The fragment may be detached by the time this thread runs, so the toast is
                    // skipped when there is no activity.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            ToastUitl.showShort(getActivity(), "您的手机未安装SD卡");
                        }
                    });

                }

            }
        }).start();
    }
    /**
     * Only MEDIA_MOUNTED counts; a read-only mount is treated as no card.
     */
    private static boolean isSDCardValid() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //根据时间戳获取文件名
    @SuppressLint("WrongConstant")
    private static String getFileNameWithTime(Bitmap bmp, int loginName, int hardware_pkg) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int mili = cal.get(Calendar.MILLISECOND);
        StringBuffer sb = new StringBuffer();
        sb.append("IMG_");
        sb.append(year);

        if(month < 10)
            sb.append('0');
        sb.append(month);
        if(day < 10)
            sb.append('0');
        sb.append(day);
        sb.append('_');
        if(hour < 10)
            sb.append('0');
        sb.append(hour);
        if(minute < 10)
            sb.append('0');
        sb.append(minute);
        if(second < 10)
            sb.append('0');
        sb.append(second);
        // The millisecond has no padding, so 5 ms after second 07 gives "075" and 50 ms gives
        // "0750".
        sb.append(mili);
        if(hardware_pkg < 0)
            hardware_pkg = 0;
        sb.append(String.format("_%d_", loginName < 0? 0: loginName));
        sb.append(String.format("%d_", hardware_pkg));
        sb.append(".jpg");

        return sb.toString();
    }
    /**
     * Writes the bitmap as JPEG at quality 99 and records it in MediaStore. It returns false for a
     * recycled bitmap, when the fragment has no activity, or when the insert yields no Uri,
     * closing the stream first in the last two cases.
     */
    private boolean saveImage(String fileName,Bitmap bmp){
        Bitmap mBitmap = null;
        Log.i("IOTCamera", "fileName:" + fileName);
        File file = new File(fileName);
        if (bmp != null) {
            Log.i("IOTCamera", "mBitmap!=null");
        }
        mBitmap = bmp;
        if (mBitmap.isRecycled()) {
            Log.i("IOTCamera", "mBitmap isRecycled");
            return false;
        }

        try {
            file.createNewFile(); // 在文件系统中根据路径创建一个新的空文件
        } catch (IOException e) {
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();

        }
        if (null != fos && !mBitmap.isRecycled()) {
            // The compressed bitmap comes from FileUtils.ratio, and the width and height stored
            // below are taken from its result.
            bmp = FileUtils.ratio(mBitmap, mBitmap.getWidth(), mBitmap.getHeight());
            bmp.compress(Bitmap.CompressFormat.JPEG, 99, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } // 输出
            // MediaStore keeps DATE_TAKEN in milliseconds and DATE_ADDED and DATE_MODIFIED in
            // seconds, so 123456789 ms becomes 123456.
            long dateTaken = System.currentTimeMillis();// 毫秒
            long date = dateTaken / 1000;
            int m_photo_width = bmp.getWidth();
            int m_photo_height = bmp.getHeight();

            ContentValues values = new ContentValues();
            Activity activity = getActivity();
            if (activity == null) {
                closeStream(fos);
                return false;
            }
            ContentResolver resolver = activity.getContentResolver();

            values.put(MediaStore.Images.ImageColumns.DATA, fileName);
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, date);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, date);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.WIDTH, m_photo_width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, m_photo_height);

            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The same ContentValues is cleared and reused for the second write; file.length() is
            // read after the flush, so it counts the compressed bytes.
            values.clear();
            values.put("_size", file.length());
            if (insertUri == null) {
                closeStream(fos);
                return false;
            } else {
                Log.i("IOTCamera", "mBitmap uri:" + insertUri.toString());
                //更新到相册
                resolver.update(insertUri, values, null, null);
                try {
                    // 关闭文件输出流
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;

    }

    /**
     * Used on the early-return paths of saveImage.
     */
    private static void closeStream(FileOutputStream fos) {
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //摄像头录像
    private long recordStartseccount=0;
    /**
     * Read by the ticker thread; saveVideo flips it first, then each branch sets it to match the
     * manager's saving state.
     */
    boolean recording = false;
    /**
     * Toggles recording based on whether the manager reports a recording in progress. Start resets
     * the timer and shows the time and REC views. Stop ends the recording, then keeps or deletes
     * the file by the displayed time and hides the views.
     */
    public  void saveVideo() {
            recording = !recording;
            try {
                boolean isRecording =  mCameraQuaremexManagerment.userIPCisSavingVideo(mMyCamera);
                if (!isRecording) { //开始录像

                    recordStartseccount = 0;
                    if (mRecodeTimeTxt != null) {
                        mRecodeTimeTxt.setText(AVIOCTRLDEFs.secToTime(0));
                        mRecodeTimeTxt.setVisibility(View.VISIBLE);
                    }

                    int hardware_pkg = mMyCamera.hardware_pkg;
                    int record_resolution = VRConfig.getInstance().getDeviceType(hardware_pkg).resolution;
                    mCameraQuaremexManagerment.userIPCstartRecode(mMyCamera, 15, 640, 480);
                    recording = true;
                    if (mIvRec != null) {
                        mIvRec.setVisibility(View.VISIBLE);
                    }
                } else { //停止录像

                    recordStartseccount = 0;
                    mCameraQuaremexManagerment.userIPCstopRecode(mMyCamera);
                    String file = mMyCamera.getRecordFilePath();   //得到录像文件路径
                    Log.i("ExternalStorage", "==file1===" + file);
                    String cutTime=mRecodeTimeTxt.getText().toString();

                   // Only the last two characters of the shown time decide: "02" (0 and 2) deletes
                   // the file, while "03" or "10" keeps it and asks the media scanner to index it.
                   if(!TextUtils.isEmpty(cutTime)) {
                       //cutTime小于2秒就删除
                       String cutbeforeTime = cutTime.substring(cutTime.length() - 2, cutTime.length() - 1);
                       String cutLastTime = cutTime.substring(cutTime.length() - 1);

                       Log.i("ExternalStorage", "==cutbeforeTime===" + cutbeforeTime);
                       Log.i("ExternalStorage", "==cutLastTime===" + cutLastTime);


                       if (Integer.parseInt(cutbeforeTime) > 0 || Integer.parseInt(cutLastTime) > 2) {
                           final String[] strings = new String[1];
                           strings[0] = mMyCamera.getRecordFilePath();
                           final String[] mimeTypes = new String[1];
                           mimeTypes[0] = "video/*";
                           MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener() {
                               @Override
                               public void onScanCompleted(String path, final Uri uri) {
                                   Log.i("ExternalStorage", "Scanned " + path + ":");
                                   Log.i("ExternalStorage", "-> uri=" + uri);
                                   if (getActivity() == null) {
                                       return;
                                   }
                                   getActivity().runOnUiThread(new Runnable() {

                                       @Override
                                       public void run() {
                                           Log.i("ExternalStorage", "》>>>>>> 保存相册成功-> uri=" + String.valueOf(uri));
                                           Toast.makeText(getActivity(), getText(R.string.save_record), Toast.LENGTH_LONG).show();


                                       }
                                   });

                               }
                           };
                           // The scan callback runs off the main thread, so the toast is posted
                           // through runOnUiThread after a null check on the activity.
                           MediaScannerConnection.scanFile(getActivity(), strings, mimeTypes, callback);
                       } else {
                           // deleteThisPath is passed as false; deleteFolderFile does not read it.
                           deleteFolderFile(file, false);
                           Toast.makeText(getActivity(), "录像时间过短，请重新录制", Toast.LENGTH_LONG).show();

                       }
                   }

                    recording = false;
                    if (mIvRec != null) {
                        mIvRec.setVisibility(View.GONE);
                    }
                    if (mRecodeTimeTxt != null) {
                        mRecodeTimeTxt.setText(AVIOCTRLDEFs.secToTime(0));
                        mRecodeTimeTxt.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Asks the host activity to rebuild its options menu after each toggle.
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }



    }

    //显示录像时间的方法
    private int recordtimeCount =0;
    /**
     * Runs on the thread that constructs the fragment. It shows msg.what divided by 1000 as the
     * time, and on every fifth tick it flips showRedREC. Starting from true, tick 5 turns the text
     * white with the off icon and tick 10 turns it red with the on icon.
     */
    private Handler handlerrec = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            try{
            recordtimeCount =    msg.getData().getInt("recordtimeCount");
            // Returns before touching the views when they have not been bound.
            if(mIvRec==null)
                return;
            Log.i("录像 ", "值======" + recordtimeCount);
            Log.i("录像 ", "值====var1==" + msg.what);

                mRecodeTimeTxt.setText("" + AVIOCTRLDEFs.secToTime(msg.what / 1000));


            Log.i("录像 ", "值====mRecodeTimeTxt==" + mRecodeTimeTxt.getText().toString());

                if (recordtimeCount%5==0){
                    showRedREC = !showRedREC;
                    if(showRedREC) {
                        mRecodeTimeTxt.setTextColor(getActivity().getResources().getColor(R.color.red));

                        mIvRec.setBackgroundResource(R.drawable.record_rec_on);
                    }else {

                        mIvRec.setBackgroundResource(R.drawable.record_rec_off);

                        mRecodeTimeTxt.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                }
            }catch (Exception e){

                e.printStackTrace();
            }

        }
    };
    boolean showRedREC =true;
    /**
     * When DeleteUtil.delete reports false, the MediaStore video rows for that path are removed
     * instead.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            File photoFile = new File(filePath);
            Log.d("ExternalStorage -->> ", "=====photoFile====" + filePath);
            boolean result = DeleteUtil.delete(filePath);
            if(!result){
                updateMedia(new String[] { filePath });
            }
            Log.d("ExternalStorage -->> ", "=====photoFile====" + result);
        }

    }

    /**
     * 从媒体库中删除这些路径对应的视频记录
     */
    public void updateMedia(String[] paths) {
        // Called here with one path, which matches the single "?" in the selection.
        ContentResolver mContentResolver = getActivity().getContentResolver();
        mContentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", paths);
        Log.d("ExternalStorage -->> ", "=====path====" + paths);
    }

    /**
     * Sends the current epoch seconds, the zone's current offset in seconds including DST, and the
     * DST offset in whole hours. For a zone eight hours ahead with no DST that is an offset of
     * 28800 and a DST of 0.
     */
    public void getProTime() {
        TimeZone tz = TimeZone.getDefault();
        int gold=tz.getOffset(System.currentTimeMillis())/1000;
        long recordtimeCount= System.currentTimeMillis()/1000;
        GregorianCalendar g = new GregorianCalendar();
        int gDst = g.get(Calendar.DST_OFFSET)/3600000;
        if(mCameraQuaremexManagerment!=null&&mMyCamera!=null) {
            mCameraQuaremexManagerment.userIPCSetTimeZoneAP(mMyCamera, (int) recordtimeCount, gold, gDst);
        }
    }
    //   时区设置
    public void setTimeZone() {
        if(mCameraQuaremexManagerment!=null&&mMyCamera!=null) {
            CameraQuaremexMagagerment.getInstance().userIPCSetTimeZone(mMyCamera, 268, 0, 8);
        }
    }

    /**
     * Clears the state callback first, so the disconnect below reports nothing to the UI. It then
     * stops, disconnects and stops drawing. mMyCamera keeps the disconnected object, not null.
     */
    public void stopCamera(){
        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
        if (mMyCamera != null) {
            Log.d("AcmeCam","设备状况返回：断开连接======================");
            mMyCamera.stop(0);
            mMyCamera.disconnect();
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0,(byte)0));
            mMyCamera.stopListening(0);
        }
        Camera.closeDisposable();
        PreferenceUtil.getInstance().putBoolean("status", true);
        StopAudio();
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityRuning = false;
        if (mMyCamera != null) {
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0,(byte)0));
            mMyCamera.stopListening(0);
        }
        Camera.closeDisposable();
        PreferenceUtil.getInstance().putBoolean("status", true);
        StopAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCloseTimer != null) {
            mCloseTimer.cancel();
        }
        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
        if (mMyCamera != null) {
            mMyCamera.stop(0);
            mMyCamera.disconnect();
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0,(byte)0));
        }
        Camera.closeDisposable();
        PreferenceUtil.getInstance().putBoolean("status", true);
        StopAudio();
    }

    /**
     * Stops audio and video on channel 0 but keeps the connection and the state callback.
     */
    public void stopListening(){
        if (mMyCamera != null) {
            mMyCamera.stopListening(0);
            Camera.closeDisposable();
            PreferenceUtil.getInstance().putBoolean("status", true);
            mMyCamera.stopShow(0);
            mMyCamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.UBIA_IO_AVStream.startLiveView(0,(byte)0));
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;

    }
}
