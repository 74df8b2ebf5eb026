// Stand-in for PictureSelector PictureMimeType: the media kind to pick (images only here).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
