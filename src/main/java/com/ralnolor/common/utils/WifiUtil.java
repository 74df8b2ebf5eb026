/*
 * Wraps WifiManager lookups, always obtained from the application context, for scanning nearby
 * networks, reading the connected network's SSID, BSSID and band, and turning Wi-Fi on. The
 * asynchronous scan starts a scan, waits two seconds, then reads and deduplicates results through
 * getWifiList2 and hands non-null lists to a ScanListenter on the main thread. The remaining
 * methods are independent synchronous queries that mostly fall back to an empty string, false or
 * true when the manager or connection info is missing.
 */
package com.ralnolor.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WifiUtil {
    /**
     * Returns immediately; the listener is called later, and only if a WifiManager exists, since
     * nothing is emitted otherwise.
     */
    @SuppressLint({"MissingPermission", "CheckResult"})
    public static void get24GWifiList(final Context context, final ScanListenter listenter){
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager!=null){
            manager.startScan();
            // The 2000 ms delay gives the scan started above time to produce results before they
            // are read on a background scheduler thread.
            Observable observable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .map(new Function<Long, ArrayList<ScanResult>>() {
                        @Override
                        public ArrayList<ScanResult> apply(Long aLong) throws Exception {
                            ArrayList<ScanResult> list = getWifiList2(context);
                            if (list==null) return null;

                            for (int i=0;i<list.size();i++){
                                ScanResult result = list.get(i);
                            }
                            return list;
                        }
                    });
            // observeOn moves delivery to the main thread, so the listener may touch UI directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<ScanResult>>() {
                        @Override
                        public void accept(ArrayList<ScanResult> arrayList) throws Exception {
                            if (arrayList!=null){
                                listenter.onScanResult(arrayList);
                            }
                        }
                    });
        }
    }

    /**
     * Reads getScanResults right after requesting a scan, so it returns whatever results the
     * system already holds. It returns null only when there is no WifiManager; otherwise the list
     * may be empty.
     */
    @SuppressLint("MissingPermission")
    public static ArrayList<ScanResult> getWifiList2(Context context){
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager!=null){
            manager.startScan();
            List<ScanResult> wifiList=manager.getScanResults();
            ArrayList<ScanResult> list = new ArrayList<>();
            if (wifiList.size()>0){
                //去重
                HashMap<String,Integer> scanResultMap = new HashMap<String,Integer>();
                for (int index =0;index<wifiList.size();index++) {
                    ScanResult info = wifiList.get(index);
                    String key= "";
                    // Entries with an empty SSID are skipped entirely.
                    if(!info.SSID.isEmpty()){
                        key=info.SSID+" "+info.capabilities;
                    }else {
                        continue;
                    }

                    if (!scanResultMap.containsKey(key)) {
                        scanResultMap.put(key,index);
                        list.add(info);
                    }
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Returns "" when the manager or connection info is unavailable.
     */
    public static String getPhoneConnectedSSID(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = "";
        if (wifiManager==null) return ssid;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo==null) return ssid;

        LogUtil.d("L-WL","getPhoneConnectedSSID:"+wifiInfo.getSSID()+" getFrequency:"+wifiInfo.getFrequency()+" BSSID: "+wifiInfo.getBSSID());
        ssid = wifiInfo.getSSID();
        // The platform reports UTF-8 SSIDs in double quotes, so "\"Home\"" becomes Home here;
        // unquoted values pass through unchanged.
        if (ssid.startsWith("\"")&&ssid.endsWith("\"")){
            ssid = delSSIDStartEnd(ssid);
        }
        return ssid;
    }

    /**
     * Returns "" when the manager or connection info is unavailable; otherwise whatever getBSSID
     * reports.
     */
    public static String getPhoneConnectedBSSID(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager==null) return "";

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo==null) return "";

        LogUtil.d("L-WL","getPhoneConnectedSSID:"+wifiInfo.getSSID()+" getFrequency:"+wifiInfo.getFrequency()+" BSSID: "+wifiInfo.getBSSID());
        return  wifiInfo.getBSSID();
    }

    /**
     * Returns 1 for any reported SSID other than the "<unknown ssid>" placeholder, otherwise 0.
     */
    public static int getConnectStatus(Context context) {
        WifiManager wifiManager = (WifiManager)
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (!"<unknown ssid>".equals(wifiManager.getConnectionInfo().getSSID())) {
            return 1;
        }
        return 0;
    }

    /**
     * A missing manager or connection info also yields true, so unknown state is treated like 5
     * GHz.
     */
    public static boolean check5GWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager==null){
            return true;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo==null){
            return true;
        }

        LogUtil.d("L-WL","getPhoneConnectedSSID:"+wifiInfo.getSSID()+" getFrequency:"+wifiInfo.getFrequency());
        // Frequency is in MHz: 5180 gives true, 2437 gives false.
        boolean is5Gwifi = is5GHzWifi(wifiInfo.getFrequency());
        if (is5Gwifi){//5GHz wifi
            return true;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static void openWifi(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager==null){
            return;
        }
        wifiManager.setWifiEnabled(true);
    }

    @SuppressLint("MissingPermission")
    public static boolean isOpen(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager==null){
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Drops the first and last characters whatever they are: "ab" and a single character both
     * become "", and "" stays "".
     */
    public static String delSSIDStartEnd(String ssid){
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<ssid.length();i++){
            if (i==0||i==ssid.length()-1){
                continue;
            }
            builder.append(ssid.charAt(i));
        }
        LogUtil.d("L-WL","delSSIDStartEnd:"+builder.toString());
        return builder.toString();
    }

    /**
     * Every frequency above 4900 MHz counts, including 6 GHz channels such as 5955, while 2.4 GHz
     * channels from 2412 to 2484 do not.
     */
    public static boolean is5GHzWifi(int frequency){
        return frequency>4900;
    }
    /**
     * Receives the deduplicated scan list on the main thread.
     */
    public interface ScanListenter{
        void onScanResult(ArrayList<ScanResult> list);
    }

}
