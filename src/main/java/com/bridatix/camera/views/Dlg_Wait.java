/*
 * Semi-transparent wait dialog that shows one line of text from the dlg_wait layout. Callers
 * construct it with a theme, then call update to change the message while it is shown.
 */
package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridatix.camera.R;

public class Dlg_Wait extends Dialog {
    TextView _textView;

    public Dlg_Wait(Context context, int themeId) {
        super(context, themeId);
        setContentView(R.layout.dlg_wait);
        // The layout is set first because findViewById only finds the text view after
        // setContentView.
        _textView = (TextView) findViewById(R.id.textView_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参值
        layoutParams.alpha = 0.7f; // 设置透明度    图片和文字颜色变淡
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the shown text; like any view change it belongs on the UI thread.
     */
    public void update(String strInfo) {
        _textView.setText(strInfo);
    }
}
