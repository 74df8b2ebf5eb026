/*
 * Persists session, account, server settings, flags, the selected home and device, gesture
 * passwords and the lock link in one private SharedPreferences file. Every access reopens the file
 * through the application context from BaseApplication. Every write goes through apply(), so the
 * disk write is asynchronous and errors are not reported. The typed private put overloads hold the
 * write logic, and the public save and load pairs each own one key.
 */
package com.quaremex.smartlock.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaremex.smartlock.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/** The app's key/value store (SharedPreferences "smartlock"). */
public class SaveUtil {
    /**
     * These keys are shared by their save methods and signOut, which must remove exactly the same
     * names.
     */
    private static final String KEY = "key";
    private static final String SESSION_ID = "sessionId";
    private static final String TOKEN = "token";
    private static final String MD5_PWD = "md5Pwd";
    private static final String GESTURE_PWD = "gesturePwd";
    private static final String GESTURE_PWD_COPY = "gesturePwdCopy";

    /**
     * Called on every access; Android caches one SharedPreferences instance per name within a
     * process, so repeated calls do not reread the file.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("smartlock", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        // A missing key reads as the empty string, not null; storing a null string removes the
        // key, so it also reads back as empty.
        return sp().getString(key, "");
    }

    private static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /** A null id removes the value. */
    private static void put(String key, Long value) {
        // SharedPreferences cannot hold a null long, so null removes the key and the getter then
        // returns its default.
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putLong(key, value).apply();
        }
    }

    // ---- session ----
    public static void saveKey(String key, String sessionId) {
        // Key and session id go in one edit and commit together.
        sp().edit().putString(KEY, key).putString(SESSION_ID, sessionId).apply();
    }

    public static String loadKey() {
        return get(KEY);
    }

    public static String loadSessionId() {
        return get(SESSION_ID);
    }

    public static void saveToken(String token) {
        put(TOKEN, token);
    }

    public static String loadToken() {
        return get(TOKEN);
    }

    public static void saveMD5Pwd(String pwd) {
        put(MD5_PWD, pwd);
    }

    public static String loadMD5Pwd() {
        return get(MD5_PWD);
    }

    /** Forgets the session of the signed-in account and its gesture password. */
    public static void signOut() {
        // One edit removes all six keys together. Account, home and device values stay, so the
        // last phone number is still stored at the next sign-in.
        sp().edit().remove(KEY).remove(SESSION_ID).remove(TOKEN).remove(MD5_PWD)
                .remove(GESTURE_PWD).remove(GESTURE_PWD_COPY).apply();
    }

    // ---- account ----
    /** The account is the phone number the user signs in with. */
    public static void saveAccount(String account) {
        put("account", account);
    }

    public static String loadAccount() {
        return get("account");
    }

    public static String getPhone() {
        // Reads the same value as loadAccount, because the account is the phone number.
        return loadAccount();
    }

    public static void saveUserName(String name) {
        put("userName", name);
    }

    public static String getUserName() {
        return get("userName");
    }

    public static void savePortraitsUrl(String url) {
        put("portraitsUrl", url);
    }

    public static String loadPortraitsUrl() {
        return get("portraitsUrl");
    }

    // ---- server config ----
    public static void saveNotificationInterval(int seconds) {
        put("notificationInterval", seconds);
    }

    public static int getNotificationInterval() {
        // Returns 0 until the server's interval has been saved.
        return sp().getInt("notificationInterval", 0);
    }

    public static void saveMsgInterval(int seconds) {
        put("msgInterval", seconds);
    }

    public static void savePictureDomain(String domain) {
        put("pictureDomain", domain);
    }

    public static String getPictureDomain() {
        return get("pictureDomain");
    }

    public static void saveLockUserHeadDomain(String domain) {
        put("lockUserHeadDomain", domain);
    }

    public static String getLockUserHeadDomain() {
        return get("lockUserHeadDomain");
    }

    public static void saveAppUserHeadDomain(String domain) {
        put("appUserHeadDomain", domain);
    }

    public static String getAppUserHeadDomain() {
        return get("appUserHeadDomain");
    }

    /** JSON of RspLockKindsFunSwitcherBean: the status chips each lock model shows. */
    public static void saveKindsFunSwitchShow(String json) {
        put("kindsFunSwitchShow", json);
    }

    public static String getKindsFunSwitchShow() {
        // The default is a JSON object with an empty model array, so a parser gets a valid, empty
        // structure before the server's value arrives.
        return sp().getString("kindsFunSwitchShow", "{\"model\":[]}");
    }

    // ---- flags ----
    /** A push notification is waiting to be opened after the start. */
    public static void saveAiLiStatus(boolean pending) {
        put("aiLiStatus", pending);
    }

    public static boolean getAiLiStatus() {
        return sp().getBoolean("aiLiStatus", false);
    }

    public static void savePrivacyStatus(boolean agreed) {
        put("privacyStatus", agreed);
    }

    public static boolean getPrivacyStatus() {
        return sp().getBoolean("privacyStatus", false);
    }

    /** Target version of the last update the user dismissed; 0 = none. */
    public static void saveTagetVersion(int version) {
        put("targetVersion", version);
    }

    public static int getTagetVersion() {
        return sp().getInt("targetVersion", 0);
    }

    /** A device was added or changed, so the home screen reloads its devices. */
    public static void saveAddStatue(boolean changed) {
        put("addStatue", changed);
    }

    public static boolean getAddStatue() {
        return sp().getBoolean("addStatue", false);
    }

    public static void saveDeviceStatus(boolean changed) {
        put("deviceStatus", changed);
    }

    public static boolean getDeviceStatus() {
        return sp().getBoolean("deviceStatus", false);
    }

    // ---- home and devices ----
    public static void saveHomeId(Long homeId) {
        // A null home id removes the key through the Long overload.
        put("homeId", homeId);
    }

    public static Long loadHomeId() {
        // -1 means no home is saved. The result is boxed from getLong, so it is never null.
        return sp().getLong("homeId", -1L);
    }

    public static void saveHomeName(String name) {
        put("homeName", name);
    }

    public static String loadHomeName() {
        return get("homeName");
    }

    /** Banner position of the device shown on the home screen; -1 = the "add" page. */
    public static void saveDeviceId(int position) {
        put("deviceId", position);
    }

    public static int getDeviceId() {
        // Defaults to -1, the add page, when nothing has been saved.
        return sp().getInt("deviceId", -1);
    }

    public static void saveDeviceNameAndType(String name, int type) {
        // Name and type are written in one edit so they change together.
        sp().edit().putString("deviceName", name).putInt("deviceType", type).apply();
    }

    public static String getDeviceName() {
        return get("deviceName");
    }

    public static int getDeviceType() {
        return sp().getInt("deviceType", -1);
    }

    public static void saveLockDeviceData(String mac, String firmwareRevision, Long lockId) {
        // MAC and firmware are written in one edit. The id is written separately through the Long
        // overload, so a null id removes the old one. These are two separate commits.
        sp().edit().putString("lockDeviceMac", mac).putString("lockDeviceFv", firmwareRevision).apply();
        put("lockDeviceId", lockId);
    }

    public static String getLockDeviceBLEMACADDRESS() {
        return get("lockDeviceMac");
    }

    public static String getLockDeviceFirmwareRevision() {
        return get("lockDeviceFv");
    }

    public static long getLockDeviceId() {
        // Returns -1 when no id was saved or when a null id removed it.
        return sp().getLong("lockDeviceId", -1L);
    }

    public static void saveUserLockID(Long lockId) {
        put("userLockId", lockId);
    }

    public static void saveCallHomeId(long homeId) {
        // The primitive long is boxed and takes the Long overload, so this path never removes the
        // key.
        put("callHomeId", homeId);
    }

    /** JSON list of ResDeviceBean of the current home; null until saved. */
    public static void saveDeviceList(String json) {
        put("deviceList", json);
    }

    public static String getDeviceList() {
        // The default is null, unlike the other string getters, so callers can tell a list that
        // was never saved from any saved value.
        return sp().getString("deviceList", null);
    }

    public static void saveBindLockKinds(String kinds) {
        put("bindLockKinds", kinds);
    }

    // ---- gesture password ----
    public static void saveGesturePwd(String pwd) {
        put(GESTURE_PWD, pwd);
    }

    public static String getGesturePwd() {
        return get(GESTURE_PWD);
    }

    public static void saveGesturePwdCopy(String pwd) {
        put(GESTURE_PWD_COPY, pwd);
    }

    public static String getGesturePwdCopy() {
        return get(GESTURE_PWD_COPY);
    }

    // ---- lock link ----
    public static void saveBleLockId(long lockId) {
        // Boxed into the Long overload, as in saveCallHomeId.
        put("bleLockId", lockId);
    }

    public static long getBleLockId() {
        // Returns -1 when no lock id is saved.
        return sp().getLong("bleLockId", -1L);
    }

    public static void saveBleConnectAddr(String mac) {
        put("bleConnectAddr", mac);
    }

    public static String loadBleConnectAddr() {
        return get("bleConnectAddr");
    }

    public static void saveCurrentConnectDevcieKinds(String kinds) {
        put("connectKinds", kinds);
    }

    public static String getCurrentConnectDevcieKinds() {
        return get("connectKinds");
    }

    public static void saveCurrentConnectDevcieFv(String fv) {
        put("connectFv", fv);
    }

    public static String getCurrentConnectDevcieFv() {
        return get("connectFv");
    }

    /** Battery (%) the connected lock reported; -1 = unknown. */
    public static void saveCurrentConnectDevciePower(int power) {
        put("connectPower", power);
    }

    /** 1 = the doorbell asks for the remote-open password. */
    public static void saveDoorbellStatus(int status) {
        put("doorbellStatus", status);
    }

    public static int getDoorbellStatus() {
        // Returns 0, meaning no password request, when nothing has been saved.
        return sp().getInt("doorbellStatus", 0);
    }

    /** The lock screen was opened from a doorbell call and shows the video. */
    public static void saveNtSet(boolean set) {
        put("ntSet", set);
    }

    public static boolean getNtSet() {
        return sp().getBoolean("ntSet", false);
    }

    /** A screen deeper than the lock screen is open, so a call only marks NtSet. */
    public static void saveNtSetLockDeepInterface(boolean deep) {
        put("ntSetLockDeep", deep);
    }

    public static boolean getNtSetLockDeepInterface() {
        return sp().getBoolean("ntSetLockDeep", false);
    }

    public static void saveShowVideo(boolean show) {
        put("showVideo", show);
    }

    /** SSIDs of the 2.4 GHz networks the phone has seen. */
    public static void saveWifiList(Set<String> ssids) {
        // The set is copied, so later changes to the caller's set cannot alter what is stored.
        sp().edit().putStringSet("wifiList", new HashSet<>(ssids)).apply();
    }

    public static Set<String> getWifiList() {
        // A copy is returned because the set from getStringSet must not be modified, so callers
        // may change this one freely.
        return new HashSet<>(sp().getStringSet("wifiList", new HashSet<String>()));
    }
}
