/*
 * A row of 11 bordered boxes with a transparent EditText stretched over them, which takes the
 * focus, the keyboard and the digits. After every change, the watcher copies character i of the
 * text into box i and blanks the rest. It then tells the listener whether the text got shorter
 * (deleteContent) or not (inputComplete). getInputContent and clearInputContent work on the hidden
 * field, so clearing goes through the same watcher.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Digit entry shown as a row of boxes, one digit per box (11, a mobile number). A hidden
 * field takes the typing; the listener hears each digit typed (inputComplete, the caller
 * checks the length) and each digit deleted.
 */
public class VerificationCodeView extends RelativeLayout {
    private static final int COUNT = 11;

    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            box.setBackground(border);
            // Width 0 with weight 1 gives every box the same width across the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(2, 0, 2, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at 11 characters, so there is never more text than boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text, background and cursor leave only the boxes visible, while the field
        // still takes taps and typing.
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            private int lastLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The length before the change is kept for the comparison in afterTextChanged.
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // All boxes are rewritten on each change, so a paste or a clear updates them
                    // in one pass.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // A change that keeps or grows the length, such as typing one digit or pasting
                // several, reports inputComplete once; clearing non-empty text reports
                // deleteContent.
                if (s.length() < lastLength) {
                    inputCompleteListener.deleteContent();
                } else {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public void clearInputContent() {
        // Goes through the watcher, so the boxes empty and a set listener is told.
        editText.setText("");
    }
}
