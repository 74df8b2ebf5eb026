/*
 * Passes the system's Wi-Fi state broadcast on as a WifiStateBean on the default EventBus, so
 * subscribers get the new state without registering for the broadcast themselves.
 */
package com.quaremex.smartlock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.quaremex.smartlock.bean.eventBean.WifiStateBean;

import org.greenrobot.eventbus.EventBus;

/** Hands the phone's Wi-Fi state changes on as WifiStateBean events. */
public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A broadcast without the state extra posts WIFI_STATE_UNKNOWN.
            EventBus.getDefault().post(new WifiStateBean(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)));
        }
    }
}
