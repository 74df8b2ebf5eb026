// Stand-in for PictureSelector LocalMedia: a picked image as a local file path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;

    public LocalMedia(String path) {
        mPath = path;
    }

    public String getCompressPath() {
        return mPath;
    }
}
