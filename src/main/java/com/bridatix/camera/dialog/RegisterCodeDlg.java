/*
 * Builds a dialog from the pop_verify_code layout with a title, a code image and a text input.
 * Public setters pass text, a bitmap and click listeners on to views that the constructor looks up
 * once. Callers set the image, read the typed code through getEditContext and react through the
 * listeners. The dialog attaches no click handling of its own.
 */
package com.bridatix.camera.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridatix.camera.R;

public class RegisterCodeDlg extends Dialog {

    private TextView titleText;
    private TextView contentText;

    private TextView canclText;
    private TextView onText;

    private ImageView contentImage;

    private EditText editCode;

    public RegisterCodeDlg(Context context) {
        super(context, R.style.register_dialog);
        // Each view reference is looked up once here, and the setters below assume the layout
        // holds all six ids.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.pop_verify_code, null);
        titleText = dialogView.findViewById(R.id.title_text);
        // contentText is bound to change_image, so setContent and setOnChangeImageListener act on
        // the same view.
        contentText = dialogView.findViewById(R.id.change_image);
        canclText = dialogView.findViewById(R.id.cancel_Text);
        onText = dialogView.findViewById(R.id.ok_Text);
        contentImage = dialogView.findViewById(R.id.image_code);
        editCode = dialogView.findViewById(R.id.edit_code);
        setContentView(dialogView);
    }


    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置内容区域
     */
    public void setContent(String msg) {
        contentText.setText(msg);
    }
    public void setContentImage(Bitmap bitmap) {
        contentImage.setImageBitmap(bitmap);
    }



    public String getEditContext() {
        // Returns the input's current text as a plain String, which is empty when nothing has been
        // typed.
        return editCode.getText().toString();
    }
    public void setEditContext(String msg) {
        editCode.setText(msg);
    }


    /**
     * 点击确认
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        onText.setOnClickListener(listener);
    }


    /**
     * 点击取消
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        canclText.setOnClickListener(listener);
    }


    /**
     * 点击验证码图片
     */
    public void setOnChangeImageListener(View.OnClickListener listener) {
        contentText.setOnClickListener(listener);
    }



}
