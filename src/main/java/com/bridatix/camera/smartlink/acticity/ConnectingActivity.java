/*
 * Waits for a device to answer a pairing broadcast. Unless the launching intent already carries
 * its serial number, a background thread sends the user id, SSID, password and IP as one framed
 * UDP broadcast every two seconds. Answers arrive as an EventBus string or through the SDK bind
 * callback, and the first one, guarded by iscome, sends a single add-device request through
 * AddDevHelper. Its onSucc or onError then opens the result screen. A 120-second countdown opens
 * the failure screen otherwise, and every exit clears isSending to stop the sender.
 */
package com.bridatix.camera.smartlink.acticity;

import RENVERA.IBindDeviceCallBack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.AddDeviceExclamationActivity;
import com.bridatix.camera.activity.AddDeviceFailedActivity;
import com.bridatix.camera.activity.AddDeviceSucActivity;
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
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectingActivity extends Activity implements IBindDeviceCallBack, AddDevView {
    @Bind(R.id.connect_back)
    ImageView connectBack;
    @Bind(R.id.connect_title)
    LinearLayout connectTitle;
    @Bind(R.id.connect_top)
    RelativeLayout connectTop;
    @Bind(R.id.connect_come)
    TextView connectCome;
    @Bind(R.id.connect_times)
    TextView connectTimes;
    @Bind(R.id.tvCounting)
    TextView tvCounting;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.activity_connecting)
    RelativeLayout activityConnecting;
    @Bind(R.id.iv_whait)
    ImageView ivWhait;

    /**
     * Opened with broadcast enabled in onCreate and closed in onDestroy. If opening fails it stays
     * null, and each send then throws inside sendBroadcast, where it is logged and followed by the
     * usual pause.
     */
    private DatagramSocket socket;
    String deviceSn;
    /**
     * 局域网里广播发送的数据包。
     */
    DatagramPacket packet;
    CustomDialog customDialog;

    /**
     * Cleared on the main thread by every exit path and read by the sender thread, hence volatile.
     * The loop sees the change only at its next check, which can come after one more send and its
     * two-second pause.
     */
    private volatile boolean isSending = true;
    private AddDevHelper addDevHelper;
    /**
     * One-shot guard shared by the launch-extra path, getCallback and OnRequestToBindDevice, so
     * only the first device answer starts an add-device request.
     */
    boolean iscome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        DeviceSdkHelper.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        // Has to follow setContentView so the ids resolve, and precede setPaddingSmart, which
        // reads connectTop.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, connectTop);
        //管理所有的activity
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        addDevHelper = new AddDevHelper(this);
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
/***120秒倒计时***/
        countDownTimerUtils.start();
/***120秒倒计时***/
        String sncallback = getIntent().getStringExtra("Sncallback");
        // A serial number already passed in the launching intent as BindDevBeean JSON skips
        // broadcasting, and the add request goes out at once.
        if (sncallback != null && !"".equals(sncallback)) {
            if (iscome) {
                iscome = false;
                LogUtil.i("ConnectingActivitysdk", "iscome==" + sncallback);
                Gson gson = new Gson();
                BindDevBeean data = gson.fromJson(sncallback, BindDevBeean.class);
                deviceSn = data.getDeviceSn();
                Constants.sn = deviceSn;
                String vn = data.getVn();
                addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
            }

        } else {
            // The packet bytes are built once from the current user id, SSID, password and IP;
            // values changed later are not picked up by this thread.
            final byte[] buf = getIDBytes(Constants.userid, ConstantValue.ssid, ConstantValue.password, ConstantValue.ip);
            Thread thread = new Thread(() -> {
                try {
                    while (isSending) {
                        // A packet goes out only while the IP text is longer than three characters
                        // and the user id is non-empty.
                        if (ConstantValue.ip.length() > 3) {
                            if (!"".equals(Constants.userid)) {
                                sendBroadcast(buf);
                            } else {
                                LogUtil.i("ConnectingActivity", "userid is null");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("Connect", "error" + e.getMessage());
                }

            });
            thread.start();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 2秒广播一次
     */
    public void sendBroadcast(byte[] buf) {
        try {
            // Looked up on every send, so a changed DHCP lease gives the new subnet's broadcast
            // address.
            InetAddress broadcastAddress = getBroadcastAddress();
            // 打印广播地址
            android.util.Log.i("Connectget", broadcastAddress.toString());
            if (packet == null) {
                packet = new DatagramPacket(buf, buf.length);
            }
            packet.setAddress(broadcastAddress);
            packet.setPort(8086);
            socket.send(packet);
            // This sleep, and the one after a failure, paces the sender loop at about one packet
            // per two seconds.
            Thread.sleep(2000);
        } catch (Exception e) {
            LogUtil.i("Connect", "send error" + e.getMessage());
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public InetAddress getBroadcastAddress() throws UnknownHostException {
        WifiManager myWifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        // 从wifi获取DHCP
        DhcpInfo myDhcpInfo = myWifiManager.getDhcpInfo();
        // Without DHCP data the subnet is unknown, so the limited broadcast address is used
        // instead.
        if (myDhcpInfo == null) {
            // 只能发送广播了，不然这个方法没办法
            return InetAddress.getByName("255.255.255.255");
        }
        int broadcast = (myDhcpInfo.ipAddress & myDhcpInfo.netmask)
                | ~myDhcpInfo.netmask;
        byte[] quads = new byte[4];
        // The lowest byte becomes the first octet, matching how DhcpInfo packs addresses into its
        // ints.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * 获取UDP包的字节流
     */
    public static byte[] getIDBytes(String userID, String SSID,
                                    String password, String IP) {

        // JSON body with a space before and after; quotes and backslashes in the values are
        // escaped so they cannot end a string early.
        String uStr = " {\"userID\" : \"" + escapeJson(userID) + "\", \"SSID\" : \"" + escapeJson(SSID)
                + "\", \"password\" : \"" + escapeJson(password) + "\", \"IP\" : \"" + escapeJson(IP)
                + "\"} ";

        // Counts UTF-8 bytes, not characters, so a non-ASCII SSID or password lengthens it. Above
        // 32767 bytes the cast turns negative and allocating data throws.
        short dataLen = (short) uStr.getBytes(Charset.forName("UTF-8")).length;
        dataLen = htons(dataLen);
        // Big-endian: a 300-byte body is 0x012C, giving 0x01 then 0x2C.
        byte[] b = shortToByteArray(dataLen);

        String headStr = "ZENO";
        String endStr = "zeno";

        byte[] head = headStr.getBytes();
        byte[] len = new byte[]{b[0], b[1]};
        byte[] ctrl = new byte[]{(byte) 0x01};
        byte[] data = new byte[dataLen];
        try {
            data = uStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Frame layout: bytes 0-3 head, 4-5 body length, 6 control byte, then the body, one fixed
        // 0xFF byte and the four-byte tail. A 100-byte body gives 112 bytes, with 0xFF at 107 and
        // the tail at 108-111.
        byte[] bytes = new byte[data.length + 12];
        System.arraycopy(head, 0, bytes, 0, 4);
        System.arraycopy(len, 0, bytes, 4, 2);
        System.arraycopy(ctrl, 0, bytes, 6, 1);
        System.arraycopy(data, 0, bytes, 7, data.length);
        byte[] crc = new byte[]{(byte) 0xFF};
        byte[] end = endStr.getBytes();
        System.arraycopy(crc, 0, bytes, data.length + 7, 1);
        System.arraycopy(end, 0, bytes, data.length + 8, 4);

        return bytes;
    }

    static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a"b\c becomes a\"b\\c. A null value returns null, which the
        // concatenation in getIDBytes writes as the text null.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static short htons(short host) {
        short ret = 0;

        byte[] bytes = new byte[2];

        putShort(bytes, host, 0);

        // putShort writes the low byte first, ReversEndian with true copies without reversing, and
        // getShort reads the low byte first again, so the result always equals host.
        bytes = ReversEndian(bytes, 2, true);

        ret = getShort(bytes, 0);

        return ret;

    }

    public static short getShort(byte[] b, int index) {
        // The low byte is masked to stop sign extension; bytes {0x2C, 0x01} give 0x012C.
        return (short) (((b[index + 1] << 8) | b[index + 0] & 0xff));
    }

    public static void putShort(byte[] b, short s, int index) {
        // Little-endian: index holds the low byte, index + 1 the high byte.
        b[index + 1] = (byte) (s >> 8);
        b[index + 0] = (byte) (s >> 0);
    }

    public static byte[] ReversEndian(byte[] array, int maxArrayLen, boolean returnSame) {
        byte[] returnVal = new byte[maxArrayLen];
        int i = 0;
        // true returns a plain copy and false reverses, so {1, 2} becomes {2, 1}; only the first
        // maxArrayLen bytes are read.
        if (returnSame) {
            for (i = 0; i < maxArrayLen; i++)
                returnVal[i] = array[i];
        } else {
            for (i = 0; i < maxArrayLen; i++)
                returnVal[i] = array[maxArrayLen - i - 1];
        }
        return returnVal;
    }

    /**
     * 单个short转为byte数据
     */
    private static byte[] shortToByteArray(short val) {
        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            // Offset is 8 for i = 0 and 0 for i = 1, so the high byte comes first.
            int offset = (buf.length - 1 - i) * 8;
            buf[i] = (byte) ((val >>> offset) & 0xff);
        }
        return buf;
    }

    @OnClick(R.id.connect_back)
    public void onClick() {
        dialogExitLink();
    }

    //重写menu返回键的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogExitLink();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dialogExitLink() {
        // Confirming exit stops the sender loop and returns to FrameActivity.
        customDialog = new CustomDialog(this, 3, new CustomDialog.onBtnCancelListener() {
            @Override
            public void onCancel() {
                customDialog.dismiss();
                isSending = false;
                startActivity(new Intent(ConnectingActivity.this, FrameActivity.class));
                finish();
            }
        });
        // Skipped when the activity is already finishing, so no dialog is shown on a closing
        // window.
        if (!isFinishing()) {
            customDialog.show();
        }
    }

    /***120秒倒计时***/
    private final CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Whole seconds left, rounded down: 119999 ms shows 119s.
                String str = millisUntilFinished / 1000 + "s";
                tvCounting.setText(str);
                LogUtil.i("Connect", str);
            }
            // Once another path has finished the activity, the next tick stops the countdown so
            // onFinish does not open the failure screen over another result.
            if (isFinishing()) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // On timeout, stops the sender and opens the failure screen.
            isSending = false;
            startActivity(new Intent(ConnectingActivity.this, AddDeviceFailedActivity.class));
            finish();
        }
    };
    /***120秒倒计时***/

    /**
     * 广播收到回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCallback(String str) {
        LogUtil.i("threadMode", "str==" + str);
        if (iscome) {
            iscome = false;
            // iscome is already cleared, so the first posted string uses up the guard even without
            // the prefix. With the prefix, the JSON after it is parsed: callback:{...} leaves
            // {...}.
            if (str.contains("callback:")) {
                str = str.substring(str.indexOf("callback:") + "callback:".length());
                LogUtil.i("threadMode", str);
                Gson gson = new Gson();
                BindDevBeean data = gson.fromJson(str, BindDevBeean.class);
                deviceSn = data.getDeviceSn();
                Constants.sn = deviceSn;
                String vn = data.getVn();
                if (addDevHelper == null) {
                    addDevHelper = new AddDevHelper(this);
                }
                addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
            }

        }
    }


    @Override
    protected void onDestroy() {
        isSending = false;
        // Closing makes any send still attempted by the thread fail inside sendBroadcast, where it
        // is caught.
        socket.close();
        socket = null;
        super.onDestroy();
        if (NewReceiveWifiActivity.getInstance() != null) {
            NewReceiveWifiActivity.getInstance().finish();
        }
        EventBus.getDefault().unregister(this);
        DeviceSdkHelper.getInstance().removeObserver(this);
        if (addDevHelper != null) {
            addDevHelper.onDestory();
        }
    }

    @Override
    public void OnRequestToBindDevice(String pszJson, int nlen) {
        LogUtil.i("ConnectingActivitysdk", "OnRequestToBindDevice FVVVBBV");
        // Same one-shot guard and parsing as the intent path, here fed by the SDK callback
        // registered through DeviceSdkHelper.
        if (iscome) {
            iscome = false;
            LogUtil.i("ConnectingActivitysdk", pszJson + ",,,,,");
            LogUtil.i("ConnectingActivitysdk", "iscome==" + pszJson);
            Gson gson = new Gson();
            BindDevBeean data = gson.fromJson(pszJson, BindDevBeean.class);
            deviceSn = data.getDeviceSn();
            Constants.sn = deviceSn;
            String vn = data.getVn();
            if (addDevHelper == null) {
                addDevHelper = new AddDevHelper(this);
            }
            addDevHelper.addDeviceData(deviceSn, vn, Constants.Lon, Constants.Lat);
        }

    }

    @Override
    public void onSucc(BaseBean result) {
        LogUtil.i("ConnectingActivitybindsucc", new Gson().toJson(result));
        isSending = false;
        // A null result stops sending but opens no screen, leaving the countdown to end the wait.
        if (result != null) {
            int code = result.getCode();
            // 2000 opens the success screen with Constants.sn set, 5001 the exclamation screen,
            // and any other code the failure screen.
            if (code == 2000) {
                LogUtil.i("ConnectingActivity", "deviceSn:" + deviceSn);
                Constants.sn = deviceSn;
                startActivity(new Intent(ConnectingActivity.this, AddDeviceSucActivity.class));
                ConnectingActivity.this.finish();
            } else if (code == 5001) {
                startActivity(new Intent(ConnectingActivity.this, AddDeviceExclamationActivity.class));
                ConnectingActivity.this.finish();
            } else {
                startActivity(new Intent(ConnectingActivity.this, AddDeviceFailedActivity.class));
                ConnectingActivity.this.finish();
            }
        }
    }

    @Override
    public void onError(String msg) {
        LogUtil.i("ConnectingActivity", "error" + msg);
        isSending = false;
        // Any request error shows a toast and goes straight to the failure screen.
        ToastUtils.MyToast(getString(R.string.add_addfaiue));
        startActivity(new Intent(ConnectingActivity.this, AddDeviceFailedActivity.class));
        ConnectingActivity.this.finish();
    }

}
