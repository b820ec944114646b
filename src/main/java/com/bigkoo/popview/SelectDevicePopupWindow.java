/*
 * Shows a full-width pop-up with a wheel picker for choosing a device, plus submit and cancel
 * buttons. The constructor inflates the layout, tags both buttons and hands the picker area to a
 * DevicesWheelOptions. The setter methods then fill that picker with items, start positions and
 * cyclic mode. On submit, the wheel's two current positions go to the registered listener, if any,
 * and the window closes; cancel only closes it.
 */
package com.bigkoo.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.popview.lib.DevicesWheelOptions;
import com.bigkoo.popview.lib.OnDeviceSelectListener;
import com.bigkoo.popview.lib.ScreenInfo;
import com.bridatix.camera.R;
import com.bridatix.camera.bean.DevListsBean;

import java.util.ArrayList;

/**
 * 设备选择
 */
public class SelectDevicePopupWindow extends PopupWindow implements View.OnClickListener {
    DevicesWheelOptions wheelOptions;
    private int TEXT_SIZE = 18;

    /**
     * onClick tells the two buttons apart by comparing each view's tag against these strings.
     */
    private final static String TAG_SUBMIT = "submit";
    private final static String TAG_CANCEL = "cancel";

    private View btnSubmit;
    private View btnCancel;
    private View rootView;

    private OnDeviceSelectListener deviceSelectListener;

    public SelectDevicePopupWindow(Context context , int textSize) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());//dismiss when click outside
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        rootView = mLayoutInflater.inflate(R.layout.popwind_devices_options, null);

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);

        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        View optionspicker = rootView.findViewById(R.id.devices_optionspicker);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        new ScreenInfo((Activity) context);

        wheelOptions = new DevicesWheelOptions(context,optionspicker);
        wheelOptions._textSize = textSize;
        this.setContentView(rootView);
    }

    public void setPicker(ArrayList<DevListsBean.DevicesBean> optionsItems,ArrayList<String> options1Items, boolean isRestrict) {
        this.wheelOptions.setPicker(optionsItems, options1Items, isRestrict);
    }

    public void setSelectOptions(int option1) {
        // Overload for one-level selection; the second wheel is always reset to position 0.
        wheelOptions.setCurrentItems(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than "cancel" takes the submit path, so only the two tagged buttons should
        // use this listener.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (deviceSelectListener != null) {
                // Positions are read straight from the wheel as an array, with index 0 as the
                // first wheel and index 1 as the second.
                int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                deviceSelectListener.onDeviceSelect(optionsCurrentItems[0],optionsCurrentItems[1]);
            }
            // The window closes on submit whether or not a listener was set, so a selection
            // without a listener is silently dropped.
            dismiss();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null disables
     * submit delivery.
     */
    public void setOnDeviceSelectListener(OnDeviceSelectListener optionsSelectListener) {
        this.deviceSelectListener = optionsSelectListener;
    }
}
