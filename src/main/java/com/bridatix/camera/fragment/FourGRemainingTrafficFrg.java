/*
 * Shows a 4G data package's status. setShowView reads a FourgBean.DataBean and writes the
 * settlement or expiry text, the total and remaining megabytes and the fill level of a
 * SinkingView, then picks a red, gray, orange or blue image set. One instance is shared through
 * getInstance and cleared in onDestroy. Its inflated view is cached in mView and reused across
 * onCreateView calls. The view fields are bound in onCreateView and unbound in onDestroyView, so
 * setShowView needs the view to exist.
 */
package com.bridatix.camera.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.bridatix.camera.bean.FourgBean;
import com.bridatix.camera.utils.DateUtil;
import com.bridatix.camera.views.SinkingView;

public class FourGRemainingTrafficFrg extends Fragment {

    /**
     * Holds the shared instance, and onDestroy resets it so the next getInstance call creates a
     * fresh fragment.
     */
    private static FourGRemainingTrafficFrg INSTANCE = null;

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.sinking)
    SinkingView sinking;
    @Bind(R.id.tv_remaining_flow)
    TextView tvRemainingFlow;
    @Bind(R.id.tv_total_flow)
    TextView tvTotalFlow;
    @Bind(R.id.rl_sinking_lay)
    RelativeLayout rlSinkingLay;
    @Bind(R.id.settlement_date)
    TextView settlementDate;
    View mView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        INSTANCE = null;
    }

    public static FourGRemainingTrafficFrg getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FourGRemainingTrafficFrg();
        }
        return INSTANCE;
    }


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_four_g_remaining, null);
        }
        // A view can have only one parent, so the cached view is first removed from the container
        // it was last added to.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }


    public void setShowView(FourgBean.DataBean bean) {
        int mTraffic = bean.getTraffic();  //总流量
        double used_traffic = bean.getUsed_traffic(); //已经使用流量
        double remain_traffic = bean.getRemain_traffic();  //剩余流量
        String end_time = bean.getEnd_time();  //结束时间时间戳
        // A missing end time becomes "0", which the first branch below reports as not activated; a
        // non-numeric string makes Long.valueOf throw NumberFormatException.
        if (end_time == null || "".equals(end_time)) {
            end_time = "0";
        }
        long endTimeLong = Long.valueOf(end_time);
        long currentTimeL = System.currentTimeMillis();//系统当前时间
        long differenceTime = endTimeLong - currentTimeL;

        if (bean.getState() == 7 || endTimeLong == 0) {
            settlementDate.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            settlementDate.setText(getString(R.string.inactivated));
        } else if (differenceTime <= 0 && bean.getState() != 7 || bean.getState() == 1) {
            settlementDate.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            settlementDate.setText(getString(R.string.the_package_has_expired));
        } else {
            // Otherwise the text shows the day count that DateUtil.DistanceEndOfMonth returns,
            // placed between the two settlement strings.
            long difDay = DateUtil.DistanceEndOfMonth();
            settlementDate.setTextColor(ContextCompat.getColor(getContext(), R.color.login_int));
            settlementDate.setText(getString(R.string.distance_settlement_date) + difDay + getString(R.string.distance_settlement_date_day));
        }
        tvTotalFlow.setText(getString(R.string.total_flow) + mTraffic + "MB");    //总流量
        tvRemainingFlow.setText(remain_traffic + "MB");
        // remain_traffic is a double, so the division is floating point: 256 of 1024 MB gives a
        // fill of 0.25.
        sinking.setPercent((float) (remain_traffic / mTraffic));

        // The image is red when the state is 2 or the used traffic reaches the total; this test
        // uses used_traffic, while the orange test below uses remain_traffic.
        if (bean.getState() == 2 || (mTraffic - used_traffic) <= 0) { // 当前没有流量
            image.setImageResource(R.mipmap.save_img_red);
            rlSinkingLay.setBackgroundResource(R.mipmap.save_img_red_outside);
        } else {
            // The image is gray when the end time is not in the future, which includes an end time
            // of 0 that passed the red test.
            if (differenceTime <= 0) {  // 没有有效期,为灰色状态
                image.setImageResource(R.mipmap.save_img_gray);
                rlSinkingLay.setBackgroundResource(R.mipmap.save_img_gray_outside);
            } else {
                // The image is orange at 10% or less remaining, so 100 of 1024 MB (about 0.098) is
                // orange and 200 of 1024 MB (about 0.195) is blue.
                if (remain_traffic / mTraffic <= 0.1) {
                    image.setImageResource(R.mipmap.save_img_orange);
                    rlSinkingLay.setBackgroundResource(R.mipmap.save_img_orange_outside);
                } else {
                    image.setImageResource(R.mipmap.save_img_blue);
                    rlSinkingLay.setBackgroundResource(R.mipmap.save_img_blue_outside);
                }
            }
        }
    }

}
