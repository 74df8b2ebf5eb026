// Stand-in for the app's cloud server (accounts, homes, and the locks and gateways it commands):
// a plain stand-in, not a rebuild. JSON over HTTP on 127.0.0.1, state in memory.
package com.quaremex.smartlock.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    private static final long FIVE_MIN = 5 * 60 * 1000L;
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("syncTime", "login", "register",
            "verification", "lostPwd", "wxBindCheck", "wxLogin", "wxBindAccount", "updateVersion"));
    private static final String[] DTO = {"name", "kinds", "kindsName", "picture", "firmwareRevision",
            "hardwareRevision", "firmwareRevisionBack", "hardwareRevisionBack", "hasGateway", "insuranceDetect",
            "lockMagnetId", "lockModel", "receiveVideo", "remoteOpen", "usageType", "cameraUid", "uidPwd",
            "cameraRevision"};
    private static final String[] STATUS = {"online", "onlineProtection", "locked", "shutDoor", "insurance",
            "electricity"};

    interface Ep {
        Object run(JsonObject q, Sess s);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A negotiated session: AES key, token, signed-in phone, clock offset (ms), signed out. */
    public static class Sess {
        public String id;
        public String token;
        public String phone;
        public byte[] key;
        public long offset;
        public boolean out;
    }

    private final HttpServer mHttp;
    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Ep> mEps = new HashMap<>();
    private long mSeq = 1000;

    /** State (read and seeded by tests; guard with synchronized(server) while the app runs). */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    public final Map<String, Sess> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<Long, JsonObject> homes = new LinkedHashMap<>();
    public final Map<Long, JsonObject> locks = new LinkedHashMap<>();
    public final Map<Long, JsonObject> lockUsers = new LinkedHashMap<>();
    public final Map<Long, JsonObject> gateways = new LinkedHashMap<>();
    public final Map<Long, JsonObject> fingerprints = new LinkedHashMap<>();
    public final Map<Long, JsonObject> cards = new LinkedHashMap<>();
    public final Map<Long, JsonObject> blueKeys = new LinkedHashMap<>();
    public final Map<Long, JsonObject> controllers = new LinkedHashMap<>();
    public final Map<Long, JsonObject> magnets = new LinkedHashMap<>();
    public final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    public final Map<Long, JsonObject> notifications = new LinkedHashMap<>();
    public final Map<String, JsonObject> pending = new HashMap<>();
    public final Map<String, JsonObject> wxUsers = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> uploadTokens = new HashMap<>();
    public final List<JsonObject> lockModels = new ArrayList<>();
    public final List<JsonObject> gatewayModels = new ArrayList<>();
    public final List<JsonObject> videoHelp = new ArrayList<>();
    /** Every *Result call, in order (the lock's answers as the app reported them). */
    public final List<JsonObject> results = new ArrayList<>();
    public volatile String lastSmsCode;
    public volatile int updateType = 3;
    public volatile int targetVersion = 1;
    public volatile int minVersion = 19;
    /** Added to this server's clock (ms), e.g. to provoke code 61. */
    public volatile long clockSkew;
    /** Seconds between the app's status polls (sysConfig). */
    public volatile int notificationInterval = 20;

    private StandInServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mHttp.createContext("/", this::handle);
        register();
        for (String k : new String[]{"010B", "010C", "010D", "010E", "1102"}) {
            lockModels.add(o("kinds", k, "name", "智能锁" + k, "picture", "lock_" + k + ".png"));
        }
        gatewayModels.add(o("name", "智能网关", "picture", "gateway.png"));
        videoHelp.add(o("title", "添加门锁", "url", fileUrl() + "help_add_lock.mp4"));
        videoHelp.add(o("title", "添加网关", "url", fileUrl() + "help_add_gateway.mp4"));
        files.put("app.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.mHttp.start();
        return s;
    }

    /** Runs the server alone: java ... StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StandInServer at " + s.baseUrl() + " (upload host " + s.uploadHost() + ")");
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** Base address for the app: the value of system property smartlock.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/web/";
    }

    /** Where uploads and downloads live (pictureDomain, head domains, APK). */
    public String fileUrl() {
        return "http://127.0.0.1:" + port() + "/files/";
    }

    /** Qiniu form-upload host (host:port). */
    public String uploadHost() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        mHttp.stop(0);
    }

    // ---------------------------------------------------------------- test hooks

    /** Seeds an account (password is the MD5 hex the app sends) with its default home. */
    public synchronized JsonObject addAccount(String phone, String md5Pwd, String name) {
        JsonObject a = o("phone", phone, "pwd", md5Pwd, "userName", name, "sex", 1, "headPortraits", "",
                "wxNickname", "");
        accounts.put(phone, a);
        newHome(phone, "我的家", "");
        return a;
    }

    /** Seeds a lock bound by the account (its super admin) in the account's first home. */
    public synchronized JsonObject addLock(String phone, String kinds, String mac, String firmware) {
        JsonObject lock = newLock(kinds, mac, null);
        lock.addProperty("firmwareRevision", firmware);
        lock.addProperty("superPwd", "123456");
        JsonObject u = newLockUser(lock, phone, accounts.get(phone).get("userName").getAsString(), 1);
        u.addProperty("homeId", firstHome(phone));
        return lock;
    }

    public synchronized String smsCode(String phone, int type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** A WeChat identity that a given auth code stands for. */
    public synchronized void addWxUser(String wxCode, String openId, String nickname, int sex) {
        wxUsers.put(wxCode, o("openId", openId, "unionId", "u" + openId, "nickname", nickname, "sex", sex));
    }

    public synchronized JsonObject addMessage(long lockId, int type, int mtype, String content, String cuName) {
        JsonObject lock = locks.get(lockId);
        JsonObject m = o("msgId", ++mSeq, "lockId", lockId, "type", type, "mtype", mtype, "content", content,
                "cuName", cuName, "dname", lock.get("name").getAsString(), "dkinds", lock.get("kinds").getAsString(),
                "dtype", 2, "ctime", now() / 1000, "mediaUrl", "", "picture", lock.get("picture").getAsString());
        messages.put(mSeq, m);
        return m;
    }

    public synchronized JsonObject lockUser(long lockId, String phone) {
        for (JsonObject u : lockUsers.values()) {
            if (u.get("lockId").getAsLong() == lockId && phone.equals(str(u, "phone"))) return u;
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(7));
                }
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
            } else if ("POST".equals(method) && path.startsWith("/web/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                JsonElement parsed = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                JsonObject q = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                JsonObject rsp = call(name, q);
                System.out.println("StandInServer " + name + " " + q + " -> " + rsp);
                send(ex, 200, "application/json;charset=utf-8", rsp.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                upload(ex, body);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Qiniu form upload: multipart fields token, key, file. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = multipart(body, ct == null ? "" : ct);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        int status;
        JsonObject rsp;
        synchronized (this) {
            // A token counts as valid only if this server issued it earlier through uploadToken;
            // its signature and the policy's deadline are never checked, whereas Qiniu verifies
            // the signature and refuses an expired token with 401.
            if (token == null || !uploadTokens.containsKey(token) || parts.get("file") == null) {
                status = 401;
                rsp = o("error", "bad token");
            } else {
                if (key == null) key = uploadTokens.get(token);
                files.put(key, parts.get("file"));
                status = 200;
                // The hash here is the hex of a Java array hash, not the file etag that Qiniu
                // returns for an upload.
                rsp = o("key", key, "hash", Integer.toHexString(Arrays.hashCode(parts.get("file"))));
            }
        }
        ex.getResponseHeaders().set("X-Reqid", "standin" + (++mSeq));
        send(ex, status, "application/json", rsp.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- envelope and session

    /** Runs one endpoint and returns the reply envelope {code, msg, data}. */
    public synchronized JsonObject call(String name, JsonObject q) {
        Ep ep = mEps.get(name);
        if (ep == null) return env(404, "接口不存在", null);
        try {
            Sess s = null;
            if (!"sessionIdObtain".equals(name)) {
                s = sessions.get(str(q, "sessionId"));
                if (!"revive".equals(name)) {
                    if (s == null) throw new Fail(4, "会话不存在");
                    if (s.out) throw new Fail(6, "会话已退出");
                    if (!Objects.equals(s.token, str(q, "token"))) throw new Fail(5, "令牌错误");
                    long t = q.has("time") ? q.get("time").getAsLong() : 0;
                    if ("syncTime".equals(name)) {
                        s.offset = now() - t;
                    } else if (Math.abs(t + s.offset - now()) > FIVE_MIN) {
                        throw new Fail(61, "请求时间错误");
                    }
                    if (!OPEN.contains(name)) {
                        if (s.phone == null) throw new Fail(6, "请先登录");
                        JsonObject a = accounts.get(s.phone);
                        if (a == null || !s.id.equals(str(a, "session"))) throw new Fail(105, "账号在其他设备登录");
                    }
                }
            }
            Object data = ep.run(q, s);
            return env(0, "成功", data);
        } catch (Fail f) {
            return env(f.code, f.getMessage(), null);
        }
    }

    private JsonObject env(int code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data
                : mGson.toJsonTree(data));
        return r;
    }

    private long now() {
        return System.currentTimeMillis() + clockSkew;
    }

    private String sysConfig(Sess s) {
        JsonObject c = o("notificationInterval", notificationInterval, "msgInterval", 20, "pictureDomain", fileUrl(),
                "lockUserHeadDomain", fileUrl(), "appUserHeadDomain", fileUrl());
        JsonArray model = new JsonArray();
        for (JsonObject m : lockModels) {
            String k = str(m, "kinds");
            int net = k.startsWith("11") ? 0 : 1;
            model.add(o("kinds", k, "online", net, "onlineProtection", net, "locked", net, "shutDoor",
                    "010D".equals(k) ? 1 : 0, "insurance", net, "keyOpen", 1, "stress", 1));
        }
        c.add("model", model);
        return aes(c.toString(), s.key);
    }

    private String newToken() {
        byte[] t = new byte[16];
        mRandom.nextBytes(t);
        return Base64.getEncoder().encodeToString(t);
    }

    private static String aes(String plain, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String unaes(String cipher, byte[] key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipher)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static String rsa(byte[] data, PublicKey key) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(c.doFinal(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        if (v == null) j.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) j.add(k, (JsonElement) v);
        else if (v instanceof Number) j.addProperty(k, (Number) v);
        else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
        else j.addProperty(k, v.toString());
    }

    static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null;
    }

    static long lng(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsLong() : 0;
    }

    static int num(JsonObject j, String k, int def) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsInt() : def;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k));
        return j;
    }

    private static JsonArray arr(Iterable<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject j : list) a.add(j);
        return a;
    }

    // ---------------------------------------------------------------- domain helpers

    private JsonObject account(Sess s) {
        return accounts.get(s.phone);
    }

    private long newHome(String phone, String name, String address) {
        homes.put(++mSeq, o("homeId", mSeq, "homeName", name, "address", address, "owner", phone));
        return mSeq;
    }

    private JsonObject ownHome(JsonObject q, Sess s) {
        JsonObject h = homes.get(lng(q, "homeId"));
        if (h == null || !s.phone.equals(str(h, "owner"))) throw new Fail(126, "家庭不存在");
        return h;
    }

    private long firstHome(String phone) {
        for (JsonObject h : homes.values()) if (phone.equals(str(h, "owner"))) return lng(h, "homeId");
        return newHome(phone, "我的家", "");
    }

    private JsonObject lock(long lockId) {
        JsonObject l = locks.get(lockId);
        if (l == null) throw new Fail(104, "设备不存在");
        return l;
    }

    private JsonObject newLock(String kinds, String mac, Long gatewayId) {
        String name = kinds;
        for (JsonObject m : lockModels) if (kinds != null && kinds.equals(str(m, "kinds"))) name = str(m, "name");
        JsonObject l = o("lockId", ++mSeq, "name", name, "kinds", kinds, "kindsName", name,
                "picture", "lock_" + kinds + ".png", "lockBluetoothMac", mac, "firmwareRevision", "",
                "hardwareRevision", "", "firmwareRevisionBack", "", "hardwareRevisionBack", "",
                "gatewayId", gatewayId, "hasGateway", gatewayId == null ? 0 : 1, "electricity", 100, "online", 1,
                "onlineProtection", 0, "locked", 1, "shutDoor", 1, "insurance", 0, "insuranceDetect", 0,
                "lockMagnetId", 0, "lockModel", 0, "receiveVideo", 1, "remoteOpen", 0, "usageType", 0,
                "cameraUid", LockPayloads.ascii("UID" + mSeq), "uidPwd", LockPayloads.ascii("admin"),
                "cameraRevision", "", "emergencyContact", "", "camera", 0);
        resetSettings(l);
        locks.put(mSeq, l);
        return l;
    }

    private static void resetSettings(JsonObject l) {
        for (String k : new String[]{"voiceVolume", "bellVolume"}) l.addProperty(k, 2);
        for (String k : new String[]{"shutDoorDetect", "pwdOpenDoor", "idCard", "combineOpen", "keyOpen"}) {
            l.addProperty(k, 1);
        }
        for (String k : new String[]{"electronicLocked", "unlockedDetect", "remoteOpen", "lockModel"}) {
            l.addProperty(k, 0);
        }
    }

    private JsonObject newLockUser(JsonObject lock, String phone, String name, int groupType) {
        long lockId = lng(lock, "lockId");
        Set<Integer> used = new HashSet<>();
        for (JsonObject u : lockUsers.values()) if (lng(u, "lockId") == lockId) used.add(num(u, "userNo", 0));
        int no = used.isEmpty() ? 1 : 2;
        while (used.contains(no)) no++;
        JsonObject u = o("lockUserId", ++mSeq, "lockId", lockId, "phone", phone, "userNo", no, "name", name,
                "nickName", name, "groupType", groupType, "gender", 1, "head", "", "openConfine", 1,
                "showMsg", 1, "shareMsg", 1, "receiveVideo", 1, "appPush", 1, "bellPush", 1, "homeId", null,
                "idCard", 0, "password", null, "isDiff", 0, "accepted", 1, "serviceCycleDesc", "永久");
        lockUsers.put(mSeq, u);
        return u;
    }

    /** The caller's own user on a lock. */
    private JsonObject me(Sess s, long lockId) {
        JsonObject u = lockUser(lockId, s.phone);
        if (u == null || num(u, "accepted", 1) != 1) throw new Fail(103, "锁用户不存在");
        return u;
    }

    private JsonObject userById(long lockUserId) {
        JsonObject u = lockUsers.get(lockUserId);
        if (u == null) throw new Fail(103, "锁用户不存在");
        return u;
    }

    /** A lock user of the request (lockUserId), or the caller's own user. */
    private JsonObject target(JsonObject q, Sess s) {
        return q.has("lockUserId") && lng(q, "lockUserId") != 0 ? userById(lng(q, "lockUserId"))
                : me(s, lng(q, "lockId"));
    }

    private void needAdmin(Sess s, long lockId) {
        if (num(me(s, lockId), "groupType", 3) > 2) throw new Fail(152, "没有权限");
    }

    private int userNo(JsonObject u) {
        return num(u, "userNo", 0);
    }

    private JsonObject lockDto(JsonObject lock) {
        return pick(lock, DTO);
    }

    private JsonObject lockInfo(JsonObject u) {
        JsonObject lock = locks.get(lng(u, "lockId"));
        JsonObject j = pick(lock, STATUS);
        j.add("lockId", lock.get("lockId"));
        j.add("lockUserId", u.get("lockUserId"));
        j.add("name", lock.get("name"));
        j.add("kinds", lock.get("kinds"));
        j.add("picture", lock.get("picture"));
        j.add("groupType", u.get("groupType"));
        j.add("lockBluetoothMac", lock.get("lockBluetoothMac"));
        j.add("firmwareRevision", lock.get("firmwareRevision"));
        j.add("haveGateway", lock.get("hasGateway"));
        j.add("gatewayId", lock.get("gatewayId"));
        j.add("homeId", u.get("homeId"));
        JsonObject h = homes.get(lng(u, "homeId"));
        j.addProperty("homeName", h == null ? "" : str(h, "homeName"));
        j.add("lockDto", lockDto(lock));
        return j;
    }

    private void record(String name, JsonObject q) {
        JsonObject r = q.deepCopy();
        r.addProperty("endpoint", name);
        results.add(r);
    }

    private boolean ok(JsonObject q) {
        return num(q, "result", 0) == 1;
    }

    private JsonObject ctext(String hex) {
        return o("ctext", hex);
    }

    private void pend(String kind, long id, JsonObject v) {
        pending.put(kind + "/" + id, v);
    }

    private JsonObject take(String kind, long id) {
        JsonObject v = pending.remove(kind + "/" + id);
        return v == null ? new JsonObject() : v;
    }

    private String sms(String phone, int type) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        lastSmsCode = code;
        System.out.println("StandInServer SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    private void checkSms(String phone, String code, int type) {
        if (code == null || !code.equals(smsCodes.get(phone + "/" + type))) throw new Fail(109, "验证码错误");
        smsCodes.remove(phone + "/" + type);
    }

    private void login(Sess s, String phone) {
        s.phone = phone;
        accounts.get(phone).addProperty("session", s.id);
        firstHome(phone);
    }

    /** A user the lock has taken: active, or an invitation when the phone has an account. */
    private void issued(Sess s, JsonObject u) {
        u.addProperty("isDiff", 0);
        String phone = str(u, "phone");
        if (phone == null || !accounts.containsKey(phone)) {
            u.addProperty("accepted", phone == null ? 1 : 0);
        } else {
            notifications.put(++mSeq, o("notificationId", mSeq, "phone", phone, "lockUserId",
                    u.get("lockUserId"), "handled", 0, "content", account(s).get("userName").getAsString()
                            + "邀请您使用门锁" + str(lock(lng(u, "lockId")), "name")));
        }
    }

    /** Network-channel commands are authorised by the caller's keypad password or the super password. */
    private void authPwd(Sess s, long lockId, String pwd) {
        if (!pwd.equals(str(me(s, lockId), "password")) && !pwd.equals(str(lock(lockId), "superPwd"))) {
            throw new Fail(129, "密码错误");
        }
    }

    private void deleteLockAll(long lockId) {
        locks.remove(lockId);
        for (Map<Long, JsonObject> m : Arrays.asList(lockUsers, fingerprints, cards, blueKeys, controllers,
                magnets)) {
            m.values().removeIf(j -> lng(j, "lockId") == lockId);
        }
    }

    private void deleteUserAll(long lockUserId) {
        lockUsers.remove(lockUserId);
        for (Map<Long, JsonObject> m : Arrays.asList(fingerprints, cards, blueKeys, controllers)) {
            m.values().removeIf(j -> lng(j, "lockUserId") == lockUserId);
        }
    }

    private JsonObject opened(JsonObject lock, JsonObject u, String how) {
        lock.addProperty("locked", 0);
        return addMessage(lng(lock, "lockId"), 1, 1, str(u, "nickName") + how, str(u, "nickName"));
    }

    private static final Map<Integer, String> SETTING = new HashMap<>();

    static {
        SETTING.put(16, "voiceVolume");
        SETTING.put(17, "bellVolume");
        SETTING.put(18, "shutDoorDetect");
        SETTING.put(19, "pwdOpenDoor");
        SETTING.put(20, "idCard");
        SETTING.put(21, "electronicLocked");
        SETTING.put(24, "combineOpen");
        SETTING.put(25, "unlockedDetect");
        SETTING.put(35, "keyOpen");
    }

    // ---------------------------------------------------------------- endpoints

    private void register() {
        Map<String, Ep> e = mEps;
        // session
        e.put("sessionIdObtain", (q, s) -> {
            try {
                PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(
                        new X509EncodedKeySpec(Base64.getMimeDecoder().decode(str(q, "pubKey"))));
                Sess n = new Sess();
                n.key = new byte[16];
                mRandom.nextBytes(n.key);
                byte[] token = new byte[16];
                mRandom.nextBytes(token);
                n.token = Base64.getEncoder().encodeToString(token);
                n.id = md5(newToken());
                sessions.put(n.id, n);
                return o("secKey", rsa(n.key, pub), "sessionId", n.id, "secToken", rsa(token, pub),
                        "sysConfig", sysConfig(n));
            } catch (Fail f) {
                throw f;
            } catch (Exception ex) {
                throw new Fail(2, "公钥错误");
            }
        });
        e.put("revive", (q, s) -> {
            JsonObject a = accounts.get(str(q, "phone"));
            String pwd = s == null || a == null ? null : unaes(str(q, "ctext"), s.key);
            boolean wx = "wxstatus".equals(pwd) && str(a, "openId") != null;
            if (pwd == null || !(pwd.equals(str(a, "pwd")) || wx)) return o("toLogin", 1);
            s.out = false;
            s.token = newToken();
            login(s, str(q, "phone"));
            return o("toLogin", 0, "secToken", aes(s.token, s.key), "sysConfig", sysConfig(s));
        });
        e.put("syncTime", (q, s) -> new JsonObject());
        // account
        e.put("verification", (q, s) -> {
            int type = num(q, "type", 1);
            String phone = str(q, "phone");
            if (type == 1 && accounts.containsKey(phone)) throw new Fail(107, "该手机号已注册");
            if (type == 2 && !accounts.containsKey(phone)) throw new Fail(101, "账号不存在");
            sms(phone, type);
            return new JsonObject();
        });
        e.put("register", (q, s) -> {
            String phone = str(q, "phone");
            if (accounts.containsKey(phone)) throw new Fail(107, "该手机号已注册");
            checkSms(phone, str(q, "code"), 1);
            addAccount(phone, str(q, "pwd"), str(q, "userName") == null ? phone : str(q, "userName"));
            return new JsonObject();
        });
        e.put("lostPwd", (q, s) -> {
            JsonObject a = accounts.get(str(q, "phone"));
            if (a == null) throw new Fail(101, "账号不存在");
            checkSms(str(q, "phone"), str(q, "code"), 2);
            a.addProperty("pwd", str(q, "pwd"));
            return new JsonObject();
        });
        e.put("login", (q, s) -> {
            JsonObject a = accounts.get(str(q, "phone"));
            if (a == null) throw new Fail(101, "账号不存在");
            if (!Objects.equals(str(a, "pwd"), str(q, "pwd"))) throw new Fail(102, "密码错误");
            login(s, str(q, "phone"));
            return o("phone", str(a, "phone"), "userName", str(a, "userName"), "serviceAgreement", 1);
        });
        e.put("logout", (q, s) -> {
            s.out = true;
            return new JsonObject();
        });
        e.put("getUser", (q, s) -> {
            JsonObject a = account(s);
            return o("code", 0, "msg", "", "phoneNum", str(a, "phone"), "userName", str(a, "userName"),
                    "headPortraits", str(a, "headPortraits"), "sex", num(a, "sex", 1), "wxNickname",
                    str(a, "wxNickname"));
        });
        e.put("updateUserSex", (q, s) -> {
            account(s).addProperty("sex", num(q, "sex", 1));
            return new JsonObject();
        });
        e.put("uploadToken", (q, s) -> {
            String key = (num(q, "type", 1) == 1 ? "head_app_" : "head_lock_") + (++mSeq) + ".jpg";
            String policy = Base64.getUrlEncoder().encodeToString(
                    o("scope", "standin:" + key, "deadline", now() / 1000 + 3600).toString()
                            .getBytes(StandardCharsets.UTF_8));
            // The middle part is just the MD5 of the key, not the signature of the encoded policy
            // that a real Qiniu upload token carries between access key and policy.
            String token = "standin:" + md5(key) + ":" + policy;
            uploadTokens.put(token, key);
            if (num(q, "type", 1) == 1) account(s).addProperty("headPortraits", key);
            return o("code", 0, "msg", "", "uploadToken", token, "key", key);
        });
        e.put("wxBindCheck", (q, s) -> {
            JsonObject w = wxUsers.get(str(q, "wxCode"));
            // Any auth code not seeded through addWxUser gets a made-up identity derived from it,
            // and the same code can be used again; WeChat itself rejects a code it did not issue
            // and accepts each code only once.
            if (w == null) {
                w = o("openId", "o" + md5("wx" + str(q, "wxCode")).substring(0, 16), "nickname", "微信用户", "sex", 1);
                w.addProperty("unionId", "u" + str(w, "openId"));
            }
            int bound = 0;
            for (JsonObject a : accounts.values()) if (str(w, "openId").equals(str(a, "openId"))) bound = 1;
            JsonObject r = w.deepCopy();
            r.addProperty("isBinded", bound);
            return r;
        });
        e.put("wxLogin", (q, s) -> {
            for (JsonObject a : accounts.values()) {
                if (str(q, "openId") != null && str(q, "openId").equals(str(a, "openId"))) {
                    login(s, str(a, "phone"));
                    return o("serviceAgreement", 1);
                }
            }
            throw new Fail(108, "微信未绑定账号");
        });
        e.put("wxBindAccount", (q, s) -> {
            String phone = str(q, "phone");
            checkSms(phone, str(q, "code"), 6);
            JsonObject a = accounts.get(phone);
            if (a == null) a = addAccount(phone, "wxstatus", str(q, "nickname"));
            a.addProperty("openId", str(q, "openId"));
            a.addProperty("unionId", str(q, "unionId"));
            a.addProperty("wxNickname", str(q, "nickname"));
            return o("serviceAgreement", 1);
        });
        e.put("wxUnBindAccount", (q, s) -> {
            JsonObject a = account(s);
            a.remove("openId");
            a.remove("unionId");
            a.addProperty("wxNickname", "");
            return new JsonObject();
        });
        e.put("updateVersion", (q, s) -> o("versionName", "1." + (targetVersion - 1), "updateType", updateType,
                "targetVersion", targetVersion, "minVersion", minVersion, "showType", 1,
                "description", "修复已知问题", "downloadPath", fileUrl() + "app.apk",
                "size", files.get("app.apk").length + "B"));
        e.put("getVideoHelpList", (q, s) -> arr(videoHelp));
        // homes, lists, messages
        e.put("getNetHomeList", (q, s) -> {
            firstHome(s.phone);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : homes.values()) if (s.phone.equals(str(h, "owner"))) l.add(pick(h, "homeId", "homeName"));
            return arr(l);
        });
        e.put("addHome", (q, s) -> {
            String name = str(q, "name") != null ? str(q, "name") : str(q, "homeName");
            if (name == null || name.isEmpty()) throw new Fail(111, "家庭名称不能为空");
            newHome(s.phone, name, str(q, "address") == null ? "" : str(q, "address"));
            return new JsonObject();
        });
        e.put("editHome", (q, s) -> {
            JsonObject h = ownHome(q, s);
            if (str(q, "name") == null || str(q, "name").isEmpty()) throw new Fail(111, "家庭名称不能为空");
            h.addProperty("homeName", str(q, "name"));
            return new JsonObject();
        });
        e.put("deleteHome", (q, s) -> {
            JsonObject h = ownHome(q, s);
            for (JsonObject u : lockUsers.values()) {
                if (s.phone.equals(str(u, "phone")) && lng(u, "homeId") == lng(h, "homeId")) throw new Fail(115, "家庭中还有设备,不能删除");
            }
            for (JsonObject g : gateways.values()) {
                if (lng(g, "homeId") == lng(h, "homeId")) throw new Fail(115, "家庭中还有设备,不能删除");
            }
            homes.remove(lng(h, "homeId"));
            return new JsonObject();
        });
        e.put("getDeviceList", (q, s) -> {
            long homeId = lng(q, "homeId");
            Integer type = q.has("type") && !q.get("type").isJsonNull() ? q.get("type").getAsInt() : null;
            List<JsonObject> l = new ArrayList<>();
            if (type == null || type == 1) {
                for (JsonObject g : gateways.values()) {
                    if (s.phone.equals(str(g, "owner")) && (homeId == 0 || homeId == lng(g, "homeId"))) {
                        JsonObject d = pick(g, "gatewayId", "name", "picture", "homeId", "online");
                        d.addProperty("type", 1);
                        l.add(d);
                    }
                }
            }
            if (type == null || type == 2) {
                for (JsonObject u : lockUsers.values()) {
                    if (s.phone.equals(str(u, "phone")) && num(u, "accepted", 1) == 1
                            && (homeId == 0 || homeId == lng(u, "homeId"))) {
                        JsonObject d = lockInfo(u);
                        d.addProperty("type", 2);
                        d.addProperty("layoutType", 2);
                        l.add(d);
                    }
                }
            }
            return arr(l);
        });
        e.put("getMessageList", (q, s) -> {
            long homeId = lng(q, "homeId");
            Integer type = q.has("type") && !q.get("type").isJsonNull() ? q.get("type").getAsInt() : null;
            long before = q.has("lastTime") && !q.get("lastTime").isJsonNull() ? q.get("lastTime").getAsLong() : Long.MAX_VALUE;
            Set<Long> mine = new HashSet<>();
            for (JsonObject u : lockUsers.values()) {
                if (s.phone.equals(str(u, "phone")) && num(u, "accepted", 1) == 1 && num(u, "showMsg", 1) == 1
                        && (homeId == 0 || homeId == lng(u, "homeId"))) {
                    mine.add(lng(u, "lockId"));
                }
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages.values()) {
                if (mine.contains(lng(m, "lockId")) && (type == null || type == num(m, "type", 1))
                        && (lng(q, "lockId") == 0 || lng(q, "lockId") == lng(m, "lockId"))
                        && lng(m, "ctime") < before) {
                    l.add(0, m);
                }
            }
            l.sort((a, b) -> Long.compare(lng(b, "ctime"), lng(a, "ctime")));
            return arr(l.subList(0, Math.min(l.size(), num(q, "size", 20))));
        });
        e.put("getNotifications", (q, s) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : notifications.values()) {
                if (s.phone.equals(str(n, "phone")) && num(n, "handled", 0) == 0) l.add(pick(n, "notificationId", "content"));
            }
            return o("notifications", arr(l));
        });
        e.put("handleNotification", (q, s) -> {
            JsonObject n = notifications.get(lng(q, "notificationId"));
            if (n == null || !s.phone.equals(str(n, "phone"))) throw new Fail(112, "通知不存在");
            n.addProperty("handled", num(q, "action", 2));
            JsonObject u = lockUsers.get(lng(n, "lockUserId"));
            if (u != null && num(q, "action", 2) == 1) {
                u.addProperty("accepted", 1);
                u.addProperty("homeId", firstHome(s.phone));
            } else if (u != null) {
                deleteUserAll(lng(u, "lockUserId"));
            }
            return new JsonObject();
        });
        e.put("lockList", (q, s) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : lockUsers.values()) {
                if (s.phone.equals(str(u, "phone")) && num(u, "accepted", 1) == 1) l.add(lockInfo(u));
            }
            return arr(l);
        });
        e.put("ossUrlNt", (q, s) -> o("url", fileUrl() + str(q, "mediaName")));
        // gateways and adding locks
        e.put("loadGatewayList", (q, s) -> arr(gatewayModels));
        e.put("bindGateway", (q, s) -> {
            String sn = str(q, "sn");
            if (sn == null || sn.length() != 16) throw new Fail(113, "网关序列号错误");
            for (JsonObject g : gateways.values()) if (sn.equals(str(g, "sn"))) throw new Fail(114, "网关已被绑定");
            long homeId = lng(q, "homeId") != 0 ? lng(q, "homeId") : firstHome(s.phone);
            gateways.put(++mSeq, o("gatewayId", mSeq, "sn", sn, "name", "网关" + sn.substring(12), "picture",
                    "gateway.png", "homeId", homeId, "owner", s.phone, "online", 1));
            return mSeq;
        });
        e.put("loadGatewaysOfHome", (q, s) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : gateways.values()) {
                if (s.phone.equals(str(g, "owner")) && (lng(q, "homeId") == 0 || lng(q, "homeId") == lng(g, "homeId"))) {
                    l.add(pick(g, "gatewayId", "name", "picture", "homeId", "online", "sn"));
                }
            }
            return arr(l);
        });
        e.put("loadLockList", (q, s) -> {
            int exist = 0;
            for (JsonObject g : gateways.values()) if (s.phone.equals(str(g, "owner"))) exist = 1;
            return o("gatewayExist", exist, "list", arr(lockModels));
        });
        e.put("bindLock", (q, s) -> {
            String data = str(q, "data") == null ? "" : str(q, "data");
            String mac = str(q, "mac") != null ? str(q, "mac") : LockPayloads.mac(data);
            for (JsonObject l : locks.values()) {
                if (mac != null && mac.equalsIgnoreCase(str(l, "lockBluetoothMac"))) throw new Fail(115, "门锁已被绑定");
            }
            Long gw = lng(q, "gatewayId") == 0 ? null : lng(q, "gatewayId");
            JsonObject lock = newLock(str(q, "kinds") != null ? str(q, "kinds") : str(lockModels.get(0), "kinds"), mac, gw);
            if (data.length() >= 26) {
                lock.addProperty("hardwareRevision", data.substring(12, 14));
                lock.addProperty("firmwareRevision", data.substring(14, 26));
            }
            lock.addProperty("bound", 0);
            JsonObject u = newLockUser(lock, s.phone, account(s).get("userName").getAsString(), 1);
            u.addProperty("homeId", lng(q, "homeId") != 0 ? lng(q, "homeId") : firstHome(s.phone));
            return o("lockId", lock.get("lockId"), "lockUserId", u.get("lockUserId"),
                    "ctext", LockPayloads.userLock(userNo(u), lng(lock, "lockId")));
        });
        e.put("checkSuperPwd", (q, s) -> {
            me(s, lng(q, "lockId"));
            String pwd = str(q, "password");
            if (pwd == null || !pwd.matches("[0-9]{6,12}")) throw new Fail(116, "密码格式错误");
            lock(lng(q, "lockId")).addProperty("superPwd", pwd);
            return ctext(LockPayloads.superPwd(pwd));
        });
        e.put("bindLockResult", (q, s) -> {
            record("bindLockResult", q);
            if (ok(q)) lock(lng(q, "lockId")).addProperty("bound", 1);
            else deleteLockAll(lng(q, "lockId"));
            return new JsonObject();
        });
        e.put("networking", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            if (!gateways.containsKey(lng(q, "gatewayId"))) throw new Fail(117, "网关不存在");
            return ctext(LockPayloads.networking(lng(q, "gatewayId")));
        });
        e.put("networkingResult", (q, s) -> {
            record("networkingResult", q);
            if (ok(q)) {
                JsonObject lock = lock(lng(q, "lockId"));
                lock.addProperty("gatewayId", lng(q, "gatewayId"));
                lock.addProperty("hasGateway", 1);
            }
            return new JsonObject();
        });
        // BLE session of a lock
        e.put("lockUserVerification", (q, s) -> ctext(LockPayloads.userLock(userNo(me(s, lng(q, "lockId"))),
                lng(q, "lockId"))));
        e.put("diffLockUser", (q, s) -> {
            me(s, lng(q, "lockId"));
            lock(lng(q, "lockId")).addProperty("lockUsersHex", str(q, "ctext"));
            List<int[]> l = new ArrayList<>();
            for (JsonObject u : lockUsers.values()) {
                if (lng(u, "lockId") == lng(q, "lockId")) {
                    l.add(new int[]{userNo(u), num(u, "groupType", 3)});
                }
            }
            return ctext(LockPayloads.userSync(l));
        });
        e.put("uploadLockBluetoothMacRevision", (q, s) -> {
            lock(lng(q, "lockId")).addProperty("bluetoothMac", str(q, "lockBluetoothMac"));
            return new JsonObject();
        });
        e.put("uploadFirmwareRevision", (q, s) -> {
            JsonObject lock = lock(lng(q, "lockId"));
            String back = num(q, "forWhat", 1) == 2 ? "Back" : "";
            lock.addProperty("firmwareRevision" + back, str(q, "firmwareRevision"));
            lock.addProperty("hardwareRevision" + back, str(q, "hardwareRevision"));
            return new JsonObject();
        });
        e.put("updateLockStatus", (q, s) -> {
            lock(lng(q, "lockId")).addProperty("electricity", num(q, "electricity", 100));
            return new JsonObject();
        });
        // lock control
        Ep info = (q, s) -> lockInfo(me(s, lng(q, "lockId")));
        e.put("getUserLockInfo", info);
        e.put("getOnceLockInfo", info);
        e.put("getBluetoothOpenKeys", (q, s) -> {
            JsonObject u = me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            JsonArray keys = new JsonArray();
            keys.add(LockPayloads.openKey(userNo(u), lng(lock, "lockId"), now() / 1000));
            return o("keys", keys);
        });
        e.put("remoteOpenDoor", (q, s) -> {
            JsonObject u = me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            if (num(lock, "hasGateway", 0) != 1) throw new Fail(118, "门锁未联网");
            if (num(lock, "electronicLocked", 0) == 1) throw new Fail(119, "门锁已反锁");
            authPwd(s, lng(q, "lockId"), String.valueOf(str(q, "password")));
            opened(lock, u, "远程开门");
            return new JsonObject();
        });
        e.put("remoteCloseDoor", (q, s) -> {
            JsonObject u = me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            if (num(lock, "hasGateway", 0) != 1) throw new Fail(118, "门锁未联网");
            String msgId = str(q, "msgId");
            if (msgId == null || msgId.isEmpty()) return o("msgId", "close" + (++mSeq));
            lock.addProperty("locked", 1);
            addMessage(lng(lock, "lockId"), 1, 2, str(u, "nickName") + "远程关门", str(u, "nickName"));
            return o("msgId", "");
        });
        e.put("openCamera", (q, s) -> camera(q, s, 1));
        e.put("closeCamera", (q, s) -> camera(q, s, 0));
        e.put("connectState", (q, s) -> camera(q, s, -1));
        e.put("cameraState", (q, s) -> camera(q, s, -1));
        e.put("uploadCameraRevision", (q, s) -> {
            lock(lng(q, "lockId")).addProperty("cameraRevision", str(q, "cameraRevision"));
            return new JsonObject();
        });
        // lock users
        Ep users = (q, s) -> {
            JsonObject mine = me(s, lng(q, "lockId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : lockUsers.values()) {
                if (lng(u, "lockId") == lng(q, "lockId")) {
                    JsonObject x = pick(u, "lockUserId", "groupType", "isDiff", "nickName", "name", "phone",
                            "head", "gender", "accepted");
                    x.add("idCard", lock(lng(q, "lockId")).get("idCard")); // card opening switched on at the lock
                    l.add(x);
                }
            }
            return o("groupType", mine.get("groupType"), "lockDto", lockDto(lock(lng(q, "lockId"))),
                    "lockUsers", arr(l));
        };
        e.put("loadLockUser", users);
        e.put("lockUser", users);
        e.put("syncLockUser", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            List<int[]> l = new ArrayList<>();
            for (JsonObject u : lockUsers.values()) {
                if (lng(u, "lockId") == lng(q, "lockId")) {
                    l.add(new int[]{userNo(u), num(u, "groupType", 3)});
                }
            }
            return ctext(LockPayloads.userSync(l));
        });
        e.put("syncLockUserResult", (q, s) -> {
            record("syncLockUserResult", q);
            for (JsonObject u : lockUsers.values()) if (ok(q) && lng(u, "lockId") == lng(q, "lockId")) u.addProperty("isDiff", 0);
            return new JsonObject();
        });
        e.put("addLockUser", (q, s) -> {
            long lockId = lng(q, "lockId");
            needAdmin(s, lockId);
            JsonObject lock = lock(lockId);
            String phone = str(q, "phone");
            if (phone != null && ("0".equals(phone) || phone.isEmpty())) phone = null;
            if (phone != null && lockUser(lockId, phone) != null) throw new Fail(121, "用户已存在");
            // gateway channel (an admin password is given): the server delivers the user itself
            boolean viaGateway = str(q, "password") != null && !str(q, "password").isEmpty();
            if (viaGateway) {
                if (num(lock, "hasGateway", 0) != 1) throw new Fail(118, "门锁未联网");
                authPwd(s, lockId, str(q, "password"));
            }
            JsonObject u = newLockUser(lock, phone, str(q, "name"), num(q, "groupType", 3));
            u.addProperty("gender", num(q, "gender", 1));
            u.addProperty("head", str(q, "head") == null ? "" : str(q, "head"));
            u.addProperty("isDiff", 1);
            u.addProperty("accepted", 0);
            if (viaGateway) {
                issued(s, u);
                return o("ctext", "", "lockUserId", u.get("lockUserId"));
            }
            return o("ctext", LockPayloads.userByte(userNo(u), num(u, "groupType", 3)), "lockUserId",
                    u.get("lockUserId"));
        });
        e.put("issueLockUserResult", (q, s) -> {
            record("issueLockUserResult", q);
            JsonObject u = userById(lng(q, "lockUserId"));
            if (!ok(q)) {
                deleteUserAll(lng(u, "lockUserId"));
                return new JsonObject();
            }
            issued(s, u);
            return new JsonObject();
        });
        e.put("getLockUser", (q, s) -> {
            me(s, lng(q, "lockId"));
            JsonObject u = target(q, s);
            JsonObject j = pick(u, "name", "nickName", "gender", "groupType", "head", "phone", "openConfine",
                    "showMsg", "serviceCycleDesc", "lockUserId", "idCard");
            j.add("lockDto", lockDto(lock(lng(u, "lockId"))));
            return j;
        });
        e.put("updateShowMsg", (q, s) -> {
            JsonObject u = target(q, s);
            u.addProperty("showMsg", q.has("showMsg") ? num(q, "showMsg", 1) : num(q, "hide", 0) == 1 ? 0 : 1);
            return new JsonObject();
        });
        e.put("updateNickName", (q, s) -> {
            me(s, lng(q, "lockId"));
            target(q, s).addProperty("nickName", str(q, "nickName"));
            return new JsonObject();
        });
        e.put("updateOpenConfine", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject u = target(q, s);
            pend("openConfine", lng(u, "lockUserId"), q);
            int bt = num(q, "hasBluetooth", 1);
            if (bt != 1) u.addProperty("openConfine", num(q, "openConfine", 1));
            return o("ctext", LockPayloads.userByte(userNo(u), num(q, "openConfine", 1)), "bluetoothChannel", bt);
        });
        e.put("updateOpenConfineResult", (q, s) -> {
            record("updateOpenConfineResult", q);
            JsonObject u = target(q, s);
            JsonObject p = take("openConfine", lng(u, "lockUserId"));
            if (ok(q)) u.addProperty("openConfine", num(q, "openConfine", num(p, "openConfine", 1)));
            return new JsonObject();
        });
        e.put("updateGroup", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject u = target(q, s);
            int g = num(q, "groupType", 3);
            if (g == 1 && num(me(s, lng(q, "lockId")), "groupType", 3) != 1) throw new Fail(153, "只有超级管理员可以转让");
            pend("group", lng(u, "lockUserId"), q);
            return ctext(LockPayloads.userByte(userNo(u), g));
        });
        e.put("updateGroupResult", (q, s) -> {
            record("updateGroupResult", q);
            JsonObject u = target(q, s);
            JsonObject p = take("group", lng(u, "lockUserId"));
            if (ok(q)) {
                int g = num(q, "groupType", num(p, "groupType", 3));
                if (g == 1) me(s, lng(q, "lockId")).addProperty("groupType", 2);
                u.addProperty("groupType", g);
            }
            return new JsonObject();
        });
        e.put("deleteLockUser", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject u = target(q, s);
            if (num(u, "groupType", 3) == 1) throw new Fail(153, "不能删除超级管理员");
            if (str(q, "password") != null && !str(q, "password").isEmpty()) {
                authPwd(s, lng(q, "lockId"), str(q, "password"));
                deleteUserAll(lng(u, "lockUserId"));
                return ctext("");
            }
            return ctext(LockPayloads.user(userNo(u)));
        });
        e.put("deleteLockUserResult", (q, s) -> {
            record("deleteLockUserResult", q);
            if (ok(q)) deleteUserAll(lng(target(q, s), "lockUserId"));
            return new JsonObject();
        });
        e.put("encryptForLock", (q, s) -> {
            me(s, lng(q, "lockId"));
            String hex = str(q, "hexStr") == null ? "" : str(q, "hexStr");
            if (hex.length() >= 16) {
                JsonObject u = lockUsers.get(Long.parseUnsignedLong(hex.substring(0, 16), 16));
                if (u != null && lng(u, "lockId") == lng(q, "lockId")) hex = LockPayloads.user(userNo(u)) + hex.substring(16);
            }
            return ctext(hex);
        });
        // fingerprints, cards, keypad passwords
        e.put("getLockFingerprint", (q, s) -> {
            JsonObject u = target(q, s);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : fingerprints.values()) if (lng(f, "lockUserId") == lng(u, "lockUserId")) l.add(f);
            return arr(l);
        });
        e.put("addFingerprint", (q, s) -> {
            JsonObject u = target(q, s);
            int n = num(q, "fingerNum", 1);
            fingerprints.values().removeIf(f -> lng(f, "lockUserId") == lng(u, "lockUserId") && num(f, "fingerNum", 0) == n);
            fingerprints.put(++mSeq, o("fingerprintId", mSeq, "lockId", u.get("lockId"), "lockUserId",
                    u.get("lockUserId"), "fingerNum", n, "type", num(q, "type", 1)));
            return o("fingerprintId", mSeq);
        });
        e.put("deleteFingerprint", (q, s) -> {
            JsonObject u = target(q, s);
            JsonObject f = null;
            for (JsonObject x : fingerprints.values()) {
                if (lng(x, "lockUserId") == lng(u, "lockUserId") && num(x, "fingerNum", 0) == num(q, "fingerNum", 0)) f = x;
            }
            if (f == null) throw new Fail(122, "指纹不存在");
            return o("ctext", LockPayloads.userByte(userNo(u), num(f, "fingerNum", 1)), "fingerprintId",
                    f.get("fingerprintId"));
        });
        e.put("deleteFingerprintResult", (q, s) -> {
            record("deleteFingerprintResult", q);
            if (ok(q)) fingerprints.remove(lng(q, "fingerprintId"));
            return new JsonObject();
        });
        e.put("addIDCard", (q, s) -> ctext(LockPayloads.user(userNo(target(q, s)))));
        e.put("addIDCardResult", (q, s) -> {
            record("addIDCardResult", q);
            JsonObject u = target(q, s);
            if (ok(q)) {
                cards.put(++mSeq, o("cardId", mSeq, "lockId", u.get("lockId"), "lockUserId", u.get("lockUserId"),
                        "cardName", str(q, "cardName")));
                u.addProperty("idCard", 1);
            }
            return new JsonObject();
        });
        e.put("addLockPwd", (q, s) -> {
            JsonObject u = target(q, s);
            String pwd = str(q, "password");
            if (pwd == null || pwd.length() < 6) throw new Fail(123, "密码格式错误");
            pend("pwd", lng(u, "lockUserId"), q);
            return ctext(LockPayloads.addPwd(userNo(u), pwd));
        });
        e.put("addLockPwdResult", (q, s) -> {
            record("addLockPwdResult", q);
            JsonObject u = target(q, s);
            JsonObject p = take("pwd", lng(u, "lockUserId"));
            if (ok(q)) u.addProperty("password", str(p, "password"));
            return new JsonObject();
        });
        e.put("deleteLockPwd", (q, s) -> ctext(LockPayloads.user(userNo(target(q, s)))));
        e.put("deleteLockPwdResult", (q, s) -> {
            record("deleteLockPwdResult", q);
            if (ok(q)) target(q, s).add("password", JsonNull.INSTANCE);
            return new JsonObject();
        });
        // bluetooth keys
        e.put("getBlueKeyList", (q, s) -> {
            me(s, lng(q, "lockId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : blueKeys.values()) if (lng(k, "lockId") == lng(q, "lockId")) l.add(blueKey(k));
            return o("list", arr(l));
        });
        e.put("getBlueKeyDetail", (q, s) -> blueKey(key(q)));
        e.put("addOrUpdateBlueKey", (q, s) -> {
            me(s, lng(q, "lockId"));
            JsonObject k = lng(q, "blueKeyId") != 0 ? key(q) : null;
            if (k == null) {
                k = o("blueKeyId", ++mSeq, "lockId", lng(q, "lockId"), "usedTimes", 0, "forbidden", 0,
                        "path", "pages/key/key?id=" + mSeq);
                blueKeys.put(mSeq, k);
            }
            for (String f : new String[]{"lockUserId", "keyName", "remark", "times", "limited", "useScope", "sTime", "eTime"}) {
                if (q.has(f)) k.add(f, q.get(f));
            }
            return blueKey(k);
        });
        e.put("forbiddenBlueKey", (q, s) -> {
            key(q).addProperty("forbidden", num(q, "forbidden", 0));
            return new JsonObject();
        });
        e.put("deleteBlueKey", (q, s) -> {
            blueKeys.remove(lng(key(q), "blueKeyId"));
            return new JsonObject();
        });
        e.put("getBlueOpenRecord", (q, s) -> {
            me(s, lng(q, "lockId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages.values()) {
                if (lng(m, "lockId") == lng(q, "lockId") && lng(m, "blueKeyId") != 0
                        && (lng(q, "blueKeyId") == 0 || lng(q, "blueKeyId") == lng(m, "blueKeyId"))) {
                    l.add(o("keyName", str(m, "cuName"), "openTime", lng(m, "ctime")));
                }
            }
            return o("list", arr(l));
        });
        // key fobs
        e.put("lockControllerInfo", (q, s) -> {
            for (JsonObject c : controllers.values()) {
                if (lng(c, "lockId") == lng(q, "lockId") && num(c, "bound", 0) == 1
                        && (lng(q, "lockUserId") == 0 || lng(q, "lockUserId") == lng(c, "lockUserId"))) {
                    return pick(c, "lockControllerId", "mac", "lockUserId");
                }
            }
            return null;
        });
        e.put("bindControllerToLock", (q, s) -> {
            JsonObject u = target(q, s);
            String mac = LockPayloads.mac(str(q, "ctext"));
            JsonObject c = o("lockControllerId", ++mSeq, "lockId", u.get("lockId"), "lockUserId", u.get("lockUserId"),
                    "mac", mac, "bound", 0);
            controllers.put(mSeq, c);
            return o("ctext", LockPayloads.bindDevice(lng(u, "lockId"), mac), "lockControllerId", mSeq);
        });
        e.put("bindControllerResult", (q, s) -> {
            record("bindControllerResult", q);
            JsonObject c = controllers.get(lng(q, "lockControllerId"));
            if (c != null && ok(q)) c.addProperty("bound", 1);
            else if (c != null) controllers.remove(lng(c, "lockControllerId"));
            return new JsonObject();
        });
        e.put("deleteLockController", (q, s) -> {
            JsonObject c = controllers.get(lng(q, "lockControllerId"));
            if (c == null) throw new Fail(124, "遥控器不存在");
            return o("ctext", str(c, "mac"), "lockControllerId", c.get("lockControllerId"), "mac", c.get("mac"));
        });
        e.put("deleteLockControllerResult", (q, s) -> {
            record("deleteLockControllerResult", q);
            if (ok(q)) controllers.remove(lng(q, "lockControllerId"));
            return new JsonObject();
        });
        // door sensors
        e.put("doorSensorInfo", (q, s) -> {
            me(s, lng(q, "lockId"));
            for (JsonObject m : magnets.values()) {
                if (lng(m, "lockId") == lng(q, "lockId") && num(m, "bound", 0) == 1) return pick(m, "lockMagnetId", "mac", "magnetVar");
            }
            return null;
        });
        e.put("bindDoorSensorToLock", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            long no = 1;
            for (JsonObject m : magnets.values()) if (lng(m, "lockId") == lng(q, "lockId")) no = Math.max(no, lng(m, "magnetVar") + 1);
            String mac = LockPayloads.mac(str(q, "ctext"));
            JsonObject m = o("lockMagnetId", ++mSeq, "lockId", lng(q, "lockId"), "magnetVar", no, "mac", mac, "bound", 0);
            magnets.put(mSeq, m);
            return o("ctext", LockPayloads.bindDevice(lng(q, "lockId"), mac), "lockMagnetId", mSeq);
        });
        e.put("bindDoorSensorResult", (q, s) -> {
            record("bindDoorSensorResult", q);
            JsonObject m = magnets.get(lng(q, "lockMagnetId"));
            if (m != null && ok(q)) {
                m.addProperty("bound", 1);
                lock(lng(m, "lockId")).addProperty("lockMagnetId", lng(m, "lockMagnetId"));
            } else if (m != null) {
                magnets.remove(lng(m, "lockMagnetId"));
            }
            return new JsonObject();
        });
        e.put("unbindMagnet", (q, s) -> {
            JsonObject m = magnets.get(lng(q, "lockMagnetId"));
            if (m == null) throw new Fail(125, "门磁不存在");
            return o("ctext", str(m, "mac"), "magnetVar", m.get("magnetVar"));
        });
        e.put("unbindMagnetResult", (q, s) -> {
            record("unbindMagnetResult", q);
            JsonObject m = magnets.get(lng(q, "lockMagnetId"));
            if (m != null && ok(q)) {
                magnets.remove(lng(m, "lockMagnetId"));
                lock(lng(m, "lockId")).addProperty("lockMagnetId", 0);
            }
            return new JsonObject();
        });
        // lock settings
        e.put("getSetting", (q, s) -> {
            JsonObject u = me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            String[] lockKeys = {"voiceVolume", "bellVolume", "electronicLocked", "keyOpen", "combineOpen", "pwdOpenDoor",
                    "idCard", "shutDoorDetect", "unlockedDetect", "emergencyContact", "hasGateway"};
            JsonObject j = pick(lock, lockKeys);
            j.add("lockDiffDto", pick(lock, "idCard", "pwdOpenDoor", "shutDoorDetect", "voiceVolume", "bellVolume",
                    "combineOpen", "keyOpen"));
            for (String k : new String[]{"groupType", "lockUserId", "receiveVideo", "appPush", "bellPush", "shareMsg",
                    "homeId"}) {
                j.add(k, u.get(k));
            }
            j.add("lockDto", lockDto(lock));
            List<JsonObject> hs = new ArrayList<>();
            for (JsonObject h : homes.values()) if (s.phone.equals(str(h, "owner"))) hs.add(pick(h, "homeId", "homeName"));
            j.add("homes", arr(hs));
            return j;
        });
        e.put("updateSetting", (q, s) -> {
            me(s, lng(q, "lockId"));
            int type = num(q, "type", 0);
            pend("setting" + type, lng(q, "lockId"), q);
            int bt = num(q, "hasBluetooth", 1);
            if (bt != 1 && SETTING.containsKey(type)) lock(lng(q, "lockId")).addProperty(SETTING.get(type), num(q, "value", 0));
            return o("ctext", LockPayloads.setting(num(q, "value", 0)), "bluetoothChannel", bt == 1 ? 1 : 0);
        });
        e.put("updateSettingResult", (q, s) -> {
            record("updateSettingResult", q);
            JsonObject u = me(s, lng(q, "lockId"));
            int type = num(q, "type", 0);
            JsonObject p = take("setting" + type, lng(q, "lockId"));
            int value = num(q, "value", num(p, "value", 0));
            if (ok(q) || type == 1 || type == 2) {
                if (type == 1) u.addProperty("appPush", value);
                else if (type == 2) u.addProperty("bellPush", value);
                else if (SETTING.containsKey(type)) lock(lng(q, "lockId")).addProperty(SETTING.get(type), value);
            }
            return new JsonObject();
        });
        e.put("updateShareMsg", (q, s) -> {
            target(q, s).addProperty("shareMsg", num(q, "value", num(q, "shareMsg", 1)));
            return new JsonObject();
        });
        e.put("updateReceiveVideo", (q, s) -> {
            target(q, s).addProperty("receiveVideo", num(q, "value", 1));
            return new JsonObject();
        });
        e.put("updateEmergencyContact", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            lock(lng(q, "lockId")).addProperty("emergencyContact", str(q, "emergencyContact"));
            return new JsonObject();
        });
        e.put("updateName", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            lock(lng(q, "lockId")).addProperty("name", str(q, "name"));
            return new JsonObject();
        });
        e.put("updateHome", (q, s) -> {
            JsonObject h = homes.get(lng(q, "homeId"));
            if (h == null || !s.phone.equals(str(h, "owner"))) throw new Fail(126, "家庭不存在");
            target(q, s).addProperty("homeId", lng(q, "homeId"));
            return new JsonObject();
        });
        e.put("deleteLock", (q, s) -> {
            if (num(me(s, lng(q, "lockId")), "groupType", 3) != 1) throw new Fail(152, "只有超级管理员可以删除门锁");
            deleteLockAll(lng(q, "lockId"));
            return new JsonObject();
        });
        e.put("resetSetting", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            resetSettings(lock);
            return pick(lock, "combineOpen", "keyOpen", "lockModel", "remoteOpen");
        });
        e.put("updateInstallSetting", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            String[] keys = {null, "lockModel", "remoteOpen", "camera", "insuranceDetect"};
            int type = num(q, "type", 0);
            if (type < 1 || type > 4) throw new Fail(127, "参数错误");
            lock(lng(q, "lockId")).addProperty(keys[type], num(q, "value", 0));
            return new JsonObject();
        });
        e.put("getLockDeviceInfo", (q, s) -> {
            me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            String mac = str(lock, "bluetoothMac") != null ? str(lock, "bluetoothMac") : str(lock, "lockBluetoothMac");
            return o("lockDto", lockDto(lock), "lockBluetoothMac", mac, "sn", String.format("QX%014d", lng(lock, "lockId")));
        });
        e.put("temporaryPwd", (q, s) -> {
            JsonObject u = me(s, lng(q, "lockId"));
            authPwd(s, lng(q, "lockId"), String.valueOf(str(q, "password")));
            String pwd = String.format("%08d", mRandom.nextInt(100000000));
            long end = now() + num(q, "validTime", 10) * 60000L;
            JsonObject lock = lock(lng(q, "lockId"));
            if (!lock.has("tempPwds")) lock.add("tempPwds", new JsonArray());
            lock.getAsJsonArray("tempPwds").add(o("tempPwd", pwd, "eTime", end, "lockUserId", u.get("lockUserId")));
            return o("tempPwd", pwd, "eTime", end);
        });
        // use period
        e.put("getUseTime", (q, s) -> {
            JsonObject u = target(q, s);
            return u.has("useTime") ? u.get("useTime") : o("dateOn", 0, "sTime", 0, "eTime", 0, "periods", new JsonArray());
        });
        e.put("updateUseTime", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject u = target(q, s);
            JsonObject t = pick(q, "dateOn", "sTime", "eTime", "periods");
            if (num(q, "hasBluetooth", 1) != 1) {
                saveUseTime(u, t);
                return ctext("");
            }
            pend("useTime", lng(u, "lockUserId"), t);
            boolean dated = num(t, "dateOn", 0) == 1;
            StringBuilder hex = new StringBuilder(LockPayloads.user(userNo(u)))
                    .append(dated ? String.format("%08X", lng(t, "sTime") / 1000) : "00000000")
                    .append(dated ? String.format("%08X", lng(t, "eTime") / 1000) : "FFFFFFFF");
            if (t.has("periods") && t.get("periods").isJsonArray()) {
                for (JsonElement el : t.getAsJsonArray("periods")) {
                    JsonObject pd = el.getAsJsonObject();
                    int st = num(pd, "startTime", 0);
                    int en = num(pd, "endTime", 0);
                    hex.append(LockPayloads.b(num(pd, "on", 0))).append(LockPayloads.b(num(pd, "weeks", 0)))
                            .append(LockPayloads.b(st / 60)).append(LockPayloads.b(st % 60))
                            .append(LockPayloads.b(en / 60)).append(LockPayloads.b(en % 60));
                }
            }
            return ctext(hex.toString());
        });
        e.put("updateUseTimeResult", (q, s) -> {
            record("updateUseTimeResult", q);
            JsonObject u = target(q, s);
            JsonObject t = take("useTime", lng(u, "lockUserId"));
            if (ok(q)) saveUseTime(u, t);
            return new JsonObject();
        });
        // cards
        e.put("getLockIDCard", (q, s) -> {
            JsonObject u = target(q, s);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : cards.values()) if (lng(c, "lockUserId") == lng(u, "lockUserId")) l.add(pick(c, "cardId", "cardName"));
            return arr(l);
        });
        e.put("deleteIDCard", (q, s) -> {
            JsonObject u = target(q, s);
            if (!cards.containsKey(lng(q, "cardId"))) throw new Fail(130, "卡片不存在");
            // the lock keeps a user's cards in the order they were added, as the ids here
            int index = 0;
            for (JsonObject c : cards.values()) {
                if (lng(c, "lockUserId") == lng(u, "lockUserId") && lng(c, "cardId") < lng(q, "cardId")) index++;
            }
            return ctext(LockPayloads.userByte(userNo(u), index));
        });
        e.put("deleteIDCardResult", (q, s) -> {
            record("deleteIDCardResult", q);
            JsonObject u = target(q, s);
            if (ok(q)) {
                cards.remove(lng(q, "cardId"));
                if (cards.values().stream().noneMatch(c -> lng(c, "lockUserId") == lng(u, "lockUserId"))) u.addProperty("idCard", 0);
            }
            return new JsonObject();
        });
        // account extras and gateways
        e.put("updateUserName", (q, s) -> {
            if (str(q, "userName") == null || str(q, "userName").isEmpty()) throw new Fail(131, "用户名不能为空");
            account(s).addProperty("userName", str(q, "userName"));
            return new JsonObject();
        });
        e.put("updatePwd", (q, s) -> {
            JsonObject a = account(s);
            if (!Objects.equals(str(a, "pwd"), str(q, "oldPwd"))) throw new Fail(102, "原密码错误");
            a.addProperty("pwd", str(q, "newPwd"));
            return new JsonObject();
        });
        e.put("getGatewayInfo", (q, s) -> {
            JsonObject g = gateway(q, s);
            StringBuilder names = new StringBuilder();
            for (JsonObject l : locks.values()) {
                if (lng(l, "gatewayId") == lng(g, "gatewayId")) names.append(names.length() > 0 ? "、" : "").append(str(l, "name"));
            }
            JsonObject j = pick(g, "gatewayId", "name", "sn", "online");
            j.addProperty("lockNames", names.toString());
            return j;
        });
        e.put("deleteGateway", (q, s) -> {
            JsonObject g = gateway(q, s);
            gateways.remove(lng(g, "gatewayId"));
            for (JsonObject l : locks.values()) {
                if (lng(l, "gatewayId") == lng(g, "gatewayId")) {
                    l.add("gatewayId", JsonNull.INSTANCE);
                    l.addProperty("hasGateway", 0);
                }
            }
            return new JsonObject();
        });
        // firmware
        e.put("getFirmwareRevision", (q, s) -> {
            me(s, lng(q, "lockId"));
            JsonObject lock = lock(lng(q, "lockId"));
            JsonObject f = firmware(lock, num(q, "forWhat", 1));
            // each poll: 1 downloading (5 packages on) -> 3 downloaded; 4 updating the lock -> 0 updated
            if (num(f, "progressFlag", 0) == 1) {
                int index = Math.min(num(f, "packageSum", 10), num(f, "packageIndex", 0) + 5);
                f.addProperty("packageIndex", index);
                if (index >= num(f, "packageSum", 10)) f.addProperty("progressFlag", 3);
            } else if (num(f, "progressFlag", 0) == 4) {
                f.addProperty("progressFlag", 0);
                f.addProperty("firmwareRevision", str(f, "availableVersion"));
                lock.addProperty(num(q, "forWhat", 1) == 2 ? "firmwareRevisionBack" : "firmwareRevision",
                        str(f, "availableVersion"));
            }
            JsonObject j = f.deepCopy();
            j.add("lockDto", lockDto(lock));
            return j;
        });
        e.put("downloadFirmwareVersion", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject f = firmware(lock(lng(q, "lockId")), num(q, "forWhat", 1));
            f.addProperty("progressFlag", 1);
            f.addProperty("packageIndex", 0);
            return f.deepCopy();
        });
        e.put("startUpgradeFirmwareRevision", (q, s) -> {
            needAdmin(s, lng(q, "lockId"));
            JsonObject f = firmware(lock(lng(q, "lockId")), num(q, "forWhat", 1));
            f.addProperty("progressFlag", 4);
            return new JsonObject();
        });
    }

    private JsonObject gateway(JsonObject q, Sess s) {
        JsonObject g = gateways.get(lng(q, "gatewayId"));
        if (g == null || !s.phone.equals(str(g, "owner"))) throw new Fail(117, "网关不存在");
        return g;
    }

    private void saveUseTime(JsonObject u, JsonObject t) {
        u.add("useTime", t);
        int slots = 0;
        if (t.has("periods") && t.get("periods").isJsonArray()) {
            for (JsonElement el : t.getAsJsonArray("periods")) if (num(el.getAsJsonObject(), "on", 0) == 1) slots++;
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String desc = num(t, "dateOn", 0) == 1
                ? f.format(new java.util.Date(lng(t, "sTime"))) + "至" + f.format(new java.util.Date(lng(t, "eTime"))) : "永久";
        u.addProperty("serviceCycleDesc", slots == 0 ? desc : desc + "，" + slots + "个时段");
    }

    private Object camera(JsonObject q, Sess s, int on) {
        me(s, lng(q, "lockId"));
        JsonObject lock = lock(lng(q, "lockId"));
        if (on >= 0) lock.addProperty("camera", on);
        return new JsonObject();
    }

    private JsonObject key(JsonObject q) {
        JsonObject k = blueKeys.get(lng(q, "blueKeyId"));
        if (k == null) throw new Fail(128, "钥匙不存在");
        return k;
    }

    private JsonObject blueKey(JsonObject k) {
        JsonObject j = k.deepCopy();
        JsonObject u = lockUsers.get(lng(k, "lockUserId"));
        j.addProperty("lockUserName", u == null ? "" : str(u, "nickName"));
        j.add("groupType", u == null ? JsonNull.INSTANCE : u.get("groupType"));
        return j;
    }

    /** Firmware state of the front (1) or rear (2) unit; a newer version is always on offer. */
    private JsonObject firmware(JsonObject lock, int forWhat) {
        String k = "fw" + forWhat;
        if (!lock.has(k)) {
            String cur = str(lock, forWhat == 2 ? "firmwareRevisionBack" : "firmwareRevision");
            lock.add(k, o("firmwareRevision", cur, "hardwareRevision",
                    str(lock, forWhat == 2 ? "hardwareRevisionBack" : "hardwareRevision"),
                    "availableVersion", "9.9.9", "packageIndex", 0, "packageSum", 10, "progressFlag", 0));
        }
        return lock.getAsJsonObject(k);
    }

    /** Drops everything that was only seeded for one test (keeps the server running). */
    public synchronized void clear() {
        for (Map<?, ?> m : Arrays.asList(accounts, sessions, smsCodes, homes, locks, lockUsers, gateways,
                fingerprints, cards, blueKeys, controllers, magnets, messages, notifications, pending, wxUsers)) {
            m.clear();
        }
        results.clear();
        Iterator<String> it = files.keySet().iterator();
        while (it.hasNext()) if (!"app.apk".equals(it.next())) it.remove();
    }
}
