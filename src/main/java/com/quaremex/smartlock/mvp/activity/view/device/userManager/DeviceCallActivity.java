/*
 * Runs the full-screen incoming-call screen for a lock: it wakes the device and shows over the
 * lock screen, rings the default ringtone at ring volume on the music stream, loads a snapshot
 * photo, and closes itself after 40 seconds. Lock details come from the cached device list, or
 * else from the server lock list. They are handed to LockControlActivity when the user taps view
 * with Bluetooth on, or on the next Bluetooth state change. The music volume is saved at start and
 * put back in onStop and onDestroy. The Bluetooth client and listener are static, so all instances
 * share them and each initWidget replaces them.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.RequestBean.ReqLockListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqOssUrlBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.bean.RespondBean.RespLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RespOssUrlBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@BindEventBus
public class DeviceCallActivity extends BaseActivity {

    @BindView(R.id.camera_name_tv)
    TextView mCameraNameTv;
    @BindView(R.id.cameraicon)
    ImageView mCameraIcon;
    @BindView(R.id.iv_media)
    ImageView mIvMedia;//照片


    @BindView(R.id.rl_media)
    RelativeLayout mRlMedia;
    /**
     * Obtained in initWidget; the screen-off receiver, onKeyDown and regainAudioManagerValue all
     * depend on it being set there first.
     */
    private AudioManager mAudioManager;
    Vibrator vibrator;
    /**
     * Pending 40-second auto-close; onResume replaces it and onDestroy disposes it.
     */
    private Disposable mObs;
    /**
     * Music stream volume captured before it is raised to the ring volume; regainAudioManagerValue
     * writes it back.
     */
    private int oldMediaValue = 0;
    /**
     * Static, so a newer instance overwrites the one registered by an older instance; onDestroy
     * sets it to null, which stops onRestart from registering it again.
     */
    private static BluetoothStateListener mBleStateListener;
    private static BluetoothClient mClient;//蓝牙连接客户端
    private String mUid;
    private String mProPwd;
    private String lockId;
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_MEDIA = "LOCK_MEDIA";
    /**
     * Extra key whose value is compared with LOCK_INTERFACE in showLockControlActivity to choose
     * the navigation flags.
     */
    public static final String LOCK_INTERFACE_CALL = "LOCK_INTERFACE_CALL";//来源界面的键
    public static final String LOCK_INTERFACE_ELSE = "LOCK_INTERFACE_ELSE";//其它界面
    public static final String LOCK_INTERFACE = "LOCK_INTERFACE";//当前界面

    /**
     * Filled only when a cached or server entry matches lockId; otherwise they keep their null or
     * zero defaults.
     */
    private String mBleaddress, mFirmwareRevision, mPicture, mKinds;
    private long mLockUserId;
    private int mHaveGateway;
    private ResDeviceBean deviceBean;
    /**
     * Server results are appended with addAll, so each getLockList call adds to what earlier calls
     * stored.
     */
    private List<RespLockListBean> mListBeans = new ArrayList<>();
    private RespLockListBean mRespLockListBean;
    private long homeId;
    private String mLockInterFaceCall;
    private LockDtoBean mLockDto;
    private String mLockMedia;
    /**
     * Screen size read in initWidget; only the width is used, plus 200, to size the photo
     * container.
     */
    private int mWidthPixels;
    private int mHeightPixels;


    /**
     * Muting the music stream on screen-off silences the ringtone, because MediaPlayer plays on
     * that stream by default and initWidget moved the ring level onto it.
     */
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_device_call;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // These flags let the call screen appear and stay lit when the device is asleep or locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 锁屏时显示本页面
        if (Build.VERSION.SDK_INT > 27) {
            // Above API 27 the activity method is used; older versions fall back to the window
            // flag in the else branch.
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Low-profile mode dims the system bars while the call screen is shown.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().setAttributes(attributes);

        DisplayMetrics  displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mWidthPixels  = displayMetrics.widthPixels;
        mHeightPixels = displayMetrics.heightPixels;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // It must be unregistered exactly once; onDestroy does this, and unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(mScreenOReceiver, filter);
        lockId = getIntent().getStringExtra(LOCK_ID);
        mLockMedia = getIntent().getStringExtra(LOCK_MEDIA);
        // The photo request starts before the lock details are known, so if it answers first,
        // mKinds is still null and changePortraitPhotoSize leaves the layout unchanged.
        getLockMediaPhoto(mLockMedia);
        //获得上一页面的界面
        mLockInterFaceCall = getIntent().getStringExtra(LOCK_INTERFACE_CALL);
        // A null cache or an empty list falls back to the server list, and a list with no
        // matching lockId leaves the fields unset.
        String deviceList = SaveUtil.getDeviceList();
        if (deviceList != null) {
            // Parses the cached JSON into device beans so they can be matched by lockId as a
            // string.
            List<ResDeviceBean> deviceBeans = new Gson().fromJson(deviceList, new TypeToken<List<ResDeviceBean>>() {
            }.getType());
            List<ResDeviceBean> list = new ArrayList<>();
            list.addAll(deviceBeans);
            if (list != null && list.size() > 0) {
                // The loop does not stop at a match, so with duplicate ids the last matching entry
                // wins, and deviceBean ends on the last element whether it matched or not.
                for (int i = 0; i < list.size(); i++) {
                    deviceBean = list.get(i);
                    if (String.valueOf(deviceBean.getLockId()).equals(lockId)) {
                        mUid = deviceBean.getLockDto().getCameraUid();
                        mProPwd = deviceBean.getLockDto().getUidPwd();
                        mBleaddress = deviceBean.getLockBluetoothMac();
                        mFirmwareRevision = deviceBean.getFirmwareRevision();
                        mHaveGateway = deviceBean.getHaveGateway();
                        mPicture = deviceBean.getPicture();
                        mKinds = deviceBean.getKinds();
                        mLockUserId = deviceBean.getLockUserId();
                        mLockDto = deviceBean.getLockDto();
                        homeId = deviceBean.getHomeId();
                        mCameraNameTv.setText(deviceBean.getName() + " 正在呼叫...");
                    }
                }
            }else {
                getLockList();
            }
        } else {
            getLockList();
        }
        mCameraIcon.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_nty_app : R.drawable.ug_ic_nty_app);

        mAudioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        // The current level is saved before the next line changes it, so it can be restored later.
        oldMediaValue = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int ringValue = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // 媒体音量设为当前铃声音量
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringValue, AudioManager.FLAG_PLAY_SOUND);
        // Starts only after the volume change, so the first ring is already at ring volume.
        openMediaPlayerVoice();
        // A new client replaces the static one, so the unregister calls act on this instance's
        // client.
        mClient = new BluetoothClient(BaseApplication.getContext());
        // Fires on any change, on or off; after onClick calls adapter.enable(), this is the path
        // that opens the lock control screen.
        mBleStateListener = new BluetoothStateListener() {

            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                showLockControlActivity();
            }
        };
        registerBleStateListener();
    }

    /**
     * Needs mClient and mBleStateListener to be set first; initWidget assigns them before this
     * call, and onRestart calls it only while the listener is non-null.
     */
    private static void registerBleStateListener() {
        LogUtil.d("L-WL","注册蓝牙打开状态监听");
        mClient.registerBluetoothStateListener(mBleStateListener);
    }


    /**
     * The null check covers a stop or destroy before initWidget created the client.
     */
    private static void unRegisterBleStateListener() {
        LogUtil.d("L-WL","注册蓝牙打开状态监听");
        if (mClient != null) {
            mClient.unregisterBluetoothStateListener(mBleStateListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始40秒 倒计时 撤去推送页面
        if (mObs != null) {
            mObs.dispose();
        }
        // Each resume restarts the full 40 seconds; the earlier timer is disposed first, so only
        // one auto-close is ever pending.
        mObs = Observable.timer(40, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                finish();
                mObs = null;
            }
        });
    }

    @OnClick({R.id.caneJB, R.id.seeLV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.caneJB://撤拒
                closeMediaPlayerVoice();
                finish();
                break;
            case R.id.seeLV://查看
                // getDefaultAdapter returns null on hardware without Bluetooth, and then tapping
                // view does nothing.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                LogUtil.d("L-WL", "华为手机" + (adapter != null && adapter.isEnabled()));
                if (null != adapter) {
                    if (!adapter.isEnabled()) {
                        ToastUtil.showLayoutToast(this, "请允许手机蓝牙打开");
                        // Enabling runs asynchronously; the resulting state change reaches
                        // mBleStateListener, which then calls showLockControlActivity.
                        adapter.enable();//直接打开蓝牙
                    } else {
                        showLockControlActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys only mute the music stream and are consumed by returning true, so the system
        // never applies the volume change; the ringtone keeps playing silently.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_POWER:
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 带摄像头的锁跳转到锁控制页面
     */
    private void showLockControlActivity() {
        // The bundle is always built, but it is used only for camera locks (onHaveCam returning
        // 1); for other kinds nothing is launched and this screen stays open.
        Bundle bundle = new Bundle();
        // lockId must be a decimal number string, because Long.valueOf throws
        // NumberFormatException for null or non-numeric text.
        bundle.putLong("LOCK_ID", Long.valueOf(lockId));
        bundle.putString("BLE_MAC_ADDRESS", mBleaddress);
        bundle.putString("FIRMWARE_REVISION", mFirmwareRevision);
        bundle.putString("LOCK_PIC", mPicture);
        bundle.putString("BUNDLE_KINDS", mKinds);
        bundle.putLong("BUNDLE_LOCK_USER_ID", mLockUserId);
        bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", mHaveGateway);
        bundle.putSerializable("BUNDLE_LOCK_DTO", mLockDto);
        // Saved before the kind check, so the home id is stored even when no navigation follows.
        SaveUtil.saveCallHomeId(homeId);//存储 进入锁控制page
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1) {//带摄像头的锁
            bundle.putString("CAMERA_UID", mUid);
            bundle.putString("UID_PWD", mProPwd);
            // A call raised from the current screen only sets the NtSet flag; otherwise FROM_CALL
            // is added unless the deep-interface flag is set, in which case that flag is cleared
            // and NtSet is set instead.
            if (mLockInterFaceCall.equals(LOCK_INTERFACE)) {
                LogUtil.d("L-WL", "kinds开启跳转 当前界面" + mLockInterFaceCall);
                SaveUtil.saveNtSet(true);
            } else {
                LogUtil.d("L-WL", "kinds开启跳转 其它界面" + mLockInterFaceCall);
                if(!SaveUtil.getNtSetLockDeepInterface()){
                    bundle.putString("FROM_INTERFACE", "FROM_CALL");
                }else {
                    SaveUtil.saveNtSetLockDeepInterface(false);//撤销保存状态 继续走逻辑
                    SaveUtil.saveNtSet(true);
                }


            }
            wakeUpAndUnlock(getApplicationContext());//锁开启屏幕
            LockControlActivity.showPushVideo(this, bundle);
            // Stops the ringtone before finishing; the later call in onDestroy then finds the
            // player null and does nothing.
            closeMediaPlayerVoice();
            finish();
        }
    }

    private MediaPlayer mMediaPlayer;

    /**
     * MediaPlayer.create returns null when the ringtone URI cannot be prepared, and then the call
     * screen stays silent.
     */
    private void openMediaPlayerVoice() {
        mMediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        }
    }

    /**
     * Setting the field to null after release makes any further call do nothing.
     */
    private void closeMediaPlayerVoice() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void startVibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        // Pattern in milliseconds: wait 1000, vibrate 1400; repeat index 0 loops it until cancel.
        long pattern[] = {1000, 1400};
        vibrator.vibrate(pattern, 0);
    }

    private void stopViberate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Runs in both onStop and onDestroy; writing the same saved value twice has no further effect.
     */
    private void regainAudioManagerValue() {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oldMediaValue, 0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the screen is hidden, a Bluetooth change cannot trigger navigation.
        unRegisterBleStateListener();
        regainAudioManagerValue();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After onDestroy nulls the listener, no registration happens.
        if (mBleStateListener != null) {
            registerBleStateListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopViberate();
        closeMediaPlayerVoice();

        regainAudioManagerValue();
        unRegisterBleStateListener();
        mBleStateListener = null;
        // Pairs with the registerReceiver call in initWidget.
        unregisterReceiver(mScreenOReceiver);
        if (mObs != null) {
            mObs.dispose();
        }

    }

    /**
     * 获取照片信息
     *
     * @param mediaName
     */
    public void getLockMediaPhoto(String mediaName) {
        // With no network it shows a toast and no photo is requested; the area stays empty.
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        ReqOssUrlBean ossUrlBean = new ReqOssUrlBean();
        ossUrlBean.setMediaName(mediaName);
        // Asks the server for a URL for the media name, then Glide loads it fit-centered at high
        // priority with every cache level enabled.
        NetManager.doHttpPostRequest(Network.api().ossUrlNt(ossUrlBean), new NetCallBack<RespOssUrlBean>() {
            @Override
            public void success(RespOssUrlBean data) throws Exception {
                LogUtil.d("L-WL", "图片 success" + data.toString());
                RequestOptions requestOptions = new RequestOptions().fitCenter().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(DeviceCallActivity.this).load(data.getUrl()).apply(requestOptions).into(mIvMedia);
                // Example: a 1080-pixel-wide screen gives a 1280-pixel container, wider than the
                // screen.
                changePortraitPhotoSize(mWidthPixels+200);
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                LogUtil.d("L-WL", "图片  backFail" + message);
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtil.d("L-WL", "图片 backFail" + throwable.toString());
            }
        });
    }

    @Override
    public void wakeUpAndUnlock(Context context) {
        // The keyguard is disabled through the KeyguardLock API, and the ACQUIRE_CAUSES_WAKEUP
        // wake lock turns the screen on at the moment it is acquired.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager
                .SCREEN_DIM_WAKE_LOCK, "com.quaremex.ugogo:bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
    }
    /**
     * Resizes only for kind "010D" when VersionComparedUtil.comparison of its hardware revision
     * against "1.4" returns true; mLockDto is read only after the kind matches, and both are set
     * together.
     */
    private void changePortraitPhotoSize(int widthPixels) {
        if ("010D".equals(mKinds) && VersionComparedUtil.comparison(mLockDto.getHardwareRevision(), "1.4")) {
            ViewGroup.LayoutParams para;
            para = mRlMedia.getLayoutParams();
            para.width = widthPixels;
            mRlMedia.setLayoutParams(para);
        }
    }

    /**
     * This is the fallback when the cache is missing or empty; with no network it shows a toast
     * and the lock fields stay unset.
     */
    public void getLockList() {
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        ReqLockListBean reqLockListBean = new ReqLockListBean();
        NetManager.doHttpPostRequest(Network.api().lockList(reqLockListBean), new NetCallBack<List<RespLockListBean>>() {

            @Override
            public void success(List<RespLockListBean> data) throws Exception {
                LogUtil.d("L-WL", "锁集合 success" + data.toString());
                // Appends instead of replacing, and the loop below lets the last entry matching
                // lockId win.
                mListBeans.addAll(data);
                if (mListBeans != null && mListBeans.size() > 0) {
                    for (int i = 0; i < mListBeans.size(); i++) {
                        mRespLockListBean = mListBeans.get(i);
                        if (String.valueOf(mRespLockListBean.getLockId()).equals(lockId)) {
                            mUid = mRespLockListBean.getLockDto().getCameraUid();
                            mProPwd = mRespLockListBean.getLockDto().getUidPwd();
                            mBleaddress = mRespLockListBean.getLockBluetoothMac();
                            // Unlike the cache path, firmware, gateway, picture and kinds come
                            // from the lock DTO here, not from the list entry.
                            mFirmwareRevision = mRespLockListBean.getLockDto().getFirmwareRevision();
                            mHaveGateway = mRespLockListBean.getLockDto().getHasGateway();
                            mPicture=  mRespLockListBean.getLockDto().getPicture();
                            mKinds = mRespLockListBean.getLockDto().getKinds();
                            mLockUserId = mRespLockListBean.getLockUserId();
                            mLockDto = mRespLockListBean.getLockDto();
                            homeId = mRespLockListBean.getHomeId();
                            mCameraNameTv.setText(mRespLockListBean.getLockDto().getName() + " 正在呼叫...");
                        }
                    }
                }
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                LogUtil.d("L-WL", "锁集合  backFail" + message);
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtil.d("L-WL", "锁集合 backFail" + throwable.toString());
            }
        });
    }
}
