/*
 * A popup that lets the user pick a night mode of "auto", "on" or "off". The constructor inflates
 * the night_window layout, sizes the window and sends clicks on all three entries to onClick.
 * onClick dismisses the popup and reports the chosen string to the registered listener.
 * setCurrentModel takes the same strings and highlights the matching entry, so a caller can mark
 * the current mode before showing the popup.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.utils.DensityUtil;

public class NightModelPopWindow extends PopupWindow implements View.OnClickListener {
    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private TextView tvNightAuto, tvNightOn, tvNightOff;
    private OnNightModelChangeLinstener mLinstener;

    public NightModelPopWindow(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.night_window, null);
        tvNightAuto = (TextView) mContentView.findViewById(R.id.tv_night_auto);
        tvNightOn = (TextView) mContentView.findViewById(R.id.tv_night_on);
        tvNightOff = (TextView) mContentView.findViewById(R.id.tv_night_off);

        setContentView(mContentView);
        //设置宽高
        int width = DensityUtil.dip2px(context, 80);
        int hight = DensityUtil.dip2px(context, 100);
        this.setWidth(width);
        this.setHeight(hight);

        //设置点击事件
        tvNightAuto.setOnClickListener(this);
        tvNightOn.setOnClickListener(this);
        tvNightOff.setOnClickListener(this);

        // An empty ColorDrawable gives the popup a transparent background behind the inflated
        // layout.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE events before the popup's own touch handling sees
        // them; every other event passes through unchanged.
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setNightModelChangeLinstener(OnNightModelChangeLinstener linstener) {
        mLinstener = linstener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener runs, and it closes even when no listener is set or
        // the clicked view matches no case.
        dismiss();
        if (mLinstener != null) {
            switch (v.getId()) {
                case R.id.tv_night_auto:
                    mLinstener.onNightModelChanged("auto");
                    break;
                case R.id.tv_night_on:
                    mLinstener.onNightModelChanged("on");
                    break;
                case R.id.tv_night_off:
                    mLinstener.onNightModelChanged("off");
                    break;
            }
        }
    }

    /**
     * Paints the entry matching model in title_start and the other two in login_int; null or any
     * other string matches no branch and leaves the colors as they were. For example, "on" colors
     * only tvNightOn with title_start.
     */
    public void setCurrentModel(String model) {
        if ("off".equals(model)) {
            tvNightAuto.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
            tvNightOn.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
            tvNightOff.setTextColor(ContextCompat.getColor(mContext, R.color.title_start));
        } else if ("auto".equals(model)) {
            tvNightAuto.setTextColor(ContextCompat.getColor(mContext, R.color.title_start));
            tvNightOn.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
            tvNightOff.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
        } else if ("on".equals(model)) {
            tvNightAuto.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
            tvNightOn.setTextColor(ContextCompat.getColor(mContext, R.color.title_start));
            tvNightOff.setTextColor(ContextCompat.getColor(mContext, R.color.login_int));
        }
    }


    /**
     * Receives "auto", "on" or "off", the same values setCurrentModel accepts.
     */
    public interface OnNightModelChangeLinstener {
        void onNightModelChanged(String model);
    }


}
