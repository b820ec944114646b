/*
 * Shows a QR code for sharing one device and lets the user save or share it. onCreate reads the
 * device and permission level from the launching intent. When the device has a serial, it shows a
 * progress dialog and asks ShareQrCodeImageHelper for the image. The helper answers through
 * onCaptchaSuc or onCaptchaError, which switch between the image and a failure layout on the UI
 * thread. The decoded bitmap is kept in mBitmap; saveBmp2Gallery writes it to the camera folder,
 * announces it to the media scanner and, when actionShare holds, passes it to the share flow. Back
 * navigation finishes with result code 200.
 */
package com.bridatix.camera.modules.share;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.presenter.ShareQrCodeImageHelper;
import com.bridatix.camera.presenter.viewinface.ImageCodeView;
import com.bridatix.camera.utils.ShareUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareQrCodeActivity extends BaseActivity implements ImageCodeView, BaseActivity.OnBackClickListener,View.OnLongClickListener{

    @Bind(R.id.iv_qrcode_image)
    ImageView ivQrcodeImage;
    @Bind(R.id.tv_refresh_btn)
    TextView tvRefreshBtn;
    @Bind(R.id.iv_qrcode_create_failed)
    ImageView ivQrcodeCreateFailed;
    @Bind(R.id.fl_qrcode_create_failed_lay)
    FrameLayout flQrcodeCreateFailedLay;
    @Bind(R.id.iv_qrcode_image_save_to_album)
    TextView ivQrcodeImageSaveToAlbum;
    /**
     * Device passed as the "device" extra; when it or its serial is null, no QR request is sent.
     */
    private DevListsBean.DevicesBean mDev;
    /**
     * Permission level sent with every QR request; it is 1 when the intent has no "permission"
     * extra.
     */
    private int mPermission;
    /**
     * Last decoded QR image. It is null before any reply and after an undecodable response.
     */
    private Bitmap mBitmap;
    private ShareQrCodeImageHelper qrCodeImageHelper;
    private ZProgressHUD zProgressHUD;
    /**
     * While true, the back key hides the save-to-album view instead of closing the screen.
     */
    private boolean qrcodeSaveIsShow = false;//save to photo  btn  default false
    @Bind(R.id.tv_uers_msg)
    TextView tvUersMsg;
    @Bind(R.id.tv_5_minutes)
    TextView tv5Minutes;
    @Bind(R.id.bt_save_album)
    Button btSaveAlbum;
    /**
     * Chooses the bottom button's label and whether a saved image is then offered for sharing.
     */
    boolean actionShare=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.share_qr_code_invite_activity);
        setTvTitle(getString(R.string.ivite_qr_family));
        qrCodeImageHelper  = new ShareQrCodeImageHelper(this);
        setBackClickListener(this);
        mDev = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device");
        mPermission = getIntent().getIntExtra("permission",1);
        zProgressHUD  = ZProgressHUD.getInstance(this);
        // Without a device serial no request is made, so the image and failure views keep the
        // visibility set by the layout.
        if(mDev != null && mDev.getSn() != null){
            zProgressHUD.setMessage("");
            zProgressHUD.show();
            qrCodeImageHelper.getShareQrCode(mDev.getId(),mPermission);
        }
        initView();
    }
    private void initView(){
        String hint1=getString(R.string.share_qr_family_shoud_know);
        String hint2=getString(R.string.share_qr_family_shoud_know1);
        // The img tag's src is a resource id written as text. imgGetter parses it back to an int,
        // so the hint renders with an inline drawable between the two strings.
        String txt = hint1+"<img src=\"2131558855\"/>"+hint2;
        Spanned spanned = Html.fromHtml(txt, imgGetter, null);
        tvUersMsg.setText(spanned);
        tv5Minutes.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv5Minutes.getPaint().setAntiAlias(true);//抗锯齿
        tvRefreshBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvRefreshBtn.getPaint().setAntiAlias(true);//抗锯齿
        if(actionShare){
            btSaveAlbum.setText(getString(R.string.share_qr_code));
        }else{
            btSaveAlbum.setText(getString(R.string.save_to_album));
        }
    }

    /**
     * Resolves img sources from Html.fromHtml as numeric resource ids, so a non-numeric src makes
     * parseInt throw. The second setBounds replaces the first: it scales the intrinsic width and
     * height by the fixed factor and truncates each to int.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            int rId = Integer.parseInt(source);
            drawable = getResources().getDrawable(rId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * 1.2857142857142858), (int)(drawable.getIntrinsicHeight() * 1.2857142857142858));
            return drawable;
        }
    };
    @OnClick({R.id.iv_qrcode_image,  R.id.tv_refresh_btn, R.id.iv_qrcode_create_failed,R.id.iv_qrcode_image_save_to_album,R.id.bt_save_album})
    public void onClick(View view) {
        // The refresh link and the failure icon both show the progress dialog again and repeat the
        // request with the same device and permission. The save view and the bottom button both
        // save mBitmap.
        switch (view.getId()) {
            case R.id.iv_qrcode_create_failed:
                zProgressHUD.show();
                qrCodeImageHelper.getShareQrCode(mDev.getId(),mPermission);
                break;
            case R.id.iv_qrcode_image_save_to_album:
                qrcodeSaveIsShow = false;
                ivQrcodeImageSaveToAlbum.setVisibility(View.GONE);
                saveBmp2Gallery(mBitmap);
                break;
            case R.id.tv_refresh_btn:
                zProgressHUD.show();
                qrCodeImageHelper.getShareQrCode(mDev.getId(),mPermission);
                break;
            case R.id.bt_save_album:
                // Disabled for the length of the save; the finally block in saveBmp2Gallery
                // enables it again on both success and failure.
                btSaveAlbum.setEnabled(false);
                saveBmp2Gallery(mBitmap);
                break;
        }
    }
    /**
     *  save to photo
     * @param bmp
     */
    //保存图片到系统相册
    public void saveBmp2Gallery(Bitmap bmp) {
        // 首先保存图片
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        // The file name is the current time in milliseconds plus ".png", so saves made in
        // different milliseconds never share a name.
        String fileName = null;
        FileOutputStream fos=null;
        File file=null;
        try {
            file = new File(galleryPath, System.currentTimeMillis() + ".png");
            fileName =file.toString();
            fos = new FileOutputStream(fileName);
            if (null != fos) {
                // PNG is lossless, so the compressor ignores the quality value 90.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while creating or writing the file ends the method here, after finally
            // has run, so no scan, toast or share follows.
            return;
        }finally {
            // Runs on both the normal path and the early-return path: it restores the button that
            // onClick disabled and closes the stream.
            btSaveAlbum.setEnabled(true);
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ContentResolver cr = getContentResolver();
        // Asks the media scanner to index the new file so it appears in the gallery; the same file
        // URI is then handed to ShareUtil.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);// 最后通知图库更新
        Uri uri=Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);
        ToastUtils.MyToast(getString(R.string.share_qrcode_succ));
        if(actionShare){
            ShareUtil.shareImage(ShareQrCodeActivity.this,uri,getString(R.string.app_name));
        }
    }

    @Override
    public void onCaptchaSuc(final byte[] bytes) {
        // View updates are posted to the UI thread, so the view changes are safe to make whichever
        // thread the callback is invoked from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (zProgressHUD.isShowing()){
                    zProgressHUD.dismiss();
                }
                // decodeByteArray returns null for bytes that are not a decodable image, and that
                // case is shown the same way as a failed request.
                mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                //判断bitmap是否为空
                        if (mBitmap == null) {
                            ivQrcodeImage.setVisibility(View.GONE);
                            flQrcodeCreateFailedLay.setVisibility(View.VISIBLE);
                        } else {
                            ivQrcodeImage.setVisibility(View.VISIBLE);
                            flQrcodeCreateFailedLay.setVisibility(View.GONE);
                            ivQrcodeImage.setImageBitmap(mBitmap);
                        }
            }
        });

    }

    @Override
    public void onCaptchaError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(zProgressHUD.isShowing()){
                    zProgressHUD.dismiss();
                }
                // Same state as an undecodable image: the QR image is hidden and the failure
                // layout is shown.
                ivQrcodeImage.setVisibility(View.GONE);
                flQrcodeCreateFailedLay.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the save view if it is marked as shown; otherwise it ends the screen
        // with result 200. The key event goes on to the superclass in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (qrcodeSaveIsShow){
                qrcodeSaveIsShow = false;
                ivQrcodeImageSaveToAlbum.setVisibility(View.GONE);
            }else{
                setResult(200);
                finish();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Title-bar back, registered in onCreate, ends with the same result code as the back key.
     */
    @Override
    public void onBackClick() {
        setResult(200);
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        // Saves the current bitmap. Returning false leaves the long press unconsumed.
        saveBmp2Gallery(mBitmap);
        return false;
    }
}
