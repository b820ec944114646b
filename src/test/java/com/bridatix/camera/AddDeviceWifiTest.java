/*
 * Runs the add-device flow through the sound-wave setup screen against the fake cloud and
 * ShadowMNJni. It checks three outcomes: an N2 camera that is bound to the user and whose UDP
 * frame carries the Wi-Fi details, a doorbell flow where no device asks in time, and a doorbell
 * already owned by another user. Before each test, media prompts and the Wi-Fi DHCP info are
 * faked, and the listeners left by earlier tests' screens are removed by reflection. Devices are
 * registered on the cloud and passed to ShadowMNJni.awaitSetup before the screens run.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.bridatix.camera.activity.AddDeviceExclamationActivity;
import com.bridatix.camera.activity.AddDeviceFailedActivity;
import com.bridatix.camera.activity.AddDeviceSucActivity;
import com.bridatix.camera.activity.AddMultiDevActivity;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.managers.DeviceSdkHelper;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.host.ShadowMNJni;
import com.bridatix.camera.smartlink.acticity.NewReceiveWifiActivity;
import com.bridatix.camera.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device over Wi-Fi by sound wave (and, for N2, a UDP broadcast). */
public class AddDeviceWifiTest extends AppTest {

    /**
     * The phone: its prompts play (a second each), and its Wi-Fi is on loopback, so the broadcast
     * address the setup screen computes is 127.255.255.255 (network safety).
     */
    @Before
    public void phone() {
        // Every media source reports a 1000 ms duration with no preparation delay, so prompts
        // finish in app time and the flow can move on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The Wi-Fi manager shadow hands this DHCP info to the setup screen, which derives its
        // broadcast address from the address and mask.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = 0x000000ff;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    /**
     * A new phone: screens of earlier tests (never destroyed) no longer hear events or bind
     * requests, which would otherwise reach an earlier main screen first.
     */
    @Before
    public void noEarlierScreens() throws Exception {
        // EventBus keeps registrations in a private typesBySubscriber map. Unregistering from a
        // copy of its keys avoids changing the map while iterating over it.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(s);
        }
        // The device helper's private observers list is cleared the same way, so bind requests
        // reach only screens created in this test.
        Field observers = DeviceSdkHelper.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(DeviceSdkHelper.getInstance())).clear();
        // Reset to true before each test so it does not keep a value an earlier test left.
        FrameActivity.isSDKETSCallBack = true;
    }

    /** Signs in, taps "+", picks a type, goes through the light, volume and Wi-Fi screens, plays. */
    private NewReceiveWifiActivity toSoundWave(CloudState.Account user, int type) {
        // Every screen change allows 1000 ms of app time except sign-in, which waits up to 30000
        // ms on the cloud.
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_users)).setText(user.email);
        ((EditText) login.findViewById(R.id.login_pwds)).setText(user.password);
        login.findViewById(R.id.login_go).performClick();
        Activity frame = Screens.next(login, 30000);
        frame.findViewById(R.id.btn_add).performClick();
        Activity types = Screens.next(frame, 1000);
        types.findViewById(type).performClick();
        Activity light = Screens.next(types, 1000);
        light.findViewById(R.id.yellow_next).performClick();
        Activity volume = Screens.next(light, 1000);
        volume.findViewById(R.id.volume_next).performClick();
        Activity wifi = Screens.next(volume, 1000);
        ((EditText) wifi.findViewById(R.id.wifi_users)).setText("HomeWiFi");
        ((EditText) wifi.findViewById(R.id.wifi_pwds)).setText("secret99");
        wifi.findViewById(R.id.wifi_go).performClick();
        NewReceiveWifiActivity receive = (NewReceiveWifiActivity) Screens.next(wifi, 1000);
        // The volume button starts the sound wave. 3000 ms of app time lets the 1000 ms prompts
        // play before next and the dialog's positive button are pressed.
        receive.findViewById(R.id.iv_volume).performClick();
        Screens.pass(3000);
        receive.findViewById(R.id.next_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        return receive;
    }

    /** The first UDP frame broadcast on the loopback Wi-Fi to port 8086 from now on, as text. */
    private static CompletableFuture<String> n2Frame() throws Exception {
        // The socket is bound before the flow starts so the first frame cannot be missed. The 60 s
        // timeout ends a receive that never gets one, and any exception is returned as text so the
        // assertion message shows it.
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.255.255.255", 8086));
        socket.setSoTimeout(60000);
        return CompletableFuture.supplyAsync(() -> {
            try (DatagramSocket s = socket) {
                DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
                s.receive(packet);
                // ISO-8859-1 maps each byte to one char, so the frame can be matched by regex
                // whatever bytes it holds.
                return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
            } catch (Exception e) {
                return e.toString();
            }
        });
    }

    /** A new phone: no screen of an earlier test still listens for bind requests. */
    @Before
    public void noEarlierListeners() throws Exception {
        Field observers = DeviceSdkHelper.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(DeviceSdkHelper.getInstance())).clear();
        FrameActivity.isSDKETSCallBack = true;
    }

    @Test
    public void n2HearingTheWifiAsksToBindAndIsBoundToTheUser() throws Exception {
        CloudState.Account ann = cloud.addAccount("ann@example.com", "secret12");
        CloudState.Device cam = cloud.addDevice(null, "N2CAM0001", 1, "Camera");
        // The camera is added with no owner and passed to awaitSetup, and the UDP listener opens
        // before the flow can send anything.
        ShadowMNJni.awaitSetup(cam.sn, cam.vn);
        CompletableFuture<String> frame = n2Frame();
        NewReceiveWifiActivity receive = toSoundWave(ann, R.id.add_multi_n2);
        // Allows 10000 ms of app time for the device to ask and be bound. The success screen must
        // show the serial, and the cloud must record ann as owner.
        Activity done = Screens.next(receive, 10000);
        assertEquals(AddDeviceSucActivity.class, done.getClass());
        assertTrue(Screens.texts(done).contains(cam.sn));
        assertEquals(ann.id, cam.owner);
        assertTrue(receive.isFinishing());
        // The frame must carry ann's id, the typed SSID and password, and a dotted IP between the
        // fixed header and trailer. (?s) lets a dot match any char, including line breaks.
        String udp = frame.get(60, TimeUnit.SECONDS);
        assertTrue(udp, udp.matches("(?s)ZENO...\\s*\\{\"userID\" : \"" + ann.id
                + "\", \"SSID\" : \"HomeWiFi\", \"password\" : \"secret99\", \"IP\" : \"[0-9.]+\"} .zeno"));
    }

    @Test
    public void noDeviceAskingWithinTwoMinutesOpensTheFailedScreen() {
        NewReceiveWifiActivity receive = toSoundWave(cloud.addAccount("ann@example.com", "secret12"), R.id.add_multi_doorbell);
        // Nothing opens within 119000 ms, and the failed screen opens within the next 2000 ms,
        // which brackets a two-minute limit.
        assertNull(Screens.next(receive, 119000));
        assertEquals(AddDeviceFailedActivity.class, Screens.next(receive, 2000).getClass());
    }

    @Test
    public void deviceOfAnotherUserOpensTheExclamationScreen() {
        CloudState.Account ann = cloud.addAccount("ann@example.com", "secret12");
        cloud.addAccount("bob@example.com", "secret34");
        CloudState.Device cam = cloud.addDevice("bob@example.com", "DOOR0002", 2, "Door");
        ShadowMNJni.awaitSetup(cam.sn, cam.vn);
        // Skips sign-in by giving ann a token the cloud knows and making it the app's access
        // token. The add type is set to doorbell before the setup screen starts with the Wi-Fi
        // extras.
        cloud.tokens.put("ann-token", ann.id);
        Constants.access_token = "ann-token";
        AddMultiDevActivity.ADD_DEV_TYPE = Constants.TYPE_DOORBELL;
        Intent intent = new Intent().putExtra("ssid", "HomeWiFi").putExtra("password", "secret99");
        NewReceiveWifiActivity receive = Screens.start(NewReceiveWifiActivity.class, intent);
        receive.findViewById(R.id.iv_volume).performClick();
        // Within 30000 ms the exclamation screen must open, and the device must stay with bob.
        assertEquals(AddDeviceExclamationActivity.class, Screens.next(receive, 30000).getClass());
        assertEquals(cloud.account("bob@example.com").id, cam.owner);
    }
}
