// Stand-in for the camera SDK's P2P camera (com.ubia.IOTC.Camera). There is no network camera: connect/start
// look the UID up in StandInCameras, and the placed camera answers on the SDK's worker thread - connection
// states, IO-control replies, and a generated video (a solid frame with a moving bar, every 100 ms).
package com.ubia.IOTC;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ubia.vr.GLView;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class Camera {
    /** Session / channel states passed to receiveSessionInfo / receiveChannelInfo. */
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_WRONG_PASSWORD = 5;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_ONLINE = 9;

    /** How long a connect to a UID that nobody answers takes to time out. */
    public static final long CONNECT_TIMEOUT_MS = 2000;
    private static final long CONNECT_MS = 100, FRAME_MS = 100;

    private static ScheduledExecutorService sWorker;
    /** Pending connect step of the last connect(). */
    private static Disposable sConnecting;

    public GLView attachedMonitor;
    public boolean mutePlayout;
    public int hardware_pkg = -1;

    private final List<IRegisterIOTCListener> mListeners = new CopyOnWriteArrayList<>();
    private final Queue<Object[]> mIoQueue = new ConcurrentLinkedQueue<>();
    private final RecodeHelper mRecodeHelper = new RecodeHelper();
    private final Paint mPaint = new Paint();
    private volatile String mDevUID;
    private volatile boolean mShow, mListening, mSpeaking;
    // worker-thread state
    private int mGeneration, mChannel, mFrameNo;
    private StandInCameras.Device mDevice;
    private String mUser, mPwd;
    private boolean mStartPending, mChannelOn;
    private ScheduledFuture<?> mPump;

    public static synchronized void init() {
        if (sWorker == null) {
            sWorker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "IOTC-worker");
                t.setDaemon(true);
                return t;
            });
        }
    }

    /** Cancels the pending connect step, so no late state arrives for it. */
    public static synchronized void closeDisposable() {
        if (sConnecting != null) {
            sConnecting.dispose();
            sConnecting = null;
        }
    }

    private static synchronized ScheduledFuture<?> later(Runnable task, long delayMs) {
        init();
        return sWorker.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    private static void post(Runnable task) {
        later(task, 0);
    }

    public String getmDevUID() {
        return mDevUID;
    }

    public void registerIOTCListener(IRegisterIOTCListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void connect(String uid) {
        mDevUID = uid;
        post(() -> {
            closeChannel();
            mDevice = null;
            final int generation = ++mGeneration;
            onSessionInfo(CONNECTION_STATE_CONNECTING);
            boolean known = StandInCameras.get(uid) != null;
            ScheduledFuture<?> step = later(() -> {
                if (generation != mGeneration) return;
                mDevice = StandInCameras.get(uid);
                if (mDevice == null) {
                    onSessionInfo(CONNECTION_STATE_TIMEOUT);
                    return;
                }
                hardware_pkg = 0;
                onSessionInfo(CONNECTION_STATE_CONNECTED);
                if (mStartPending) startChannel();
            }, known ? CONNECT_MS : CONNECT_TIMEOUT_MS);
            synchronized (Camera.class) {
                sConnecting = Disposables.fromFuture(step, false);
            }
        });
    }

    public void start(int channel, String user, String pwd) {
        post(() -> {
            mChannel = channel;
            mUser = user;
            mPwd = pwd;
            mStartPending = true;
            if (mDevice != null && !mChannelOn) startChannel();
        });
    }

    private void startChannel() {
        mStartPending = false;
        if (!StandInCameras.USER.equals(mUser) || !mDevice.password.equals(mPwd)) {
            onChannelInfo(mChannel, CONNECTION_STATE_WRONG_PASSWORD);
            return;
        }
        mChannelOn = true;
        mFrameNo = 0;
        onChannelInfo(mChannel, CONNECTION_STATE_ONLINE);
        mPump = sWorker.scheduleAtFixedRate(this::tick, FRAME_MS, FRAME_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * The channel argument is ignored: this stub keeps one channel per camera and stop closes it,
     * while the SDK keeps a separate AV channel for each index.
     */
    public void stop(int channel) {
        post(this::closeChannel);
    }

    public void disconnect() {
        post(() -> {
            closeChannel();
            mGeneration++;
            mDevice = null;
            mStartPending = false;
        });
    }

    private void closeChannel() {
        if (mPump != null) mPump.cancel(false);
        mPump = null;
        mRecodeHelper.stop();
        if (mChannelOn && mDevice != null) {
            mDevice.liveView = false;
            mDevice.listening = false;
            mDevice.speaking = false;
        }
        mChannelOn = false;
        mIoQueue.clear();
    }

    public void startShow(int channel, boolean noClearBuffer) {
        mShow = true;
    }

    public void stopShow(int channel) {
        mShow = false;
    }

    /**
     * This only sets a flag that the next frame tick copies onto the placed Device, and no sound
     * is played, unlike the SDK, which plays the camera's audio.
     */
    public void startListening(int channel) {
        mListening = true;
    }

    public void stopListening(int channel) {
        mListening = false;
    }

    /**
     * This only sets a flag for the placed Device, and no microphone audio is captured or sent,
     * where the SDK streams the phone's sound to the camera.
     */
    public void startSpeaking(int channel) {
        mSpeaking = true;
    }

    public void stopSpeaking(int channel) {
        mSpeaking = false;
    }

    /** Queued; the camera answers once the channel is up. */
    public void sendIOCtrl(int channel, int type, byte[] data) {
        mIoQueue.add(new Object[]{type, data});
    }

    public RecodeHelper getRecodeHelper() {
        return mRecodeHelper;
    }

    public void startRecode(int channel, boolean withAudio, int frameRate, int width, int height) {
        mRecodeHelper.start(frameRate, width, height);
    }

    public void stopRecode(int channel, boolean withAudio) {
        mRecodeHelper.stop();
    }

    /** File of the last recording. */
    public String getRecordFilePath() {
        return mRecodeHelper.getPath();
    }

    private void tick() {
        if (StandInCameras.get(mDevUID) != mDevice) {
            closeChannel();
            mDevice = null;
            onSessionInfo(CONNECTION_STATE_DISCONNECTED);
            return;
        }
        StandInCameras.Device d = mDevice;
        d.listening = mListening;
        d.speaking = mSpeaking;
        Object[] req;
        while ((req = mIoQueue.poll()) != null) answer(d, (Integer) req[0], (byte[]) req[1]);
        if (mShow && d.liveView) frame(d);
    }

    private void answer(StandInCameras.Device d, int type, byte[] data) {
        switch (type) {
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START:
                d.stream = Packet.byteArrayToInt_Little(data, 0);
                d.liveView = true;
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP:
                d.liveView = false;
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ: // channel, codec G.711 A-law
                reply(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP, AVIOCTRLDEFs.le(8).putInt(mChannel).putInt(0x8A).array());
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_AP_REQ:
                d.clockOffsetMs = Packet.byteArrayToInt_Little(data, 0) * 1000L - System.currentTimeMillis();
                reply(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_AP_RESP, Packet.intToByteArray_Little(0));
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ:
                reply(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_TIMEZONE_RESP, data);
                break;
            case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_REQ: // firmware at 32, signature '~' at 48
                reply(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP,
                        AVIOCTRLDEFs.le(64).putInt(32, d.firmware).put(48, (byte) '~').array());
                break;
            default: // not supported by this camera: no answer
                break;
        }
    }

    private void reply(int type, byte[] data) {
        for (IRegisterIOTCListener l : mListeners) l.receiveIOCtrlData(this, mChannel, type, data);
    }

    private void frame(StandInCameras.Device d) {
        int w = d.stream == 0 ? 640 : 1280, h = d.stream == 0 ? 360 : 720;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.rgb(30, 90, 160));
        int x = (mFrameNo * w / 50) % w;
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(x, 0, x + w / 20, h, mPaint);
        long ts = System.currentTimeMillis() + d.clockOffsetMs;
        mFrameNo++;
        if (attachedMonitor != null) attachedMonitor.updateFrame(bmp);
        if (mRecodeHelper.isSavingVideo()) mRecodeHelper.write(bmp, ts);
        onFrame(mChannel, bmp, new AVFrame(ts), mFrameNo);
    }

    protected void onSessionInfo(int state) {
        for (IRegisterIOTCListener l : mListeners) l.receiveSessionInfo(this, state);
    }

    protected void onChannelInfo(int channel, int state) {
        for (IRegisterIOTCListener l : mListeners) l.receiveChannelInfo(this, channel, state);
    }

    protected void onFrame(int channel, Bitmap bmp, AVFrame frame, int frameNo) {
        for (IRegisterIOTCListener l : mListeners) {
            l.receiveFrameData(this, channel, bmp);
            l.receiveFrameInfo(this, channel, frame.getTimeStamp(), bmp.getWidth(), bmp.getHeight(), frame, frameNo);
        }
    }
}
