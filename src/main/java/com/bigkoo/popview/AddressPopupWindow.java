/*
 * Shows a full-width popup with three linked address wheels and submit and cancel buttons. The
 * wheels are built and held by AddressWheelOptions. The constructor inflates the layout, tags both
 * buttons and sends their clicks to one onClick, which uses the tag to tell them apart. Callers
 * may set labels and starting rows before showing the popup. Submit reads the three current names,
 * passes them to the listener if one is set, and closes the popup either way.
 */
package com.bigkoo.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.popview.lib.AddressWheelOptions;
import com.bigkoo.popview.lib.OnAddrOptionsSelectListener;
import com.bridatix.camera.R;

/**
 * 地址选择: three linked wheels (province, city, district) driven by AddressWheelOptions; submit
 * reports the three names.
 */
public class AddressPopupWindow extends PopupWindow implements View.OnClickListener {
    AddressWheelOptions wheelOptions;

    /**
     * These tags are the only way onClick tells the two buttons apart, so each button's tag must
     * match the constant checked there.
     */
    private final static String TAG_SUBMIT = "submit";
    private final static String TAG_CANCEL = "cancel";

    private View btnSubmit;
    private View btnCancel;
    private View rootView;

    private OnAddrOptionsSelectListener optionsSelectListener;

    /**
     * @param textSize text size of the wheel rows, in sp; AddressWheelOptions applies it when its
     *                 data is set
     */
    public AddressPopupWindow(Context context, int textSize) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());//dismiss when click outside
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        rootView = mLayoutInflater.inflate(R.layout.pw_address, null);

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);

        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        View optionspicker = rootView.findViewById(R.id.optionspicker);

        wheelOptions = new AddressWheelOptions(context, optionspicker);
        // Set right after the wheels are built and before any data is given, because
        // AddressWheelOptions applies the size only when its data is set.
        wheelOptions._textSize = textSize;
        this.setContentView(rootView);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    /**
     * The three values are row positions, one for each wheel, and are handed unchanged to
     * AddressWheelOptions.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        // Every tag other than cancel counts as submit.
        String tag = (String) v.getTag();
        // Both buttons are tagged in the constructor, so the cast and equals always see a String
        // here.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (optionsSelectListener != null) {
                // The names are read only when a listener is set, so with no listener submit just
                // closes the popup.
                String[] names = wheelOptions.getCurrentItems();
                optionsSelectListener.onOptionsSelect(names[0], names[1], names[2]);
            }
            dismiss();
        }
    }

    public void setOnoptionsSelectListener(OnAddrOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }
}
