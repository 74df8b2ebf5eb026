// Stand-in for the camera SDK's recorder: writes the live frames as a Motion-JPEG AVI file.
package com.ubia.IOTC;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecodeHelper {
    private static final int HEADER = 224; // RIFF + hdrl + "LIST....movi"

    private RandomAccessFile mOut;
    private final ByteArrayOutputStream mIndex = new ByteArrayOutputStream();
    private String mPath;
    private int mWidth, mHeight, mFrames;
    private long mFirstTs, mLastTs;

    public synchronized boolean isSavingVideo() {
        return mOut != null;
    }

    synchronized String getPath() {
        return mPath;
    }

    /** New file DCIM/Camera/UBell_VID_<time>.avi of width x height frames at about frameRate. */
    synchronized void start(int frameRate, int width, int height) {
        if (mOut != null) return;
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "UBell_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".avi");
        try {
            mOut = new RandomAccessFile(file, "rw");
            mOut.setLength(0);
            mOut.write(header(1000000 / Math.max(frameRate, 1), width, height));
        } catch (IOException e) {
            mOut = null;
            return;
        }
        mPath = file.getAbsolutePath();
        mWidth = width;
        mHeight = height;
        mFrames = 0;
        mIndex.reset();
    }

    synchronized void write(Bitmap frame, long timeStamp) {
        if (mOut == null) return;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(frame, mWidth, mHeight, true).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        byte[] data = jpeg.toByteArray();
        try {
            long offset = mOut.getFilePointer() - (HEADER - 4);
            mOut.write(le(8 + data.length + (data.length & 1)).put("00dc".getBytes()).putInt(data.length).put(data).array());
            mIndex.write(le(16).put("00dc".getBytes()).putInt(0x10).putInt((int) offset).putInt(data.length).array());
        } catch (IOException e) {
            return;
        }
        if (mFrames++ == 0) mFirstTs = timeStamp;
        mLastTs = timeStamp;
    }

    /** Writes the index and the real frame count and rate, then closes the file. */
    synchronized void stop() {
        if (mOut == null) return;
        try {
            long moviEnd = mOut.getFilePointer();
            byte[] index = mIndex.toByteArray();
            mOut.write(le(8).put("idx1".getBytes()).putInt(index.length).array());
            mOut.write(index);
            int usPerFrame = mFrames > 1 ? (int) ((mLastTs - mFirstTs) * 1000 / (mFrames - 1)) : 100000;
            patch(4, (int) mOut.length() - 8);
            patch(32, usPerFrame);
            patch(48, mFrames);
            patch(128, usPerFrame);
            patch(140, mFrames);
            patch(216, (int) (moviEnd - 220));
            mOut.close();
        } catch (IOException ignored) {
            // the file stays as far as it got
        }
        mOut = null;
    }

    private void patch(long pos, int value) throws IOException {
        mOut.seek(pos);
        mOut.write(le(4).putInt(value).array());
        mOut.seek(mOut.length());
    }

    private static ByteBuffer le(int size) {
        return AVIOCTRLDEFs.le(size);
    }

    private static byte[] header(int usPerFrame, int w, int h) {
        ByteBuffer b = le(HEADER);
        b.put("RIFF".getBytes()).putInt(0).put("AVI LIST".getBytes()).putInt(192).put("hdrlavih".getBytes()).putInt(56)
                .putInt(usPerFrame).putInt(0).putInt(0).putInt(0x10).putInt(0).putInt(0).putInt(1).putInt(0)
                .putInt(w).putInt(h).putInt(0).putInt(0).putInt(0).putInt(0)
                .put("LIST".getBytes()).putInt(116).put("strlstrh".getBytes()).putInt(56)
                .put("vidsMJPG".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(usPerFrame).putInt(1000000).putInt(0).putInt(0).putInt(0).putInt(-1).putInt(0)
                .putShort((short) 0).putShort((short) 0).putShort((short) w).putShort((short) h)
                .put("strf".getBytes()).putInt(40)
                .putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24).put("MJPG".getBytes())
                .putInt(w * h * 3).putInt(0).putInt(0).putInt(0).putInt(0)
                .put("LIST".getBytes()).putInt(4).put("movi".getBytes());
        return b.array();
    }
}
