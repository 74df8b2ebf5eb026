package cn.sylato.util;

import android.graphics.Bitmap;

/**
 * Picture helpers of the camera screens.
 */
public class FileUtils {

    /** The picture scaled to width x height pixels. */
    public static Bitmap ratio(Bitmap image, float width, float height) {
        return Bitmap.createScaledBitmap(image, Math.round(width), Math.round(height), true);
    }
}
