package com.bridatix.camera.modules.cloud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.presenter.AutoCupPicHelper;
import com.bridatix.camera.presenter.viewinface.AutoCupPicView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.ImageFactory;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

/**
 * Device cover picture. Extras: "sn", "url" (the server logo with credentials) and "logotype".
 * <p>
 * The cover the device list shows is the local picture recorded under the serial in the "cutoPic"
 * preferences, or the server logo when there is none. With logo_type 0 the live screens replace
 * the local picture with the last frame whenever they close. The user can go back to that
 * ("last live picture", logo_type 0) or choose a picture from the album, which becomes the local
 * cover and sets logo_type 1 so the live screens keep it.
 */
public class CoverActivity extends BaseActivity implements AutoCupPicView {
    private static final int PICK_REQUEST_CODE = 1;

    private ImageView coverImage;
    private AutoCupPicHelper autoCupPicHelper;
    private String sn;
    private int logotype;
    private int requestedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_cover);
        setTvTitle(getString(R.string.cover_title));
        coverImage = (ImageView) findViewById(R.id.cover_image);
        sn = getIntent().getStringExtra("sn");
        logotype = getIntent().getIntExtra("logotype", 0);
        autoCupPicHelper = new AutoCupPicHelper(this);

        String local = SharedPreferUtils.read("cutoPic", sn, "");
        if (!"".equals(local) && new File(local).exists()) {
            Glide.with(this).load(new File(local)).into(coverImage);
        } else {
            Glide.with(this).load(getIntent().getStringExtra("url")).into(coverImage);
        }

        findViewById(R.id.cover_auto).setOnClickListener(v -> setLogoType(0));
        findViewById(R.id.cover_pick).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, PICK_REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            Bitmap bitmap = ImageFactory.getBitmapFormUri(getContentResolver(), data.getData());
            if (bitmap == null) {
                ToastUtils.MyToast(getString(R.string.cover_failed));
                return;
            }
            File file = new File(Constants.cutoPicPath, sn + "_cover.jpg");
            file.getParentFile().mkdirs();
            BitmapUtils.saveBitmaptoFile(bitmap, file.getPath());
            SharedPreferUtils.write("cutoPic", sn, file.getPath());
            coverImage.setImageBitmap(bitmap);
            if (logotype != 1) {
                setLogoType(1);
            }
        } catch (IOException e) {
            ToastUtils.MyToast(getString(R.string.cover_failed));
        }
    }

    private void setLogoType(int type) {
        requestedType = type;
        autoCupPicHelper.getData(sn, type);
    }

    @Override
    public void onSuccModify(BaseBean baseBean) {
        if (baseBean != null && baseBean.getCode() == 2000) {
            logotype = requestedType;
            ToastUtils.MyToast(getString(R.string.set_camera_succ));
        } else {
            ToastUtils.MyToast(getString(R.string.cover_failed));
        }
    }

    @Override
    public void onErrorModiffy(String error) {
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // CloudFragment opens this screen only while the flag is clear.
        Constants.isAbout = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoCupPicHelper.onDestory();
    }
}
