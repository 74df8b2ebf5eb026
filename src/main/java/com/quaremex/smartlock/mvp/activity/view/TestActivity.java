/*
 * Two buttons force the screen into landscape or portrait. onCreate and onConfigurationChanged are
 * logged under the tag "L-WL", so the log shows which callback a rotation triggers.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.quaremex.smartlock.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Log.d("L-WL", "屏幕 onCreate: ");

        findViewById(R.id.btn_hen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requesting an orientation the screen is not already in causes a rotation. The
                // manifest's configChanges declaration decides whether that recreates the activity
                // or only calls onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }
        });
        findViewById(R.id.btn_shu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("L-WL", "屏幕 onConfigurationChanged: ");

    }
}
