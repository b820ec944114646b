/*
 * Builds a single-button dialog in builder style. builder() must run first: it inflates the
 * layout, hides the title and message, creates the Dialog and sets its width. The setters then use
 * those views and the dialog, and setTitle and setMsg only record text and show flags. show()
 * applies those flags through setLayout just before displaying. A button click runs the caller's
 * listener and then dismisses.
 */
package com.bridatix.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * 自定义AlertDialog对话框
 */
public class RuleButAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private TextView btn_neg;
    private Display display;
    /**
     * Set by setTitle and setMsg and read only by setLayout at show time.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;

    public RuleButAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public RuleButAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_rule_btn, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.tv_btn);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.RuleAlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow=dialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // 80% of the display width, so a 1080 px wide display gives 864.
        lp.width = (int) (display.getWidth() * 0.8);

        return this;
    }

    public RuleButAlertDialog setTitle(String title) {
        // Null or empty text means the title stays hidden at show time, and the text is cleared so
        // an earlier title does not linger.
        if (title != null && !"".equals(title)) {
            showTitle = true;
            txt_title.setText(title);
        } else {
            showTitle = false;
            txt_title.setText("");
        }
        return this;
    }

    public RuleButAlertDialog setMsg(String msg) {
        if (msg != null && !"".equals(msg)) {
            showMsg = true;
            txt_msg.setText(msg);
        } else {
            showMsg = false;
            txt_msg.setText("");
        }
        return this;
    }

    public RuleButAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public RuleButAlertDialog setPositiveButton(CharSequence text,
                                                final View.OnClickListener listener) {
        // String.equals matches only a String, so only an empty String gets the default label; any
        // other text is set as given.
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.label_ok));
        } else {
            btn_neg.setText(text);
        }
        // The listener runs while the dialog is still open, and a null listener makes the button
        // just close it.
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * res is passed to setTextColor as a color value, not as a resource id.
     */
    public RuleButAlertDialog setNegativeBtnColor(int res) {
        btn_neg.setTextColor(res);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        dialog.setOnDismissListener(dismissListener);
    }
    /**
     * Dismisses only while showing, so repeated calls do nothing extra.
     */
    public void setDis(){
        if (dialog.isShowing())
            dialog.dismiss();
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener){
        dialog.setOnKeyListener(onKeyListener);
    }

    public void setCanceledOnTouchOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
    }
    private void setLayout() {
        txt_title.setVisibility(View.GONE);
        txt_msg.setVisibility(View.GONE);
        // With neither title nor message set, the default tip title is shown so the dialog has
        // some text above the button.
        if (!showTitle && !showMsg) {
            txt_title.setText(context.getString(R.string.tip_title));
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

    }

    public void show() {
        // setLayout must run before the dialog appears so the latest title and message flags
        // decide visibility.
        setLayout();
        dialog.show();
    }
}
