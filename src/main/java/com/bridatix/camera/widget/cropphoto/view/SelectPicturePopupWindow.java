/*
 * Shows a bottom action sheet in a dialog with three choices and reports each tap to an
 * OnSelectedListener. Take photo is position 0, pick from gallery is 1 and cancel is 2. The
 * constructor inflates new_uploadphoto_items and wires all three buttons to this object.
 * showPopupWindow and dismissPopupWindow open and close the dialog. Each tap first closes the
 * dialog and then notifies the listener, if one has been set.
 */
package com.bridatix.camera.widget.cropphoto.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridatix.camera.R;

/**
 * 照片选择PopupWindow
 */
public class SelectPicturePopupWindow implements OnClickListener {
    private OnSelectedListener mOnSelectedListener;
    private TextView takePhotoBtn, pickPictureBtn, cancelBtn;

    private Dialog mainDlg;

    public SelectPicturePopupWindow(Context context) {
        //加载popupwindow布局
        mainDlg = new Dialog(context, R.style.ActionSheet);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.new_uploadphoto_items, null);
        // A minimum width far larger than any screen makes the sheet's content stretch across the
        // full dialog width.
        root.setMinimumWidth(10000);

        //初始化视图
        takePhotoBtn = (TextView) root.findViewById(R.id.take_photo);
        pickPictureBtn = (TextView) root.findViewById(R.id.from_photo);
        cancelBtn = (TextView) root.findViewById(R.id.cancel_upload);

        Window window = mainDlg.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        // Gravity.BOTTOM anchors the dialog to the bottom of the screen, with the horizontal
        // offset held at zero.
        wl.gravity = Gravity.BOTTOM;
        mainDlg.onWindowAttributesChanged(wl);
        // A touch outside the sheet does not close it, so the user has to tap one of the three
        // buttons.
        mainDlg.setCanceledOnTouchOutside(false);

        //为按钮绑定点击事件监听器
        takePhotoBtn.setOnClickListener(this);
        pickPictureBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        mainDlg.setContentView(root);
    }

    public void showPopupWindow() {
        mainDlg.show();
    }

    public void dismissPopupWindow() {
        // The dialog is only dismissed while it is showing, so repeated calls do no harm.
        if (mainDlg != null && mainDlg.isShowing()) {
            mainDlg.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the listener runs, so it is already gone when the camera,
        // the gallery or a permission dialog opens. With no listener set, a tap only closes the
        // sheet.
        int id = v.getId();
        switch (id) {
            case R.id.take_photo:
                dismissPopupWindow();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(v, 0);
                }
                break;
            case R.id.from_photo:
                dismissPopupWindow();
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.OnSelected(v, 1);
                }
                break;
            case R.id.cancel_upload:
                dismissPopupWindow();
                if (mOnSelectedListener != null) {
                    // Cancel is still reported as position 2, and PictureSelectFragment ignores
                    // it.
                    mOnSelectedListener.OnSelected(v, 2);
                }
                break;

            default:
                break;
        }
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        this.mOnSelectedListener = l;
    }

    public interface OnSelectedListener {
        void OnSelected(View v, int position);
    }


}
