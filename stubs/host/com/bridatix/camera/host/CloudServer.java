/*
 * Answers the app's HTTPS calls on a loopback MockWebServer from the in-memory CloudState.
 * dispatch parses each request into a Req, merging query, JSON, form and multipart bodies with the
 * credential headers, and logs it in state.requests. It then picks a handler by method and a path
 * key in which serial and file segments become "*", and returns the handler's JSONObject or
 * MockResponse. All of this runs under a lock on state. start() must run before the app builds its
 * HTTP clients.
 */
package com.bridatix.camera.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridatix.camera.host.CloudState.Account;
import com.bridatix.camera.host.CloudState.Alarm;
import com.bridatix.camera.host.CloudState.Area;
import com.bridatix.camera.host.CloudState.Device;
import com.bridatix.camera.host.CloudState.Group;
import com.bridatix.camera.host.CloudState.Invite;
import com.bridatix.camera.host.CloudState.Person;
import com.bridatix.camera.host.CloudState.Share;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in (stubs/host) for the maker's REST cloud: an HTTPS server on loopback (okhttp3
 * MockWebServer) that answers the endpoints the app calls from the in-memory {@link CloudState}.
 * Replies use the cloud's envelope {code, msg}: 2000 success, 3000 unknown access token, 5000 and
 * up per-call errors; unknown paths get 404.
 * <p>
 * {@link #start()} returns the value to store as the "logincounty" preference
 * ("@127.0.0.1:PORT"): the app's "https://rest" + value, "https://order" + value and so on then
 * all land here, the prefix becoming the URL's user-info. It also makes the JVM's HTTPS clients
 * trust the server's certificate through settings (a trust store file named by
 * javax.net.ssl.trustStore, SSLContext.setDefault and the default HttpsURLConnection socket
 * factory), with no change to the app; the app's HTTP clients must be created after start().
 */
public class CloudServer {

    private static final String STORE_PASSWORD = "changeit";
    private static final String[] CREDENTIALS = {"app_key", "app_secret", "access_token"};

    /** One certificate per class loader, so the trust set up once stays valid for every start. */
    private static HeldCertificate certificate;

    public final CloudState state = new CloudState();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();

    private interface Handler {
        /** Returns a JSONObject reply or a ready MockResponse. */
        Object on(Req q) throws Exception;
    }

    /** Thrown when a call needs a signed-in user and the access token is unknown. */
    private static class BadToken extends Exception {
    }

    /** A request with its parameters merged from query, body (JSON, form, multipart) and headers. */
    private class Req {
        String method, path, cookie = "";
        List<String> seg;
        JSONObject p = new JSONObject(true);
        Map<String, byte[]> files = new LinkedHashMap<>();

        Account user() throws BadToken {
            String id = state.tokens.get(p.getString("access_token"));
            if (id == null) {
                throw new BadToken();
            }
            return state.accounts.get(id);
        }

        String s(String key) {
            String v = p.getString(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            return p.getIntValue(key);
        }

        /** The device named by the path ({sn}) or by a device parameter (serial or id). */
        Device device() {
            String key = seg.size() > 3 && (seg.get(2).equals("devices") || seg.get(2).equals("deivces")) ? seg.get(3) : "";
            for (String name : new String[]{"sn", "device_sn", "deviceSn", "device_id"}) {
                if (key.isEmpty()) {
                    key = s(name);
                }
            }
            for (Device d : state.devices.values()) {
                if (d.sn.equals(key) || d.id.equals(key)) {
                    return d;
                }
            }
            return null;
        }

        /** Parameters without the credentials, as the app set them. */
        JSONObject settings() {
            JSONObject o = new JSONObject(true);
            o.putAll(p);
            for (String k : new String[]{"app_key", "app_secret", "access_token", "sn", "device_sn", "deviceSn"}) {
                o.remove(k);
            }
            return o;
        }
    }

    public CloudServer() {
        // Accounts: sign-up, sign-in, passwords, profile
        route("POST", "/api/v1/users/signin", this::signin);
        route("POST", "/api/v1/users/signout", q -> {
            q.user();
            state.tokens.remove(q.s("access_token"));
            return ok();
        });
        route("GET", "/api/v1/captcha.jpg", this::captcha);
        route("POST", "/api/v1/users/signup/authcode", this::authcode);
        route("POST", "/api/v3/users/signup/authcode", this::authcode);
        route("GET|POST", "/api/v1/users/signup/validate", q -> codeOk(target(q), code(q)) ? ok() : code(5000, "wrong code"));
        route("POST", "/api/v1/users/signup/save", this::signupSave);
        route("GET|POST", "/api/v1/users/password/find", this::passwordFind);
        route("POST", "/api/v3/users/password/find", this::passwordFind);
        route("POST", "/api/v1/users/password/reset", this::passwordReset);
        route("POST", "/api/v1/users/password/change", this::passwordChange);
        route("GET|POST", "/api/v1/users/get", q -> userReply(q.user()));
        route("GET|POST", "/api/v1/users/set", this::userSet);
        route("GET|POST", "/api/v1/users/active", this::userActive);
        route("POST", "/api/v1/users/avatar/upload", this::avatarUpload);
        route("GET", "/api/v1/users/avatar/*", this::file);
        route("GET|POST", "/api/v1/areas", this::areas);
        // Devices
        route("GET|POST", "/api/v3/device/type_list", this::typeList);
        route("GET|POST", "/api/v3/device/total_list", this::totalList);
        route("GET|POST", "/api/v1/devices", q -> {
            Account a = q.user();
            JSONObject o = ok();
            o.put("devices", devices(a, true, true, 0));
            return o;
        });
        route("POST", "/api/v2/devices/*/bind", this::bind);
        route("GET|POST", "/api/v1/devices/*/unbind", this::unbind);
        route("POST", "/api/v1/devices/*/modify", this::modify);
        route("GET|POST", "/api/v1/devices/*/online", this::online);
        route("GET", "/api/v1/devices/*/firmware", this::firmware);
        route("GET", "/api/v1/deivces/*/firmware", this::firmware);
        route("GET|POST", "/api/v3/device/wakeup", this::wakeup);
        route("POST", "/api/v1/devices/*/logo/upload", this::coverUpload);
        route("GET", "/api/v1/devices/*/logo/*", this::cover);
        route("POST", "/api/v3/save_log", q -> {
            q.user();
            state.logs.add(q.s("msg"));
            return ok();
        });
        // Cloud plan, 4G card
        route("POST", "/api/v3/order/getValidityInfo", this::validity);
        route("GET|POST", "/api/v3/tfc_card/device", this::fourG);
        route("GET|POST", "/api/v3/tfc_card/weekUsed", this::fourGWeek);
        // Alarms and clips
        route("POST", "/api/v3/alarms/list", this::alarms);
        route("POST", "/api/v3/alarms/delete", this::alarmsDelete);
        route("POST", "/api/v3/alarms/type/modify", this::alarmModify);
        route("POST", "/api/v1/presignedurl", this::presign);
        // Push
        route("POST", "/api/v1/push/register", this::pushRegister);
        route("POST", "/api/v1/push/unregister", q -> {
            Account a = q.user();
            state.pushRegs.removeIf(r -> a.id.equals(r.getString("user_id")) && q.s("push_token").equals(r.getString("push_token")));
            return ok();
        });
        route("GET|POST", "/api/v1/pushconfig/get", q -> {
            JSONObject c = new JSONObject(true);
            c.put("pushenable", 1);
            c.putAll(q.user().pushConfig);
            JSONObject o = ok();
            o.put("pushconfig", c);
            o.put("push_list", new JSONArray());
            return o;
        });
        route("GET|POST", "/api/v1/pushconfig/set", q -> {
            q.user().pushConfig.putAll(q.settings());
            return ok();
        });
        route("GET|POST", "/api/v3/pushconfig/get", this::devPushGet);
        route("GET|POST", "/api/v3/pushconfig/set", this::devPushSet);
        // Faces
        route("POST", "/api/v1/group/list", this::groupList);
        route("POST", "/api/v1/group/create", this::groupCreate);
        route("POST", "/api/v1/group/delete", this::groupDelete);
        route("POST", "/api/v1/group/set_info", this::groupSetInfo);
        route("POST", "/api/v1/group/add_persons", this::addPersons);
        route("POST", "/api/v1/group/delete_persons", this::deletePersons);
        route("POST", "/api/v1/person/list", this::personList);
        route("GET|POST", "/api/v1/person/set_info", this::personSetInfo);
        route("POST", "/api/v1/person/add_face", this::addFace);
        route("POST", "/api/v1/person/delete_face", this::deleteFace);
        route("POST", "/api/v1/group/bind", this::groupBind);
        route("GET|POST", "/api/v1/group/device", this::groupDevice);
        route("GET|POST", "/api/v1/group/unbind", this::groupUnbind);
        route("POST", "/api/v3/face/syncGroup", q -> {
            Account a = q.user();
            Group g = state.groups.get(q.s("group_id"));
            return q.device() != null && g != null && a.id.equals(g.owner) ? ok() : code(5000, "no such device or group");
        });
        route("GET", "/api/v3/users/getUsableFaceQuantity", q -> {
            JSONObject data = new JSONObject();
            data.put("face_quantity", q.user().faceQuota);
            JSONObject o = ok();
            o.put("data", data);
            return o;
        });
        // Sharing
        route("GET", "/api/v3/user/device_share/qrcode", this::shareQr);
        route("POST", "/api/v3/user/device_share/invite_code", this::shareCode);
        route("POST", "/api/v3/user/device_share/sms", this::shareInvite);
        route("POST", "/api/v3/user/device_share/email", this::shareInvite);
        route("POST", "/api/v3/user/device_share/bind", this::shareBind);
        route("POST", "/api/v3/user/device_share/unbind", this::shareUnbind);
        route("POST", "/api/v3/user/device_share/users", this::shareUsers);
        route("POST", "/api/v3/user/device_share/devices", q -> {
            q.user();
            Account a = state.account(q.s("user_id"));
            if (a == null) {
                return code(5000, "invalid user_id");
            }
            JSONObject o = ok();
            o.put("devices", devices(a, false, true, 0));
            return o;
        });
        route("POST", "/api/v3/user/device_share/watch_time", this::watchTime);
        route("POST", "/api/v3/user/device_share/update_authority", this::updateAuthority);
        route("GET", "/rest/gradUserSonInfo", q -> legacyShares(q, true));
        route("GET", "/rest/getUserSonForDevice", q -> legacyShares(q, false));
        route("GET", "/rest/addingSubUser", this::legacyAdd);
        route("GET", "/rest/setUserSonRight", this::legacySetRight);
        route("GET", "/rest/deleteUserSon", this::legacyDelete);
        route("POST", "/rest/shareLiveInfo", this::liveShare);
        route("GET", "/rest/getLiveStateInfo", this::liveState);
        route("GET", "/rest/canceShareLive", this::liveCancel);
        // PTZ presets
        route("GET", "/api/v3/pre_position/list", this::presetList);
        route("POST", "/api/v3/pre_position/save", this::presetSave);
        route("POST", "/api/v3/pre_position/update", this::presetUpdate);
        route("POST", "/api/v3/pre_position/delete", this::presetDelete);
        // App
        route("POST", "/api/v1/app/upgrade", this::upgrade);
        route("GET|POST", "/api/v1/feedback/set", q -> {
            Account a = q.user();
            JSONObject f = q.settings();
            if (f.values().stream().allMatch(v -> v == null || String.valueOf(v).trim().isEmpty())) {
                return code(4000, "empty feedback");
            }
            f.put("user_id", a.id);
            state.feedback.add(f);
            return ok();
        });
        route("GET", "/files/*", this::file);
    }

    private void route(String methods, String path, Handler h) {
        for (String m : methods.split("\\|")) {
            routes.put(m + " " + path, h);
        }
    }

    /** Starts the server and returns the "logincounty" value that points the app at it. */
    public String start() throws Exception {
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate()).build();
        server.useHttps(tls.sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return CloudServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        state.base = "https://127.0.0.1:" + server.getPort();
        if (state.areas.isEmpty()) {
            Area area = new Area();
            area.nc = "US";
            area.ac = "+1";
            area.cnName = "美国";
            area.enName = "United States";
            state.areas.add(area);
        }
        state.areas.get(0).domain = domain();
        return domain();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The "logincounty" value of this server. */
    public String domain() {
        return "@127.0.0.1:" + server.getPort();
    }

    // ---- transport ----

    private MockResponse dispatch(RecordedRequest r) {
        Req q = parse(r);
        Handler h = routes.get(q.method + " " + key(q.seg));
        synchronized (state) {
            CloudState.Call call = new CloudState.Call();
            call.method = q.method;
            call.path = q.path;
            call.params = q.p;
            state.requests.add(call);
            if (h == null) {
                return new MockResponse().setResponseCode(404);
            }
            try {
                Object o = h.on(q);
                return o instanceof MockResponse ? (MockResponse) o : json((JSONObject) o);
            } catch (BadToken e) {
                return json(code(3000, "invalid access_token"));
            } catch (Exception e) {
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    }

    /** Route key: path with the {sn}, {file_name} parts and anything under /files as "*". */
    private static String key(List<String> seg) {
        if (!seg.isEmpty() && seg.get(0).equals("files")) {
            return "/files/*";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < seg.size(); i++) {
            String prev = i > 0 ? seg.get(i - 1) : "";
            boolean var = prev.equals("devices") || prev.equals("deivces")
                    || (prev.equals("logo") || prev.equals("avatar")) && !seg.get(i).equals("upload");
            b.append('/').append(var ? "*" : seg.get(i));
        }
        return b.toString();
    }

    private Req parse(RecordedRequest r) {
        Req q = new Req();
        q.method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        q.path = url.encodedPath();
        q.seg = url.pathSegments();
        for (String name : url.queryParameterNames()) {
            q.p.put(name, url.queryParameter(name));
        }
        byte[] body = r.getBody().readByteArray();
        String type = String.valueOf(r.getHeader("Content-Type"));
        String text = new String(body, UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(q, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (text.startsWith("{")) {
            q.p.putAll(JSON.parseObject(text));
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                q.p.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        for (String h : CREDENTIALS) {
            if (r.getHeader(h) != null && !q.p.containsKey(h)) {
                q.p.put(h, r.getHeader(h));
            }
        }
        if (r.getHeader("Cookie") != null) {
            q.cookie = r.getHeader("Cookie");
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static void multipart(Req q, byte[] body, String boundary) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher m = name.matcher(head);
            if (!m.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(ISO_8859_1);
            if (head.contains("filename=")) {
                q.files.put(m.group(1), bytes);
            } else {
                q.p.put(m.group(1), new String(bytes, UTF_8));
            }
        }
    }

    private static MockResponse json(JSONObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toJSONString());
    }

    private static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    private static JSONObject code(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject ok() {
        return code(2000, "ok");
    }

    private String url(String path) {
        return path == null ? null : state.base + path;
    }

    private Object file(Req q) {
        byte[] b = state.files.get(q.path);
        if (b == null) {
            return new MockResponse().setResponseCode(404);
        }
        String type = q.path.endsWith(".png") ? "image/png" : q.path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return bytes(b, type);
    }

    // ---- accounts ----

    private Object signin(Req q) {
        Account a = state.account(q.s("username"));
        if (a == null || !a.password.equals(q.s("password"))) {
            return code(5000, "wrong account or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, a.id);
        a.domain = domain();
        JSONObject o = ok();
        o.put("access_token", token);
        o.put("user_id", a.id);
        return o;
    }

    private Object captcha(Req q) {
        String session = UUID.randomUUID().toString().replace("-", "");
        String text = String.format("%04d", random.nextInt(10000));
        state.captchas.put(session, text);
        return bytes(png(80, 30, text.hashCode(), null), "image/jpeg")
                .setHeader("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
    }

    private boolean captchaOk(Req q) {
        for (Map.Entry<String, String> e : state.captchas.entrySet()) {
            if (q.cookie.contains(e.getKey())) {
                return e.getValue().equalsIgnoreCase(q.s("captcha"));
            }
        }
        return false;
    }

    /** The e-mail or phone a code goes to. */
    private static String target(Req q) {
        return !q.s("email").isEmpty() ? q.s("email") : q.s("phone");
    }

    private static String code(Req q) {
        return q.p.containsKey("active_code") ? q.s("active_code") : q.s("code");
    }

    private boolean codeOk(String target, String code) {
        return !code.isEmpty() && code.equals(state.codes.get(target));
    }

    private void sendCode(String target) {
        state.codes.put(target, String.format("%06d", random.nextInt(1000000)));
    }

    /** Sign-up code; the v1 call needs the captcha of its session cookie. */
    private Object authcode(Req q) {
        if (q.path.startsWith("/api/v1/") && !captchaOk(q)) {
            return code(5000, "wrong captcha");
        }
        if (target(q).isEmpty()) {
            return code(4000, "no e-mail or phone");
        }
        if (!q.s("email").isEmpty() && state.account(q.s("email")) != null) {
            return code(5002, "e-mail already used");
        }
        if (!q.s("phone").isEmpty() && state.account(q.s("phone")) != null) {
            return code(5003, "phone already used");
        }
        sendCode(target(q));
        return ok();
    }

    private Object signupSave(Req q) {
        String target = target(q);
        if (state.account(target) != null) {
            return code(q.s("email").isEmpty() ? 5003 : 5002, "account exists");
        }
        if (!codeOk(target, code(q))) {
            return code(5000, "wrong code");
        }
        if (q.s("password").isEmpty()) {
            return code(4000, "no password");
        }
        Account a = state.addAccount(target, q.s("password"));
        if (!q.s("country_code").isEmpty()) {
            a.countryCode = q.s("country_code");
        }
        state.codes.remove(target);
        JSONObject o = ok();
        o.put("user_id", a.id);
        return o;
    }

    private Object passwordFind(Req q) {
        if (q.p.containsKey("captcha") && !captchaOk(q)) {
            return code(5000, "wrong captcha");
        }
        if (state.account(target(q)) == null) {
            return code(5001, "not registered");
        }
        sendCode(target(q));
        return ok();
    }

    private Object passwordReset(Req q) {
        Account a = state.account(q.s("username"));
        if (a == null || !codeOk(q.s("username"), code(q))) {
            return code(5000, "wrong code");
        }
        a.password = q.s("password");
        state.codes.remove(q.s("username"));
        return ok();
    }

    private Object passwordChange(Req q) throws BadToken {
        Account a = q.user();
        if (!a.password.equals(q.s("old_password"))) {
            return code(5000, "wrong old password");
        }
        if (q.s("new_password").isEmpty()) {
            return code(4000, "no new password");
        }
        a.password = q.s("new_password");
        return ok();
    }

    private JSONObject userReply(Account a) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", a.id);
        u.put("nickname", a.nickname);
        u.put("email", a.email);
        u.put("phone", a.phone);
        u.put("avatar", a.avatar == null ? null : url("/api/v1/users/avatar/" + a.avatar));
        JSONObject o = ok();
        o.put("user", u);
        return o;
    }

    /** Sets the nickname; a new e-mail waits for its code (sent here) until users/active. */
    private Object userSet(Req q) throws BadToken {
        Account a = q.user();
        if (!q.s("nickname").isEmpty()) {
            a.nickname = q.s("nickname");
        }
        String email = q.s("email");
        if (!email.isEmpty() && !email.equals(a.email)) {
            if (state.account(email) != null) {
                return code(5002, "e-mail already used");
            }
            a.pendingEmail = email;
            sendCode(email);
        }
        return userReply(a);
    }

    private Object userActive(Req q) throws BadToken {
        Account a = q.user();
        String target = target(q);
        if (!codeOk(target, code(q))) {
            return code(5000, "wrong code");
        }
        if (target.equals(q.s("email"))) {
            a.email = target;
            a.pendingEmail = null;
            a.validated = true;
        } else {
            a.phone = target;
        }
        state.codes.remove(target);
        return ok();
    }

    private Object avatarUpload(Req q) throws BadToken {
        Account a = q.user();
        if (q.files.isEmpty()) {
            return code(4000, "no image");
        }
        a.avatar = a.id + "-" + state.next() + ".png";
        state.files.put("/api/v1/users/avatar/" + a.avatar, q.files.values().iterator().next());
        JSONObject o = ok();
        o.put("avatar", url("/api/v1/users/avatar/" + a.avatar));
        return o;
    }

    /** Server areas; with a username also the area the account last signed in to. */
    private Object areas(Req q) {
        JSONObject o = ok();
        JSONArray list = new JSONArray();
        for (Area a : state.areas) {
            JSONObject j = new JSONObject(true);
            j.put("nc", a.nc);
            j.put("ac", a.ac);
            j.put("domain", a.domain);
            j.put("cn_name", a.cnName);
            j.put("en_name", a.enName);
            list.add(j);
        }
        if (!q.s("username").isEmpty()) {
            Account a = state.account(q.s("username"));
            if (a == null) {
                return code(5000, "no such account");
            }
            o.put("last_domain_name", a.domain);
            for (int i = 0; i < state.areas.size(); i++) {
                if (a.domain != null && a.domain.equals(state.areas.get(i).domain)) {
                    o.put("area", list.get(i));
                }
            }
        } else {
            o.put("area", list.get(0));
        }
        o.put("areas", list);
        return o;
    }

    // ---- devices ----

    private static boolean mine(Device d, Account a) {
        return a.id.equals(d.owner);
    }

    private static Share joined(Device d, Account a) {
        for (Share s : d.shares) {
            if (s.state == 1 && a.id.equals(s.userId)) {
                return s;
            }
        }
        return null;
    }

    private static boolean canSee(Device d, Account a) {
        return mine(d, a) || joined(d, a) != null;
    }

    private JSONObject deviceJson(Device d, Account a) {
        JSONObject j = new JSONObject(true);
        j.put("id", d.id);
        j.put("sn", d.sn);
        j.put("dev_name", d.name);
        j.put("type", d.type);
        j.put("online", d.online);
        j.put("authority", mine(d, a) ? 0 : joined(d, a).authority);
        j.put("logo", url("/api/v1/devices/" + d.sn + "/logo/" + (d.cover == null ? "default.png" : d.cover)));
        j.put("logo_type", d.logoType);
        j.put("facelib", d.facelib);
        j.put("channels", d.channels);
        j.put("ip", d.ip);
        j.put("model", d.model);
        j.put("ver", d.ver);
        return j;
    }

    /** Devices a user owns and/or has joined, of one type (0 for all). */
    private JSONArray devices(Account a, boolean own, boolean shared, int type) {
        JSONArray list = new JSONArray();
        for (Device d : state.devices.values()) {
            if ((own && mine(d, a) || shared && joined(d, a) != null) && (type <= 0 || d.type == type)) {
                list.add(deviceJson(d, a));
            }
        }
        return list;
    }

    private Object typeList(Req q) throws BadToken {
        Account a = q.user();
        TreeSet<Integer> types = new TreeSet<>();
        for (Device d : state.devices.values()) {
            if (canSee(d, a)) {
                types.add(d.type);
            }
        }
        JSONObject o = ok();
        o.put("types", new ArrayList<>(types));
        return o;
    }

    private Object totalList(Req q) throws BadToken {
        Account a = q.user();
        JSONObject o = ok();
        o.put("myDevices", devices(a, true, false, q.i("type")));
        o.put("shareDevices", devices(a, false, true, q.i("type")));
        return o;
    }

    /** Binds a device with its code vn: 5000 unknown device, 5001 bound to another user, 5002 wrong code. */
    private Object bind(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null) {
            return code(5000, "no such device");
        }
        if (d.owner != null && !mine(d, a)) {
            return code(5001, "bound to another user");
        }
        if (!d.vn.equals(q.s("vn"))) {
            return code(5002, "wrong bind code");
        }
        d.owner = a.id;
        return ok();
    }

    private Object unbind(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5000, "not your device");
        }
        d.owner = null;
        d.shares.clear();
        d.facelib = null;
        d.pushConfig = null;
        return ok();
    }

    private Object modify(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5000, "not your device");
        }
        if (q.p.containsKey("dev_name")) {
            d.name = q.s("dev_name");
        }
        if (q.p.containsKey("logo_type")) {
            d.logoType = q.i("logo_type");
        }
        return ok();
    }

    private Object online(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5000, "no such device");
        }
        JSONObject o = ok();
        o.put("state", d.online);
        return o;
    }

    /** Wakes an asleep doorbell (online 2 becomes 1). */
    private Object wakeup(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5000, "no such device");
        }
        if (d.online == 2) {
            d.online = 1;
        }
        return ok();
    }

    private Object firmware(Req q) throws Exception {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5000, "no such device");
        }
        JSONObject o = ok();
        o.put("current_version", d.ver);
        if (d.firmware != null) {
            String path = "/files/firmware/" + d.sn + "-" + d.firmware.version + ".bin";
            state.files.put(path, d.firmware.bytes);
            JSONObject f = new JSONObject(true);
            f.put("version", d.firmware.version);
            f.put("url", url(path));
            f.put("size", d.firmware.bytes.length);
            f.put("md5", hex(MessageDigest.getInstance("MD5").digest(d.firmware.bytes)));
            f.put("desc", d.firmware.desc);
            o.put("latest_firmware", f);
        }
        return o;
    }

    private Object coverUpload(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5000, "not your device");
        }
        if (q.files.isEmpty()) {
            return code(4000, "no image");
        }
        d.cover = state.next() + ".png";
        state.files.put("/api/v1/devices/" + d.sn + "/logo/" + d.cover, q.files.values().iterator().next());
        return ok();
    }

    /** A device cover: the uploaded one, or a generated picture for "default.png". */
    private Object cover(Req q) {
        Device d = q.device();
        byte[] b = state.files.get(q.path);
        if (b == null && d != null && q.path.endsWith("/default.png")) {
            b = png(64, 36, d.sn.hashCode(), null);
        }
        return b == null ? new MockResponse().setResponseCode(404) : bytes(b, "image/png");
    }

    private Object validity(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        JSONObject data = new JSONObject(true);
        CloudState.CloudPlan plan = d.plan;
        long left = plan == null ? 0 : Math.max(0, plan.expires - System.currentTimeMillis());
        data.put("type", plan != null && plan.boughtBefore ? 1 : 2);
        data.put("is_lifetime", plan != null && plan.lifetime ? 1 : 0);
        data.put("remain_day", (left + 86399999L) / 86400000L);
        data.put("alarm_storage_days", plan == null ? 0 : plan.storageDays);
        JSONObject o = ok();
        o.put("data", data);
        return o;
    }

    private Object fourG(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a) || d.card == null) {
            return code(5002, "no 4G card");
        }
        CloudState.FourG c = d.card;
        JSONObject data = new JSONObject(true);
        data.put("iccid", c.iccid);
        data.put("traffic", c.traffic);
        data.put("used_traffic", c.used);
        data.put("remain_traffic", Math.max(0, c.traffic - c.used));
        data.put("end_time", String.valueOf(c.endTime));
        data.put("state", c.state);
        data.put("package_name", c.packageName);
        JSONObject o = ok();
        o.put("data", data);
        return o;
    }

    private Object fourGWeek(Req q) throws BadToken {
        Account a = q.user();
        for (Device d : state.devices.values()) {
            if (d.card != null && d.card.iccid.equals(q.s("iccid")) && canSee(d, a)) {
                JSONArray list = new JSONArray();
                // The last seven full days, newest first, dates as yyyyMMdd (as the app parses them).
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
                for (int i = 0; i < 7; i++) {
                    JSONObject j = new JSONObject(true);
                    j.put("date", day.format(new Date(System.currentTimeMillis() - (i + 1) * 86400000L)));
                    j.put("gprs", d.card.weekUsed[6 - i]);
                    list.add(j);
                }
                JSONObject o = ok();
                o.put("list", list);
                return o;
            }
        }
        return code(5002, "no 4G card");
    }

    // ---- alarms ----

    private JSONObject alarmJson(Alarm al, Device d) {
        JSONObject j = new JSONObject(true);
        j.put("alarmId", al.alarmId);
        j.put("alarmTime", al.alarmTime);
        j.put("alarmType", al.alarmType);
        j.put("subAlarmType", al.subAlarmType);
        j.put("deviceSn", al.deviceSn);
        j.put("devName", d.name);
        j.put("imageUrl", url(al.imageUrl));
        j.put("videoUrl", url(al.videoUrl));
        j.put("personName", al.personName);
        j.put("vStartTime", al.vStartTime);
        j.put("vEndTime", al.vEndTime);
        return j;
    }

    /** Alarms of the given devices in [startTime, endTime]; alarmType -1 and subAlarmType "" match all. */
    private Object alarms(Req q) throws BadToken {
        Account a = q.user();
        JSONArray sns = q.p.getJSONArray("deviceSns");
        long start = q.p.getLongValue("startTime");
        long end = q.p.containsKey("endTime") ? q.p.getLongValue("endTime") : Long.MAX_VALUE;
        int type = q.p.containsKey("alarmType") ? q.i("alarmType") : -1;
        List<Alarm> found = new ArrayList<>();
        for (Alarm al : state.alarms) {
            Device d = state.devices.get(al.deviceSn);
            if (d == null || !canSee(d, a) || sns != null && !sns.contains(al.deviceSn)
                    || al.alarmTime < start || al.alarmTime > end
                    || type != -1 && al.alarmType != type
                    || !q.s("subAlarmType").isEmpty() && !q.s("subAlarmType").equals(String.valueOf(al.subAlarmType))
                    || !q.s("personName").isEmpty() && !q.s("personName").equals(al.personName)) {
                continue;
            }
            found.add(al);
        }
        found.sort((x, y) -> Long.compare(y.alarmTime, x.alarmTime));
        int size = q.p.containsKey("pageSize") ? q.i("pageSize") : 20;
        JSONArray list = new JSONArray();
        for (int i = q.i("pageStart") * size; i < found.size() && list.size() < size; i++) {
            list.add(alarmJson(found.get(i), state.devices.get(found.get(i).deviceSn)));
        }
        JSONObject o = ok();
        o.put("alarms", list);
        return o;
    }

    private Object alarmsDelete(Req q) throws BadToken {
        Account a = q.user();
        JSONArray ids = q.p.getJSONArray("alarm_ids");
        state.alarms.removeIf(al -> ids != null && ids.contains(al.alarmId) && canSee(state.devices.get(al.deviceSn), a));
        return ok();
    }

    private Object alarmModify(Req q) throws BadToken {
        Account a = q.user();
        for (Alarm al : state.alarms) {
            if (al.alarmId.equals(q.s("alarmId")) && canSee(state.devices.get(al.deviceSn), a)) {
                al.alarmType = q.i("alarmType");
                al.subAlarmType = q.i("subAlarmType");
                return ok();
            }
        }
        return code(5000, "no such alarm");
    }

    /** Signs the given file URLs of this server: {urls[{url, presignedurl, file_size}]}. */
    private Object presign(Req q) throws BadToken {
        q.user();
        JSONArray urls = q.p.getJSONArray("urls");
        JSONArray list = new JSONArray();
        for (int i = 0; urls != null && i < urls.size(); i++) {
            HttpUrl u = HttpUrl.parse(urls.getString(i));
            byte[] b = u == null ? null : state.files.get(u.encodedPath());
            if (b == null) {
                return code(5000, "unknown url " + urls.getString(i));
            }
            JSONObject j = new JSONObject(true);
            j.put("url", urls.getString(i));
            j.put("presignedurl", url(u.encodedPath()) + "?expires=" + (System.currentTimeMillis() + 3600000L)
                    + "&signature=" + UUID.randomUUID().toString().replace("-", ""));
            j.put("file_size", b.length);
            list.add(j);
        }
        JSONObject o = ok();
        o.put("urls", list);
        return o;
    }

    // ---- push ----

    private Object pushRegister(Req q) throws BadToken {
        Account a = q.user();
        if (q.s("push_token").isEmpty()) {
            return code(5001, "no push token");
        }
        state.pushRegs.removeIf(r -> q.s("push_token").equals(r.getString("push_token")));
        JSONObject r = q.settings();
        r.put("user_id", a.id);
        state.pushRegs.add(r);
        return ok();
    }

    private Object devPushGet(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5000, "no such device");
        }
        JSONObject c = new JSONObject(true);
        JSONObject motion = new JSONObject(true);
        motion.put("alarmType", 8);
        motion.put("subAlarmType", new JSONArray());
        c.put("pushenable", 1);
        c.put("level", 2);
        c.put("sleepenable", 0);
        c.put("push_list", new JSONArray(Collections.singletonList(motion)));
        c.put("sleep_time_range", new JSONArray());
        if (d.pushConfig != null) {
            c.putAll(d.pushConfig);
        }
        JSONObject o = ok();
        o.put("pushconfig", c);
        return o;
    }

    private Object devPushSet(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5000, "no such device");
        }
        d.pushConfig = q.settings();
        return ok();
    }

    // ---- faces ----

    private Group group(Req q, Account a) {
        Group g = state.groups.get(q.s("group_id"));
        return g != null && a.id.equals(g.owner) ? g : null;
    }

    private JSONObject personJson(Person p) {
        JSONObject j = new JSONObject(true);
        j.put("person_id", p.id);
        j.put("person_name", p.name);
        j.put("gender", p.gender);
        j.put("idCard", p.idCard);
        j.put("birthday", p.birthday);
        j.put("address", p.address);
        j.put("tag", p.tag);
        JSONArray faces = new JSONArray();
        for (Map.Entry<String, String> f : p.faces.entrySet()) {
            JSONObject fj = new JSONObject(true);
            fj.put("face_id", f.getKey());
            fj.put("image_url", url(f.getValue()));
            faces.add(fj);
        }
        j.put("faces", faces);
        return j;
    }

    private JSONObject groupJson(Group g) {
        JSONObject j = new JSONObject(true);
        j.put("group_id", g.id);
        j.put("group_name", g.name);
        j.put("tag", g.tag);
        j.put("add_time", g.addTime);
        JSONArray persons = new JSONArray();
        for (Person p : g.persons) {
            persons.add(personJson(p));
        }
        j.put("persons", persons);
        return j;
    }

    private Object groupList(Req q) throws BadToken {
        Account a = q.user();
        JSONArray list = new JSONArray();
        for (Group g : state.groups.values()) {
            if (a.id.equals(g.owner) && (q.s("group_id").isEmpty() || g.id.equals(q.s("group_id")))) {
                list.add(groupJson(g));
            }
        }
        JSONObject o = ok();
        o.put("groups", list);
        return o;
    }

    private Object groupCreate(Req q) throws BadToken {
        Account a = q.user();
        if (q.s("group_name").isEmpty()) {
            return code(4000, "no group name");
        }
        Group g = state.addGroup(a.id, q.s("group_name"));
        g.tag = q.s("tag");
        JSONObject o = ok();
        o.put("group_id", g.id);
        return o;
    }

    private Object groupDelete(Req q) throws BadToken {
        Group g = group(q, q.user());
        if (g == null) {
            return code(4000, "no such group");
        }
        state.groups.remove(g.id);
        for (Device d : state.devices.values()) {
            if (g.id.equals(d.facelib)) {
                d.facelib = null;
            }
        }
        return ok();
    }

    private Object groupSetInfo(Req q) throws BadToken {
        Group g = group(q, q.user());
        if (g == null) {
            return code(4000, "no such group");
        }
        if (!q.s("group_name").isEmpty()) {
            g.name = q.s("group_name");
        }
        if (q.p.containsKey("tag")) {
            g.tag = q.s("tag");
        }
        return ok();
    }

    /** Adds persons to a group: 5004 when the user's groups would hold more than the face quota. */
    private Object addPersons(Req q) throws BadToken {
        Account a = q.user();
        Group g = group(q, a);
        JSONArray persons = q.p.getJSONArray("persons");
        if (g == null || persons == null) {
            return code(4000, "no such group");
        }
        int held = 0;
        for (Group other : state.groups.values()) {
            held += a.id.equals(other.owner) ? other.persons.size() : 0;
        }
        if (held + persons.size() > a.faceQuota) {
            return code(5004, "face quota reached");
        }
        JSONArray ids = new JSONArray();
        for (int i = 0; i < persons.size(); i++) {
            JSONObject j = persons.getJSONObject(i);
            Person p = state.addPerson(g, j.getString("person_name"));
            setPerson(p, j);
            ids.add(p.id);
        }
        JSONObject o = ok();
        o.put("person_ids", ids);
        o.put("person_id", ids.isEmpty() ? null : ids.get(0));
        return o;
    }

    private static void setPerson(Person p, JSONObject j) {
        if (j.getString("person_name") != null) {
            p.name = j.getString("person_name");
        }
        if (j.getString("gender") != null) {
            p.gender = j.getString("gender");
        }
        if (j.getString("idCard") != null) {
            p.idCard = j.getString("idCard");
        }
        if (j.getString("birthday") != null) {
            p.birthday = j.getString("birthday");
        }
        if (j.getString("address") != null) {
            p.address = j.getString("address");
        }
        if (j.getString("tag") != null) {
            p.tag = j.getString("tag");
        }
    }

    private Object deletePersons(Req q) throws BadToken {
        Group g = group(q, q.user());
        JSONArray ids = q.p.getJSONArray("person_ids");
        if (g == null || ids == null) {
            return code(4000, "no such group");
        }
        g.persons.removeIf(p -> ids.contains(p.id));
        return ok();
    }

    private Object personList(Req q) throws BadToken {
        Account a = q.user();
        JSONArray list = new JSONArray();
        for (Group g : state.groups.values()) {
            if (a.id.equals(g.owner) && (q.s("group_id").isEmpty() || g.id.equals(q.s("group_id")))) {
                for (Person p : g.persons) {
                    list.add(personJson(p));
                }
            }
        }
        JSONObject o = ok();
        o.put("persons", list);
        return o;
    }

    /** A person of the user's groups by person_id. */
    private Person person(Req q, Account a) {
        for (Group g : state.groups.values()) {
            for (Person p : g.persons) {
                if (a.id.equals(g.owner) && p.id.equals(q.s("person_id"))) {
                    return p;
                }
            }
        }
        return null;
    }

    private Object personSetInfo(Req q) throws BadToken {
        Person p = person(q, q.user());
        if (p == null) {
            return code(4000, "no such person");
        }
        setPerson(p, q.p);
        return ok();
    }

    /** Stores the uploaded face photo (the request's file part) for the person. */
    private Object addFace(Req q) throws BadToken {
        Person p = person(q, q.user());
        if (p == null || q.files.isEmpty()) {
            return code(4000, "no such person or no photo");
        }
        String id = state.next();
        String path = "/files/faces/" + id + ".jpg";
        state.files.put(path, q.files.values().iterator().next());
        p.faces.put(id, path);
        JSONObject o = ok();
        o.put("face_id", id);
        o.put("image_url", url(path));
        return o;
    }

    private Object deleteFace(Req q) throws BadToken {
        Person p = person(q, q.user());
        JSONArray ids = q.p.getJSONArray("face_ids");
        if (p == null || ids == null) {
            return code(4000, "no such person");
        }
        p.faces.keySet().removeIf(ids::contains);
        return ok();
    }

    private Object groupBind(Req q) throws BadToken {
        Account a = q.user();
        Group g = group(q, a);
        Device d = q.device();
        if (g == null) {
            return code(5000, "no such group");
        }
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        d.facelib = g.id;
        return ok();
    }

    /** The face group bound to a device: {bind{device_id, channel, group{group_id, group_name}}}. */
    private Object groupDevice(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        JSONObject o = ok();
        Group g = d.facelib == null ? null : state.groups.get(d.facelib);
        if (g != null) {
            JSONObject bind = new JSONObject(true);
            bind.put("device_id", d.id);
            bind.put("channel", q.i("channel"));
            JSONObject gj = new JSONObject(true);
            gj.put("group_id", g.id);
            gj.put("group_name", g.name);
            bind.put("group", gj);
            o.put("bind", bind);
        }
        return o;
    }

    private Object groupUnbind(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        d.facelib = null;
        return ok();
    }

    // ---- sharing ----

    private Invite invite(Device d, int authority) {
        Invite inv = new Invite();
        inv.code = String.format("%08d", random.nextInt(100000000));
        inv.deviceSn = d.sn;
        inv.authority = authority;
        inv.expires = System.currentTimeMillis() + state.inviteTtlMillis;
        state.invites.put(inv.code, inv);
        return inv;
    }

    /** QR code image (PNG) of a new invite; its text chunk holds the invite code. */
    private Object shareQr(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return new MockResponse().setResponseCode(400);
        }
        Invite inv = invite(d, q.i("authority"));
        return bytes(png(120, 120, inv.code.hashCode(), "invite_code=" + inv.code), "image/png");
    }

    private Object shareCode(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5001, "invalid device_id");
        }
        JSONObject o = ok();
        o.put("invite_code", invite(d, q.i("authority")).code);
        return o;
    }

    /** SMS or e-mail invite: a pending share (state 0); the invite code goes to codes[phone|email]. */
    private Object shareInvite(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5001, "invalid device_id");
        }
        Share s = new Share();
        s.phone = q.p.getString("phone");
        s.email = q.p.getString("email");
        s.authority = q.i("authority");
        d.shares.removeIf(o -> o.state == 0 && target(q).equals(o.email != null ? o.email : o.phone));
        d.shares.add(s);
        state.codes.put(target(q), invite(d, s.authority).code);
        return ok();
    }

    /** Joins a share: 5000 bad user, 5001 bad device, 5002 expired code, 5003 shared already, 5004 own device, 5006 over limit. */
    private Object shareBind(Req q) throws BadToken {
        q.user();
        Account u = state.account(q.s("user_id"));
        if (u == null) {
            return code(5000, "invalid user_id");
        }
        Invite inv = state.invites.get(q.s("invite_code"));
        if (inv == null || inv.used || inv.expires < System.currentTimeMillis()) {
            return code(5002, "invite code expired");
        }
        Device d = state.devices.get(inv.deviceSn);
        if (d == null || d.owner == null) {
            return code(5001, "invalid device_id");
        }
        if (mine(d, u)) {
            return code(5004, "own device");
        }
        if (joined(d, u) != null) {
            return code(5003, "shared already");
        }
        if (d.shares.stream().filter(s -> s.state == 1).count() >= state.shareLimit) {
            return code(5006, "out of limit");
        }
        Share share = null;
        for (Share s : d.shares) {
            if (s.state == 0 && (s.phone != null && s.phone.equals(u.phone) || s.email != null && s.email.equals(u.email))) {
                share = s;
            }
        }
        if (share == null) {
            share = new Share();
            d.shares.add(share);
        }
        share.userId = u.id;
        share.state = 1;
        share.authority = inv.authority;
        share.time = System.currentTimeMillis();
        inv.used = true;
        return ok();
    }

    /** Ends a share; the owner removes a user or a user leaves. */
    private Object shareUnbind(Req q) throws BadToken {
        Account a = q.user();
        Account u = state.account(q.s("user_id"));
        Device d = q.device();
        if (u == null) {
            return code(5000, "invalid user_id");
        }
        if (d == null || !(mine(d, a) || a == u) || joined(d, u) == null) {
            return code(5001, "invalid device_id");
        }
        d.shares.removeIf(s -> u.id.equals(s.userId));
        return ok();
    }

    private Object shareUsers(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !mine(d, a)) {
            return code(5001, "invalid device_id");
        }
        JSONArray list = new JSONArray();
        for (Share s : d.shares) {
            Account u = s.userId == null ? null : state.accounts.get(s.userId);
            JSONObject j = new JSONObject(true);
            j.put("id", s.userId);
            j.put("nickname", u == null ? "" : u.nickname);
            j.put("realname", u == null ? "" : u.nickname);
            j.put("username", u == null ? "" : u.email != null ? u.email : u.phone);
            j.put("email", u == null ? s.email : u.email);
            j.put("phone", u == null ? s.phone : u.phone);
            j.put("avatar", u == null || u.avatar == null ? null : url("/api/v1/users/avatar/" + u.avatar));
            j.put("authority", s.authority);
            j.put("state", s.state);
            j.put("watch_times", s.watchTimes);
            j.put("watch_time", s.watchTime);
            list.add(j);
        }
        JSONObject o = ok();
        o.put("limit", state.shareLimit);
        o.put("shareUserBeen", list);
        return o;
    }

    private Object watchTime(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        Share s = d == null ? null : joined(d, a);
        if (s == null) {
            return code(5001, "invalid device_id");
        }
        s.watchTimes++;
        s.watchTime = System.currentTimeMillis();
        return ok();
    }

    private Object updateAuthority(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        Account u = state.account(q.s("user_id"));
        if (d == null || !mine(d, a) || u == null || joined(d, u) == null) {
            return code(5000, "no such share");
        }
        joined(d, u).authority = q.i("authority");
        return ok();
    }

    /**
     * The old share lists (hosts "share" and "temp", code 200): mine = who my devices (or the
     * device "did", when given) are shared with {sid = the user's id, did, remark, username,
     * state, devname, stime "yyyy-MM-dd HH:mm:ss.0", logo}; otherwise devices shared with me
     * {devname = owner, username = device name, state, stime in ms, logo}. The old host's state
     * is the rights mask (1 live, 2 recordings, 4 cloud recordings, 8 talk, 16 push).
     */
    private Object legacyShares(Req q, boolean mine) {
        Account a = state.account(q.s("userId"));
        if (a == null) {
            return code(300, "invalid userId");
        }
        JSONArray data = new JSONArray();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Device d : state.devices.values()) {
            if (!q.s("did").isEmpty() && !q.s("did").equals(d.sn) && !q.s("did").equals(d.id)) {
                continue;
            }
            for (Share s : d.shares) {
                Account u = s.userId == null ? null : state.accounts.get(s.userId);
                Account owner = d.owner == null ? null : state.accounts.get(d.owner);
                if (u == null || owner == null || !(mine ? owner == a : u == a)) {
                    continue;
                }
                JSONObject j = new JSONObject(true);
                Account other = mine ? u : owner;
                String login = other.email != null ? other.email : other.phone;
                if (mine) {
                    j.put("sid", u.id);
                    j.put("did", d.sn);
                    j.put("remark", s.remark);
                }
                j.put("username", mine ? login : d.name);
                j.put("devname", mine ? d.name : login);
                j.put("state", s.authority);
                j.put("stime", mine ? time.format(new Date(s.time)) + ".0" : String.valueOf(s.time));
                j.put("logo", url("/api/v1/devices/" + d.sn + "/logo/" + (d.cover == null ? "default.png" : d.cover)));
                data.add(j);
            }
        }
        JSONObject o = code(200, "ok");
        o.put("data", data);
        return o;
    }

    /** The device "did" (serial or id) of the old host's signed user "userId", or null. */
    private Device legacyDevice(Req q) {
        Account a = state.account(q.s("userId"));
        for (Device d : state.devices.values()) {
            if ((d.sn.equals(q.s("did")) || d.id.equals(q.s("did"))) && a != null && mine(d, a)) {
                return d;
            }
        }
        return null;
    }

    /** addingSubUser: shares "did" with the account "username", rights "state", memo "remark". */
    private Object legacyAdd(Req q) {
        Device d = legacyDevice(q);
        Account u = state.account(q.s("username"));
        if (d == null) {
            return code(5001, "invalid did");
        }
        if (u == null || mine(d, u)) {
            return code(5000, "invalid username");
        }
        if (joined(d, u) != null) {
            return code(5003, "shared already");
        }
        if (d.shares.stream().filter(s -> s.state == 1).count() >= state.shareLimit) {
            return code(5006, "out of limit");
        }
        Share s = new Share();
        s.userId = u.id;
        s.state = 1;
        s.authority = q.i("state");
        s.remark = q.s("remark");
        d.shares.add(s);
        return code(200, "ok");
    }

    /** setUserSonRight: the rights "state" and memo "remark" of the child user "uid" of "did". */
    private Object legacySetRight(Req q) {
        Device d = legacyDevice(q);
        Account u = state.accounts.get(q.s("uid"));
        Share s = d == null || u == null ? null : joined(d, u);
        if (s == null) {
            return code(5000, "invalid uid");
        }
        s.authority = q.i("state");
        s.remark = q.s("remark");
        return code(200, "ok");
    }

    /** deleteUserSon: ends the share of "did" with the child user "uid". */
    private Object legacyDelete(Req q) {
        Device d = legacyDevice(q);
        Account u = state.accounts.get(q.s("uid"));
        Share s = d == null || u == null ? null : joined(d, u);
        if (s == null) {
            return code(5000, "invalid uid");
        }
        d.shares.remove(s);
        return code(200, "ok");
    }

    /** shareLiveInfo: shares the live video of "did" to the plaza, from starttime to endtime (empty: no end). */
    private Object liveShare(Req q) {
        Device d = legacyDevice(q);
        if (d == null) {
            return code(5001, "invalid did");
        }
        JSONObject live = new JSONObject(true);
        live.put("livename", q.s("name"));
        live.put("type", q.i("type"));
        for (String k : new String[]{"introduction", "starttime", "endtime", "address"}) {
            live.put(k, q.s(k));
        }
        d.liveShare = live;
        return code(200, "ok");
    }

    /** getLiveStateInfo: result = a live share exists, resTime = its end is not past, data = the share. */
    private Object liveState(Req q) throws Exception {
        Device d = legacyDevice(q);
        if (d == null) {
            return code(5001, "invalid did");
        }
        JSONObject o = code(200, "ok");
        o.put("result", d.liveShare != null);
        if (d.liveShare != null) {
            String end = d.liveShare.getString("endtime");
            o.put("resTime", end.isEmpty() || new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).after(new Date()));
            o.put("data", d.liveShare);
        }
        return o;
    }

    /** canceShareLive: ends the live share of "did". */
    private Object liveCancel(Req q) {
        Device d = legacyDevice(q);
        if (d == null || d.liveShare == null) {
            return code(5001, "no live share");
        }
        d.liveShare = null;
        return code(200, "ok");
    }

    // ---- PTZ presets ----

    private Object presetList(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        JSONObject o = ok();
        o.put("list", new JSONArray(new ArrayList<>(d.prePositions)));
        return o;
    }

    /** Saves a preset with its picture; an existing position_id is updated and answered 5002. */
    private Object presetSave(Req q) throws BadToken {
        Account a = q.user();
        Device d = q.device();
        if (d == null || !canSee(d, a)) {
            return code(5001, "no such device");
        }
        JSONObject bean = null;
        for (JSONObject p : d.prePositions) {
            if (p.getString("postion_id").equals(q.s("position_id"))) {
                bean = p;
            }
        }
        JSONObject o = bean == null ? ok() : code(5002, "position exists, updated");
        if (bean == null) {
            bean = new JSONObject(true);
            bean.put("id", state.next());
            bean.put("postion_id", q.s("position_id"));
            d.prePositions.add(bean);
        }
        bean.put("name", q.s("name"));
        bean.put("desc", q.s("desc"));
        if (!q.files.isEmpty()) {
            String path = "/files/presets/" + bean.getString("id") + "-" + state.next() + ".png";
            state.files.put(path, q.files.values().iterator().next());
            bean.put("image_url", url(path));
        }
        o.put("data", bean);
        return o;
    }

    private Object presetUpdate(Req q) throws BadToken {
        Account a = q.user();
        for (Device d : state.devices.values()) {
            for (JSONObject p : d.prePositions) {
                if (p.getString("id").equals(q.s("id")) && canSee(d, a)) {
                    p.put("name", q.s("name"));
                    p.put("desc", q.s("desc"));
                    return ok();
                }
            }
        }
        return code(5000, "no such preset");
    }

    private Object presetDelete(Req q) throws BadToken {
        Account a = q.user();
        JSONArray ids = q.p.getJSONArray("pre_positon_ids");
        for (Device d : state.devices.values()) {
            if (canSee(d, a)) {
                d.prePositions.removeIf(p -> ids != null && ids.contains(p.getString("id")));
            }
        }
        return ok();
    }

    // ---- app ----

    /**
     * Offers the seeded app version when it is newer than the request's "1-8-1" style version;
     * otherwise answers 2000 without "app", which the app reads as "already the latest".
     */
    private Object upgrade(Req q) {
        CloudState.AppUpgrade app = state.app;
        if (app == null || compare(app.version, q.s("version")) <= 0) {
            return ok();
        }
        String path = "/files/app-" + app.version + ".apk";
        state.files.put(path, app.apk);
        JSONObject j = new JSONObject(true);
        j.put("force_version", app.version.replace('-', '.'));
        j.put("desc", app.desc);
        j.put("url", url(path));
        JSONObject o = ok();
        o.put("app", j);
        return o;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("[-.]");
        String[] y = b.split("[-.]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // ---- TLS trust and generated files ----

    private static synchronized HeldCertificate certificate() throws Exception {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder()
                    .commonName("127.0.0.1")
                    .addSubjectAlternativeName("127.0.0.1")
                    .addSubjectAlternativeName("localhost")
                    .duration(7, java.util.concurrent.TimeUnit.DAYS)
                    .build();
            trust(certificate.certificate());
        }
        return certificate;
    }

    /**
     * Makes the JVM's default HTTPS trust include the certificate: a PKCS12 trust store (the JDK's
     * CAs plus this one) named by javax.net.ssl.trustStore, which the default trust manager factory
     * reads (also Conscrypt's, which Robolectric installs first) when a client such as
     * {@code new OkHttpClient()} builds its trust from the defaults; and SSLContext.setDefault plus
     * the default HttpsURLConnection socket factory for HttpURLConnection (Glide's fetcher) and
     * clients that take the default context.
     */
    private static void trust(X509Certificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(cacerts)) {
                jdk.load(in, null);
            }
            for (String alias : Collections.list(jdk.aliases())) {
                store.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        store.setCertificateEntry("cloud-stand-in", cert);
        File file = File.createTempFile("cloud-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** A small RGB PNG with a pattern from {@code seed}; {@code text} goes into a tEXt chunk. */
    static byte[] png(int w, int h, int seed, String text) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(x * 4 + seed);
                    raw.write(y * 6 + (seed >> 8));
                    raw.write(((x / 8 + y / 8) % 2) * 128 + (seed >> 16));
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            if (text != null) {
                chunk(out, "tEXt", ("Comment\0" + text).getBytes(ISO_8859_1));
            }
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Bytes of an alarm clip: an MP4 "ftyp" box and an "mdat" box of filler (no real media). */
    static byte[] clip(String id) {
        ByteBuffer b = ByteBuffer.allocate(24 + 4096);
        b.putInt(24).put("ftypisom".getBytes(ISO_8859_1)).putInt(512).put("isommp41".getBytes(ISO_8859_1));
        b.putInt(4096).put("mdat".getBytes(ISO_8859_1));
        while (b.hasRemaining()) {
            b.put((byte) id.charAt(b.position() % id.length()));
        }
        return b.array();
    }
}
