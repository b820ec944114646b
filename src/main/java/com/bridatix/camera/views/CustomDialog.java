/*
 * Builds a white name-entry dialog in code, with an optional centred title, a single-line field
 * and Cancel and OK buttons side by side. OK trims the text and refuses it with a toast when it is
 * empty; otherwise it closes the dialog and passes the name to the NewNameBackView given at
 * construction. setContent can prefill the field, and each call to show() sets the window to 80%
 * of the screen width.
 */
package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.presenter.viewinface.NewNameBackView;
import com.bridatix.camera.utils.ToastUtils;

/**
 * Asks for a name (a device's new name, or a person to search for) and hands it back
 * through NewNameBackView.
 */
public class CustomDialog extends Dialog {
    private final EditText editText;
    private final NewNameBackView backView;

    /**
     * @param from name of the screen that opens the dialog (not used for display)
     */
    public CustomDialog(final Context context, String from, String title, String hint, NewNameBackView backView) {
        super(context, R.style.RuleAlertDialogStyle);
        this.backView = backView;
        // Sizes are given in dp and turned into pixels with the screen density; at density 3, 16
        // dp gives 48 px of padding.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        // A null or empty title removes the title view from the layout rather than leaving a blank
        // gap.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        root.addView(editText);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, context.getString(R.string.label_cancel));
        TextView ok = button(context, context.getString(R.string.label_ok));
        // Each button has width 0 and weight 1, so the row splits into two equal halves, each 48
        // dp tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty name is refused and the dialog stays open.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, and the name handed back
                // never has leading or trailing spaces.
                String name = editText.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.MyToast(context.getString(R.string.name_can_not_be_empty));
                    return;
                }
                // The dialog closes before the callback runs, so the callback may open another
                // dialog or screen without this one above it.
                dismiss();
                CustomDialog.this.backView.newNameCallBack(name);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is applied after super.show() so that it sets the window as shown; on a screen
        // 1080 px wide it becomes 864 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(lp);
    }

    /** Puts the current name in the field, with the cursor at its end. */
    public void setContent(String content) {
        editText.setText(content);
        // setText accepts null and shows an empty field, but placing the cursor needs a length, so
        // that step is skipped for null.
        if (content != null) {
            editText.setSelection(content.length());
        }
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }
}
