/*
 * A small popup that shows a Wi-Fi signal number in a text view, sized to its content. It is
 * focusable and registers outside touches, but its interceptor consumes ACTION_OUTSIDE events so
 * they do not reach the popup's own handling. Callers set the value with setWifiSign, then show
 * it.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridatix.camera.R;

public class WifiStrengthPopWindow extends PopupWindow {
    Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private TextView wifiText;

    public WifiStrengthPopWindow(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the WRAP_CONTENT sizes below apply instead of the layout
        // root's params.
        mContentView = mInflater.inflate(R.layout.wifi_sign_item, null);
        wifiText = mContentView.findViewById(R.id.wifi_text);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed here, and every other event passes through
                // unchanged.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;

                }
                return false;
            }
        });

    }

    public void setWifiSign(int wifiSign) {
        // The integer is shown as bare digits with no unit, so 72 displays as "72".
        wifiText.setText(wifiSign + "");
    }


}
