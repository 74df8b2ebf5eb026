// Stand-in for the camera SDK's GL/VR video view (com.ubia.vr.GLView): a plain View that draws the last frame
// of the attached camera, fitted into the view. No dewarping, so mount model, hardware package and
// orientation only ask for a redraw.
package com.ubia.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.ubia.IOTC.Camera;

public class GLView extends View implements SurfaceHolder.Callback {
    private volatile Bitmap mBitmap;
    private final Rect mDst = new Rect();

    public GLView(Context context) {
        super(context);
    }

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** renderListener / vrParams: the app passes null, and the stand-in has no use for them. */
    public void attachCamera(Camera camera, int avChannel, int putModel, Object renderListener, Object vrParams, boolean horizontal) {
        camera.attachedMonitor = this;
        postInvalidate();
    }

    public void setCameraPutModel(int putModel) {
        postInvalidate();
    }

    public void setCameraHardware_pkg(int hardwarePkg) {
        postInvalidate();
    }

    public void setHorizontal(boolean horizontal) {
        postInvalidate();
    }

    public void refreshData() {
        postInvalidate();
    }

    /** Called by the camera for every decoded frame. */
    public void updateFrame(Bitmap frame) {
        mBitmap = frame;
        postInvalidate();
    }

    /** Last frame shown, or null before the first one. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        postInvalidate();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        postInvalidate();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // nothing is held for the surface
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        Bitmap bmp = mBitmap;
        if (bmp == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) bmp.getWidth(), getHeight() / (float) bmp.getHeight());
        int w = (int) (bmp.getWidth() * scale), h = (int) (bmp.getHeight() * scale);
        mDst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bmp, null, mDst, null);
    }
}
