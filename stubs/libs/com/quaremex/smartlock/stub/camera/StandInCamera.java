// Stand-in for the phone's camera (a device): the picture in front of the lens, as the code
// scanner's preview reads it. Tests and the start command hold a picture up to it.
package com.quaremex.smartlock.stub.camera;

import android.graphics.Bitmap;

public final class StandInCamera {
    private static volatile Bitmap sPicture;

    private StandInCamera() {
    }

    /** Holds a picture up to the lens; null takes it away. */
    public static void show(Bitmap picture) {
        sPicture = picture;
    }

    /** The current preview frame, null when nothing is in view. */
    public static Bitmap frame() {
        return sPicture;
    }
}
