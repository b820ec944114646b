/*
 * Opens the cloud-plan screen for a device without a plan. It checks the validity request sent for
 * the device, the two never-bought texts, and that the buy button opens ShopWebActivity on the H5
 * host with device_id and service_type "1". Starting the shop page directly with isFourG must ask
 * for service_type "2" and carry the current access token.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bridatix.camera.activity.CloudPayActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud plan status and the shop page it opens. */
public class PlansCloudPayTest extends AppTest {
    /**
     * Set by signedInWithCamera, which each test calls before reading it.
     */
    private CloudState.Device device;

    /** A signed-in user (with a token the stand-in keeps) owning one camera. */
    private void signedInWithCamera() {
        // The returned account is unused; the call is kept for the signed-in state it leaves.
        CloudState.Account a = signedIn("ann@example.com");
        device = cloud.addDevice("ann@example.com", "SN0001", 1, "Hall");
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void deviceWithoutPlanShowsNeverBoughtAndBuyOpensTheShop() {
        signedInWithCamera();
        // The bean carries only id, sn and name, which is all CloudPayActivity receives through
        // the "deviceData" extra.
        DevListsBean.DevicesBean bean = new DevListsBean.DevicesBean();
        bean.setId(device.id);
        bean.setSn(device.sn);
        bean.setDev_name(device.name);
        Activity pay = Screens.start(CloudPayActivity.class, new Intent().putExtra("deviceData", bean));
        Screens.pass(3000);

        assertEquals(device.id, cloud.lastRequest("/api/v3/order/getValidityInfo").params.getString("device_id"));
        List<String> shown = Screens.texts(pay);
        assertTrue(shown.toString(), shown.contains(text(R.string.pay_free_end)));
        assertTrue(shown.contains(text(R.string.pay_freetime_end)));

        pay.findViewById(R.id.pay_btngo).performClick();
        Activity shop = Screens.next(pay, 1000);
        assertEquals(ShopWebActivity.class, shop.getClass());
        Uri page = Uri.parse(shadowOf((WebView) shop.findViewById(R.id.shop_web_view)).getLastLoadedUrl());
        // Only the host is compared, so the scheme and path of the loaded page may differ from
        // H5_HOST.
        assertEquals(Uri.parse(ServerApi.H5_HOST).getHost(), page.getHost());
        assertEquals(device.id, page.getQueryParameter("device_id"));
        assertEquals("1", page.getQueryParameter("service_type"));
    }

    @Test
    public void shopPageFromTheDeviceListsFourGEntryAsksForTheFourGPlan() {
        signedInWithCamera();
        Intent intent = new Intent()
                .putExtra("device_id", device.id)
                .putExtra("isFourG", true);
        Activity shop = Screens.start(ShopWebActivity.class, intent);
        Uri page = Uri.parse(shadowOf((WebView) shop.findViewById(R.id.shop_web_view)).getLastLoadedUrl());
        assertEquals(device.id, page.getQueryParameter("device_id"));
        assertEquals("2", page.getQueryParameter("service_type"));
        // Constants.access_token is read at assertion time, after sign-in has set it.
        assertEquals(Constants.access_token, page.getQueryParameter("access_token"));
    }
}
