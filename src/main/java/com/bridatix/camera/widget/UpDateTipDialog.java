/*
 * Shows an update prompt with a title, a log text and two buttons. builder() must be called before
 * the other methods, except dismissSelf. It inflates the layout, routes both buttons to this
 * class's onClick and sizes the dialog. setVersionName and setLogInfo fill the texts. Each button
 * dismisses the dialog and then reports to the registered listener.
 */
package com.bridatix.camera.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridatix.camera.R;

public class UpDateTipDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private Display display;
    private OnUpDateClickListener upDateClickListener;

    TextView title;
    TextView tCancel;
    TextView tConfirm;
    TextView tLog;

    public UpDateTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public UpDateTipDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.update_notice, null);

        // 获取自定义Dialog布局中的控件
        title = (TextView) view.findViewById(R.id.notice_title);
        tCancel = (TextView) view.findViewById(R.id.button1);
        tConfirm = (TextView) view.findViewById(R.id.button2);
        tLog = (TextView) view.findViewById(R.id.update_log);

        tCancel.setOnClickListener(this);
        tConfirm.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8); // 宽度
        // Width and height are fractions of the display: 1080 by 1920 gives 864 by 1094, since
        // 1094.4 is truncated by the int cast.
        lp.height = (int) (display.getHeight() * 0.57); // 高度
        return this;
    }

    public void setVersionName(String curVersionName) {
        // curVersionName must not be null. Dashes become dots, so "2-1-0" is shown as the
        // new-version text followed by "V2.1.0".
        String s = curVersionName.replaceAll("-", ".");
        title.setText(context.getString(R.string.app_new_version) + "V" + s);
    }

    public void setLogInfo(String logInfo) {
        // A null logInfo leaves the log view's text unchanged; otherwise logInfo is shown as
        // given.
        if (logInfo != null) {
            String[] s = logInfo.split("-");
            StringBuffer sbuf = new StringBuffer();
            for (String i : s) {
                sbuf.append(i);
            }
            tLog.setText(logInfo);
        }
    }

    public UpDateTipDialog setOnUpDateClickListener(OnUpDateClickListener listener) {
        this.upDateClickListener = listener;
        return this;
    }

    public interface OnUpDateClickListener {
        void onCancel();

        void onUploadOk();
    }

    public void dismissSelf() {
        // The null check lets this run even before builder() has created the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // In both cases the dialog is dismissed before the callback, and with no listener set a
        // click only closes it.
        switch (v.getId()) {
            case R.id.button1:
                dismissSelf();
                if (upDateClickListener != null) {
                    upDateClickListener.onCancel();
                }
                break;
            case R.id.button2:
                dismissSelf();
                if (upDateClickListener != null) {
                    upDateClickListener.onUploadOk();
                }
                break;
            default:
                break;
        }
    }

}
