/*
 * Static helpers that build and show alert dialogs. ShowConfirmDialog shows a two-button dialog on
 * a context the caller gives. ShowConfirmdialog shows a one-button dialog on the home activity or
 * the application. Default button labels are read through GetString or HomeActivity.Instance, so
 * that instance must be set whenever a label is null.
 */
package com.bridatix.camera.views;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.R;

public class DialogViews {

    /**
     * Builds on the supplied context with the appalertdialog theme, and passes each listener to
     * its button unchanged.
     */
    public static void ShowConfirmDialog(
            String strTitle, String strMsg,
            final DialogInterface.OnClickListener yes, final DialogInterface.OnClickListener no, String strYes, String strNo, Context context
    ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.appalertdialog);
        builder.setTitle(strTitle);   // 设置提示框标题
        builder.setMessage(strMsg);  // 设置提示信息文本
        // A null label falls back to the ok or cancel text from HomeActivity.Instance.
        builder.setPositiveButton(strYes == null ? HomeActivity.Instance.getText(R.string.label_ok) : strYes, yes);
        builder.setNegativeButton(strNo == null ? HomeActivity.Instance.getText(R.string.label_cancel) : strNo, no);
        builder.show();
    }

    /**
     * Builds with the framework AlertDialog, not the support one, and with no custom theme.
     */
    public static void ShowConfirmdialog(
            String strTitle, String strMsg,
            final DialogInterface.OnClickListener yes,
            String strYes, Context context
    ) {
        // Prefers HomeActivity.Instance and uses the application context only when no activity
        // instance exists.
        BaseApplication app = BaseApplication.getInstance();
        Context mContext;
        if (HomeActivity.Instance != null) {
            mContext = HomeActivity.Instance;
        }else{
            mContext = app;
        }

        android.app.AlertDialog.Builder mBuilder =
                new android.app.AlertDialog.Builder(mContext);
        mBuilder.setTitle(strTitle);   // 设置提示框标题
        mBuilder.setMessage(strMsg);  // 设置提示信息文本
        // The only button is the negative one. With a null strYes it shows the cancel text, and
        // the yes listener still handles the press.
        mBuilder.setNegativeButton(strYes == null ? GetString(R.string.label_cancel) : strYes, yes);
        android.app.AlertDialog mDlg = mBuilder.create();
        // Touches outside the dialog do not close it.
        mDlg.setCanceledOnTouchOutside(false);
        mDlg.show();
    }


    /**
     * Reads through HomeActivity.Instance, so callers need that activity to exist.
     */
    public static String GetString(int nReserId) {
        return HomeActivity.Instance.getText(nReserId).toString();
    }
}
