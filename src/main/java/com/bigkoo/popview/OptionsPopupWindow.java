package com.bigkoo.popview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.popview.lib.ArrayWheelAdapter;
import com.bigkoo.popview.lib.OnOptionsSelectListener;
import com.bigkoo.popview.lib.PopWheelView;
import com.bridatix.camera.R;

import java.util.ArrayList;

/**
 * 单列选项选择: one wheel of strings; submit reports the chosen row.
 */
public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {
    private final static String TAG_SUBMIT = "submit";
    private final static String TAG_CANCEL = "cancel";

    private View btnSubmit;
    private View btnCancel;
    private View rootView;
    private PopWheelView wv_option1;

    private OnOptionsSelectListener optionsSelectListener;

    /**
     * @param textSize text size of the wheel rows, in sp
     */
    public OptionsPopupWindow(Context context, int textSize) {
        super(context);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets the outside touch enabled below dismiss the window.
        this.setBackgroundDrawable(new BitmapDrawable());//dismiss when click outside
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.timepopwindow_anim_style);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        rootView = mLayoutInflater.inflate(R.layout.pw_options, null);

        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        // onClick tells the two buttons apart only by these tags.
        btnSubmit.setTag(TAG_SUBMIT);

        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        wv_option1 = rootView.findViewById(R.id.options1);
        wv_option1.TEXT_SIZE = textSize;
        this.setContentView(rootView);
    }

    /**
     * The rows are copied; the reported index is a position in this list.
     */
    public void setPicker(ArrayList<String> optionsItems) {
        wv_option1.setAdapter(new ArrayWheelAdapter<>(optionsItems));
    }

    /**
     * An index outside the list set by setPicker is ignored.
     */
    public void setSelectOptions(int option1) {
        wv_option1.setCurrentItem(option1);
    }

    @Override
    public void onClick(View v) {
        // Every tag other than cancel counts as submit.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (optionsSelectListener != null) {
                // There is only one wheel, so the second and third positions are always 0.
                optionsSelectListener.onOptionsSelect(wv_option1.getCurrentItem(), 0, 0);
            }
            dismiss();
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }
}
