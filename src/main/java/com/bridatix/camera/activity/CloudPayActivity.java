/*
 * Shows the cloud storage status of one device and links to the shop page for it. onCreate reads
 * the device from the "deviceData" extra, shows a loading HUD and asks PayHelper for its pay time
 * data. onPayTimeSucc or onError answers, dismissing the HUD and filling the image, labels and
 * button text from the response. The button opens ShopWebActivity for the same device id. On
 * create and again on destroy it sets either HomeDoorActivity.DoorlivePlayBack or
 * HomeActivity.livePlayBack, chosen by FrameActivity.devType.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.PayBean;
import com.bridatix.camera.bean.PayTimeBean;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.presenter.PayHelper;
import com.bridatix.camera.presenter.viewinface.PayView;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.Locale;

public class CloudPayActivity extends BaseActivity implements PayView {

    @Bind(R.id.pay_iv)
    ImageView payIv;
    @Bind(R.id.pay_devname)
    TextView payDevname;
    @Bind(R.id.pay_time)
    TextView payTime;
    @Bind(R.id.pay_clude)
    TextView payClude;
    @Bind(R.id.pay_btngo)
    Button payBtngo;
    @Bind(R.id.pay_clude_ll)
    LinearLayout payCludeLl;

    /**
     * Set from the intent in onCreate and read for its id there and in onClick.
     */
    DevListsBean.DevicesBean newdevice;
    private PayHelper payHelper;
    private ZProgressHUD zProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_cloud_pay);
        setTvTitle(getString(R.string.menu_pay));

        // devType 2 selects the door home screen's flag; any other value sets the regular home
        // screen's flag.
        if (FrameActivity.devType == 2) {
            HomeDoorActivity.DoorlivePlayBack = true;
        } else {
            HomeActivity.livePlayBack = true;
        }
        if (getIntent().getSerializableExtra("deviceData") != null) {
            newdevice = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("deviceData");
            payDevname.setText(newdevice.getDev_name());
        }
        zProgressHUD = ZProgressHUD.getInstance(this);
        payHelper = new PayHelper(this);
        LogUtil.i("CloudPayActivity",newdevice.getId());
        zProgressHUD.setMessage(getString(R.string.task_load));
        // The HUD is dismissed by onPayTimeSucc, onError or onPause, whichever comes first.
        zProgressHUD.show();
        payHelper.getPayTimeData(newdevice.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constants.isAbout = false;
        // onPause also drops the HUD reference, which is why the callbacks check for null before
        // dismissing.
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
            zProgressHUD = null;
        }
    }

    @OnClick(R.id.pay_btngo)
    public void onClick() {
        Intent intent = new Intent(CloudPayActivity.this, ShopWebActivity.class);
        intent.putExtra("deviceId", newdevice.getId());
        // serviceType 1 is passed to the shop page with the device id.
        intent.putExtra("serviceType", 1);
        startActivity(intent);

    }

    @Override
    public void onSucc(PayBean result) {

    }

    @Override
    public void onError(String msg) {
        if (zProgressHUD != null && zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.net_err));
    }

    @Override
    public void onPayTimeSucc(PayTimeBean result) {
        if (zProgressHUD != null && zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        if (result != null) {
            // Both 2000 and 5000 are read as carrying data; any other code, or a null result,
            // shows the network error toast.
            if (result.getCode() == 2000 || result.getCode() == 5000) {
                //type 1 购买过vip   2 普通
                PayTimeBean.DataBean dataBean = result.getData();
                if (dataBean != null) {
                    // Only types 2 and 1 change the views; any other type, or a null data object,
                    // leaves the layout's defaults.
                    if (dataBean.getType() == 2) {
                        //没有购买过vip
                        if (dataBean.getIs_lifetime() == 1) {
                            // A lifetime plan takes priority over the remaining-day checks.
                            payClude.setText(getString(R.string.service_is_free_forever));
                            payTime.setText(dataBean.getAlarm_storage_days() + getString(R.string.pay_no_mon));
                        } else if (dataBean.getRemain_day() == 0) {
                            payTime.setText(getString(R.string.pay_freetime_end));
                            payClude.setText(getString(R.string.pay_free_end));
                        } else {
                            payTime.setText(dataBean.getAlarm_storage_days() + getString(R.string.pay_no_mon));
                            Locale.getDefault().getLanguage();
                            payClude.setText(getString(R.string.pay_time_tip) + dataBean.getRemain_day() + getString(R.string.pay_time_end));
                        }
                        // These three settings apply to every type 2 case.
                        payBtngo.setText(getString(R.string.pay_mon));
                        payIv.setImageResource(R.mipmap.home_cloud_experience);
                        payClude.setTextColor(ContextCompat.getColor(this, R.color.biz_audio_progress_second));
                    } else if (dataBean.getType() == 1) {
                        //购买过vip
                        if (dataBean.getRemain_day() <= 0) {
                            //过期
                            payIv.setImageResource(R.mipmap.home_cloud_overdue);
                            // This expired branch, taken for any count of 0 or less, sets the
                            // overdue image and cloud_status colour; the active branch keeps the
                            // layout's image and colour.
                            payClude.setText(getString(R.string.pay_time_ended));
                            payTime.setText(dataBean.getAlarm_storage_days() + getString(R.string.pay_time_day_end));
                            payBtngo.setText(getString(R.string.pay_gogo));
                            payClude.setTextColor(ContextCompat.getColor(this, R.color.cloud_status));
                        } else {
                            payTime.setText(dataBean.getAlarm_storage_days() + getString(R.string.pay_sevenn_timedy));
                            payClude.setText(getString(R.string.pay_time_tip) + dataBean.getRemain_day() + getString(R.string.pay_time_end));
                            payBtngo.setText(getString(R.string.pay_gogo));
                        }
                    }
                }
            } else {
                ToastUtils.MyToast(getString(R.string.net_err));
            }
        } else {
            ToastUtils.MyToast(getString(R.string.net_err));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same flag is set again on destroy, so leaving this screen leaves it true.
        if (FrameActivity.devType == 2) {
            HomeDoorActivity.DoorlivePlayBack = true;
        } else {
            HomeActivity.livePlayBack = true;
        }
        if (payHelper != null) {
            // payHelper gets its onDestory hook only when it was created.
            payHelper.onDestory();
        }
    }
}
