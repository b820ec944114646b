/*
 * Shows details of one camera: model, firmware, address, Wi-Fi name and signal, and memory-card
 * usage. Static values come from the device passed in the intent, and the rest come from JSON
 * requests sent over the device message tunnel. onCreate sends a first batch through reqAll and
 * counts it, so the progress spinner closes once that many replies have arrived. Each reply
 * arrives in OnEtsTunnel, which reads its id and hands it to refreshUi; that method's branch for
 * the id either updates a view or sends the next request, so card usage is found through a chain
 * 181 → 189 → 190 → 173 → 174 → 175 → 176 → 177. Storage and directory pointers gathered along the
 * way are kept in fields and handed back to the device by releaseDec when the chain ends, fails,
 * or the screen closes.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DeviceInfoBean;
import com.bridatix.camera.bean.SdFileSystemBean;
import com.bridatix.camera.modules.cloud.config.CommandRequestTool;
import com.bridatix.camera.modules.cloud.config.models.CommandReq;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.manniu.SDKCallBack.SDKCmd;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfoActivity extends BaseActivity implements CmdCallbackView, MTimerTask.OnTimerListener {


    private final String TAG = CameraInfoActivity.class.getSimpleName();
    @Bind(R.id.tv_wifi)
    TextView tv_wifi;
    @Bind(R.id.tv_refresh_wifi)
    TextView tv_refresh_wifi;

    @Bind(R.id.tv_ca_model)
    TextView tv_ca_model;
    @Bind(R.id.tv_ca_version)
    TextView tv_ca_version;
    @Bind(R.id.tv_ca_ip)
    TextView tv_ca_ip;
    @Bind(R.id.tv_ca_mac)
    TextView tv_ca_mac;

    @Bind(R.id.tv_tfcard)
    TextView tv_tfcard;
    @Bind(R.id.rl_wifi)
    RelativeLayout rl_wifi;
    @Bind(R.id.line_wifi)
    View line_wifi;
    @Bind(R.id.rl_wifi_stat)
    RelativeLayout rl_wifi_stat;
    @Bind(R.id.line_wifi_stat)
    View line_wifi_stat;
    @Bind(R.id.tv_net)
    TextView tv_net;
    @Bind(R.id.set_dev_logo)
    ImageView setDevLogo;
    @Bind(R.id.activity_camera_info)
    LinearLayout activityCameraInfo;
    @Bind(R.id.dev_type)
    TextView devType;

    SDKCmd sdkCmd;

    ZProgressHUD progressHUD;

    /**
     * Holds the network name from the last SSID reply, and clickRefresh reuses it to rescan the
     * signal; it stays empty until that reply arrives.
     */
    private String ssid = "";
    private String ipAddress = "";
    private String devName = "";
    DevListsBean.DevicesBean device;

    /**
     * Copied from SETMainActivity in onCreate; when it is true and the device has one channel,
     * getOtherDatas hides the Wi-Fi rows.
     */
    private boolean HIDEWIFI = false;
    /**
     * Each request carries an id that refreshUi uses to route its reply: 161 for the SSID, 181 for
     * network settings, 189 for whether local storage is supported and 190 for which storage
     * devices are present.
     */
    private final String getSSID = "{\"id\":161,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"WLan\"}}";
    private final String getIP = "{\"id\":181,\"method\":\"configManager.getConfig\",\"params\":{\"name\":\"Network\"}}";
    private final String getSupportSDCard = "{\"id\":189,\"method\":\"magicBox.getProductDefinition\",\"params\":{\"name\":\"IsLocalStore\"}}";
    private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":190}";

    /**
     * reqIDs is the size of the last batch sent by reqAll, and retIDs counts the replies handled
     * since then; checkReqFinish compares the two.
     */
    private int reqIDs = 0;
    private int retIDs = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any bound view, such as devType, is touched.
        setView(R.layout.activity_camera_info);
        // FrameActivity.devType is a shared static value; the value 2 switches the title and the
        // model label to the door-camera strings.
        if (FrameActivity.devType == 2) {
            setTvTitle(getString(R.string.st_doorcamera_setting));
            devType.setText(R.string.st_doorcamera_model);
        } else {
            setTvTitle(getString(R.string.st_camera_info));
        }

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.setSpinnerType(2);

        // Created here, before any request goes out, because the storage-device reply (id 190)
        // starts this timer.
        mTimerTask = new MTimerTask(this);

        HIDEWIFI = SETMainActivity.HIDEWIFI;

        initView();

        sdkCmd = new SDKCmd(this);

        // Requests go out only after initView, because getOtherDatas reads the device that
        // initView took from the intent.
        getOtherDatas();
    }

    /**
     * Reads the device from the "Dev" intent extra and fills the model, version and address rows
     * from it. Type 5 also hides the Wi-Fi rows; types 2, 7, 5 and 9 each pick their own logo, and
     * every other type gets the default one.
     */
    private void initView() {
        device = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("Dev");
        //藏匿wifi和网络
        if (device.getType() == 5) {
            hideWifi();
        }
        if (null != device) {
            // A null model leaves the layout's own text in place.
            if (device.getModel() != null)
                tv_ca_model.setText(device.getModel());
            tv_ca_version.setText(device.getVer());
            tv_ca_ip.setText(device.getIp());
            if (device.getType()==2){
                setDevLogo.setImageResource(R.mipmap.set_message_doorbell);
            }else if (device.getType()==7){
                setDevLogo.setImageResource(R.mipmap.set_message_p1);
            }else if (device.getType()==5){
                setDevLogo.setImageResource(R.mipmap.set_message_4g);
            }else if (device.getType()==9){
                setDevLogo.setImageResource(R.mipmap.set_message_box);
            }else {
                setDevLogo.setImageResource(R.mipmap.set_message_n2);
            }

        }
    }

    /**
     * Builds the first batch. A single-channel device gets the network request and then the SSID
     * request; any other device gets only the network request. The network request is queued first
     * because parseSSIDJson picks its section from defaultAdapter, which only parseIPJson sets.
     */
    private void getOtherDatas() {

        CommandRequestTool requestTool = new CommandRequestTool();
        if (device.getChannels() == 1) {
            if (HIDEWIFI) {
                hideWifi();
            }
            requestTool.addCommanReq(new CommandReq(1, device.getSn(), getIP));
            requestTool.addCommanReq(new CommandReq(1, device.getSn(), getSSID));
            LogUtil.i("opoppp", "dadad");
        } else {
            LogUtil.i("opoppp", "1111111");
            requestTool.addCommanReq(new CommandReq(1, device.getSn(), getIP));
        }
        reqAll(requestTool.getReqList());

    }


    /**
     * Called once per reply at the top of refreshUi, whatever the reply id. The spinner closes
     * when the count reaches the batch size: with two requests queued, it closes on the second
     * reply. Any later reply pushes retIDs past reqIDs, so the equality does not hold again.
     */
    public void checkReqFinish() {
        retIDs++;
        if (retIDs == reqIDs) {
            progressHUD.dismiss();
        }
    }

    /**
     * Shows the spinner, records how many replies to wait for, then sends each request through the
     * tunnel to the session id that request carries.
     */
    private void reqAll(List<CommandReq> reqList) {
        progressHUD.show();
        reqIDs = reqList.size();
        for (CommandReq commandReq : reqList) {// 遍历
            LogUtil.i(TAG, "REQ = " + commandReq.getData());
            MNJni.RequestWithMsgTunnel(commandReq.getSid(), commandReq.getData());
        }
    }

    /**
     * Resends the signal scan (id 185) for the SSID last stored by parseSSIDJson; the reply lands
     * in the 185 branch of refreshUi.
     */
    @OnClick(R.id.tv_refresh_wifi)
    public void clickRefresh(View view) {
        String getWifiStat = "{\"id\":185,\"method\":\"netApp.scanWLanDevices\",\"params\":{\"SSID\":\"" + ssid + "\"}}";
        LogUtil.i("clickRefresh", ssid);
        MNJni.RequestWithMsgTunnel(device.getSn(), getWifiStat);
    }

    /**
     * Name of the default network interface taken from the last network reply, for example
     * "wlan0"; parseSSIDJson uses it to choose which section of the Wi-Fi table to read.
     */
    String defaultAdapter = "";

    /**
     * Reads params.table, takes its DefaultInterface value as the key of another entry, and reads
     * that entry's IPAddress. A missing key or malformed JSON lands in the catch, which puts the
     * localized failure text in place of the address; defaultAdapter keeps its old value if the
     * failure came before it was set.
     */
    private void parseIPJson(String resStr) {
        LogUtil.i(TAG, "== parseIPJson == \r\n" + resStr);
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            // table is read with getString and parsed again, which accepts it either as a nested
            // object or as a JSON-encoded string.
            JSONObject json = new JSONObject(jsonObject.getString("table"));
            defaultAdapter = json.getString("DefaultInterface");
            ipAddress = new JSONObject(json.getString(defaultAdapter)).getString("IPAddress");
            LogUtil.i("ddddd", "parseIPJson" + defaultAdapter + ipAddress);
        } catch (JSONException e) {
            e.printStackTrace();
            ipAddress = getResources().getString(R.string.st_fail);
        }
    }

    /**
     * Picks the table section that matches defaultAdapter and falls back to the other interface
     * when that key is absent: a default of "wlan0" with only "eth0" present reads "eth0". A
     * non-empty SSID is shown and at once triggers a signal scan (id 185).
     */
    private void parseSSIDJson(String resStr) {
        LogUtil.i(TAG, "== parseSSIDJson == \r\n" + resStr);
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            JSONObject json = new JSONObject(jsonObject.getString("table"));
            boolean eth0Key = json.has("eth0");
            boolean wlan0Key = json.has("wlan0");

            String finalKey = "";
            if (defaultAdapter.equals("eth0")) {
                if (eth0Key) {
                    finalKey = "eth0";
                } else {
                    finalKey = "wlan0";
                }
            } else if (defaultAdapter.equals("wlan0")) {
                if (wlan0Key) {
                    finalKey = "wlan0";
                } else {
                    finalKey = "eth0";
                }
            }
            String finalMsg = json.getString(finalKey);
            if (null != finalMsg) {
                ssid = new JSONObject(finalMsg).getString("SSID");
                if (null != ssid && ssid.length() > 0) {
                    tv_wifi.setText(ssid);
                    String getWifiStat = "{\"id\":185,\"method\":\"netApp.scanWLanDevices\",\"params\":{\"SSID\":\"" + ssid + "\"}}";
                    MNJni.RequestWithMsgTunnel(device.getSn(), getWifiStat);
                }
            } else {
                tv_wifi.setText(getString(R.string.ssid_not_find));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides both Wi-Fi rows and their dividers; GONE also removes the space they took in the
     * layout.
     */
    private void hideWifi() {
        rl_wifi.setVisibility(View.GONE);
        line_wifi.setVisibility(View.GONE);
        rl_wifi_stat.setVisibility(View.GONE);
        line_wifi_stat.setVisibility(View.GONE);
    }


    @SuppressLint("DefaultLocale")
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        String s;
        if (size >= gb) {
            s = String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            s = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            s = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            s = String.format("%d B", size);
        }
        return s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkCmd.clear();
        releaseDec();
        if (null != progressHUD) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
    }

    /**
     * Sends a release request for each pointer still held (the directory with id 178, the storage
     * device with id 179) and nulls it, so a second call sends nothing. The 178 and 179 replies
     * only log. Called at the end of the storage chain, on its failure paths and in onDestroy.
     */
    private void releaseDec() {
        if (dirPointer != null || devPoint != null) {
            LogUtil.i(TAG, "\n\n ============================== releaseDec  ==============================\n\n");
        }
        if (dirPointer != null) {//释放1
            String getC7 = "{\"method\":\"workDirectory.releaseDirectory\",\"params\":{\"pointer\":" + dirPointer + "},\"id\":178}";
            LogUtil.i(TAG, "releaseDirectory : " + getC7);
            MNJni.RequestWithMsgTunnel(device.getSn(), getC7);
            dirPointer = null;
        }

        if (devPoint != null) {//释放2
            String getC8 = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" + devPoint + "},\"id\":179}";
            LogUtil.i(TAG, "releaseDevice : " + getC8);
            MNJni.RequestWithMsgTunnel(device.getSn(), getC8);
            devPoint = null;
        }
    }

    /**
     * State of the card-usage chain, filled in reply by reply: localStore from 189,
     * storagePathName from 190, devPoint from 173, dirPointer from 175, and sum and emp from 176
     * and 177, which are passed to convertFileSize as bytes.
     */
    boolean localStore;
    private String storagePathName;
    String devPoint = null, dirPointer = null;
    private long sum, emp;
    MTimerTask mTimerTask;
    /**
     * Set only in the free-space branch; OnTimerRun checks it to decide whether to show the
     * timeout text.
     */
    boolean checkTFInfoFinish = false;
    boolean hasCard;

    /**
     * Posts its work to the UI thread because it changes views. Every exception inside is caught
     * and printed, so a bad reply leaves the views as they were. The branches for 161, 173 to 177
     * and 185 act only for single-channel devices; the others act for any device.
     */
    public void refreshUi(final int id, final JSONObject dataJson, final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    checkReqFinish();
                    // Read before any branch runs; a reply without a "params" key throws here and
                    // skips every branch, although checkReqFinish has already counted it.
                    String paramsStr = dataJson.getString("params");

                    if (id == 161 && device.getChannels() == 1) {//解析ssid
                        parseSSIDJson(paramsStr);

                    } else if (id == 173 && device.getChannels() == 1) { //storage.getDevice
                        try {

                            LogUtil.i(TAG, "getDevice :" + dataJson);
                            // The result of storage.getDevice is a pointer handle; it is pasted
                            // unquoted into the next request and has to be released later by
                            // releaseDec.
                            devPoint = dataJson.getString("result");
                            LogUtil.i(TAG, "173 result = " + devPoint);
                            String getC3 = "{\"method\":\"devStorage.getDeviceInfo\",\"params\":{\"pointer\" : " + devPoint + "},\"id\":174}";
                            MNJni.RequestWithMsgTunnel(device.getSn(), getC3);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (id == 174 && device.getChannels() == 1) { //getDeviceInfo
                        LogUtil.i(TAG, "174");
                        SdFileSystemBean fileSystemBean = new Gson().fromJson(data, SdFileSystemBean.class);
                        // Only the first partition is used. If the parse fails, result is false,
                        // or any level down to the partitions is missing, the device pointer is
                        // released and the chain stops.
                        if (fileSystemBean != null && fileSystemBean.isResult() && fileSystemBean.getParams() != null && fileSystemBean.getParams().getDevice() != null && fileSystemBean.getParams().getDevice().getPartitions() != null) {
                            SdFileSystemBean.ParamsBean.DeviceBean.PartitionsBean partitionsBean = fileSystemBean.getParams().getDevice().getPartitions().get(0);
                            String path = partitionsBean.getMountOn();
                            String getC4 = "{\"method\":\"storage.getDirectory\",\"params\":{\"path\":\"" + path + "\"},\"id\":175}";
                            MNJni.RequestWithMsgTunnel(device.getSn(), getC4);

                            if (!"zlfs".equals(partitionsBean.getFileSystem())) {
                                formatSDCard();//格式化
                            }

                        } else {
                            releaseDec();
                        }
                    } else if (id == 175 && device.getChannels() == 1) {//storage.getDirectory
                        LogUtil.i(TAG, "175");
                        try {
                            dirPointer = dataJson.getString("result");
                            // A directory pointer of "0" means no directory was opened, so the
                            // chain ends here and releaseDec returns whatever is held.
                            if (("0").equals(dirPointer)) {
                                formatSDCard();//格式化
                                releaseDec();
                            } else {
                                String getC5 = "{\"method\":\"workDirectory.getTotalSpace\",\"params\":{\"pointer\" :" + dirPointer + "},\"id\":176}";
                                MNJni.RequestWithMsgTunnel(device.getSn(), getC5);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            releaseDec();
                        }
                    } else if (id == 176 && device.getChannels() == 1) {//workDirectory.getTotalSpace
                        LogUtil.i(TAG, "176");
                        try {
                            JSONObject jsonObject = new JSONObject(paramsStr);
                            boolean result = dataJson.getBoolean("result");
                            if (result) {
                                // The total is kept in sum until the free-space reply arrives, and
                                // the same directory pointer is reused for that request.
                                sum = jsonObject.getLong("totalSpace");
                                String getC6 = "{\"method\":\"workDirectory.getFreeSpace\",\"params\":{\"pointer\" :" + dirPointer + "},\"id\":177}";
                                MNJni.RequestWithMsgTunnel(device.getSn(), getC6);
                            } else {
                                releaseDec();
                                tv_tfcard.setText(getResources().getString(R.string.st_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (id == 177 && device.getChannels() == 1) {//workDirectory.getFreeSpace
                        LogUtil.i(TAG, "177");
                        // Pointers are released first because this is the last step of the chain,
                        // whether or not the parse below succeeds.
                        releaseDec();
                        try {
                            JSONObject jsonObject = new JSONObject(paramsStr);
                            boolean result = dataJson.getBoolean("result");
                            if (result) {
                                emp = jsonObject.getLong("freeSpace");
                                // Shows used over total: a 32 GB total with 8 GB free prints "24.0
                                // GB/32.0 GB".
                                tv_tfcard.setText(convertFileSize(sum - emp) + "/" + convertFileSize(sum));
                            }

                            // Marked finished even when result is false, so the timeout text will
                            // not overwrite what is shown.
                            checkTFInfoFinish = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else if (id == 178) {//workDirectory.releaseDirectory 释放资源
                        LogUtil.i(TAG, "178 workDirectory.releaseDirectory success");
                    } else if (id == 179) {//devStorage.releaseDevice 释放资源
                        LogUtil.i(TAG, "179 devStorage.releaseDevice success");
                    } else if (id == 181) {
                        LogUtil.i(TAG, "181");
                        parseIPJson(paramsStr);
                        // Shown at once; after a parse failure it is the failure text set by
                        // parseIPJson.
                        tv_ca_ip.setText(ipAddress);
                        DeviceInfoBean deviceInfo = new Gson().fromJson(data, DeviceInfoBean.class);

                        if (null != deviceInfo
                                && null != deviceInfo.getParams()
                                && null != deviceInfo.getParams().getTable()
                                ) {

                            // Without SDCardInfo, the card has to be found through the longer
                            // chain that starts with the support check (id 189). With it, usage
                            // comes straight from this reply as gigabyte floats, for example
                            // "3.5G/29.0G".
                            if (deviceInfo.getParams().getTable().getSDCardInfo() == null) {
                                MNJni.RequestWithMsgTunnel(device.getSn(), getSupportSDCard);
                            } else {
                                DeviceInfoBean.ParamsBean.TableBean.SDCardInfoBean sdCardInfo = deviceInfo.getParams().getTable().getSDCardInfo();
                                if (sdCardInfo.isSDCard()) {
                                    float usd = sdCardInfo.getUsed();
                                    float total = sdCardInfo.getTotalsize();
                                    tv_tfcard.setText(usd + "G/" + total + "G");
                                } else {
                                    tv_tfcard.setText(getResources().getString(R.string.st_not_support_card));
                                }
                            }

                        }
                    } else if (id == 185 && device.getChannels() == 1) {
                        LogUtil.i(TAG, "185");
                        if (paramsStr != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(paramsStr);
                                LogUtil.i("yuii", paramsStr);
                                // Each entry that has LinkQuality overwrites the label, so the
                                // last such entry wins, for example "72%".
                                JSONArray array = new JSONArray(jsonObject.getString("wlanDevice"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = array.getJSONObject(i);
                                    if (json.has("LinkQuality"))
                                        tv_refresh_wifi.setText(json.getInt("LinkQuality") + "%");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            tv_refresh_wifi.setText(getResources().getString(R.string.st_fail));
                        }
                    } else if (id == 189) {
                        LogUtil.i(TAG, "189 是否支持SD卡");
                        try {
                            JSONObject json_189 = new JSONObject(paramsStr);
                            localStore = json_189.getBoolean("definition");
                            if (localStore) {
                                tv_tfcard.setText(getResources().getString(R.string.being_queried));
                                MNJni.RequestWithMsgTunnel(device.getSn(), getHaveSDCard);
                            } else {
                                tv_tfcard.setText(getResources().getString(R.string.st_not_support_card));
                            }
                            LogUtil.i(TAG, "SDSDSD是否支持SD卡" + localStore);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (id == 190) {
                        LogUtil.i(TAG, "190 本地卡片" + paramsStr);
                        // getString returns the text "null" when params is JSON null, so both
                        // checks mean that no card is present.
                        if (paramsStr == null || "null".equals(paramsStr)) {
                            hasCard = false;
                            tv_tfcard.setText(getResources().getString(R.string.st_no_card));
                        } else {
                            // Starts the timer with 15000 ms; OnTimerRun shows the timeout text
                            // unless checkTFInfoFinish has been set by then.
                            mTimerTask.start(15 * 1000);

                            hasCard = true;
                            // Strips two characters from each end to pull the single name out of a
                            // one-item array: ["card"] becomes card.
                            storagePathName = paramsStr.substring(2, paramsStr.length() - 2);
                            tv_tfcard.setText(getResources().getString(R.string.being_queried));
                            String getDevice = "{\"method\":\"storage.getDevice\",\"params\":{\"name\":\"" + storagePathName + "\"},\"id\":173}";
                            LogUtil.i(TAG, "190 本地卡片 getDevice ： " + getDevice);
                            MNJni.RequestWithMsgTunnel(device.getSn(), getDevice);
                        }
                        LogUtil.i(TAG, "SDSDSD本地存储" + paramsStr + ", hasCard = " + hasCard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void formatSDCard() {
    }

    @Override
    public void OnEtsTunnel(String uuid, String data, int length) {
        LogUtil.i("OnEtsTunnel", data);
        try {
            final JSONObject dataJson = new JSONObject(data);
            final int id = dataJson.getInt("id");
            refreshUi(id, dataJson, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCallOut(String data, int length) {
    }

    @Override
    public void OnTimerRun() {
        if (!checkTFInfoFinish) {
            tv_tfcard.setText(getString(R.string.check_timeout));
        }
    }

    @Override
    public void OnTimerFinished() {

    }
}
