/*
 * Drives the tone-and-broadcast stage of putting a camera on Wi-Fi. onCreate encodes the SSID and
 * password into one string, and the user id plus region digits into another; the volume button
 * plays both as tones. For the N2 type, onCreate also builds a framed UDP payload. Confirming the
 * listen dialog starts a two-minute countdown and, for N2, a thread that rebroadcasts the payload
 * while isSending stays true. The SDK bind callback and the helper's onSucc and onError route to
 * success, warning or failure screens, and each of these exits clears isSending.
 */
package com.bridatix.camera.smartlink.acticity;

import RENVERA.IBindDeviceCallBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.GlideApp;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddDeviceExclamationActivity;
import com.bridatix.camera.activity.AddDeviceFailedActivity;
import com.bridatix.camera.activity.AddDeviceOtherFailedActivity;
import com.bridatix.camera.activity.AddDeviceSucActivity;
import com.bridatix.camera.activity.AddMultiDevActivity;
import com.bridatix.camera.bean.BindDevBeean;
import com.bridatix.camera.managers.DeviceSdkHelper;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.AddDevHelper;
import com.bridatix.camera.presenter.viewinface.AddDevView;
import com.bridatix.camera.smartlink.views.CustomDialog;
import com.bridatix.camera.utils.ConstantValue;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.CountDownTimerUtils;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.yufan.wifi.cfg.utils.ToastUtis;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * Acts as listener for three sources: VoicePlayerListener for tone playback start and end,
 * IBindDeviceCallBack for the SDK's bind JSON, and AddDevView for the server's add-device result.
 */
public class NewReceiveWifiActivity extends Activity implements VoicePlayerListener, IBindDeviceCallBack, AddDevView {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older screen's destroy cannot null out a newer one.
     */
    private static NewReceiveWifiActivity mActivity;
    private AddDevHelper addDevHelper;
    String deviceSn;
    String password;
    String ssid;
    /**
     * s holds the encoded SSID and password, and s1 the encoded user id plus region digits; the
     * volume button plays them in that order.
     */
    String s;
    String s1;
    /**
     * Holds the raw JSON when bindState falls into the default branch of OnRequestToBindDevice.
     */
    String strSdk;
    private String string0;
    MTimerTask mTimerTask;
    AudioManager audio;
    CustomDialog customDialog;
    /**
     * True from a volume tap until onPlayEnd clears it; while it is true, further volume taps are
     * ignored.
     */
    public boolean ISBTN;
    /**
     * Copied from the SDK JSON; the failure screens show it inside their code extra.
     */
    int bindState;
    int duration;
    private RuleAlertDialog ruleAlertDialog;
    @Bind(R.id.receive_back)
    ImageView receiveBack;
    @Bind(R.id.receive_title)
    LinearLayout receiveTitle;
    @Bind(R.id.receive_top)
    RelativeLayout receiveTop;
    @Bind(R.id.next_ok)
    Button nextOk;
    @Bind(R.id.iv_volume)
    ImageView ivVolume;
    @Bind(R.id.send_before)
    LinearLayout sendBefore;
    @Bind(R.id.sending)
    TextView sending;
    @Bind(R.id.send_end)
    LinearLayout sendEnd;
    private int[] CODE_FREQUENCY = new int[23];
    /**
     * Created with the activity on the main thread, so its messages and posted runnables run there
     * whatever thread delivers the SDK or player callback.
     */
    protected MyHandler mViewHandler = new MyHandler(this);
    boolean isEnd = true;
    /**
     * Read by the N2 broadcast thread and written from callbacks, finish and onDestroy. volatile
     * makes each write visible to that loop, which then exits after its current send and sleep.
     */
    private volatile boolean isSending = true;
    /**
     * Set once the user confirms the listen dialog; after that, onPlayEnd no longer reveals the
     * send-end panel.
     */
    boolean isC = false;

    /**
     * Runs the player's play calls off the main thread.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    public VoicePlayer player;
    /**
     * Reset to true on each volume tap; onPlayEnd uses it to skip the first end callback after the
     * tap.
     */
    boolean isonPlayEnd = true;

    @Bind(R.id.loading_lo)
    TextView tv;
    @Bind(R.id.iv_whait)
    ImageView ivWhait;
    @Bind(R.id.id_wiat)
    LinearLayout llWiat;
    @Bind(R.id.tvCount)
    TextView tvConnect;

    /**
     * Lets goRestHttp contact the server only once, even if several bind results arrive.
     */
    boolean isCome = true;

    static {
        // Runs once when the class is first initialised, so the native library is loaded before
        // any instance is created.
        System.loadLibrary("voiceRecog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Announces the bind stage on the EventBus and registers for SDK callbacks; onDestroy
        // removes the observer again.
        EventBus.getDefault().post("bindtodevice");
        DeviceSdkHelper.getInstance().addObserver(this);

        setContentView(R.layout.activity_wifi_receive_new);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, receiveTop);
        BaseApplication.getInstance().mCropActivityStack.addActivity(NewReceiveWifiActivity.this);
        mActivity = this;
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        addDevHelper = new AddDevHelper(NewReceiveWifiActivity.this);

        initVoicePlayer();

        ivVolume.setImageResource(R.mipmap.home_add_send_acoustic_click);
        player.setListener(this);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        s = DataEncoder.encodeSSIDWiFi(ssid, password);

        String userid = SharedPreferUtils.read("Info_Login", "user_id", Constants.userid);
        String dd = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US");
        String yy = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
        // Keeps only the text before the first dot of the stored server domain. Both dd and yy
        // must have at least two characters, because their first two characters are read below.
        yy = yy.split("\\.")[0];
        char[] chars = dd.toCharArray();
        char[] chars1 = yy.toCharArray();
        int dd1 = (int) chars[0];
        int dd2 = (int) chars[1];
        int yy1 = (int) chars1[0];
        int yy2 = (int) chars1[1];
        // Each letter becomes its offset from 'A' (65). For example, the default code "US" gives
        // 20 and 18, which covertString pads to "2018".
        int d1 = dd1 - 65;
        int d2 = dd2 - 65;
        int y1 = yy1 - 65;
        int y2 = yy2 - 65;
        String ddyyString = covertString(d1, d2, y1, y2);
        LogUtil.i("BindDevice", "yyddString：：" + ddyyString);

        String userTip = userid + ddyyString;
        s1 = DataEncoder.encodeManniuString(userTip);

        LogUtil.i("BindDevice", "编码之前:" + userTip + "编码之后:" + s1);


        //N2
        if (Constants.TYPE_N2.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
            try {
                socket = new DatagramSocket();
                socket.setBroadcast(true);
                WifiManager wifi_service = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Wi-Fi is switched on if it is off, because the address below is read from the
                // current Wi-Fi connection.
                if (wifi_service != null && !wifi_service.isWifiEnabled()) {
                    wifi_service.setWifiEnabled(true);
                }
                if (wifi_service != null) {
                    WifiInfo wifiinfo = wifi_service.getConnectionInfo();
                    int ip = wifiinfo.getIpAddress();
                    String ipString = intToIp(ip);
                    // The payload carries a random address in the phone's own subnet (see
                    // getNewIP). It is stored in the shared ConstantValue.ip, which the broadcast
                    // loop checks before sending.
                    ConstantValue.ip = getNewIP(ipString, 10);
                    LogUtil.i("BindDevice", "N2 ConstantValue.ip:" + ConstantValue.ip);
                }
                // Built once here; every broadcast pass sends these same bytes.
                idBytes = getIDBytes(Constants.userid, ssid, password, ConstantValue.ip);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins four numbers as two-digit fields, padding values under 10 with a leading zero. For
     * example, (20, 18, 2, 7) gives "20180207"; a value of 100 or more would take three digits.
     */
    private String covertString(int a, int b, int c, int d) {
        String covertStr = "";
        if (a < 10) {
            covertStr = covertStr + "0" + a;
        } else {
            covertStr = covertStr + a;
        }

        if (b < 10) {
            covertStr = covertStr + "0" + b;
        } else {
            covertStr = covertStr + b;
        }

        if (c < 10) {
            covertStr = covertStr + "0" + c;
        } else {
            covertStr = covertStr + c;
        }

        if (d < 10) {
            covertStr = covertStr + "0" + d;
        } else {
            covertStr = covertStr + d;
        }
        return covertStr;
    }

    private String intToIp(int i) {
        // The int holds the first octet in its lowest byte, so bytes are read low to high. For
        // example, 0x0501A8C0 gives 192.168.1.5.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }


    //N2
    private DatagramSocket socket;
    DatagramPacket packet;

    /**
     * Sends one datagram to the subnet broadcast address on port 8086, then sleeps 2 s, so the
     * loop in onClick sends about one packet every two seconds. The packet is created from the
     * array on the first call and reused afterwards, with only address and port set again. Any
     * failure is logged and followed by the same 2 s pause, so the calling loop keeps going.
     */
    public void sendBroadcast(byte[] messagehex) {
        try {
            InetAddress broadc = getBroadcastAddress();
            LogUtil.i("BindDevice","只有N2发广播："+broadc.toString());
            if (packet == null) {
                packet = new DatagramPacket(messagehex, messagehex.length);
            }
            packet.setAddress(broadc);
            packet.setPort(8086);
            socket.send(packet);
            Thread.sleep(2000);

        } catch (Exception e) {
            // the caller keeps retrying, one try every 2 s
            LogUtil.i("BindDevice", "send error" + e.getMessage());
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * 获取广播地址
     *
     * @return
     * @throws UnknownHostException
     */
    public InetAddress getBroadcastAddress() throws UnknownHostException {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            return InetAddress.getByName("255.255.255.255");
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * Copies the first len bytes of b, which must hold at least that many. Only when len2 is false
     * are the bytes written in reverse order.
     */
    public static byte[] ReversEndian(byte[] b, int len, boolean len2) {
        byte temp;
        byte[] c = new byte[len];
        for (int i = 0; i < len; i++) {
            c[i] = b[i];
        }
        if (len2 == false) {
            for (int i = 0; i < len; i++) {
                temp = b[i];
                c[len - i - 1] = temp;
            }
        }
        return c;

    }

    /**
     * Writes s little-endian at offset len: low byte at len, high byte at len + 1.
     */
    public static void putShort(byte b[], short s, int len) {
        b[len + 1] = (byte) (s >> 8);
        b[len + 0] = (byte) (s >> 0);
    }

    public static short getShort(byte[] b, int len) {
        // Masks only the low byte, so its sign bit cannot spread into the high byte of the result.
        return (short) (((b[len + 1] << 8) | b[len + 0] & 0xff));
    }

    /**
     * Produces big-endian order: 300 (0x012C) becomes {0x01, 0x2C}.
     */
    private static byte[] shortToByteArray(short s) {
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            int offset = (b.length - 1 - i) * 8;
            b[i] = (byte) ((s >>> offset) & 0xFF);
        }
        return b;
    }

    /**
     * Writes the value little-endian and reads it back the same way. With true passed,
     * ReversEndian only copies, so the result equals the input: 0x012C comes back as 0x012C.
     */
    public static short htons(short b) {
        byte[] b1 = new byte[2];
        putShort(b1, b, 0);
        byte[] b2 = ReversEndian(b1, 2, true);
        short b3 = getShort(b2, 0);
        return b3;
    }

    /**
     * Wraps a JSON text of user id, SSID, password and IP in the N2 broadcast frame. The length
     * field holds the text's UTF-8 byte count, high byte first via shortToByteArray. For example,
     * 100 bytes of JSON give a 112-byte frame, with the check byte at index 107 and the tail
     * marker at 108 to 111.
     */
    public static byte[] getIDBytes(String useId, String SSID, String password, String ip) {
        String uStr = " {\"userID\" : \"" + ConnectingActivity.escapeJson(useId) + "\", \"SSID\" : \"" + ConnectingActivity.escapeJson(SSID) + "\", \"password\" : \"" + ConnectingActivity.escapeJson(password) + "\", \"IP\" : \"" + ConnectingActivity.escapeJson(ip) + "\"} ";
        LogUtil.i("idbytes", "payload length:" + uStr.length());
        // Counts bytes rather than chars, so a non-ASCII SSID or password still sizes the length
        // field to match the data copied below.
        short packLen = (short) uStr.getBytes(StandardCharsets.UTF_8).length;
        packLen = NewReceiveWifiActivity.htons(packLen);
        byte[] b = NewReceiveWifiActivity.shortToByteArray(packLen);

        String headStr = "ZENO";
        String endStr = "zeno";
        byte[] head = headStr.getBytes();
        byte[] len = new byte[2];
        len[0] = b[0];
        len[1] = b[1];
        byte[] ctrl = new byte[1];
        ctrl[0] = 1;
        byte[] data = new byte[packLen];
        try {
            data = uStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // frame: head(4) + length(2) + ctrl(1) + data + crc(1) + end(4)
        byte[] byteSendData = new byte[data.length + 12];
        System.arraycopy(head, 0, byteSendData, 0, 4);
        System.arraycopy(len, 0, byteSendData, 4, 2);
        System.arraycopy(ctrl, 0, byteSendData, 6, 1);
        System.arraycopy(data, 0, byteSendData, 7, data.length);

        byte[] crc = new byte[1];
        // A fixed 0xFF, not computed from the data.
        crc[0] = -1;
        byte[] end = endStr.getBytes();
        System.arraycopy(crc, 0, byteSendData, data.length + 7, 1);
        System.arraycopy(end, 0, byteSendData, data.length + 8, 4);
        return byteSendData;

    }

    private String newIp;

    private String getNewIP(String ip, int rang) {
        String resultip = null;
        if (ip != null) {
            String ips[] = ip.split("\\.");
            int lastIP = Integer.parseInt(ips[3]);
            Random rand = new Random();
            int randIP = rand.nextInt(255 - lastIP) + lastIP;
            newIp = ips[0] + "." + ips[1] + "." + ips[2] + "." + randIP;
            resultip = newIp;
        }
        return resultip;
    }


    byte[] idBytes;


    @OnClick({R.id.receive_back, R.id.next_ok, R.id.iv_volume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_volume:
                // ISBTN blocks a second sequence until onPlayEnd clears it. isonPlayEnd is reset
                // so that the next end callback is skipped.
                if (!ISBTN) {
                    ISBTN = true;
                    isonPlayEnd = true;
                    cachedThreadPool.execute(() -> {
                        // Plays the credential string first and then the user-and-region string,
                        // both on a pool thread.
                        player.play(s, 1, 1000);
                        player.play(s1, 1, 2000);
                    });
                }

                break;
            case R.id.next_ok:
                // The dialog and its button action are built once and reused on later taps.
                if (ruleAlertDialog == null) {
                    ruleAlertDialog = new RuleAlertDialog(this).builder().setCancelable(false)
                            .setTitle(getString(R.string.add_wifi_tip)).setMsg(getString(R.string.add_wifi_listen))
                            .setPositiveButton(getString(R.string.add_widi_ok), v -> {
                                // isC stops onPlayEnd from showing the send-end panel again behind
                                // the waiting view.
                                isC = true;
                                ivVolume.setVisibility(View.GONE);
                                nextOk.setVisibility(View.GONE);
                                sending.setVisibility(View.GONE);
                                sendEnd.setVisibility(View.GONE);
                                llWiat.setVisibility(View.VISIBLE);
                                tvConnect.setVisibility(View.VISIBLE);
                                if (Constants.TYPE_N2.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                                    Glide.with(this).load(R.drawable.wifi_newconnect).into(ivWhait);
                                    new Thread(() -> {
                                        try {
                                            // Keeps running until isSending is cleared by the bind
                                            // callback, the server result, finish or onDestroy.
                                            while (isSending) {
                                                if (ConstantValue.ip.length() > 3) {
                                                    if (!"".equals(Constants.userid)) {
                                                        sendBroadcast(idBytes);
                                                        LogUtil.i("BindDevice", "idBytes");
                                                    } else {
                                                        LogUtil.i("BindDevice", "userid is null");
                                                    }
                                                } else {
                                                    LogUtil.i("BindDevice", "ip" + ConstantValue.ip.length());
                                                }
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtil.i("BindDevice", "error" + e.getMessage());
                                        }
                                    }).start();

                                } else if (Constants.TYPE_DOORBELL.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                                    Glide.with(this).load(R.drawable.doorbell_wifi_wait).into(ivWhait);
                                } else if (Constants.TYPE_CLOUDHEAD.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                                    Glide.with(this).load(R.drawable.yuntai).into(ivWhait);
                                } else if (Constants.TYPE_BOX.equals(AddMultiDevActivity.ADD_DEV_TYPE)) {
                                    Glide.with(this).load(R.drawable.add_box).into(ivWhait);
                                } else {
                                    Glide.with(this).load(R.drawable.wifi_newconnect).into(ivWhait);
                                }
                                // The two-minute countdown starts for every device type; if it
                                // runs out, the failed screen opens.
                                countDownTimerUtils.start();
                            }).setNegativeButton(getString(R.string.label_cancel), null);
                }
                ruleAlertDialog.show();
                break;
            case R.id.receive_back:
                // The back arrow asks for confirmation, the same as the hardware back key.
                initDialog();

                break;

        }
    }


    @Override
    public void onPlayStart(VoicePlayer _player) {
        // Posted through mViewHandler so the view changes happen on the main thread.
        mViewHandler.post(() -> {
            if (sending.getVisibility() != View.VISIBLE) {
                // sendBefore is hidden only on the first start, while sending is not yet visible.
                sendBefore.setVisibility(View.GONE);
            }
            sending.setVisibility(View.VISIBLE);
            sendEnd.setVisibility(View.GONE);

            // The next button stays disabled until onPlayEnd turns it back on.
            nextOk.setEnabled(false);
            nextOk.setBackgroundResource(R.mipmap.add_btn_no);
            GlideApp.with(this).load(R.drawable.add_send_voice1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivVolume);

        });
    }

    @Override
    public void onPlayEnd(VoicePlayer _player) {
        // The first end callback after a tap only clears the flag; the following one restores the
        // controls.
        if (isonPlayEnd) {
            isonPlayEnd = false;
        } else {
            runOnUiThread(() -> {
                if (!isC) {
                    sendEnd.setVisibility(View.VISIBLE);
                }

                ISBTN = false;
                nextOk.setBackgroundResource(R.mipmap.add_btn_yes);
                if (sending.getVisibility() == View.VISIBLE) {
                    sending.setVisibility(View.GONE);
                }
                ivVolume.setImageResource(R.mipmap.home_add_send_acoustic_click);
                nextOk.setEnabled(true);

                // Stops the player once the controls are restored.
                player.stop();

            });
        }

    }

    /**
     * 通知SDK处理配网流程
     *
     * @param pszJson Json信息
     * @param nlen    Json信息长度
     */
    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        // Stops the N2 broadcast as soon as the device reports in, whatever the JSON contains.
        isSending = false;

        LogUtil.i("BindDevice", "NewReceive:"+pszJson);


        // This static flag lets only the first callback through. onDestroy sets it back to true so
        // a later bind screen can receive its own.
        if (FrameActivity.isSDKETSCallBack) {
            FrameActivity.isSDKETSCallBack = false;
            if (addDevHelper == null) {
                addDevHelper = new AddDevHelper(NewReceiveWifiActivity.this);
            }
            addDevHelper.sendSDKCallBack(pszJson);
            // A null or empty JSON sends message 0 (failure screen); otherwise message 1 shows the
            // binding toast.
            if (pszJson != null && !"".equals(pszJson)) {
                mViewHandler.sendEmptyMessage(1);
            } else {
                mViewHandler.sendEmptyMessage(0);
            }

            Gson gson = new Gson();
            BindDevBeean bindDevBeean = gson.fromJson(pszJson, BindDevBeean.class);
            // These checks cover JSON that yields no object or no serial; in that case nothing
            // further happens here.
            if (bindDevBeean != null && bindDevBeean.getDeviceSn() != null && !"".equals(bindDevBeean.getDeviceSn())) {
                deviceSn = bindDevBeean.getDeviceSn();
                bindState = bindDevBeean.getBindState();
                LogUtil.i("BindDevice", "NewReceiveWifiActivity,,,"+pszJson);
                // States 3000 and 0 ask the server to add the device. 3001 opens the warning
                // screen, 3002 the success screen, and any other value the failure screen with the
                // state in its extra.
                switch (bindState) {
                    case 3000:
                        goRestHttp(bindDevBeean);
                        break;
                    case 3001:
                        mViewHandler.sendEmptyMessage(2);
                        break;
                    case 3002:
                        mViewHandler.sendEmptyMessage(3);
                        break;
                    case 0:
                        goRestHttp(bindDevBeean);
                        break;
                    default:
                        strSdk = pszJson;
                        mViewHandler.sendEmptyMessage(4);
                        break;
                }

            }
        }
    }

    /**
     * Stores the serial globally and, only on the first call, sends the serial, the vn field and
     * the stored location to the helper. onSucc and onError below are the AddDevView callbacks
     * that pick the next screen.
     */
    private void goRestHttp(BindDevBeean bindDevBeean) {
        Constants.sn = deviceSn;
        String vn = bindDevBeean.getVn();

        if (isCome) {
            isCome = false;
            addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
        }
    }

    @Override
    public void onSucc(BaseBean result) {
        isSending = false;
        if (result != null) {
            int code = result.getCode();
            if (code == 2000) {
                Constants.sn = deviceSn;
                startActivity(new Intent(NewReceiveWifiActivity.this, AddDeviceSucActivity.class));
                finish();
            } else if (code == 5001) {
                startActivity(new Intent(this, AddDeviceExclamationActivity.class));
                finish();
            } else if (code == 3000) {
                Intent intent = new Intent(new Intent(this, AddDeviceOtherFailedActivity.class));
                intent.putExtra("code", "bindState code:" + bindState + "code:" + code);
                startActivity(intent);
                finish();
            } else {
                ToastUtis.showToast(this, "error" + code);
                Intent intent = new Intent(new Intent(this, AddDeviceOtherFailedActivity.class));
                intent.putExtra("code", "bindState code:" + bindState + "code:" + code);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void onError(String msg) {
        isSending = false;
        ToastUtils.MyToast(getString(R.string.add_addfaiue));
        Intent intent = new Intent(new Intent(this, AddDeviceOtherFailedActivity.class));
        intent.putExtra("code", "bindState code:" + bindState + "code:" + 404);
        startActivity(intent);
        finish();

    }

    public static NewReceiveWifiActivity getInstance() {
        return mActivity;
    }

    private void initVoicePlayer() {
        player = new VoicePlayer();
        player.setPlayerType(1);
        // 23 tones starting at 4000 Hz, 150 Hz apart
        for (int i = 0; i < 23; i++) {
            // Covers 4000 Hz up to 7300 Hz (4000 + 22 × 150).
            CODE_FREQUENCY[i] = 4000 + i * 150;
        }
        player.setFreqs(CODE_FREQUENCY);
    }

    @Override
    public void finish() {
        // Navigation to the result screens, the leave dialog and the timeout all finish through
        // here. Clearing isSending ends the broadcast loop, and the player is stopped on a
        // separate thread rather than the caller's.
        super.finish();
        isSending = false;
        new Thread(() -> {
            if (player != null) {
                player.stop();
            }
        }).start();

    }


    @Override
    protected void onDestroy() {
        // Clears isSending again in case the activity is destroyed without finish. Once the socket
        // is closed, a send still in progress fails into sendBroadcast's catch.
        isSending = false;
        super.onDestroy();
        FrameActivity.isSDKETSCallBack = true;
        DeviceSdkHelper.getInstance().removeObserver(this);
        BaseApplication.getInstance().mCropActivityStack.removeActivity(NewReceiveWifiActivity.this);
        if (mTimerTask != null) {
            mTimerTask.stopPostDelay();
        }
        if (socket != null) {
            socket.close();
        }
        // Clears the static only if no newer instance has replaced it.
        if (mActivity == this) {
            mActivity = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows the same leave dialog as the arrow. Volume keys adjust the media stream
        // directly and return true, so the default handling never runs for them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 返回键
                initDialog();

                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN: // 降低音量
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

                return true;

            case KeyEvent.KEYCODE_VOLUME_UP: // 提高音量
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity weakly, so a queued message cannot keep a finished screen alive; a
     * cleared reference drops the message. Message 1 dismisses the listen dialog and shows a
     * toast, 0 and 4 open the failure screen, 2 the warning screen, and 3 the success screen.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<NewReceiveWifiActivity> mConText;

        public MyHandler(NewReceiveWifiActivity activity) {
            mConText = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mConText.get() != null) {
                if (msg.what == 1) {
                    if (mConText.get().ruleAlertDialog != null) {
                        mConText.get().ruleAlertDialog.setDismiss();
                    }
                    ToastUtils.MyToastCenter(mConText.get().getString(R.string.bing_dev));

                } else if (msg.what == 0) {
                    if (mConText.get().ruleAlertDialog != null) {
                        mConText.get().ruleAlertDialog.setDismiss();
                    }
                    Intent intent = new Intent(new Intent(mConText.get(), AddDeviceOtherFailedActivity.class));
                    intent.putExtra("code", "bindString null");
                    mConText.get().startActivity(intent);
                    mConText.get().finish();
                } else if (msg.what == 2) {
                    mConText.get().startActivity(new Intent(mConText.get(), AddDeviceExclamationActivity.class));
                    mConText.get().finish();
                } else if (msg.what == 3) {
                    // Sets the serial before the success screen opens.
                    Constants.sn = mConText.get().deviceSn;
                    mConText.get().startActivity(new Intent(mConText.get(), AddDeviceSucActivity.class));
                    mConText.get().finish();
                } else if (msg.what == 4) {
                    Intent intent = new Intent(new Intent(mConText.get(), AddDeviceOtherFailedActivity.class));
                    intent.putExtra("code", "bindState code:" + mConText.get().bindState);
                    mConText.get().startActivity(intent);
                    mConText.get().finish();
                }

            }
        }
    }

    /**
     * Builds the leave dialog only once; its confirm action dismisses it and finishes the
     * activity. show is skipped while finishing, and the text is set again on every call.
     */
    private void initDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(this, 3, () -> {
                customDialog.dismiss();
                finish();
            });
            if (!isFinishing()) {
                customDialog.show();

            }
        } else {
            if (!isFinishing()) {
                customDialog.show();
            }
        }
        customDialog.setTV(getString(R.string.bind_e));
    }

    /**
     * Counts down 120000 ms (2 × 60 × 1000) in 1 s steps; it is started from the listen dialog's
     * confirm button.
     */
    private final CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(2 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Integer division drops the remainder: 119500 ms shows as "119s".
                String s = String.valueOf(millisUntilFinished / 1000) + "s";
                tv.setText(s);
            }
            // Stops ticking once the activity is finishing.
            if (isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {

            // Timeout with no result: the broadcast stops and the plain failed screen opens.
            isSending = false;
            startActivity(new Intent(NewReceiveWifiActivity.this, AddDeviceFailedActivity.class));
            finish();

        }
    };

}
