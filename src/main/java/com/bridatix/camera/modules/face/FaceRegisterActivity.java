/*
 * Lets the user pick face pictures for a person in a face group and then uploads them one after
 * another. Pictures come back from the embedded picture fragment through onPicSelected. They are
 * kept in two parallel lists: Uris for the grid adapter and Bitmaps for upload. Tapping complete
 * starts a run in which postFace compresses the bitmap at mPostion and hands it to
 * FaceRegisterHelper. The helper's success or failure callback counts the result and calls
 * postNext, which sends the next picture. After the last picture the progress HUD closes, and the
 * activity either finishes with result code 200 or shows a summary dialog if any upload failed.
 */
package com.bridatix.camera.modules.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.adapter.AddFaceImageAdapter;
import com.bridatix.camera.modules.face.callback.OnFaceRegisterAdpListener;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.presenter.FaceRegisterHelper;
import com.bridatix.camera.presenter.viewinface.FaceRegisterView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.FaceItemView;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.cropphoto.basic.BaseSelectPictureFragment;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 注册人脸
 */

public class FaceRegisterActivity extends AppCompatActivity implements OnFaceRegisterAdpListener, FaceRegisterView, BaseSelectPictureFragment.OnPicSelectedListener {
    private static final String TAG = FaceRegisterActivity.class.getSimpleName();

    @Bind(R.id.add_face_gridview)
    NoScrollGridView gridView;
    @Bind(R.id.face_bank_select)
    FaceItemView faceBankSelect;
    @Bind(R.id.another_name)
    FaceItemView another_name;
    @Bind(R.id.explain)
    FaceItemView explain;
    @Bind(R.id.post_size)
    TextView postSize;
    @Bind(R.id.base_selsetPicture_bailment)
    FrameLayout baseSelsetPictureBailment;
    @Bind(R.id.face_register_back)
    ImageView faceRegisterBack;
    @Bind(R.id.add_face_complate)
    TextView addFaceComplate;
    @Bind(R.id.face_register_title)
    RelativeLayout faceRegisterTitle;
    @Bind(R.id.register_face)
    TextView registerFace;


    /**
     * Created with this activity as its listener, so taps on grid items come back as
     * onTakePictureClick, onPreviewClick and onItemDelClick.
     */
    private AddFaceImageAdapter addAdapter;
    // ===== List =====
    private ArrayList<Uri> faceImages = new ArrayList<>();
    /**
     * Parallel to faceImages. onPicSelected appends to both lists, onItemDelClick removes the same
     * index from both, and setData clears both. Index i in one list therefore matches index i in
     * the other, and postFace relies on that.
     */
    private ArrayList<Bitmap> faceBitmaps = new ArrayList<>();

    // ====== 库对象 =======
    private GroupsBean mGroupBean;
    private PersonsBean mPerson;// 人对象
    /**
     * Taken from the "person" extra. It stays null when no person is passed and is sent to
     * registerFace as it is.
     */
    private String mPersonId;

    private ZProgressHUD progressHUD;

    private FaceRegisterHelper registerHelper;
    /**
     * The picker fragment placed in the base_selsetPicture_bailment container. Its results arrive
     * in onPicSelected.
     */
    BaseSelectPictureFragment baseSelectPicture;
    /**
     * Counters for one upload run. postCount is fixed from faceBitmaps.size() when the run starts,
     * and the success and failure counts add up toward it.
     */
    private int postCount = 0;
    private int postSucCount = 0;
    private int postFailedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addface);
        // Must follow setContentView, because the view lookups search the content view. setData
        // runs last because it uses addAdapter and the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);  //状态栏黑色文字图标
        StatusBarUtil.setPaddingSmart(this, faceRegisterTitle);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
        initPhotoFragment();
        addAdapter = new AddFaceImageAdapter(this, this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        registerHelper = new FaceRegisterHelper(this);
        setData();
    }

    private void initPhotoFragment() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        baseSelectPicture = BaseSelectPictureFragment.newInstance();
        mFragmentTransaction.replace(R.id.base_selsetPicture_bailment, baseSelectPicture,
                baseSelectPicture.getFragmentName());
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        // The cost is that the transaction may be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
        // The listener is set on the fragment instance directly, so it does not depend on when the
        // asynchronous commit actually runs.
        baseSelectPicture.setPicSelectedListener(this);
    }

    public void setData() {
        mGroupBean = (GroupsBean) getIntent().getSerializableExtra("groupsBean");
        getIntent().getIntExtra("addType", 2);
        mPerson = (PersonsBean) getIntent().getSerializableExtra("person");
        if (mPerson != null) {
            mPersonId = mPerson.getPerson_id();
            registerFace.setText(mPerson.getPerson_name());
            // For an existing person, the name and tag come from the person, so those rows are
            // shown read-only.
            another_name.setEnabled(false);
            another_name.setRightText(mPerson.getPerson_name());
            explain.setEnabled(false);
            explain.setRightText(mPerson.getTag());
            // at most 5 faces per person
            int count = 5 - mPerson.getFaces().size();
            addAdapter.setMaxCount(count);
            postSize.setText(getString(R.string.thera_upall_more) + count + getString(R.string.thera_heads_num));
        }
        if (mGroupBean != null) {
            faceBankSelect.setRightText(mGroupBean.getGroup_name());
        }

        gridView.setAdapter(addAdapter);
        // Both lists are cleared and the empty list is pushed to the adapter, so the grid starts
        // empty and the two lists start aligned.
        faceBitmaps.clear();
        faceImages.clear();
        addAdapter.updata(faceImages);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the adapter is in delete mode, back only leaves that mode and consumes the key.
        // Otherwise back goes through the normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addAdapter.isDelStatus()) {
                addAdapter.setDelStatus(false);
                addAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.add_face_complate, R.id.face_register_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_face_complate:
                // With no bitmaps selected, the user gets a toast and no run starts.
                postCount = faceBitmaps.size();
                if (postCount == 0) {
                    ToastUtils.MyToast(getString(R.string.select_head));
                    return;
                }
                progressHUD.setMessage(getString(R.string.uploading));
                progressHUD.show();
                // The index and counters reset so a new run starts at the first picture.
                mPostion = 0;
                postSucCount = 0;
                postFailedCount = 0;
                // Only the first picture is sent here. Each later one is sent from postNext after
                // the previous picture's callback.
                postFace(mPostion);
                break;
            case R.id.face_register_back:
                finish();
                break;
        }
    }

    @Override
    public void onTakePictureClick() {
        baseSelectPicture.showSelectPicture();
    }

    @Override
    public void onPreviewClick(int position) {
        Intent intent = new Intent(this, PreviewFaceActivity.class);
        // PreviewFaceActivity reads "uriList" and "selected". Because no "persons" extra is sent,
        // it shows these Uris and opens on the tapped position.
        intent.putExtra("uriList", (Serializable) addAdapter.getDataList());
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    @Override
    public void onItemDelClick(int position) {
        // The same index is removed from both lists so they stay aligned for postFace.
        faceImages.remove(position);
        faceBitmaps.remove(position);
        addAdapter.updata(faceImages);
    }

    @Override
    public void onPicSelected(Uri fileUri, Bitmap bitmap, String imagePath) {
        // When the bitmap is null, nothing is added to either list, which keeps the two lists the
        // same length.
        if (bitmap == null) {
            ToastUtils.MyToast(getString(R.string.crop_failure));
        } else {
            faceImages.add(fileUri);
            addAdapter.updata(faceImages);
            faceBitmaps.add(bitmap);
        }
    }

    /**
     * Index of the picture currently being uploaded. onClick, postFace and postNext all share it.
     */
    private int mPostion = 0;

    public void postFace(int position) {
        // Writes the bitmap at position to a new file named by FileUtil.getJpgName and registers
        // it for mGroupBean's group and mPersonId. The result arrives later in onRegisterFaceSuc
        // or onRegisterFailed, not as a return value.
        File photofile = BitmapUtils.CompressToFile(faceBitmaps.get(position), FileUtil.getJpgName(), 30);
        registerHelper.registerFace(mGroupBean.getGroup_id(), mPersonId, photofile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerHelper != null) {
            registerHelper.onDestory();
        }
    }

    @Override
    public void onRegisterFaceSuc() {
        LogUtil.i(TAG, "=== sssss sssss sssss sssss ===");
        // A success is counted, and the run moves on to the next picture.
        postSucCount++;
        postNext();
    }

    /**
     * Shows a dialog the user cannot dismiss by touching outside it. OK sets result 200, the same
     * code as a fully successful run, and finishes. Cancel has no listener of its own, so the
     * activity stays open.
     */
    public void hasFailedPost(String msg) {
        LogUtil.i(TAG, "=== hasFailedPost hasFailedPost hasFailedPost ===" + msg);
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.hint))
                .setMsg(msg)
                .setPositiveButton(
                        getString(R.string.label_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setResult(200, null);
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.label_cancel), null)
                .show();
    }

    @Override
    public void onRegisterFailed(String msg) {
        LogUtil.i(TAG, "=== fffff fffff fffff fffff ===");
        // A failure does not stop the run. It is counted, and the remaining pictures are still
        // sent.
        postFailedCount++;
        postNext();
    }

    private void postNext() {
        // Example: with postCount 3, pictures 0, 1 and 2 are posted, and when mPostion reaches 3
        // the run ends. If 2 uploads succeeded and 1 failed, the message carries 3, 2 and 1
        // between its string resources.
        mPostion++;
        if (mPostion < postCount) {
            postFace(mPostion);
        } else {
            progressHUD.dismiss();
            if (postFailedCount != 0) {
                String msg = getString(R.string.thera_are) + postCount + getString(R.string.thera_heads)
                        + postSucCount + getString(R.string.thera_suc) + postFailedCount + getString(R.string.thera_failed);
                hasFailedPost(msg);
            } else {
                // With no failures the activity finishes right away with result code 200.
                setResult(200, null);
                finish();
            }
        }
    }

}
