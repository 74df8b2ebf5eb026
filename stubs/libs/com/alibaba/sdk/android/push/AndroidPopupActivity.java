// Stand-in for Aliyun push AndroidPopupActivity: opens a tapped notification and hands its title, summary and extras to the subclass.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        String title = null, summary = null;
        if (extras != null) {
            title = extras.getString("title");
            summary = extras.getString("summary");
            for (String key : extras.keySet()) {
                if (!"title".equals(key) && !"summary".equals(key)) {
                    extMap.put(key, String.valueOf(extras.get(key)));
                }
            }
        }
        onSysNoticeOpened(title, summary, extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
