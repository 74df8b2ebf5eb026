/*
 * A GLView subclass that keeps GLView's surface creation and reports touches through EventBus:
 * each ACTION_DOWN posts an EvenBusLayout built with 3 to the default bus.
 */
package cn.sylato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.pro.EvenBusLayout;
import com.ubia.vr.GLView;

import org.greenrobot.eventbus.EventBus;

public class BoGLView extends GLView implements SurfaceHolder.Callback {


    public BoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoGLView(Context context) {
        super(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        super.surfaceCreated(holder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new EvenBusLayout(3));
        }

        // Returning true for every action consumes the whole gesture, so parent views receive none
        // of it.
        return true;
    }

}
