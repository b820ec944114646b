// Stand-in for the YuFan Wi-Fi configuration library: only the members this app calls. Its
// layout is built in code, since the library's resources are not here.
package com.yufan.wifi.cfg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks the WifiManager last found. Picking one finishes with result code
 * {@link #RESULT_WIFI_PICKED} and the network name in the extra {@link #EXTRA_WIFI_NAME}.
 */
public class YuFanWifiMainActivity extends Activity {
    public static final int RESULT_WIFI_PICKED = 200;
    public static final String EXTRA_WIFI_NAME = "wifiName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> names = new ArrayList<>();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getScanResults() != null) {
            for (ScanResult result : wifiManager.getScanResults()) {
                if (!TextUtils.isEmpty(result.SSID) && !names.contains(result.SSID)) {
                    names.add(result.SSID);
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_WIFI_NAME, names.get(position));
            setResult(RESULT_WIFI_PICKED, data);
            finish();
        });
        setContentView(listView);
    }
}
