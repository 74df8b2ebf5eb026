/*
 * A lazily created singleton that forwards camera commands to the camera SDK. Each instance method
 * does nothing, or returns false or null, when given a null camera. Otherwise it either sets a
 * field or sends a payload built by AVIOCTRLDEFs or Packet through sendIOCtrl, always with 0 as
 * the first argument and a fixed numeric command code. Creating the singleton also runs Init,
 * which prepares LoadLibConfig and starts MyCamera initialization on a background thread.
 */
package cn.sylato.manager;

import android.graphics.Bitmap;
import android.util.Log;

import cn.sylato.bean.MyCamera;

import com.ubia.IOTC.AVIOCTRLDEFs;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.LoadLibConfig;
import com.ubia.IOTC.Packet;

public class CameraQuaremexMagagerment {
    private static CameraQuaremexMagagerment manager;

    /**
     * The first call builds the instance and runs Init once. The method is synchronized on the
     * class, so concurrent first calls cannot both create it.
     */
    public static synchronized CameraQuaremexMagagerment getInstance() {

        if(manager == null) {
            synchronized (CameraQuaremexMagagerment.class) {
                manager = new CameraQuaremexMagagerment();
                Init();
            }
        }

        return manager;
    }

    public static void Init(){
        LoadLibConfig.getInstance();
        // MyCamera.init runs off the caller's thread and any exception it throws is discarded, so
        // getInstance returns before initialization finishes and never reports a failure.
        Thread thread = new Thread(() -> {
            try {
                MyCamera.init();
            } catch (Exception e) {
            }
        });
        thread.start();
    }

    public void userIPCSetTimeZoneAP(MyCamera camera, int timeZone, int timeZoneCityIndex, int timeZoneValue) {
        if(camera != null) {
            byte[] cmd = AVIOCTRLDEFs.SMsgAVIoctrlTimeZoneAP.parseContent(timeZone, timeZoneCityIndex, timeZoneValue);
            camera.sendIOCtrl(0, 40, cmd);
        }

    }

    public void userIPCSetTimeZone(Camera camera, int timeZone, int timeZoneCityIndex, int timeZoneValue) {
        if(camera != null) {
            Log.d("", " userIPCSetTimeZone enableDST" + timeZoneCityIndex + "   var3:" + timeZoneValue);
            byte[] cmd = AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent(timeZone, timeZoneCityIndex, timeZoneValue, "".getBytes());
            camera.sendIOCtrl(0, 944, cmd);
        }

    }

    public void userIPCMuteControl(Camera camera, boolean play) {
        if(camera != null) {
            // No command is sent here; the flag is stored as given, so passing true sets
            // mutePlayout to true.
            camera.mutePlayout = play;
        }

    }

    public void userIPCstartListen(Camera camera) {
        if(camera != null) {
            camera.startListening(0);
        }
    }

    public void userIPCstopListen(Camera camera) {
        if(camera != null) {
            camera.stopListening(0);
        }
    }

    public boolean userIPCisSavingVideo(MyCamera camera) {
        return camera != null?camera.getRecodeHelper().isSavingVideo():false;
    }

    public void userIPCstartRecode(MyCamera camera,int IsRec, int FileSize, int TimeSize){
        if(camera != null) {
            camera.startRecode(0, true, IsRec, FileSize, TimeSize);
        }
    }

    public void userIPCstopRecode(MyCamera camera) {
         if(camera != null) {
            camera.stopRecode(0, true);
        }
    }

    public Bitmap userIPCSnapshot(MyCamera camera) {
        return camera != null && camera.attachedMonitor != null?camera.attachedMonitor.getBitmap():null;
    }

    public void userIPCGetAdvanceSetting(MyCamera camera) {
        if(camera != null) {
            camera.sendIOCtrl(0, 960, Packet.intToByteArray_Little(0));
        }
    }


}
