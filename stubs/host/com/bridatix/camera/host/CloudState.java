package com.bridatix.camera.host;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/host) for the data of the maker's REST cloud: the in-memory state behind
 * {@link CloudServer}. Tests and the start command seed it with the add* methods and read it
 * (fields are public) to see what the app changed; {@link #requests} logs every call received.
 */
public class CloudState {

    /** A user account. It signs in with its e-mail or its phone number. */
    public static class Account {
        public String id, email, phone, countryCode = "1", password, nickname = "", avatar;
        /** E-mail waiting for its activation code (bind e-mail), and whether the e-mail is confirmed. */
        public String pendingEmail;
        public boolean validated = true;
        /** Server area the account last signed in to (compared with the app's "logincounty"). */
        public String domain;
        /** Number of family persons the face service allows. */
        public int faceQuota = 5;
        /** User-level push settings as the app last set them (pushenable, ...). */
        public JSONObject pushConfig = new JSONObject();
    }

    /** A device known to the cloud; {@code owner} is null until a user binds it with {@code vn}. */
    public static class Device {
        public String id, sn, name, vn, owner, model = "", ver = "", ip = "", facelib;
        public int type, online = 1, logoType, channels = 1;
        /** File name of the uploaded cover, null for none. */
        public String cover;
        public Firmware firmware;
        public CloudPlan plan;
        public FourG card;
        /** Per-device push settings as the app last set them; null for the defaults. */
        public JSONObject pushConfig;
        public final List<Share> shares = new ArrayList<>();
        public final List<JSONObject> prePositions = new ArrayList<>();
        /** The live share to the plaza {livename, type, introduction, starttime, endtime, address}; null for none. */
        public JSONObject liveShare;
    }

    /** A share of a device: state 0 invited (SMS/e-mail, not accepted yet), 1 joined. */
    public static class Share {
        public String userId, phone, email, remark = "";
        public int authority, state, watchTimes;
        public long watchTime, time = System.currentTimeMillis();
    }

    /** An invitation code (QR code, SMS, e-mail or plain invite code). */
    public static class Invite {
        public String code, deviceSn;
        public int authority;
        public long expires;
        public boolean used;
    }

    /** An alarm; imageUrl and videoUrl are paths on this server (replies prefix the base URL). */
    public static class Alarm {
        public String alarmId, deviceSn, imageUrl, videoUrl, personName;
        public int alarmType, subAlarmType;
        public long alarmTime, vStartTime, vEndTime;
    }

    public static class Group {
        public String id, name, tag, owner;
        public long addTime = System.currentTimeMillis();
        public final List<Person> persons = new ArrayList<>();
    }

    public static class Person {
        public String id, name, gender = "0", idCard, birthday, address, tag;
        /** face_id to image URL. */
        public final Map<String, String> faces = new LinkedHashMap<>();
    }

    /** Latest firmware offered for a device; {@code version} is a date like "2020-06-01". */
    public static class Firmware {
        public String version, desc;
        public byte[] bytes;

        public Firmware(String version, String desc, byte[] bytes) {
            this.version = version;
            this.desc = desc;
            this.bytes = bytes;
        }
    }

    /** Cloud recording plan of a device. */
    public static class CloudPlan {
        public boolean boughtBefore, lifetime;
        public long expires;
        public int storageDays;
    }

    /** 4G card of a device; state 0 in use, 1 expired, 2 stopped, 7 never activated. */
    public static class FourG {
        public String iccid, packageName = "";
        public int traffic, state;
        public double used;
        public long endTime;
        /** KB used on each of the last seven days (up to yesterday), oldest first. */
        public double[] weekUsed = new double[7];
    }

    /** The app version offered by the upgrade call; {@code version} like "1-9-0". */
    public static class AppUpgrade {
        public String version, desc;
        public byte[] apk;
    }

    /** A server area; {@code domain} is the value the app stores as "logincounty". */
    public static class Area {
        public String nc, ac, domain, cnName, enName;
    }

    /** One request as received: method, path and all parameters (query, body and headers). */
    public static class Call {
        public String method, path;
        public JSONObject params;

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** access_token to user id. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** Verification codes sent, by e-mail address or phone number. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** Captcha text by session cookie value. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final List<Alarm> alarms = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    /** Push registrations {user_id, push_token, push_type, app_type, locale}. */
    public final List<JSONObject> pushRegs = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    /** Messages the app posted to save_log. */
    public final List<String> logs = new ArrayList<>();
    /** Served files by path (avatars, covers, alarm images and clips, firmware, APK, faces). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Call> requests = new ArrayList<>();
    public AppUpgrade app;
    /** Joined users a device may be shared with. */
    public int shareLimit = 5;
    public long inviteTtlMillis = 24 * 3600 * 1000L;
    /** Base URL of the server, e.g. "https://127.0.0.1:PORT"; set by {@link CloudServer#start()}. */
    public String base = "";

    private int seq = 1000;

    /** Forgets every account, device and record, as a new back office would (areas stay). */
    public synchronized void clear() {
        for (Map<?, ?> m : new Map<?, ?>[]{accounts, tokens, codes, captchas, devices, groups, invites, files}) {
            m.clear();
        }
        for (List<?> l : new List<?>[]{alarms, pushRegs, feedback, logs, requests}) {
            l.clear();
        }
        app = null;
        shareLimit = 5;
    }

    synchronized String next() {
        return String.valueOf(++seq);
    }

    /** Adds an account; a user name with '@' is an e-mail, otherwise a phone number. */
    public synchronized Account addAccount(String user, String pwd) {
        Account a = new Account();
        a.id = next();
        if (user.contains("@")) {
            a.email = user;
        } else {
            a.phone = user;
        }
        a.password = pwd;
        a.nickname = user;
        accounts.put(a.id, a);
        return a;
    }

    /** Finds an account by e-mail, phone or id. */
    public synchronized Account account(String user) {
        if (user == null || user.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (user.equals(a.email) || user.equals(a.phone) || user.equals(a.id)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Adds a device owned by {@code user} (e-mail, phone or id), or an unbound one when user is
     * null. Its bind code {@code vn} is generated; change the returned device for other fields.
     */
    public synchronized Device addDevice(String user, String sn, int type, String name) {
        Device d = new Device();
        d.id = next();
        d.sn = sn;
        d.type = type;
        d.name = name;
        d.vn = String.valueOf(100000 + Math.abs(sn.hashCode()) % 900000);
        d.owner = user == null ? null : account(user).id;
        devices.put(sn, d);
        return d;
    }

    /** Shares a device with a user, already joined. */
    public synchronized Share addShare(String sn, String user, int authority) {
        Share s = new Share();
        s.userId = account(user).id;
        s.authority = authority;
        s.state = 1;
        devices.get(sn).shares.add(s);
        return s;
    }

    /** Adds an alarm with a generated snapshot (PNG) and clip served by the server. */
    public synchronized Alarm addAlarm(String sn, int alarmType, int subAlarmType, long alarmTime, String personName) {
        Alarm a = new Alarm();
        a.alarmId = next();
        a.deviceSn = sn;
        a.alarmType = alarmType;
        a.subAlarmType = subAlarmType;
        a.alarmTime = alarmTime;
        a.vStartTime = alarmTime;
        a.vEndTime = alarmTime + 10000;
        a.personName = personName;
        String img = "/files/alarms/" + a.alarmId + ".png";
        String clip = "/files/alarms/" + a.alarmId + ".mp4";
        files.put(img, CloudServer.png(64, 36, a.alarmId.hashCode(), null));
        files.put(clip, CloudServer.clip(a.alarmId));
        a.imageUrl = img;
        a.videoUrl = clip;
        alarms.add(a);
        return a;
    }

    /** Adds a face group of a user. */
    public synchronized Group addGroup(String user, String name) {
        Group g = new Group();
        g.id = next();
        g.name = name;
        g.tag = name;
        g.owner = account(user).id;
        groups.put(g.id, g);
        return g;
    }

    /** Adds a person to a face group. */
    public synchronized Person addPerson(Group g, String name) {
        Person p = new Person();
        p.id = next();
        p.name = name;
        g.persons.add(p);
        return p;
    }

    /** Copy of the request log. */
    public synchronized List<Call> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to a path, or null. */
    public synchronized Call lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }
}
