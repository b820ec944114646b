package com.bridatix.camera.smartlink;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.bridatix.camera.smartlink.acticity.ConnectingActivity;
import com.bridatix.camera.utils.ConstantValue;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

/**
 * SmartLink sender: sends the Wi-Fi name and password to a device waiting in setup mode, as the
 * same "ZENO" UDP frame ConnectingActivity builds, to port 8086 on the broadcast address of the
 * network the phone is on, every 2 s until {@link #stop()}. The address is taken only from the
 * DHCP info of the Wi-Fi connection; while there is none, nothing is sent. The first reply from
 * the device is posted on EventBus as "callback:" + reply text, which ConnectingActivity reads.
 */
public class SnifferSmartLinker {
    private static final int PORT = 8086;
    private static final int INTERVAL_MS = 2000;
    private static SnifferSmartLinker instance;

    private volatile boolean running;
    private volatile int generation;
    private DatagramSocket socket;

    public static synchronized SnifferSmartLinker getInstance() {
        if (instance == null) {
            instance = new SnifferSmartLinker();
        }
        return instance;
    }

    /** Starts sending on a worker thread; does nothing while already sending. */
    public synchronized void start(Context context, String ssid, String password) {
        if (running) {
            return;
        }
        running = true;
        final int gen = ++generation;
        final Context appContext = context.getApplicationContext();
        final byte[] frame = ConnectingActivity.getIDBytes(Constants.userid, ssid, password, ConstantValue.ip);
        new Thread(() -> {
            byte[] buf = new byte[1024];
            DatagramSocket s = null;
            try {
                synchronized (SnifferSmartLinker.this) {
                    if (gen != generation) {
                        return;
                    }
                    s = openSocket();
                }
                s.setBroadcast(true);
                s.setSoTimeout(INTERVAL_MS);
                while (running && gen == generation) {
                    InetAddress address = getBroadcastAddress(appContext);
                    if (address == null) {
                        Thread.sleep(INTERVAL_MS);
                        continue;
                    }
                    s.send(new DatagramPacket(frame, frame.length, address, PORT));
                    try {
                        DatagramPacket reply = new DatagramPacket(buf, buf.length);
                        s.receive(reply);
                        String text = new String(reply.getData(), 0, reply.getLength(), "UTF-8");
                        LogUtil.i("SnifferSmartLinker", "reply " + text);
                        running = false;
                        EventBus.getDefault().post("callback:" + text);
                    } catch (SocketTimeoutException e) {
                        // no reply yet: send again
                    }
                }
            } catch (IOException | InterruptedException e) {
                // stop() closes the socket, which ends a blocked receive here
                LogUtil.i("SnifferSmartLinker", "stopped " + e.getMessage());
            } finally {
                if (s != null) {
                    s.close();
                }
            }
        }).start();
    }

    /** Stops sending and closes the socket. */
    public synchronized void stop() {
        running = false;
        closeSocket();
    }

    private synchronized DatagramSocket openSocket() throws IOException {
        socket = new DatagramSocket();
        return socket;
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** Broadcast address of the current Wi-Fi network from its DHCP info, or null without one. */
    private static InetAddress getBroadcastAddress(Context context) throws IOException {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null || dhcp.ipAddress == 0) {
            return null;
        }
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }
        return InetAddress.getByAddress(quads);
    }
}
