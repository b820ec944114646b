package com.bridatix.camera.utils;

import android.media.AudioFormat;

import com.bridatix.camera.bean.DevListsBean;

import java.util.ArrayList;

/**
 * App-wide settings and the state that the screens share while the app runs.
 */
public class Constants {
    /** Preference file of the server area (logincounty, logincode, logincnname, loginenname). */
    public static final String LOGINFILENAME = "LoginCountyFile";
    /** Default host suffix, used while no server area is stored. */
    public static final String SEVERDOMAIN = ".camera-vendor.example";
    /** Hosts of the legacy share and password screens, on the stored server area. */
    public static String hostUrl = "https://share" + SharedPreferUtils.read(LOGINFILENAME, "logincounty", SEVERDOMAIN);
    public static String TempHostUrl = "https://temp" + SharedPreferUtils.read(LOGINFILENAME, "logincounty", SEVERDOMAIN);
    /** Key and secret that FileUtil signs the legacy requests with. */
    public static String apikey = "YOUR_APP_KEY";
    public static String apisecret = "YOUR_APP_SECRET";

    /** Types chosen in AddMultiDevActivity for adding a device over Wi-Fi. */
    public static final String TYPE_N2 = "N2";
    public static final String TYPE_N2S = "N2S";
    public static final String TYPE_CLOUDHEAD = "CLOUDHEAD";
    public static final String TYPE_BOX = "BOX";
    public static final String TYPE_DOORBELL = "DOORBELL";

    public static final int P2PType_MN = 1;
    public static final int P2PType_VVNAT = 0;

    /** Signed-in user. */
    public static String access_token = "";
    public static String USER_ID = "";
    public static String userid = "";
    public static String userName = "";
    public static String userHeadImg = "";
    /** Cookie of the captcha session, sent back with the sign-up and reset requests. */
    public static String session = "";
    public static String sessionId = "";

    /** Push: token, type (1 FCM, 3 MiPush, 4 Huawei) and whether FCM is used. */
    public static String CHANNALID = "";
    public static int push_type = 1;
    public static boolean opGcm = false;
    public static boolean registerPushSuc = false;

    public static String system_language = "en_US";
    public static String language = "en";
    public static final String language_cn = "Chinese";
    public static String pal = "";

    /** Local storage folders, built by FrameActivity.setFilePath. */
    public static String ImagePath = "";
    public static String RecordPath = "";
    public static String photosPath = "";
    public static String cutoPicPath = "";
    public static String headPath = "";
    public static String preImage = "";
    public static String updateApk = "";
    public static String CachesPath = "";

    /** Last known location, sent with a device bind. */
    public static double Lon = 0;
    public static double Lat = 0;

    /** Devices linked in this run; SdkLogin destroys their links on sign-out. */
    public static ArrayList<DevListsBean.DevicesBean> DEVLIST = new ArrayList<>();
    /** Serials whose alarms are listed. */
    public static ArrayList<String> SN = new ArrayList<>();
    /** Serial of the device being added. */
    public static String sn = "";
    /** Device whose live screen went to its alarm list, or null. */
    public static DevListsBean.DevicesBean isLivePlayToDynamic = null;
    public static String ymd = "";

    /** Live screen: 0 idle, 1 connecting, 2 playing. */
    public static int LIVE_STATE = 0;
    /** -1 marks a fisheye lens (180-degree de-warp); 0 a plain lens. */
    public static int deviceType = 0;
    public static boolean isOpenTalk = false;
    public static boolean openIntercomTalk = false;
    public static boolean openIntercomTalkDoor = false;
    public static boolean hadAudioPer = false;
    public static boolean isClick = false;

    /** Audio format of the played sound. */
    public static int frequency = 8000;
    public static final int channelConfiguration = AudioFormat.CHANNEL_OUT_MONO;
    public static final int audionEncoding = AudioFormat.ENCODING_PCM_16BIT;

    /** 1 on Wi-Fi, 0 on mobile data. */
    public static int netWakeType = 1;

    /** Face persons: how many the plan allows, and the hard limit of the list. */
    public static int MaxFamilaySize = 0;
    public static final int limit_MaxFamilaySize = 100;
    public static boolean buyPersonBack = false;
    public static boolean uploadFaceBink = false;

    public static boolean isAbout = false;
    public static boolean isClickScan = false;
    public static boolean isCountryClick = false;
    public static boolean isSelect = false;
    public static boolean isUpdateApk = false;
    public static boolean deviceNameIsReset = false;
    public static boolean deviceisNoExist = false;
}
