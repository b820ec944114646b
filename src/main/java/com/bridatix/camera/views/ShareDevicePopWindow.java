/*
 * A bottom action sheet, built on a Dialog with the ActionSheet style, that offers four ways to
 * share a device. A click on any option dismisses the dialog and then passes the clicked view and
 * a fixed index to the listener: WeChat 0, message 1, QR code 2, email 3. The listener must be set
 * before the user clicks, or the choice is dropped after the dialog closes.
 */
package com.bridatix.camera.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;
import com.bridatix.camera.widget.cropphoto.view.SelectPicturePopupWindow;

public class ShareDevicePopWindow implements View.OnClickListener {
    private SelectPicturePopupWindow.OnSelectedListener mOnSelectedListener;

    private TextView tvShareEmail, tvShareWeChat, tvShareMsg, tvShareQrCode;
    private Dialog mainDlg;

    public ShareDevicePopWindow(Context context) {
        mainDlg = new Dialog(context, R.style.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.share_device_pop_items, null);
        // A minimum width far beyond any screen makes the layout stretch across all the width the
        // dialog allows.
        layout.setMinimumWidth(10000);

        tvShareEmail = (TextView) layout.findViewById(R.id.tv_share_email);
        tvShareWeChat = (TextView) layout.findViewById(R.id.tv_share_wechat);
        tvShareMsg = (TextView) layout.findViewById(R.id.tv_share_msg);
        tvShareQrCode = (TextView) layout.findViewById(R.id.tv_share_qr_code);

        Window w = mainDlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        // With BOTTOM gravity, lp.y counts up from the bottom edge, so a negative value pushes the
        // window downward against that edge.
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        lp.gravity = Gravity.BOTTOM;
        mainDlg.onWindowAttributesChanged(lp);
        mainDlg.setCanceledOnTouchOutside(false);

        // 设置按钮监听
        tvShareEmail.setOnClickListener(this);
        tvShareWeChat.setOnClickListener(this);
        tvShareMsg.setOnClickListener(this);
        tvShareQrCode.setOnClickListener(this);

        // Made after the earlier false call, this one is the setting in effect: a touch outside
        // cancels the sheet.
        mainDlg.setCanceledOnTouchOutside(true);
        mainDlg.setContentView(layout);
    }

    //显示对话框
    public void showPopupWindow() {
        mainDlg.show();
    }

    //隐藏对话框
    public void dismissPopupWindow() {
        // The isShowing check makes a second dismiss, or one made before show, do nothing.
        if (mainDlg != null && mainDlg.isShowing())
            mainDlg.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_email:
                dismissPopupWindow();
                if (mOnSelectedListener != null)
                    mOnSelectedListener.OnSelected(v, 3);
                break;
            case R.id.tv_share_msg:
                dismissPopupWindow();
                if (mOnSelectedListener != null)
                    mOnSelectedListener.OnSelected(v, 1);
                break;
            case R.id.tv_share_qr_code:
                dismissPopupWindow();
                if (mOnSelectedListener != null)
                    mOnSelectedListener.OnSelected(v, 2);
                break;
            case R.id.tv_share_wechat:
                dismissPopupWindow();
                if (mOnSelectedListener != null)
                    mOnSelectedListener.OnSelected(v, 0);
                break;
        }
    }

    //分享方式选择回调
    public interface OnSelectedListener {
        void OnSelected(View v, int index);
    }

    /**
     * Takes SelectPicturePopupWindow's listener type, so the index values above reach a listener
     * of that interface.
     */
    public void setOnSelectedListener(SelectPicturePopupWindow.OnSelectedListener l) {
        mOnSelectedListener = l;
    }
}
