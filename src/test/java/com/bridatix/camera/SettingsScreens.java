package com.bridatix.camera;

import android.content.Intent;

import com.bridatix.camera.activity.SETMainActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the settings tests: a signed-in owner and the device list's "set" intent. */
final class SettingsScreens {
    private SettingsScreens() {
    }

    /** Signs "ann" in with a token the cloud holds and gives her a device of the type, online. */
    static DevListsBean.DevicesBean ownDevice(CloudState cloud, String sn, int type) {
        CloudState.Account a = AppTest.signedIn("ann@example.com");
        CloudState.Device d = cloud.addDevice(a.email, sn, type, "Hall");
        d.ver = "2020-01-01";
        FrameActivity.devType = type;
        DevListsBean.DevicesBean b = new DevListsBean.DevicesBean();
        b.setId(d.id);
        b.setSn(d.sn);
        b.setDev_name(d.name);
        b.setType(d.type);
        b.setOnline(d.online);
        b.setChannels(d.channels);
        b.setVer(d.ver);
        b.setModel(d.model);
        b.setIp(d.ip);
        return b;
    }

    /** Opens the settings hub as the device list's "set" does, and lets its first replies come. */
    static SETMainActivity openHub(DevListsBean.DevicesBean device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SETMainActivity.class);
        intent.putExtra("newDevice", device);
        SETMainActivity hub = Screens.start(SETMainActivity.class, intent);
        Screens.pass(1500);
        return hub;
    }
}
