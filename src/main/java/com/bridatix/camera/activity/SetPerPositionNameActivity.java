/*
 * Lets the user name a captured preset position and upload it. onCreate reads the image path,
 * position id, device id and max id from the intent, fills in a default name and shows the image,
 * and the title's Save button calls onRightTitleItemClock. That passes the name, ids and image
 * file to ShakingPrePositionSaveHelper, which answers through onSavePositionSuc or
 * onSavePositionFailed. The progress HUD shown before the request is dismissed in either callback
 * or in onDestroy.
 */
package com.bridatix.camera.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.PrePositionSaveBean;
import com.bridatix.camera.presenter.ShakingPrePositionSaveHelper;
import com.bridatix.camera.presenter.viewinface.ShakingPrePositionSaveView;
import com.bridatix.camera.utils.GlideUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;

public class SetPerPositionNameActivity extends BaseActivity implements BaseActivity.OnRightTitleItemClickListener, ShakingPrePositionSaveView {
    @Bind(R.id.et_per_name)
    EditText etPerName;
    @Bind(R.id.iv_perImage)
    ImageView ivPerImage;
    @Bind(R.id.iv_del)
    ImageView ivDel;
    String mPrePositionImage;
    String positionId;
    private ShakingPrePositionSaveHelper shakingSaveHelper;
    ZProgressHUD zProgressHUD;
    String devId;
    int maxPositionId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_setper_position_name);
        setTvTitle(getString(R.string.collection_angle));
        setRight(getString(R.string.save));
        setRightClickListener(this);
        zProgressHUD = ZProgressHUD.getInstance(this);
        mPrePositionImage = getIntent().getStringExtra("fileName");
        positionId = getIntent().getStringExtra("positionId");
        maxPositionId = getIntent().getIntExtra("maxPositionId", 0);
        devId = getIntent().getStringExtra("devId");
        shakingSaveHelper = new ShakingPrePositionSaveHelper(this);
        // positionId must be a decimal string; the default name is the angle label plus positionId
        // + 1, so "0" gives the label followed by 1.
        etPerName.setText(getString(R.string.angle_text) + (Integer.valueOf(positionId) + 1));
        etPerName.setSelection(etPerName.getText().toString().length());
        GlideUtil.getInstance().load(this,ivPerImage, mPrePositionImage);
    }

    @Override
    public void onRightTitleItemClock() {
        // An empty name only shows a toast, and no request is made.
        if("".equals(etPerName.getText().toString())){
            ToastUtils.MyToastCenter(getString(R.string.briefly_describe));
        }else {
            File file = new File(mPrePositionImage);
            // The path must name an existing regular file; otherwise the method stops before the
            // HUD is shown.
            if (file == null || !file.exists() || !file.isFile()) {
                ToastUtils.MyToastBottom(getString(R.string.invalid_image_address));
                return;
            }
            if(zProgressHUD != null) {
                zProgressHUD.setMessage(getString(R.string.is_setting));
                zProgressHUD.show();
            }
            if (file.isFile()) {
                shakingSaveHelper.saveShakingPrePosition(etPerName.getText().toString(), positionId, devId, file, "desc");
            }
        }

    }

    @Override
    public void onSavePositionSuc(PrePositionSaveBean regBean) {
        if(zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        // Result code 200 tells the caller the save succeeded.
        setResult(200);
        finish();
    }

    @Override
    public void onSavePositionFailed(String msg) {
        // The screen stays open so Save can be tried again, and the helper's msg is not shown.
        ToastUtils.MyToastCenter(getString(R.string.settings_failed));
        if(zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(zProgressHUD != null) {
            if(zProgressHUD.isShowing()){
                zProgressHUD.dismiss();
            }
            // After this, the null checks in the callbacks skip the HUD if a reply arrives after
            // the screen is destroyed.
            zProgressHUD = null;
        }
    }

    @OnClick(R.id.iv_del)
    public void onClick() {
       // An emptied name makes the next Save stop at the empty-name check.
       etPerName.setText("");
    }
}
