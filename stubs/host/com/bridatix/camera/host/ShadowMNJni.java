/*
 * Device stand-in for tests: a Robolectric shadow of the native renvera SDK (RENVERA.MNJni) that
 * behaves as a plain camera. It answers only from what the app sent or what it stored, and calls
 * back through MNJni's static callbacks on the main looper, so a test drives it by idling the
 * main looper. Enabled with robolectric.properties: instrumentedPackages=RENVERA and
 * shadows=com.bridatix.camera.host.ShadowMNJni.
 */
package com.bridatix.camera.host;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import RENVERA.MNJni;
import voice.encoder.VoicePlayer;

/**
 * Each MNJni method this shadow implements is replaced by Java code, so no native SDK code runs in
 * tests. Answers come from static in-memory state: tasks keyed by context, devices keyed by
 * serial, and the login flags, all guarded by one lock. Callbacks the app would receive from the
 * SDK are instead posted to the main looper. They reach the app only when a test lets that looper
 * run. A task goes through PrepareTask, a Config call and then StartTask, which reports its
 * statuses and then sends generated 160x120 frames. Tunnel, PTZ and SD-card requests are answered
 * from each device's JSON config, its presets and its recordings.
 */
@Implements(MNJni.class)
public class ShadowMNJni {

    // Task types, output type, statuses and link states by the ordinals MNJni declares.
    private static final int REALPLAY = 0;
    private static final int SD_PLAYBACK = 1;
    private static final int VOICE_TALK = 2;
    private static final int CLOUD_ALARM = 3;
    private static final int SD_CARD_QUERY = 4;
    private static final int CLOUD_DOWNLOAD = 1;
    private static final int PCM = 4;
    private static final int CONNECTING = 2;
    private static final int RUNNING = 3;
    private static final int STOPPED = 5;
    private static final int CONNECT_FAILED = 7;
    private static final int LINK_UNEXIST = 0;
    private static final int LINK_LINKED = 2;
    private static final int SESSION_YT = 0;
    private static final int SESSION_SD_CARD = 1;

    /** Frames are 160x120 I420 at 10 fps; live sends until paused or destroyed, other tasks send this many, then stop. */
    private static final int WIDTH = 160;
    private static final int HEIGHT = 120;
    private static final int FPS = 10;
    private static final int FRAME_MS = 1000 / FPS;
    private static final int FRAMES_PER_TASK = 12;
    private static final int CONNECT_MS = 50;
    /** How long a device in setup takes to join the Wi-Fi it heard and reach the cloud. */
    private static final int JOIN_MS = 3000;
    /** 100 ms of 8 kHz 16-bit silence per frame. */
    private static final int AUDIO_BYTES = 8000 * 2 / FPS;

    private static final int PAN_LIMIT = 10;
    private static final int TILT_LIMIT = 5;
    private static final long CARD_BYTES = 32L * 1024 * 1024 * 1024;
    private static final long RECORDING_BYTES = 64L * 1024 * 1024;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String DEFAULT_CONFIG = "{"
            + "\"Language\":\"English\","
            + "\"VideoStandard\":\"PAL\","
            + "\"NTP\":{\"Enable\":true,\"Address\":\"pool.ntp.org\",\"TimeZone\":0},"
            + "\"Locales\":{\"DSTEnable\":false,"
            + "\"DSTStart\":{\"Year\":2024,\"Month\":1,\"Week\":0,\"Day\":1,\"Hour\":0,\"Minute\":0},"
            + "\"DSTEnd\":{\"Year\":2024,\"Month\":12,\"Week\":0,\"Day\":31,\"Hour\":23,\"Minute\":59}},"
            + "\"NetLight\":{\"Enable\":true},"
            + "\"Network\":{\"DefaultInterface\":\"wlan0\",\"wlan0\":{\"IPAddress\":\"127.0.0.1\","
            + "\"SubnetMask\":\"255.255.255.0\",\"DefaultGateway\":\"127.0.0.1\"}},"
            + "\"WLan\":{\"wlan0\":{\"Enable\":true,\"SSID\":\"HomeWiFi\"}},"
            + "\"AudioOutputVolume\":[60],"
            + "\"Sound\":{\"SilentMode\":false},"
            + "\"VideoInOptions\":[{\"Flip\":false,\"Mirror\":false,\"DayNightColor\":1,"
            + "\"NightOptions\":{\"Flip\":false,\"Mirror\":false},\"NormalOptions\":{\"Flip\":false,\"Mirror\":false}}],"
            + "\"MotionDetect\":[{\"Enable\":true}],"
            + "\"MotionPushLevel\":{\"Enable\":true,\"Sensitivity\":50},"
            + "\"MNAlarmCloudRecord\":[{\"Enable\":true}],"
            + "\"Pirs\":[{\"Enable\":true,\"Sensitivity\":50}],"
            + "\"VideoAnalyseRuleV2\":[{\"FaceDetection\":[{\"Enable\":false}],\"HumanoidDetection\":[{\"Enable\":false}]}],"
            + "\"Record\":[{\"Stream\":0,\"TimeSection\":[" + weekSections() + "]}],"
            + "\"RecordStoragePoint\":[{\"AlarmRecord\":{\"Local\":true},\"EventRecord\":{\"Local\":true},"
            + "\"ManualRecord\":{\"Local\":true},\"TimingRecord\":{\"Local\":true},\"VideoDetectRecord\":{\"Local\":true}}],"
            + "\"WirelessStatus\":{\"CannotConnectAP\":{\"EventHandler\":{\"VoiceEnable\":true}}}"
            + "}";

    private static final String PRODUCT_DEFINITIONS = "{"
            + "\"IsLocalStore\":true,\"MaxExtraStream\":1,\"SDcardInit\":true,"
            + "\"Languages\":[\"English\",\"SimpChinese\"]}";

    private static final Object LOCK = new Object();
    private static final Map<Long, Task> tasks = new HashMap<>();
    private static final Map<String, Device> devices = new HashMap<>();
    /** Clip URLs of the cloud alarm tasks started, oldest first. */
    private static final List<String> clips = new ArrayList<>();
    private static long nextContext = 1;
    private static boolean loggedIn;
    private static String loginDomain = "";
    private static String loginRegion = "";

    private static class Task {
        long ctx;
        int type;
        long userData;
        String sn;
        int channel;
        String playbackStart;
        int cloudType;
        int status;
        boolean paused;
        boolean ticking;
        boolean talking;
        /** Talk audio bytes the device played while the talk was open. */
        long heard;
        int sent;
        File h264;
    }

    private static class Device {
        final String sn;
        int link = LINK_UNEXIST;
        boolean relay;
        final JSONObject config;
        final List<JSONObject> recordings = new ArrayList<>();
        final Map<Long, String> pointers = new HashMap<>();
        long nextPointer = 0x1000;
        int pan;
        int tilt;
        final Map<Integer, int[]> presets = new HashMap<>();
        /** -1 before an upgrade request, then one step per upgrader.getState. */
        int upgradeStep = -1;
        int battery = 80;
        boolean charging;
        /** Tunnel methods received, multicall children included, in order. */
        final List<String> received = new ArrayList<>();
        /** Bind code while the device waits for Wi-Fi setup (see awaitSetup), else null. */
        String setupVn;
        /** Wi-Fi name heard during setup. */
        String heardSsid;
        /** JSON packages sent to the device with SendJsonPackage (its "sid"), in order. */
        final List<String> packages = new ArrayList<>();

        Device(String sn) {
            this.sn = sn;
            try {
                this.config = new JSONObject(DEFAULT_CONFIG);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------------------------------------------------------- test and start-up hooks

    /**
     * Forgets all tasks (live ones stop sending), devices, links and the login.
     */
    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            tasks.clear();
            devices.clear();
            clips.clear();
            nextContext = 1;
            loggedIn = false;
            loginDomain = "";
            loginRegion = "";
        }
        VoicePlayer.setEar(null);
    }

    /**
     * A device reset into Wi-Fi setup: it listens to what the app plays (voice.encoder), first
     * the Wi-Fi name and password, then the user code; having both, it joins that Wi-Fi (stored
     * as its WLan config) and, a little later, asks to be bound with its serial and bind code.
     */
    public static void awaitSetup(String sn, String vn) {
        synchronized (LOCK) {
            device(sn).setupVn = vn;
        }
        VoicePlayer.setEar(ShadowMNJni::hear);
    }

    private static void hear(String text) {
        List<String[]> asking = new ArrayList<>();
        synchronized (LOCK) {
            for (Device d : devices.values()) {
                if (d.setupVn == null) {
                    continue;
                }
                int dash = text.indexOf('-');
                if (dash >= 0) {
                    d.heardSsid = unhex(text.substring(0, dash));
                } else if (d.heardSsid != null && unhex(text) != null) {
                    try {
                        setPath(d.config, "WLan.wlan0.SSID", d.heardSsid);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    asking.add(new String[]{d.sn, d.setupVn});
                    d.setupVn = null;
                }
            }
        }
        for (String[] a : asking) {
            post(() -> requestBind(a[0], a[1]), JOIN_MS);
        }
    }

    /** Text from the encoder's hex, or null when it is not hex of UTF-8 bytes. */
    private static String unhex(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * A device in pairing mode asks to be bound, as after Wi-Fi setup.
     */
    public static void requestBind(String sn, String vn) {
        String json = "{\"deviceSn\":\"" + sn + "\",\"vn\":\"" + vn + "\",\"bindState\":0}";
        MNJni.OnRequestToBindDevice(json, json.length());
    }

    /**
     * A doorbell is pressed: the ring call-out that opens the ring screen.
     */
    public static void ringDoorbell(String sn, String alarmId, long alarmTime) {
        String json = "{\"type\":1,\"alarmId\":\"" + alarmId + "\",\"alarmTime\":" + alarmTime
                + ",\"deviceSn\":\"" + sn + "\"}";
        MNJni.OnCallOut(json, json.length());
    }

    /**
     * The device's signalling channel comes up (the "online" call-out).
     */
    public static void deviceOnline(String sn) {
        String json = "{\"deviceSn\":\"" + sn + "\",\"status\":\"online\"}";
        MNJni.OnCallOut(json, json.length());
    }

    /**
     * Bytes of talk audio the device's speaker has played, over all its talk tasks.
     */
    public static long heardBytes(String sn) {
        synchronized (LOCK) {
            long heard = 0;
            for (Task t : tasks.values()) {
                if (t.type == VOICE_TALK && sn.equals(t.sn)) {
                    heard += t.heard;
                }
            }
            return heard;
        }
    }

    /**
     * Adds a recording on the device's card; times are "yyyy-MM-dd HH:mm:ss", videoType as the
     * app reads it (3 and 8 are alarm types, -1 plain).
     */
    public static void addRecording(String sn, String startTime, String endTime, int videoType) {
        synchronized (LOCK) {
            Device d = device(sn);
            try {
                JSONObject rec = new JSONObject();
                rec.put("starttime", startTime);
                rec.put("endtime", endTime);
                rec.put("videotype", videoType);
                rec.put("index", d.recordings.size());
                rec.put("number", d.recordings.size() + 1);
                d.recordings.add(rec);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A value of the device's config as the device now holds it, by a config name such as
     * "NetLight.Enable" or "VideoInOptions[0].Flip"; null when absent.
     */
    public static Object config(String sn, String name) {
        synchronized (LOCK) {
            return getPath(device(sn).config, name);
        }
    }

    /**
     * The tunnel methods the device received so far (multicall children included), in order.
     */
    public static List<String> received(String sn) {
        synchronized (LOCK) {
            return new ArrayList<>(device(sn).received);
        }
    }

    /**
     * The JSON packages the device received through SendJsonPackage so far, in order.
     */
    public static List<String> packages(String sn) {
        synchronized (LOCK) {
            return new ArrayList<>(device(sn).packages);
        }
    }

    /**
     * Sets the battery that faceBoard.getPowerState reports, as a doorbell's would.
     */
    public static void battery(String sn, int percent, boolean charging) {
        synchronized (LOCK) {
            Device d = device(sn);
            d.battery = percent;
            d.charging = charging;
        }
    }

    /**
     * The clip URLs of the cloud alarm tasks (play or download) started so far, oldest first.
     */
    public static List<String> cloudClips() {
        synchronized (LOCK) {
            return new ArrayList<>(clips);
        }
    }

    // ---------------------------------------------------------------- session

    @Implementation
    protected static void Init() {
    }

    @Implementation
    protected static int SdkSetLogPath(String pszFilePath) {
        return 0;
    }

    @Implementation
    protected static int Login(String pszUserName, String pszPassWord, String pszServerType, String pszUrl) {
        synchronized (LOCK) {
            loggedIn = true;
            loginDomain = pszServerType;
            loginRegion = pszUrl;
        }
        return 0;
    }

    @Implementation
    protected static int Logout() {
        synchronized (LOCK) {
            loggedIn = false;
        }
        return 0;
    }

    @Implementation
    protected static int GetP2pConnectionStatus() {
        synchronized (LOCK) {
            return loggedIn ? 1 : 0;
        }
    }

    @Implementation
    protected static int GetEtsConnectionStatus() {
        synchronized (LOCK) {
            return loggedIn ? 1 : 0;
        }
    }

    @Implementation
    protected static String GetVersion() {
        return "1.0.0";
    }

    @Implementation
    protected static String GetServerIP(String pszDomain) {
        return "127.0.0.1";
    }

    @Implementation
    protected static MNJni.MNServerInfo GetAppServerInfo(MNJni.MNServerInfo info) {
        synchronized (LOCK) {
            fillServerInfo(info);
        }
        return info;
    }

    @Implementation
    protected static MNJni.MNServerInfo GetDeviceServerInfo(String pszDeviceSn, MNJni.MNServerInfo info) {
        synchronized (LOCK) {
            fillServerInfo(info);
            info.P2pType = device(pszDeviceSn).relay ? 1 : 0;
        }
        return info;
    }

    @Implementation
    protected static int SendJsonPackage(int nTaskType, byte[] pMsg, int nMsgLen) {
        String msg = new String(pMsg, 0, nMsgLen, StandardCharsets.UTF_8);
        try {
            String sn = new JSONObject(msg).getString("sid");
            synchronized (LOCK) {
                device(sn).packages.add(msg);
            }
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- links

    @Implementation
    protected static int LinkToDevice(String pszDeviceSn, boolean bRelay) {
        synchronized (LOCK) {
            Device d = device(pszDeviceSn);
            d.link = LINK_LINKED;
            d.relay = bRelay;
        }
        return 0;
    }

    @Implementation
    protected static int GetDeviceLinkStatus(String pszDeviceSn) {
        synchronized (LOCK) {
            Device d = devices.get(pszDeviceSn);
            return d == null ? LINK_UNEXIST : d.link;
        }
    }

    @Implementation
    protected static void DestroyLink(String pszDeviceSn) {
        synchronized (LOCK) {
            Device d = devices.get(pszDeviceSn);
            if (d != null) {
                d.link = LINK_UNEXIST;
            }
        }
    }

    @Implementation
    protected static int RequestDeviceBaseInfo(String pszDeviceSn, byte[] pszInfo) {
        byte[] json;
        synchronized (LOCK) {
            Device d = devices.get(pszDeviceSn);
            if (d == null || d.link != LINK_LINKED) {
                return -1;
            }
            json = ("{\"wifiSignal\":" + wifiSignal(d) + ",\"linkMode\":" + (d.relay ? 1 : 0) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (json.length > pszInfo.length) {
            return -1;
        }
        java.util.Arrays.fill(pszInfo, (byte) 0);
        System.arraycopy(json, 0, pszInfo, 0, json.length);
        return 0;
    }

    // ---------------------------------------------------------------- tasks

    @Implementation
    protected static long PrepareTask(MNJni.MNTaskType eTaskType, long dwUserData) {
        synchronized (LOCK) {
            Task t = new Task();
            t.ctx = nextContext++;
            t.type = eTaskType.getValue();
            t.userData = dwUserData;
            tasks.put(t.ctx, t);
            return t.ctx;
        }
    }

    @Implementation
    protected static void ConfigRealPlayTask(long lTaskContext, String pszDeviceSn, int nChannelId, int nStreamType,
                                             MNJni.MNOutputDataType eDataType) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t != null) {
                t.sn = pszDeviceSn;
                t.channel = nChannelId;
            }
        }
    }

    @Implementation
    protected static void ConfigPlayBackTask(long lTaskContext, String pszDeviceSn, String pszStartTime, String pszEndTime,
                                             int nChannelId, int nStreamType, MNJni.MNOutputDataType eDataType) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t != null) {
                t.sn = pszDeviceSn;
                t.channel = nChannelId;
                t.playbackStart = pszStartTime;
            }
        }
    }

    @Implementation
    protected static void ConfigVoiceTalkTask(long lTaskContext, String pszDeviceSn, int nChannelId, int eDataType) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t != null) {
                t.sn = pszDeviceSn;
                t.channel = nChannelId;
            }
        }
    }

    /**
     * The app passes the presigned video URL in the serial slot.
     */
    @Implementation
    protected static void ConfigCloudAlarmTask(long lTaskContext, String pszDeviceSn, int nChannelId, long dwUserData,
                                               MNJni.MNOutputDataType eDataType, MNJni.MNCloudTaskType eCloudTaskType) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t != null) {
                t.sn = pszDeviceSn;
                t.channel = nChannelId;
                t.cloudType = eCloudTaskType.getValue();
            }
        }
    }

    @Implementation
    protected static int GetTaskType(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            return t == null ? -1 : t.type;
        }
    }

    @Implementation
    protected static String GetTaskDeviceSn(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            return t == null ? null : t.sn;
        }
    }

    /**
     * Reports CONNECTING, then RUNNING (or CONNECT_FAILED when a device task has no link), then
     * sends frames. Cloud tasks need no link.
     */
    @Implementation
    protected static int StartTask(long lTaskContext) {
        final boolean linked;
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null) {
                return -1;
            }
            Device d = t.type == CLOUD_ALARM ? null : devices.get(t.sn);
            linked = t.type == CLOUD_ALARM || (d != null && d.link == LINK_LINKED);
            if (t.type == CLOUD_ALARM) {
                clips.add(t.sn);
            }
            t.sent = 0;
            t.paused = false;
        }
        // Robolectric's paused main looper holds these posts. CONNECTING, and 50 ms later RUNNING
        // or CONNECT_FAILED, reach the app only once a test idles the looper, for example with
        // Screens.pass.
        post(() -> status(lTaskContext, CONNECTING, 0f), 0);
        post(() -> {
            if (!linked) {
                status(lTaskContext, CONNECT_FAILED, 0f);
                return;
            }
            if (status(lTaskContext, RUNNING, 0f)) {
                startTicking(lTaskContext);
            }
        }, CONNECT_MS);
        return 0;
    }

    @Implementation
    protected static int DestroyTask(long lTaskContext) {
        synchronized (LOCK) {
            return tasks.remove(lTaskContext) == null ? -1 : 0;
        }
    }

    @Implementation
    protected static int PauseTask(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null) {
                return -1;
            }
            t.paused = true;
            return 0;
        }
    }

    @Implementation
    protected static int ResumeTask(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null) {
                return -1;
            }
            t.paused = false;
        }
        startTicking(lTaskContext);
        return 0;
    }

    @Implementation
    protected static int SwitchStreamMode(long lTaskContext, int nChannelId, int nStreamType) {
        synchronized (LOCK) {
            return tasks.containsKey(lTaskContext) ? 0 : -1;
        }
    }

    @Implementation
    protected static int StartVoiceTalk(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null || t.type != VOICE_TALK) {
                return -1;
            }
            t.talking = true;
            return 0;
        }
    }

    @Implementation
    protected static int StopVoiceTalk(long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null) {
                return -1;
            }
            t.talking = false;
            return 0;
        }
    }

    /**
     * Takes talk audio as the device's speaker would: at its real-time pace, so a sender off the
     * main thread is held for the length of the audio it sent.
     */
    @Implementation
    protected static int SendData(long lTaskContext, byte[] pData, int nDataLen, int nDataType) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null || t.type != VOICE_TALK) {
                return -1;
            }
            if (t.talking) {
                t.heard += nDataLen;
            }
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                Thread.sleep(nDataLen * 1000L / (8000 * 2));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- recording and pictures

    /**
     * Starts writing the task's stream to the .h264 file; the .aac file is created empty.
     */
    @Implementation
    protected static int StartRecordVideo(String pszH264Path, String pszAacPath, long lTaskContext) {
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null) {
                return -1;
            }
            try {
                File h264 = new File(pszH264Path);
                new FileOutputStream(h264).close();
                new FileOutputStream(new File(pszAacPath)).close();
                t.h264 = h264;
            } catch (IOException e) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Writes the recorded stream to the .mp4 path as an ftyp box and an mdat box.
     */
    @Implementation
    protected static int FinishRecordVideo(String pszMp4Path, long lTaskContext) {
        File h264;
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null || t.h264 == null) {
                return -1;
            }
            h264 = t.h264;
            t.h264 = null;
        }
        try (FileOutputStream out = new FileOutputStream(pszMp4Path)) {
            byte[] stream = h264.exists() ? Files.readAllBytes(h264.toPath()) : new byte[0];
            byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1'};
            out.write(ftyp);
            out.write(int32(stream.length + 8));
            out.write(new byte[]{'m', 'd', 'a', 't'});
            out.write(stream);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * I420 to a 24-bit bottom-up BMP: a 54-byte header, then the rows. Returns the byte count.
     */
    @Implementation
    protected static int YUV420P2BMP(int nWidth, int nHeight, byte[] source, byte[] target) {
        int rowSize = (nWidth * 3 + 3) & ~3;
        int size = 54 + rowSize * nHeight;
        if (nWidth <= 0 || nHeight <= 0 || target.length < size || source.length < nWidth * nHeight * 3 / 2) {
            return -1;
        }
        target[0] = 'B';
        target[1] = 'M';
        putInt32(target, 2, size);
        putInt32(target, 10, 54);
        putInt32(target, 14, 40);
        putInt32(target, 18, nWidth);
        putInt32(target, 22, nHeight);
        target[26] = 1;
        target[28] = 24;
        putInt32(target, 34, rowSize * nHeight);
        int uOffset = nWidth * nHeight;
        int vOffset = uOffset + nWidth * nHeight / 4;
        for (int row = 0; row < nHeight; row++) {
            int out = 54 + (nHeight - 1 - row) * rowSize;
            for (int col = 0; col < nWidth; col++) {
                int c = 0xff & source[row * nWidth + col];
                int chroma = (row / 2) * (nWidth / 2) + col / 2;
                int u = (0xff & source[uOffset + chroma]) - 128;
                int v = (0xff & source[vOffset + chroma]) - 128;
                float y = 1.164f * (c - 16);
                target[out++] = clamp(y + 2.018f * u);
                target[out++] = clamp(y - 0.391f * u - 0.813f * v);
                target[out++] = clamp(y + 1.596f * v);
            }
        }
        return size;
    }

    // ---------------------------------------------------------------- device requests

    /**
     * JSON-RPC over the tunnel: {id, method, params}. The reply has the same id and comes back
     * through OnEtsTunnel(sn, json, len).
     */
    @Implementation
    protected static int RequestWithMsgTunnel(String pszDeviceSn, String pszMsg) {
        final String reply;
        synchronized (LOCK) {
            Device d = devices.get(pszDeviceSn);
            if (d == null) {
                d = device(pszDeviceSn);
            }
            try {
                reply = answer(d, new JSONObject(pszMsg)).toString();
            } catch (JSONException e) {
                return -1;
            }
        }
        post(() -> MNJni.OnEtsTunnel(pszDeviceSn, reply, reply.length()), 0);
        return 0;
    }

    /**
     * PTZ command {"channel":ch,"value":code} as sent by tools.PTZControl; the reply
     * {"value":code,"result":bool} comes back as OnSessionCtrl type 0.
     */
    @Implementation
    protected static int RequestYTControl(long lTaskContext, String pszControlJson) {
        final String reply;
        synchronized (LOCK) {
            Task t = tasks.get(lTaskContext);
            if (t == null || t.sn == null) {
                return -1;
            }
            try {
                int value = new JSONObject(pszControlJson).getInt("value");
                Boolean result = ptz(device(t.sn), value);
                if (result == null) {
                    return 0;
                }
                reply = new JSONObject().put("value", value).put("result", result.booleanValue()).toString();
            } catch (JSONException e) {
                return -1;
            }
        }
        post(() -> MNJni.OnSessionCtrl(lTaskContext, SESSION_YT, reply, reply.length()), 0);
        return 0;
    }

    /**
     * Lists the card's recordings overlapping [start, end], page by page, as TimeCardBean JSON
     * through OnSessionCtrl type 1 on a query task of the device.
     */
    @Implementation
    protected static int QueryMicroSDCardAlarms(String pszDeviceSn, int nChannelId, int nPage, int nPageSize,
                                                String pszStartTime, String pszEndTime) {
        final long ctx;
        final String reply;
        synchronized (LOCK) {
            Device d = device(pszDeviceSn);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject rec : d.recordings) {
                if (rec.optString("endtime").compareTo(pszStartTime) > 0
                        && rec.optString("starttime").compareTo(pszEndTime) < 0) {
                    found.add(rec);
                }
            }
            found.sort((a, b) -> a.optString("starttime").compareTo(b.optString("starttime")));
            int from = Math.min(found.size(), nPage * nPageSize);
            int to = Math.min(found.size(), from + nPageSize);
            JSONArray info = new JSONArray();
            for (JSONObject rec : found.subList(from, to)) {
                info.put(rec);
            }
            try {
                reply = new JSONObject().put("found", info.length()).put("info", info).toString();
            } catch (JSONException e) {
                return -1;
            }
            Task t = new Task();
            t.ctx = nextContext++;
            t.type = SD_CARD_QUERY;
            t.sn = pszDeviceSn;
            t.channel = nChannelId;
            tasks.put(t.ctx, t);
            ctx = t.ctx;
        }
        post(() -> {
            MNJni.OnSessionCtrl(ctx, SESSION_SD_CARD, reply, reply.length());
            synchronized (LOCK) {
                tasks.remove(ctx);
            }
        }, 0);
        return 12;
    }

    /**
     * Starts an upgrade; upgrader.getState then reports its progress.
     */
    @Implementation
    protected static int FirmwareUpgradeRequest(String pszDeviceSn, String pszFileName, long nSize, String pszRequestId) {
        synchronized (LOCK) {
            device(pszDeviceSn).upgradeStep = 0;
        }
        return 0;
    }

    // ---------------------------------------------------------------- internals

    private static Device device(String sn) {
        Device d = devices.get(sn);
        if (d == null) {
            d = new Device(sn);
            devices.put(sn, d);
        }
        return d;
    }

    private static void fillServerInfo(MNJni.MNServerInfo info) {
        info.Region = loginRegion;
        info.IdmDomain = "idm" + loginDomain;
        info.IdmIP = "127.0.0.1";
        info.EtsDomain = "ets" + loginDomain;
        info.EtsIP = "127.0.0.1";
    }

    private static int wifiSignal(Device d) {
        return d.relay ? 70 : 85;
    }

    /**
     * Every callback to the app goes through here onto the main looper, so it runs on the main
     * thread and only while a test advances that looper's clock.
     */
    private static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /**
     * Records and reports a status; false when the task is gone.
     */
    private static boolean status(long ctx, int status, float progress) {
        long userData;
        synchronized (LOCK) {
            Task t = tasks.get(ctx);
            if (t == null) {
                return false;
            }
            t.status = status;
            userData = t.userData;
        }
        MNJni.OnTaskStatus(ctx, userData, status, progress);
        return true;
    }

    private static void startTicking(long ctx) {
        synchronized (LOCK) {
            Task t = tasks.get(ctx);
            if (t == null || t.ticking || t.status != RUNNING || t.type == VOICE_TALK
                    || t.type == SD_CARD_QUERY || (t.type != REALPLAY && t.sent >= FRAMES_PER_TASK)) {
                return;
            }
            t.ticking = true;
        }
        post(() -> tick(ctx), FRAME_MS);
    }

    /**
     * One frame time of a running task: a video frame and a block of silence, or for a cloud
     * download a progress report. Recorded tasks also append the frame to their stream file.
     */
    private static void tick(long ctx) {
        Task t;
        boolean download;
        int index;
        synchronized (LOCK) {
            t = tasks.get(ctx);
            if (t == null) {
                return;
            }
            if (t.paused || t.status != RUNNING) {
                t.ticking = false;
                return;
            }
            index = t.sent++;
            download = t.type == CLOUD_ALARM && t.cloudType == CLOUD_DOWNLOAD;
        }
        byte[] y = new byte[WIDTH * HEIGHT];
        for (int i = 0; i < y.length; i++) {
            y[i] = (byte) (16 + ((i % WIDTH) * 4 + index * 8) % 220);
        }
        byte[] u = new byte[WIDTH * HEIGHT / 4];
        byte[] v = new byte[WIDTH * HEIGHT / 4];
        java.util.Arrays.fill(u, (byte) 128);
        java.util.Arrays.fill(v, (byte) 128);
        appendToRecording(t, y);
        if (download) {
            MNJni.OnTaskStatus(ctx, t.userData, RUNNING, (float) (index + 1) / FRAMES_PER_TASK);
        } else {
            Calendar time = frameTime(t, index);
            long netSpeed = (long) (y.length + u.length + v.length) * FPS;
            MNJni.OnVideoDataByte(ctx, t.channel, t.userData, 1, null, 0, y, u, v, WIDTH, HEIGHT,
                    WIDTH, WIDTH / 2, WIDTH / 2, FPS, index == 0 ? 0 : 1,
                    time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                    time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND), netSpeed);
            byte[] silence = new byte[AUDIO_BYTES];
            MNJni.OnAudioDataByte(ctx, t.channel, t.userData, silence, silence.length, PCM);
        }
        if (t.type == REALPLAY || index + 1 < FRAMES_PER_TASK) {
            post(() -> tick(ctx), FRAME_MS);
            return;
        }
        synchronized (LOCK) {
            t.ticking = false;
        }
        status(ctx, STOPPED, 1f);
    }

    private static Calendar frameTime(Task t, int index) {
        Calendar time = Calendar.getInstance();
        if (t.type == SD_PLAYBACK && t.playbackStart != null) {
            try {
                time.setTime(new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(t.playbackStart));
            } catch (ParseException e) {
                // keeps the current time
            }
            time.add(Calendar.MILLISECOND, index * FRAME_MS);
        }
        return time;
    }

    private static void appendToRecording(Task t, byte[] frame) {
        File h264;
        synchronized (LOCK) {
            h264 = t.h264;
        }
        if (h264 == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(h264, true)) {
            out.write(frame);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves or stores presets; null means the command gets no reply.
     */
    private static Boolean ptz(Device d, int value) {
        if (value == 0 || value == 2) {
            int step = value == 0 ? 1 : -1;
            if (Math.abs(d.tilt + step) > TILT_LIMIT) {
                return true;
            }
            d.tilt += step;
            return null;
        }
        if (value == 4 || value == 6) {
            int step = value == 4 ? -1 : 1;
            if (Math.abs(d.pan + step) > PAN_LIMIT) {
                return true;
            }
            d.pan += step;
            return null;
        }
        if (value == 25) {
            d.pan = 0;
            d.tilt = 0;
            return true;
        }
        if (value >= 30 && value <= 41) {
            int slot = (value - 30) / 2;
            if (value % 2 == 0) {
                for (int[] p : d.presets.values()) {
                    if (p[0] == d.pan && p[1] == d.tilt) {
                        return false;
                    }
                }
                d.presets.put(slot, new int[]{d.pan, d.tilt});
                return true;
            }
            int[] p = d.presets.get(slot);
            if (p == null) {
                return false;
            }
            d.pan = p[0];
            d.tilt = p[1];
            return true;
        }
        if (value >= 70 && value <= 75) {
            return d.presets.remove(value - 70) != null;
        }
        return null;
    }

    private static JSONObject answer(Device d, JSONObject req) throws JSONException {
        String method = req.optString("method");
        JSONObject params = req.optJSONObject("params");
        d.received.add(method);
        JSONObject reply = new JSONObject();
        reply.put("id", req.opt("id"));
        Object result = true;
        Object out = JSONObject.NULL;
        switch (method) {
            case "system.multicall": {
                JSONArray calls = req.optJSONArray("params");
                JSONArray children = new JSONArray();
                for (int i = 0; calls != null && i < calls.length(); i++) {
                    children.put(answer(d, calls.getJSONObject(i)));
                }
                out = children;
                break;
            }
            case "configManager.getConfig": {
                String name = params.getString("name");
                Object table = getPath(d.config, name);
                if (table == null) {
                    result = false;
                } else {
                    out = new JSONObject().put("name", name).put("table", table);
                }
                break;
            }
            case "configManager.setConfig":
                setPath(d.config, params.getString("name"), params.opt("table"));
                break;
            case "configManager.restore": {
                JSONObject defaults = new JSONObject(DEFAULT_CONFIG);
                JSONArray names = params.getJSONArray("names");
                for (int i = 0; i < names.length(); i++) {
                    setPath(d.config, names.getString(i), getPath(defaults, names.getString(i)));
                }
                break;
            }
            case "magicBox.getProductDefinition": {
                Object definition = new JSONObject(PRODUCT_DEFINITIONS).opt(params.getString("name"));
                if (definition == null) {
                    result = false;
                } else {
                    out = new JSONObject().put("definition", definition);
                }
                break;
            }
            case "magicBox.keepalive":
                out = new JSONObject().put("timeout", 60);
                break;
            case "magicBox.reboot":
                d.link = LINK_UNEXIST;
                d.upgradeStep = -1;
                break;
            case "storage.getDeviceNames":
                reply.put("result", true);
                reply.put("params", new JSONArray().put("sd0"));
                return reply;
            case "storage.getDevice":
                result = openPointer(d, "device");
                break;
            case "devStorage.getDeviceInfo": {
                if (!"device".equals(d.pointers.get(params.optLong("pointer")))) {
                    result = false;
                    break;
                }
                JSONObject partition = new JSONObject().put("Name", "sd0p1").put("FileSystem", "zlfs")
                        .put("MountOn", "/mnt/sd").put("Start", 0).put("Total", CARD_BYTES);
                JSONObject dev = new JSONObject().put("BUS", "SDIO").put("Capacity", CARD_BYTES).put("LogicNo", 0)
                        .put("Media", "SD").put("Name", "sd0").put("PhysicNo", 0).put("State", "Running")
                        .put("Partitions", new JSONArray().put(partition));
                out = new JSONObject().put("device", dev);
                break;
            }
            case "storage.getDirectory":
                result = "/mnt/sd".equals(params.optString("path")) ? openPointer(d, "directory") : 0;
                break;
            case "workDirectory.getTotalSpace":
            case "workDirectory.getFreeSpace": {
                if (!"directory".equals(d.pointers.get(params.optLong("pointer")))) {
                    result = false;
                    break;
                }
                long used = Math.min(CARD_BYTES, d.recordings.size() * RECORDING_BYTES);
                out = method.endsWith("TotalSpace") ? new JSONObject().put("totalSpace", CARD_BYTES)
                        : new JSONObject().put("freeSpace", CARD_BYTES - used);
                break;
            }
            case "workDirectory.releaseDirectory":
            case "devStorage.releaseDevice":
                result = d.pointers.remove(params.optLong("pointer")) != null;
                break;
            case "devStorage.formatPatition":
                d.recordings.clear();
                break;
            case "netApp.getNetInterfaces":
                out = new JSONObject().put("netInterface", new JSONArray()
                        .put(new JSONObject().put("Name", "wlan0").put("Type", "Wireless").put("Valid", true))
                        .put(new JSONObject().put("Name", "eth0").put("Type", "Normal").put("Valid", false)));
                break;
            case "netApp.scanWLanDevices": {
                JSONArray found = new JSONArray();
                Object ssid = getPath(d.config, "WLan.wlan0.SSID");
                if (params != null && params.optString("SSID").equals(ssid)) {
                    found.put(new JSONObject().put("SSID", ssid).put("LinkQuality", wifiSignal(d)));
                }
                out = new JSONObject().put("wlanDevice", found);
                break;
            }
            case "devVideoInput.getCaps":
                out = new JSONObject().put("caps", new JSONObject().put("Mirror", true).put("Flip", true));
                break;
            case "devAudioInput.factory.getCollect":
                out = new JSONObject().put("channels", 1);
                break;
            case "media.getAudioOutputDeviceChannels":
                out = new JSONObject().put("channels", 1);
                break;
            case "faceBoard.getPowerState":
                out = new JSONObject().put("battery", new JSONArray().put(new JSONObject()
                        .put("charging", d.charging).put("name", "FaceBoard0 Battery1").put("percent", d.battery)));
                break;
            case "upgrader.getState":
                out = upgradeState(d);
                break;
            default:
                result = false;
                break;
        }
        reply.put("result", result);
        reply.put("params", out);
        return reply;
    }

    /**
     * {State, Progress}: Downloading 20..100, then Upgrading at 100, then Succeeded; Idle with no
     * upgrade asked.
     */
    private static JSONObject upgradeState(Device d) throws JSONException {
        if (d.upgradeStep < 0) {
            return new JSONObject().put("State", "Idle").put("Progress", 0);
        }
        int step = d.upgradeStep++;
        if (step < 5) {
            return new JSONObject().put("State", "Downloading").put("Progress", (step + 1) * 20);
        }
        if (step == 5) {
            return new JSONObject().put("State", "Upgrading").put("Progress", 100);
        }
        d.upgradeStep = 6;
        return new JSONObject().put("State", "Succeeded").put("Progress", 100);
    }

    private static long openPointer(Device d, String kind) {
        long pointer = d.nextPointer++;
        d.pointers.put(pointer, kind);
        return pointer;
    }

    /**
     * Splits a config name such as "VideoInOptions[0].Flip" or "VideoAnalyseRuleV2.[0].Face"
     * into keys and array indexes.
     */
    private static List<Object> path(String name) {
        List<Object> parts = new ArrayList<>();
        for (String part : name.split("\\.")) {
            int bracket = part.indexOf('[');
            String key = bracket < 0 ? part : part.substring(0, bracket);
            if (!key.isEmpty()) {
                parts.add(key);
            }
            while (bracket >= 0) {
                int close = part.indexOf(']', bracket);
                parts.add(Integer.parseInt(part.substring(bracket + 1, close)));
                bracket = part.indexOf('[', close);
            }
        }
        return parts;
    }

    private static Object getPath(JSONObject root, String name) {
        Object node = root;
        for (Object part : path(name)) {
            if (part instanceof String && node instanceof JSONObject) {
                node = ((JSONObject) node).opt((String) part);
            } else if (part instanceof Integer && node instanceof JSONArray) {
                node = ((JSONArray) node).opt((Integer) part);
            } else {
                return null;
            }
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    private static void setPath(JSONObject root, String name, Object value) throws JSONException {
        List<Object> parts = path(name);
        Object node = root;
        for (int i = 0; i < parts.size() - 1; i++) {
            Object part = parts.get(i);
            Object next = parts.get(i + 1) instanceof Integer ? new JSONArray() : new JSONObject();
            Object child;
            if (node instanceof JSONObject) {
                child = ((JSONObject) node).opt((String) part);
                if (child == null) {
                    ((JSONObject) node).put((String) part, next);
                    child = next;
                }
            } else {
                child = ((JSONArray) node).opt((Integer) part);
                if (child == null) {
                    ((JSONArray) node).put((Integer) part, next);
                    child = next;
                }
            }
            node = child;
        }
        Object last = parts.get(parts.size() - 1);
        Object stored = value == null ? JSONObject.NULL : value;
        if (node instanceof JSONObject) {
            ((JSONObject) node).put((String) last, stored);
        } else {
            ((JSONArray) node).put((Integer) last, stored);
        }
    }

    /**
     * Seven days of six time sections; the first section of each day is on all day.
     */
    private static String weekSections() {
        StringBuilder week = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            week.append(day == 0 ? "[" : ",[");
            for (int s = 0; s < 6; s++) {
                week.append(s == 0 ? "\"1 00:00:00-23:59:59\"" : ",\"0 00:00:00-23:59:59\"");
            }
            week.append("]");
        }
        return week.toString();
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static byte[] int32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static void putInt32(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >>> 8);
        target[offset + 2] = (byte) (value >>> 16);
        target[offset + 3] = (byte) (value >>> 24);
    }
}
