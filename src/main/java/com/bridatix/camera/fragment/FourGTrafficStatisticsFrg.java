/*
 * Shows a seven-day bar chart of 4G usage. The first setShowView overload shows a click-to-load
 * prompt, and tapping it asks FourGActivity.Instance to run getFourGWeekUsedFuc. The second
 * overload takes a FourGWeekUsedbean, builds seven day labels and values, and rebuilds a
 * HisogramoneView inside customBarChart1. One static instance is kept until onDestroy and its
 * inflated view is reused, so the bound fields exist only between onCreateView and onDestroyView.
 */
package com.bridatix.camera.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.R;
import com.bridatix.camera.activity.FourGActivity;
import com.bridatix.camera.bean.FourGWeekUsedbean;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.views.HisogramoneView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FourGTrafficStatisticsFrg extends Fragment {
    private final String TAG = FourGTrafficStatisticsFrg.class.getSimpleName();

    private static FourGTrafficStatisticsFrg INSTACNE = null;

    @Bind(R.id.customBarChart1)
    LinearLayout customBarChart1;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    View mView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTACNE = null;
    }

    public static FourGTrafficStatisticsFrg getInstance() {
        if (INSTACNE == null) {
            INSTACNE = new FourGTrafficStatisticsFrg();
        }
        return INSTACNE;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_four_g_statistics, null);
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * maxValue lives on the fragment and is reset at the start of each setShowView call.
     */
    int maxValue = 0;
    /**
     * sf1 is the compact form that getDateBefore produces and list entries carry; sf2 is the label
     * form shown on the chart.
     */
    SimpleDateFormat sf1 = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sf2 = new SimpleDateFormat("MM-dd");

    @OnClick(R.id.tv_msg)
    public void onClick() {
        // The activity's static Instance can be null, and then the tap does nothing.
        if (FourGActivity.Instance != null) {
            FourGActivity.Instance.getFourGWeekUsedFuc();
        }
    }

    public void setShowView(String used_traffic, String remain_traffic, int mTraffic) {
        // Only switches the message view to the load prompt and leaves the chart container
        // untouched.
        tvMsg.setText(getString(R.string.click_and_load));
        tvMsg.setVisibility(View.VISIBLE);
    }


    public void setShowView(FourGWeekUsedbean mWeekUsedBean, int mTraffic) {
        LogUtil.i(TAG, "mWeekUsedBean = " + new Gson().toJson(mWeekUsedBean));
        tvMsg.setVisibility(View.GONE);
        maxValue = 0;
        String[] xLabel = new String[7]; //横坐标值
        List<Float> data = new ArrayList<Float>();  //数值
        Date date = new Date();
        // The default labels run from seven days ago at index 0 to one day ago at index 6, so
        // slots without data still carry a date.
        int beforPos = 7;
        for (int i = 0; i < xLabel.length; i++) {
            String beforeDate = getDateBefore(date, beforPos - i);
            String beforeDateMD = formatDateToMD(beforeDate);
            LogUtil.i("FourGTrafficStatisticsFrg", "beforeDateMD : " + beforeDateMD);
            xLabel[i] = beforeDateMD;
        }
        // With no bean or no list, data stays empty and the chart gets the seven default labels
        // and no values.
        if (mWeekUsedBean != null && mWeekUsedBean.getList() != null) {
            List<FourGWeekUsedbean.ListBean> mList = mWeekUsedBean.getList();
            // Entry i overwrites label 6 - i, so entry 0 takes the rightmost slot and entry 1 the
            // slot before it.
            int xPos = 6;
            for (int i = 0; i < mList.size(); i++) {
                FourGWeekUsedbean.ListBean listBean = mWeekUsedBean.getList().get(i);
                xLabel[xPos - i] = formatDateToMD(listBean.getDate());
                // Each gprs value is divided by 1024 before it is charted with the "MB" unit, and
                // maxValue keeps the truncated integer of the largest, so 3.7 becomes 3.
                float gprs = (float) listBean.getGprs() / 1024f;
                data.add(gprs);
                LogUtil.i(TAG, "maxValue gprs = " + gprs);
                if (maxValue < gprs) {
                    maxValue = (int) gprs;
                }
            }

            // Zeros are added after the real values, and the reverse below moves them to the
            // front: with three entries the data reads 0, 0, 0, 0, e2, e1, e0, which lines up with
            // the labels.
            if (data.size() < 7) {
                int finished = 7 - data.size();
                for (int i = 0; i < finished; i++) {
                    data.add(0.0f);
                }
            }
        }
        Collections.reverse(data);
        // Adds headroom above the tallest bar: values below 10 get 2 more, so 3 becomes 5, and
        // values from 10 up get an eighth more by integer division, so 80 becomes 90.
        if (maxValue < 10) {
            maxValue += 2;
        } else {
            maxValue += maxValue / 8;
        }
        // Removing the previous chart leaves exactly one chart in the container after each call.
        customBarChart1.removeAllViews();
        HisogramoneView mHisogramoneView = new HisogramoneView(getContext(), xLabel, data, maxValue, "MB", true);
        customBarChart1.addView(mHisogramoneView);
    }

    public String formatDateToMD(String str) {
        String formatStr = "";
        try {
            // Returns "" when the text does not parse as yyyyMMdd, so a bad date gives an empty
            // label instead of throwing.
            formatStr = sf2.format(sf1.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatStr;
    }

    /**
     * 获取指定日期之前若干天的日期
     */
    public String getDateBefore(Date d, int day) {
        String s = "";
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(d);
            // Calendar is lenient by default, so going back past the first of the month rolls into
            // the previous month; for example, the 3rd minus 7 days lands in the prior month.
            now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
            s = sf1.format(now.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
