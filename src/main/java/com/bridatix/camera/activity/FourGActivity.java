/*
 * Shows a device's 4G data-card status and usage. onCreate reads the device id and name from the
 * launching intent, builds a two-page pager with remaining traffic first and seven-day statistics
 * second, shows a loading dialog and asks the helper for card info. The helper answers through
 * onSuccFourG or onErrorFourG. A successful answer with a card fills the card panel and sends a
 * second request for this week's usage, whose callbacks dismiss the dialog and hand the data to
 * the statistics page. Otherwise a placeholder panel replaces the card views, and its label's tag
 * decides whether tapping it retries.
 */
package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.adapter.FourGFragmentAdapter;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.FourGWeekUsedbean;
import com.bridatix.camera.bean.FourgBean;
import com.bridatix.camera.fragment.FourGRemainingTrafficFrg;
import com.bridatix.camera.fragment.FourGTrafficStatisticsFrg;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.presenter.FourGHelper;
import com.bridatix.camera.presenter.viewinface.FourGView;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FourGActivity extends BaseActivity implements FourGView, ViewPager.OnPageChangeListener{

    @Bind(R.id.day7_traffic_statistics)
    TextView day7TrafficStatistics;
    @Bind(R.id.four_name)
    TextView fourName;
    @Bind(R.id.four_card)
    TextView fourCard;
    @Bind(R.id.ll_ssid_lay)
    LinearLayout llSsidLay;
    @Bind(R.id.four_double)
    TextView fourDouble;
    @Bind(R.id.ll_package_lay)
    LinearLayout llPackageLay;
    @Bind(R.id.four_month)
    TextView fourMonth;
    @Bind(R.id.ll_term_lay)
    LinearLayout llTermLay;
    @Bind(R.id.sl_view)
    ScrollView slView;
    @Bind(R.id.four_pay)
    Button fourPay;
    @Bind(R.id.iv_no_4g_card)
    ImageView ivNo4gCard;
    @Bind(R.id.tv_no_4g_card)
    TextView tvNo4gCard;
    @Bind(R.id.ll_no4g_card)
    LinearLayout llNo4gCard;
    /**
     * 显示剩余流量
     */
    FourGRemainingTrafficFrg trafficFrg;
    /**
     * 流量统计
     */
    FourGTrafficStatisticsFrg statisticsFrg;

    ViewPager viewPager;
    FourGFragmentAdapter mAdapter;
    /**
     * Page 0 holds trafficFrg and page 1 holds statisticsFrg, in the order initViewPater adds
     * them.
     */
    List<Fragment> fragments = new ArrayList<>();

    String device_id;
    String device_name;
    /**
     * Set from the card info and reused for the weekly-usage request and the statistics page;
     * stays null until a card is found.
     */
    String m_Iccid = null;
    /**
     * Package traffic handed to the statistics page with the weekly data; 1024 is used until card
     * info replaces it.
     */
    int mTraffic = 1024;

    /**
     * 加载框
     */
    private ZProgressHUD progressHUD;

    private FourGHelper fourGHelper;
    /**
     * Refers to the live activity from onCreate until onDestroy so other code can reach it, and is
     * null otherwise.
     */
    public static FourGActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_four_g);
        setTvTitle(getString(R.string.g4_traffic));
        fourGHelper = new FourGHelper(this);
        device_id = getIntent().getStringExtra("device_id");
        device_name = getIntent().getStringExtra("device_name");
        fourName.setText(device_name);
        Instance = this;
        // The pager and both fragments must exist before the card request goes out, since the
        // success callback writes into them.
        initViewPater();
        progressHUD  = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.task_load));
        progressHUD.show();
        // The dialog shown above is dismissed by whichever callback ends the chain: the no-card
        // branch, the error callback, or a weekly-usage callback.
        fourGHelper.getFourG(device_id);
    }

    private void initViewPater() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        statisticsFrg = FourGTrafficStatisticsFrg.getInstance();
        trafficFrg = FourGRemainingTrafficFrg.getInstance();
        fragments.add(trafficFrg);
        fragments.add(statisticsFrg);

        //give an adapter to ViewPager
        mAdapter = new FourGFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);

        // Registering this activity keeps the toggle label's text and tag in step with the page
        // when the user swipes rather than taps.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fourGHelper != null){
            fourGHelper.onDestory();
        }
        if (progressHUD != null) {
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            progressHUD = null;
        }
        // Clearing the static field stops other code from reaching a destroyed activity through
        // it.
        Instance = null;
    }

    /**
     * 获取本周4G数据
     */
    public void getFourGWeekUsedFuc() {
        // Shows the dialog only if it is not already up, because this runs while the card-info
        // dialog may still be showing; a weekly-usage callback dismisses it.
        if (!progressHUD.isShowing()) {
            progressHUD.show();
        }
        fourGHelper.getFourGWeekUsed(m_Iccid);
    }

    /**
     * 4G卡信息获取成功
     */
    @Override
    public void onSuccFourG(FourgBean result){
        // A result code of 5002 or missing data counts as "no card" and falls to the placeholder
        // branch.
        if(result.getCode() != 5002 && result.getData() != null){
            //有4G卡的情况下
            try {
                FourgBean.DataBean data = result.getData();
                llNo4gCard.setVisibility(View.GONE);
                fourPay.setVisibility(View.VISIBLE);
                slView.setVisibility(View.VISIBLE);
                m_Iccid = data.getIccid();
                getFourGWeekUsedFuc();//获取本周使用4G信息
                mTraffic = data.getTraffic();
                String endTime = data.getEnd_time();
                // An absent end time becomes 0, which the checks below read as never activated. A
                // non-numeric value makes Long.valueOf throw into the catch below, skipping the
                // remaining text updates.
                if(endTime==null || "".equals(endTime))
                    endTime = "0";
                long endTimeLong = Long.valueOf(endTime);
                long currentTimeL = System.currentTimeMillis();
                String termTime;
                // The method_format string picks the date style. "en" gives month name, day and
                // year built from a Calendar, and anything else gives the yyyy年MM月dd日 pattern. In
                // either style, card state 7 or an end time of 0 shows the inactivated text.
                if(getString(R.string.method_format).equals("en")){
                    if(data.getState() == 7 || endTimeLong==0L)
                        termTime = getString(R.string.inactivated);
                    else
                    {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(endTimeLong);
                        // Calendar.MONTH is zero-based, so getMonthByNo receives 0 for January.
                        termTime = DateUtil.getMonthByNo(calendar.get(Calendar.MONTH))+" " +
                                calendar.get(Calendar.DAY_OF_MONTH)+", "+calendar.get(Calendar.YEAR);
                    }
                }else{
                    if(data.getState() == 7 || endTimeLong==0L)
                        termTime = getString(R.string.inactivated);
                    else
                        termTime = DateUtil.getStringDateByLong(endTimeLong, "yyyy年MM月dd日");
                }
                // State 2 keeps the date or inactivated text but appends the stopped suffix.
                if(data.getState()==2)
                    termTime = termTime+getString(R.string.stopped);
                //判断终止时间是否小于当前时间,小于就是到期了
                if((endTimeLong - currentTimeL <= 0L && data.getState() != 7) || data.getState()==1) {
                    // Expired wins over the term text when the end time is not after now and the
                    // state is not 7, or when the state is 1. For example, end time "0" with state
                    // 3 builds the inactivated text, but 0 minus now is negative, so the red
                    // expired text shows; with state 7 the inactivated text shows.
                    fourMonth.setTextColor(ContextCompat.getColor(this, R.color.red));
                    fourMonth.setText(getString(R.string.expired));
                } else {
                    fourMonth.setTextColor(ContextCompat.getColor(this, R.color.login_int));
                    fourMonth.setText(termTime);
                }
                fourCard.setText(PatternVerify.getFormatString(m_Iccid));
                fourDouble.setText(data.getPackage_name());

                // The remaining-traffic page renders straight from the card data; the statistics
                // page is filled later by the weekly-usage callbacks.
                trafficFrg.setShowView(data);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }else {
            //无4G卡
            if(progressHUD.isShowing())
                progressHUD.dismiss();
            fourPay.setVisibility(View.GONE);
            slView.setVisibility(View.GONE);
            llNo4gCard.setVisibility(View.VISIBLE);
            ivNo4gCard.setImageResource(R.mipmap.g4_placeholder);
            tvNo4gCard.setText(getString(R.string.the_device_not_4G_card));
            // The "no_card" tag makes taps on this label do nothing, unlike the "network_failure"
            // tag set after a load error.
            tvNo4gCard.setTag("no_card");
        }
    }
    /**
     * 获取4G卡信息失败
     */
    @Override
    public void onErrorFourG(String errMsg){
        if(progressHUD.isShowing())
            progressHUD.dismiss();
        fourPay.setVisibility(View.GONE);
        slView.setVisibility(View.GONE);
        llNo4gCard.setVisibility(View.VISIBLE);
        ivNo4gCard.setImageResource(R.mipmap.bad_signa_placeholder);
        tvNo4gCard.setText(getString(R.string.click_and_load));
        // This tag is what lets onClick resend the card request when the label is tapped.
        tvNo4gCard.setTag("network_failure");
        ToastUtils.MyToast(getString(R.string.net_err));
    }


    /**************************  获取本周4G使用情况   ********************************************/
    /**
     * 获取本周4G数据成功
     */
    @Override
    public void onGetWeekUsedSuc(FourGWeekUsedbean result) {
        if(progressHUD.isShowing())
            progressHUD.dismiss();
        statisticsFrg.setShowView(result,mTraffic);
    }
    /**
     * 获取本周4G失败
     */
    @Override
    public void onGetWeekUsedFailed(String err) {
        if(progressHUD.isShowing())
            progressHUD.dismiss();
        statisticsFrg.setShowView(err,m_Iccid,mTraffic);
    }



    @OnClick({R.id.day7_traffic_statistics, R.id.four_pay, R.id.tv_no_4g_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.day7_traffic_statistics:
                // Tag "0" means page 0 is showing; tapping then moves to the statistics page and
                // relabels the toggle as a way back. Any other tag, including none, returns to
                // page 0.
                String field = (String) day7TrafficStatistics.getTag();
                if ("0".equals(field)) {
                    day7TrafficStatistics.setTag("1");
                    day7TrafficStatistics.setText("<" + getString(R.string.package_traffic_remaining));
                    viewPager.setCurrentItem(1);
                } else {
                    day7TrafficStatistics.setTag("0");
                    day7TrafficStatistics.setText(getString(R.string.traffic_statistics_for_7));
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.four_pay:
                Intent intent = new Intent(this, ShopWebActivity.class);
                intent.putExtra("deviceId", device_id);
                intent.putExtra("serviceType", 2);
                startActivity(intent);
                break;
            case R.id.tv_no_4g_card:
                // Only a load failure is retried: the card request goes out again and its callback
                // repeats the success or error handling above.
                if("network_failure".equals(tvNo4gCard.getTag()))
                {
                    progressHUD.show();
                    fourGHelper.getFourG(device_id);
                }

                break;
        }
    }


    /**
     * This method will be invoked when the current page is scrolled
     * @param position : Position index of the first page currently being displayed. Page position+1 will be
     *      visible if positionOffset is nonzero.
     * @param positionOffset : Value from [0, 1)
     * @param positionOffsetPixels : Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * This method will be invoked when a new page becomes selected.
     * @param selectedPosition : Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int selectedPosition) {
        // Mirrors the toggle logic in onClick so a swipe leaves the tag and label as a tap would.
        // Page 0 gets tag "0" with the statistics prompt, and page 1 gets tag "1" with the back
        // prompt.
        if(selectedPosition==0){
            day7TrafficStatistics.setTag("0");
            day7TrafficStatistics.setText(getString(R.string.traffic_statistics_for_7));
        }else{
            day7TrafficStatistics.setTag("1");
            day7TrafficStatistics.setText("<" + getString(R.string.package_traffic_remaining));
        }
    }

    /**
     * Callback method to be invoked when the scroll state changes.
     * @param state : The new scroll state, must be one of ViewPager.SCROLL_STATE_IDLE,
     *      ViewPager.SCROLL_STATE_DRAGGING or ViewPager.SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
