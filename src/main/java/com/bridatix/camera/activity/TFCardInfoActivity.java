/*
 * Shows memory card status for one camera and lets the user format it, by running a chain of JSON
 * requests over the device message tunnel. onCreate sends one multicall asking for storage device
 * names and the Record config. Each reply reaches OnEtsTunnel, moves to the UI thread and is
 * dispatched by id in refreshUi, which sends the next step: device pointer, device info, directory
 * per partition, total space, free space, then handle release. The pointer fields carry handles
 * between steps, and checkTFInfoFinish marks the chain's end. Formatting ends on a reply with id
 * 3000 or when a 60-second MTimer runs out.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.SdFileSystemBean;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;
import com.bridatix.camera.presenter.viewinface.CmdCallbackView;
import com.bridatix.camera.tools.DevStorageManager;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.TFVideoConfigDlg;
import com.bridatix.camera.widget.MTimer;
import com.bridatix.camera.widget.MTimerTask;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.manniu.SDKCallBack.SDKCmd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnEtsTunnel is the CmdCallbackView method that receives tunnel replies. MTimerTask drives the
 * query timeout through OnTimerRun, MTimer drives the format timeout, and TFVideoConfigDlg reports
 * its dismissal to onTFCfgDlgDis.
 */
public class TFCardInfoActivity extends BaseActivity implements CmdCallbackView, MTimerTask.OnTimerListener, BaseActivity.OnBackClickListener, MTimer.OnMTimerListener, TFVideoConfigDlg.OnTFCfgDlgDismiss {
    private final String TAG = TFCardInfoActivity.class.getSimpleName();
    /**
     * These views are filled by the generated ViewBinder, which also nulls them on unbind; they
     * are package-private so that binder can assign them.
     */
    @Bind(R.id.hv_sd_size)
    SeekBar hvSdSize;
    @Bind(R.id.tv_sd_size)
    TextView tvSdSize;
    @Bind(R.id.tf_size_lay)
    LinearLayout tfSizeLay;
    @Bind(R.id.btn_format)
    Button btnFormat;
    @Bind(R.id.format_lay)
    RelativeLayout formatLay;
    @Bind(R.id.tf_storge_config)
    RelativeLayout tfStorgeConfig;
    @Bind(R.id.progress_format)
    ProgressBar progressFormat;
    @Bind(R.id.tv_should_format)
    TextView tvShouldFormat;
    @Bind(R.id.tv_total_title_1)
    TextView tvTotalTitle1;
    @Bind(R.id.rl_total_title_lay_1)
    RelativeLayout rlTotalTitleLay1;
    @Bind(R.id.tv_total_title_2)
    TextView tvTotalTitle2;
    @Bind(R.id.tv_sd_size_2)
    TextView tvSdSize2;
    @Bind(R.id.hv_sd_size_2)
    SeekBar hvSdSize2;
    @Bind(R.id.rl_total_title_lay_2)
    RelativeLayout rlTotalTitleLay2;
    /**
     * Set from the 8190 reply and sent as the name in the storage.getDevice request.
     */
    private String storagePathName;

    /**
     * Asks for the storage device names; its reply, id 8190, starts the card query chain. It is
     * sent together with getTF inside one multicall.
     */
    private final String getHaveSDCard = "{\"method\":\"storage.getDeviceNames\",\"params\":null,\"id\":8190}";
    /**
     * Reads the Record config for channel 0; its reply, id 1620, goes to parseTFJson, which fills
     * alarmStatus.
     */
    private final String getTF = "{\"id\":1620,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"Record\"}}";
    String deviceSn;
    DevListsBean.DevicesBean device;
    RuleAlertDialog mDialog;
    boolean hasCard, localStore;
    /**
     * Set when the query chain ends, whether on success or on any failure branch. OnTimerRun shows
     * the timeout text only while this is still false.
     */
    boolean checkTFInfoFinish = false;
    SDKCmd sdkCmd;
    MTimerTask mTimerTask;
    /**
     * Type 5 shows the second capacity row. initView sets this from the device extra or from
     * stored preferences.
     */
    int devType = 1;
    /**
     * Byte counts for the first and second partition. Totals are first taken from getDeviceInfo
     * and then replaced by the getTotalSpace replies; frees come from getFreeSpace.
     */
    long mTotal_1 = 0, mTotal_2 = 0, mFree_1 = 0, mFree_2 = 0;
    /**
     * Passed to the config dialog when format is pressed. parseTFJson replaces this default with
     * the number read from the Record config.
     */
    private int alarmStatus = 0x60000;
    private TFVideoConfigDlg tfVideoConfigDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView uses the bound views, so it runs after setView. requestWithMsgTunnel goes last
        // so that every object the reply handlers use already exists.
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_tf_card_info);
        setTvTitle(getString(R.string.setting_sd));
        setBackClickListener(this);
        tfVideoConfigDlg = new TFVideoConfigDlg(this);
        tfVideoConfigDlg.setOnTFCfgDlgDismiss(this);
        mTimerTask = new MTimerTask(this);
        sdkCmd = new SDKCmd(this);
        initView();
        requestWithMsgTunnel();
    }

    private void initView() {
        // Without a "device" extra, the serial and type come from the
        // "tf_card_waiting_for_formatting" preferences, and the type defaults to "1".
        device = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device");
        if (device == null) {
            deviceSn = SharedPreferUtils.read("tf_card_waiting_for_formatting", "tf_card_format_sn", "");
            String type = SharedPreferUtils.read("tf_card_waiting_for_formatting", "tf_card_format_sn_devtype", "1");
            devType = Integer.valueOf(type);
        } else {
            deviceSn = device.getSn();
            devType = device.getType();
        }
        LogUtil.i(TAG, "deviceSn = " + deviceSn);

        tvSdSize.setText(getResources().getString(R.string.being_queried));
        // Format stays disabled until the storage.getDevice reply (id 173) supplies a device
        // pointer.
        btnFormat.setBackground(getResources().getDrawable(R.drawable.btn_disenable_shape));
        btnFormat.setEnabled(false);

        // Consuming every touch keeps the SeekBar display-only; its progress is set only from
        // code.
        hvSdSize.setOnTouchListener((v, event) -> true);

        if (devType == 5) {
            tvTotalTitle1.setText(getString(R.string.capacity_video_tv));
            rlTotalTitleLay2.setVisibility(View.VISIBLE);

            tvSdSize2.setText(getResources().getString(R.string.being_queried));
            hvSdSize2.setOnTouchListener((v, event) -> true);
        } else {
            tvTotalTitle1.setText(getString(R.string.capacity_tv));
            rlTotalTitleLay2.setVisibility(View.GONE);
        }
    }

    private void requestWithMsgTunnel() {
        tvSdSize.setText(getResources().getString(R.string.being_queried));
        // Both request objects are joined as the params array of one system.multicall with id
        // 80000. OnEtsTunnel unpacks that reply and dispatches each child by its own id, 8190 and
        // 1620.
        String reqMsg = getHaveSDCard + "," + getTF;
        String multicall = "{\"id\":80000,\"method\":\"system.multicall\",\"params\":[ " + reqMsg + "]}";
        MNJni.RequestWithMsgTunnel(deviceSn, multicall);
        DevStorageManager.tfCardInit(deviceSn);
    }

    /**
     * Scales by powers of 1024 to the largest unit not above size. GB always keeps one decimal,
     * while MB and KB drop decimals above 100. For example, 157286400 gives "150 MB", exactly 100
     * MB gives "100.0 MB", 1536 gives "1.5 KB" and 500 gives "500 B".
     */
    @SuppressLint("DefaultLocale")
    public static String convertFileSize(long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else return String.format("%d B", size);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Directory handles are released before the device handle. Passing false also clears
        // dev_Point and disables the format button.
        sdkCmd.clear();
        releaseDir1();
        releaseDir2();
        releaseDec(false);
    }

    /**
     * Sends devStorage.releaseDevice (reply id 179) for a held devPoint and clears it. With
     * enableformat true, a held dev_Point keeps the format button enabled, so the card can still
     * be formatted after the queries end. With false, the button is disabled and dev_Point is
     * dropped, so a later format attempt shows the failure toast.
     */
    private void releaseDec(boolean enableformat) {
        if (dirPointer != null || devPoint != null) {
            LogUtil.i(TAG, "\n\n ============================== releaseDec  ==============================\n\n");
        }
        if (devPoint != null) {
            String getC8 = "{\"method\":\"devStorage.releaseDevice\",\"params\":{\"pointer\":" + devPoint + "},\"id\":179}";
            LogUtil.i(TAG, "releaseDevice : " + getC8);
            MNJni.RequestWithMsgTunnel(deviceSn, getC8);
            devPoint = null;
        }
        if (dev_Point != null) {
            if (enableformat) {
                btnFormat.setBackground(getResources().getDrawable(R.drawable.btn_start_shape));
                btnFormat.setEnabled(true);
            } else {
                btnFormat.setBackground(getResources().getDrawable(R.drawable.btn_disenable_shape));
                btnFormat.setEnabled(false);
                dev_Point = null;
            }
        }
    }

    /**
     * A null here means no handle is held. Each release method nulls its field, so a
     * repeated call sends nothing. dev_Point outlives devPoint because formatting needs the device
     * pointer after the handle is released.
     */
    String devPoint = null;
    String dev_Point = null;
    String dirPointer = null;
    String dirPointer2 = null;

    /**
     * Releases the first partition's directory handle (reply id 178) and clears it. releaseDir2
     * does the same for the second partition, using id 1781.
     */
    private void releaseDir1() {
        if (dirPointer != null) {
            String getC7 = "{\"method\":\"workDirectory.releaseDirectory\",\"params\":{\"pointer\":" + dirPointer + "},\"id\":178}";
            LogUtil.i(TAG, "releaseDirectory : " + getC7);
            MNJni.RequestWithMsgTunnel(deviceSn, getC7);
            dirPointer = null;
        }
    }

    private void releaseDir2() {
        if (dirPointer2 != null) {
            String getC7 = "{\"method\":\"workDirectory.releaseDirectory\",\"params\":{\"pointer\":" + dirPointer2 + "},\"id\":1781}";
            LogUtil.i(TAG, "releaseDirectory : " + getC7);
            MNJni.RequestWithMsgTunnel(deviceSn, getC7);
            dirPointer2 = null;
        }
    }

    /**
     * Dispatches one reply by its id. Each branch either sends the next request of the chain or
     * ends it by releasing handles and setting checkTFInfoFinish. Any exception, such as a missing
     * JSON key or an unparsable value, is printed and only ends handling of this reply.
     */
    public void refreshUi(int id, JSONObject dataJson, String data) {
        String paramsStr = null;
        try {
            if (dataJson.has("params")) {
                paramsStr = dataJson.getString("params");
            }
            // 173 carries the device pointer. It is stored in both pointer fields, format is
            // enabled, and device info (174) is requested with it.
            if (id == 173) {
                LogUtil.i(TAG, "getDevice :" + dataJson);
                devPoint = dataJson.getString("result");//result 为一个 point 值
                dev_Point = devPoint;
                btnFormat.setBackground(getResources().getDrawable(R.drawable.btn_start_shape));
                btnFormat.setEnabled(true);
                LogUtil.i(TAG, "173 result = " + devPoint);
                String getC3 = "{\"method\":\"devStorage.getDeviceInfo\",\"params\":{\"pointer\" : " + devPoint + "},\"id\":174}";
                MNJni.RequestWithMsgTunnel(deviceSn, getC3);
            } else if (id == 174) {
                LogUtil.i(TAG, "174");
                // Parsed with Gson from the raw reply text rather than from dataJson. If any level
                // is missing (params, device, or a non-empty partition list), the branch takes the
                // failure path.
                SdFileSystemBean fileSystemBean = new Gson().fromJson(data, SdFileSystemBean.class);
                if (fileSystemBean.isResult()) {
                    if (fileSystemBean.getParams() != null) {
                        if (fileSystemBean.getParams().getDevice() != null) {
                            if (fileSystemBean.getParams().getDevice().getPartitions() != null && fileSystemBean.getParams().getDevice().getPartitions().size() != 0) {
                                // A non-null state shows the format row. "Error" stores YES for
                                // this serial and stops before any directory request.
                                // releaseDec(true) keeps the device pointer, so the card can still
                                // be formatted.
                                if (fileSystemBean.getParams().getDevice().getState() != null) {
                                    formatLay.setVisibility(View.VISIBLE);
                                    if ("Error".equals(fileSystemBean.getParams().getDevice().getState())) {
                                        tvSdSize.setText(getString(R.string.no_valid_SD_card_recognized));
                                        tvSdSize2.setText(getString(R.string.no_valid_SD_card_recognized));
                                        releaseDec(true);
                                        checkTFInfoFinish = true;
                                        tvShouldFormat.setVisibility(View.VISIBLE);
                                        tfSizeLay.setVisibility(View.GONE);
                                        SharedPreferUtils.write("tf_card_waiting_for_formatting", deviceSn, "YES");
                                        return;
                                    } else {
                                        SharedPreferUtils.write("tf_card_waiting_for_formatting", deviceSn, "NO");
                                    }
                                } else {
                                    // Without a state the format row is hidden, and no pending
                                    // format is recorded.
                                    formatLay.setVisibility(View.GONE);
                                    SharedPreferUtils.write("tf_card_waiting_for_formatting", deviceSn, "NO");
                                }
                                // Partition 0 feeds the first row through getDirectory (175). A
                                // second partition, if present, feeds the second row through 1751.
                                // The totals set here are provisional until getTotalSpace answers.
                                SdFileSystemBean.ParamsBean.DeviceBean.PartitionsBean partitionsBean = fileSystemBean.getParams().getDevice().getPartitions().get(0);
                                mTotal_1 = partitionsBean.getTotal();
                                String path = partitionsBean.getMountOn();
                                String getC4 = "{\"method\":\"storage.getDirectory\",\"params\":{\"path\":\"" + path + "\"},\"id\":175}";
                                MNJni.RequestWithMsgTunnel(deviceSn, getC4);

                                if (fileSystemBean.getParams().getDevice().getPartitions().size() > 1) {
                                    SdFileSystemBean.ParamsBean.DeviceBean.PartitionsBean partitionsBean2 = fileSystemBean.getParams().getDevice().getPartitions().get(1);
                                    mTotal_2 = partitionsBean2.getTotal();
                                    String path2 = partitionsBean2.getMountOn();
                                    String getC42 = "{\"method\":\"storage.getDirectory\",\"params\":{\"path\":\"" + path2 + "\"},\"id\":1751}";
                                    MNJni.RequestWithMsgTunnel(deviceSn, getC42);
                                }
                            } else {
                                tvSdSize.setText(getString(R.string.failed_tf_card_information));
                                checkTFInfoFinish = true;
                                releaseDec(true);
                            }
                        } else {
                            tvSdSize.setText(getString(R.string.failed_tf_card_information));
                            checkTFInfoFinish = true;
                            releaseDec(true);
                        }
                    } else {
                        tvSdSize.setText(getString(R.string.failed_tf_card_information));
                        checkTFInfoFinish = true;
                        releaseDec(true);
                    }
                } else {//result false
                    tvSdSize.setText(getString(R.string.failed_tf_card_information));
                    checkTFInfoFinish = true;
                    releaseDec(true);
                }
            } else if (id == 175) {
                LogUtil.i(TAG, "175");
                // A "0" pointer is treated as failure: handles are released and the chain ends for
                // the first row. Otherwise the size row is shown and total space (176) is
                // requested.
                dirPointer = dataJson.getString("result");
                if ("0".equals(dirPointer)) {
                    releaseDir1();
                    releaseDec(true);
                    checkTFInfoFinish = true;
                    tvSdSize.setText(getString(R.string.failed_tf_card_information));
                } else {
                    tfSizeLay.setVisibility(View.VISIBLE);
                    String getC5 = "{\"method\":\"workDirectory.getTotalSpace\",\"params\":{\"pointer\" :" + dirPointer + "},\"id\":176}";
                    MNJni.RequestWithMsgTunnel(deviceSn, getC5);
                }
            } else if (id == 1751) {
                LogUtil.i(TAG, "1751");
                // The same step for the second partition, using ids 1751, 1761 and 1771 so its
                // replies stay apart from the first row's.
                dirPointer2 = dataJson.getString("result");
                if ("0".equals(dirPointer2)) {
                    releaseDir2();
                    releaseDec(true);
                    checkTFInfoFinish = true;
                    tvSdSize2.setText(getString(R.string.failed_tf_card_information));
                } else {
                    tfSizeLay.setVisibility(View.VISIBLE);
                    String getC5 = "{\"method\":\"workDirectory.getTotalSpace\",\"params\":{\"pointer\" :" + dirPointer2 + "},\"id\":1761}";
                    MNJni.RequestWithMsgTunnel(deviceSn, getC5);
                }
            } else if (id == 176) {
                LogUtil.i(TAG, "176");
                // The space figure comes from params, while the success flag comes from result. On
                // success free space (177) is asked next. On failure only the label changes, and
                // this branch releases nothing.
                JSONObject jsonObject = new JSONObject(paramsStr);
                boolean result = dataJson.getBoolean("result");
                if (result) {
                    mTotal_1 = jsonObject.getLong("totalSpace");//获取总空间
                    String getC6 = "{\"method\":\"workDirectory.getFreeSpace\",\"params\":{\"pointer\" :" + dirPointer + "},\"id\":177}";
                    MNJni.RequestWithMsgTunnel(deviceSn, getC6);
                } else {
                    tvSdSize.setText(getResources().getString(R.string.st_fail));
                    checkTFInfoFinish = true;
                }
            } else if (id == 1761) {
                LogUtil.i(TAG, "1761");
                JSONObject jsonObject = new JSONObject(paramsStr);
                boolean result = dataJson.getBoolean("result");
                if (result) {
                    mTotal_2 = jsonObject.getLong("totalSpace");//获取总空间
                    String getC6 = "{\"method\":\"workDirectory.getFreeSpace\",\"params\":{\"pointer\" :" + dirPointer2 + "},\"id\":1771}";
                    MNJni.RequestWithMsgTunnel(deviceSn, getC6);
                } else {
                    tvSdSize2.setText(getResources().getString(R.string.st_fail));
                    checkTFInfoFinish = true;
                }
            } else if (id == 177) {
                LogUtil.i(TAG, "177");
                JSONObject jsonObject = new JSONObject(paramsStr);
                boolean result = dataJson.getBoolean("result");
                if (result) {
                    mFree_1 = jsonObject.getLong("freeSpace");//获取未用空间
                    // Used is total minus free, and progress is that fraction times 30000. For
                    // example, 32 GiB total with 24 GiB free shows "8.0 GB/32.0 GB" with progress
                    // 0.25 * 30000 = 7500.
                    tvSdSize.setText(convertFileSize(mTotal_1 - mFree_1) + "/" + convertFileSize(mTotal_1));
                    double usedSpace = mTotal_1 - mFree_1, totalSpace = mTotal_1;
                    double progress = usedSpace / totalSpace;
                    LogUtil.i(TAG, "hvSdSiz (sum - emp)/sun =" + usedSpace + " / " + totalSpace + " = " + (30000.0 * progress));
                    hvSdSize.setProgress((int) (30000.0 * progress));
                }
                // Whether or not result is true, this reply closes the first row. The directory
                // and device handles are released with format left enabled.
                releaseDir1();
                releaseDec(true);
                checkTFInfoFinish = true;
            } else if (id == 1771) {
                LogUtil.i(TAG, "1771");
                JSONObject jsonObject = new JSONObject(paramsStr);
                boolean result = dataJson.getBoolean("result");
                if (result) {
                    mFree_2 = jsonObject.getLong("freeSpace");//获取未用空间
                    tvSdSize2.setText(convertFileSize(mTotal_2 - mFree_2) + "/" + convertFileSize(mTotal_2));
                    double usedSpace = mTotal_2 - mFree_2, totalSpace = mTotal_2;
                    double progress = usedSpace / totalSpace;
                    LogUtil.i(TAG, "hvSdSiz2 (sum - emp)/sun =" + usedSpace + " / " + totalSpace + " = " + (30000.0 * progress));
                    hvSdSize2.setProgress((int) (30000.0 * progress));
                }
                releaseDir2();
                releaseDec(true);
                checkTFInfoFinish = true;
            } else if (id == 178) {
                LogUtil.i(TAG, "178 workDirectory.releaseDirectory success");
            } else if (id == 179) {
                LogUtil.i(TAG, "179 devStorage.releaseDevice success");
            } else if (3010 == id) {
            } else if (1620 == id) {
                parseTFJson(paramsStr);
            } else if (id == 8190) { //本地存储 response
                LogUtil.i(TAG, "8190 本地卡片" + paramsStr);
                // A null or literal "null" params means no card: both rows show no card and NO is
                // stored for this serial. Otherwise the check timer starts with 15 * 1000 and
                // storage.getDevice (173) is sent.
                if (paramsStr != null && !"null".equals(paramsStr)) {
                    mTimerTask.start(15 * 1000);
                    hasCard = true;
                    // Strips the first two and last two characters of the array text, so ["sd"]
                    // becomes sd. Params shorter than four characters throw here, and the catch
                    // below absorbs the exception.
                    storagePathName = paramsStr.substring(2, paramsStr.length() - 2);
                    tvSdSize.setText(getResources().getString(R.string.being_queried));
                    String getDevice = "{\"method\":\"storage.getDevice\",\"params\":{\"name\":\"" + storagePathName + "\"},\"id\":173}";
                    LogUtil.i(TAG, "8190 本地卡片 getDevice ： " + getDevice);
                    MNJni.RequestWithMsgTunnel(deviceSn, getDevice);
                } else {
                    hasCard = false;
                    tvSdSize.setText(getResources().getString(R.string.st_no_card));
                    tvSdSize2.setText(getResources().getString(R.string.st_no_card));

                    SharedPreferUtils.write("tf_card_waiting_for_formatting", deviceSn, "NO");
                }
                LogUtil.i(TAG, "SDSDSD本地存储" + paramsStr + ", hasCard = " + hasCard);
            } else if (id == 3000) {
                /** 格式化SD卡的通知*/
                LogUtil.i(TAG, "== 格式化SD卡 ==");
                btnFormat.setVisibility(View.VISIBLE);
                progressFormat.setVisibility(View.GONE);
                // 3000 carries the format result. The timer is stopped and the button restored
                // whether it succeeded or not. On success the device pointer is dropped, both rows
                // show zero used out of the last known totals, and reboot() closes the screen.
                boolean result = dataJson.getBoolean("result");
                isFormat = false;
                mTimer.stopTimer();
                if (result) {
                    releaseDec(false);
                    tvShouldFormat.setVisibility(View.VISIBLE);
                    tvSdSize.setText(convertFileSize(0) + "/" + convertFileSize(mTotal_1));
                    hvSdSize.setProgress(0);

                    tvSdSize2.setText(convertFileSize(0) + "/" + convertFileSize(mTotal_2));
                    hvSdSize2.setProgress(0);
                    ToastUtils.MyToastBottom(getString(R.string.format_tf_suc));
                    reboot();
                } else {
                    ToastUtils.MyToastBottom(getString(R.string.format_tf_failed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks params.table[0].TimeSection[0], cuts the first quoted entry from that element's array
     * text, and parses its first space-separated token. For example, ["2 x","y"] gives "2 x" and
     * so 2. Only JSONException is caught here; a non-numeric token throws NumberFormatException up
     * to refreshUi's catch, and alarmStatus keeps its old value.
     */
    private void parseTFJson(String resStr) {
        try {
            JSONObject jsonObject = new JSONObject(resStr);
            JSONArray arr = new JSONArray(jsonObject.getString("table"));
            JSONObject json = new JSONObject(arr.getString(0));
            JSONArray arr2 = new JSONArray(json.getString("TimeSection"));
            LogUtil.i(TAG, "arr2 :" + arr2);
            // the leading number of the first time section is the record mode
            String timeStr1 = (arr2.getString(0).split("\",\""))[0].substring(2);
            LogUtil.i(TAG, "str1 :" + timeStr1);
            String str1 = timeStr1.split(" ")[0];
            alarmStatus = Integer.parseInt(str1);
            LogUtil.i(TAG, "alarmStatus : " + alarmStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnEtsTunnel(String uuid, final String data, int length) {
        LogUtil.i("OnEtsTunnel", data);
        if (uuid.equals(deviceSn)) {
            try {
                final JSONObject dataJson = new JSONObject(data);
                final int id = dataJson.getInt("id");
                runOnUiThread(() -> {
                    if (80000 == id) {
                        try {
                            JSONArray checkStateStr = dataJson.getJSONArray("params");
                            for (int i = 0; i < checkStateStr.length(); i++) {
                                String childData = checkStateStr.getString(i);
                                JSONObject childjson = new JSONObject(childData);
                                int childId = childjson.getInt("id");
                                refreshUi(childId, childjson, childData);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        refreshUi(id, dataJson, data);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnCallOut(String data, int length) {

    }

    @Override
    public void OnTimerRun() {
        if (!checkTFInfoFinish) {
            tvSdSize.setText(getString(R.string.check_timeout));
            tvSdSize2.setText(getString(R.string.check_timeout));
        }
    }

    @Override
    public void OnTimerFinished() {

    }

    /**
     * Builds the confirmation dialog once and reuses it afterwards. Its OK button starts a format
     * the same way onTFCfgDlgDis does, and shows the failure toast when no dev_Point is held.
     */
    private void formatTfCard() {
        if (mDialog == null) {
            mDialog = new RuleAlertDialog(this).builder()
                    .setTitle(getString(R.string.notifyTitle))
                    .setMsg(getString(R.string.format_tf_description))
                    .setMsgAlignStyle(Gravity.CENTER)
                    .setPositiveButton(getString(R.string.ok_text), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dev_Point != null) {
                                if (mTimer == null)
                                    mTimer = new MTimer(TFCardInfoActivity.this);
                                mTimer.startTimer(60 * 1000, true, 0);
                                isFormat = true;
                                DevStorageManager.formatPatition(deviceSn, dev_Point);
                                btnFormat.setVisibility(View.GONE);
                                progressFormat.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtils.MyToastBottom(getString(R.string.format_tf_failed));
                            }
                        }
                    }).setNegativeButton(getString(R.string.cancel_text), null)
                    .setNegativeBtnColor(getResources().getColor(R.color.login_int));
        }
        mDialog.show();
    }

    private void reboot() {
        // Clears the pending-format flag first. The notice cannot be dismissed by tapping outside.
        // On dismiss it finishes any live settings and playback screens, asks the home screen's
        // first fragment to reload the device list, and then finishes this screen.
        SharedPreferUtils.write("tf_card_waiting_for_formatting", deviceSn, "NO");
        new RuleAlertDialog(this).builder()
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.notifyTitle))
                .setMsg(getString(R.string.format_tf_suc_and_reboot))
                .setMsgAlignStyle(Gravity.CENTER)
                .setPositiveButton(getString(R.string.buy_person_face_i_know), null)
                .setOnDismissListener(dialog -> {
                    if (SETMainActivity.getInstance() != null)
                        SETMainActivity.getInstance().finish();
                    if (PlayTaskActivity.getInstance() != null) {
                        PlayTaskActivity.getInstance().finish();
                        LogUtil.i(TAG, "PlayTaskActivity.getInstance().finish()");
                    }
                    if (PlayShakHeadCameraActivity.getInstance() != null) {
                        LogUtil.i(TAG, "PlayShakHeadCameraActivity.getInstance().finish");
                        PlayShakHeadCameraActivity.getInstance().finish();
                    }
                    if (RingPlayTaskActivity.getInstance() != null) {
                        LogUtil.i(TAG, "RingPlayTaskActivity.getInstance().finish()");
                        RingPlayTaskActivity.getInstance().finish();
                    }
                    if (HomeActivity.Instance != null && HomeActivity.Instance.getfirstFragmentOb() != null) {
                        HomeActivity.Instance.getfirstFragmentOb().loadDevList();
                    }
                    finish();
                    ToastUtils.MyToastCenter(getString(R.string.waiting_device_restart));
                }).show();
    }

    @Override
    public void onBackClick() {
        // While a format runs, back only shows a toast. onKeyDown blocks the hardware back key in
        // the same way.
        if (isFormat) {
            ToastUtils.MyToastBottom(getString(R.string.formating_tf_suc));
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_format, R.id.tf_storge_config})
    public void onClick(View view) {
        // Format opens the config dialog with the current alarmStatus, and the actual format
        // starts in onTFCfgDlgDis. The storage config screen gets the serial and type, but cannot
        // be opened during a format.
        switch (view.getId()) {
            case R.id.btn_format:
                tfVideoConfigDlg.showDlg(deviceSn, alarmStatus);
                break;
            case R.id.tf_storge_config:
                if (isFormat) {
                    ToastUtils.MyToastBottom(getString(R.string.formating_tf_suc));
                } else {
                    Intent intent = new Intent(this, TFCardActivity.class);
                    intent.putExtra("deviceSn", deviceSn);
                    intent.putExtra("deviceType", devType);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * True from format start until either the 3000 reply or a timer callback. It blocks back
     * navigation and the storage config screen.
     */
    private boolean isFormat = false;
    /**
     * Created the first time a format starts and reused after that; the 3000 reply stops it.
     */
    MTimer mTimer;

    @Override
    public void OnMTimerFinished(boolean isMax, long currentTime) {
        runOnUiThread(() -> {
            if (isFormat) {
                isFormat = false;
                btnFormat.setVisibility(View.VISIBLE);
                progressFormat.setVisibility(View.GONE);
                ToastUtils.MyToastBottom(getString(R.string.formating_tf_timeout));
            }
        });
    }

    @Override
    public void OnMTimerFinished(int cookieId) {
        runOnUiThread(() -> {
            if (isFormat) {
                isFormat = false;
                btnFormat.setVisibility(View.VISIBLE);
                progressFormat.setVisibility(View.GONE);
                ToastUtils.MyToastBottom(getString(R.string.formating_tf_timeout));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFormat) {
            ToastUtils.MyToastBottom(getString(R.string.formating_tf_suc));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTFCfgDlgDis(boolean isSelect) {
        if (isSelect) {
            if (dev_Point != null) {
                if (mTimer == null)
                    mTimer = new MTimer(TFCardInfoActivity.this);
                mTimer.startTimer(60 * 1000, true, 0);
                isFormat = true;
                DevStorageManager.formatPatition(deviceSn, dev_Point);
                btnFormat.setVisibility(View.GONE);
                progressFormat.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.MyToastBottom(getString(R.string.format_tf_failed));
            }
        }
    }
}
