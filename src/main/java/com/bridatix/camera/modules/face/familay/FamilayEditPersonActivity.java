/*
 * Shows one member of a family group, read from the "person" intent extra, and lets the user
 * manage that member's faces, rename the member or delete the member. Registered faces come from
 * mPerson. Photos picked through the picture fragment are held locally in two parallel lists until
 * the user presses save. The upload then runs as a chain, one photo at a time: postFace sends a
 * photo, the register callbacks count the result, and postNext either sends the next one or
 * reloads the member from the group list. Every helper callback sets isChanged, which decides
 * whether leaving the screen reports result 200 to the caller.
 */
package com.bridatix.camera.modules.face.familay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.face.AddPersonsBean;
import com.bridatix.camera.models.face.FacesBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.models.face.PersonsBeans;
import com.bridatix.camera.modules.face.PreviewFaceActivity;
import com.bridatix.camera.modules.face.adapter.FamilayEditPersonAdapter;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.presenter.FaceCreatePersonHelper;
import com.bridatix.camera.presenter.FaceDelFaceHelper;
import com.bridatix.camera.presenter.FaceGetPersonHelper;
import com.bridatix.camera.presenter.FaceRegisterHelper;
import com.bridatix.camera.presenter.viewinface.FaceCreatePersonView;
import com.bridatix.camera.presenter.viewinface.FaceDelFaceView;
import com.bridatix.camera.presenter.viewinface.FaceGetPersonView;
import com.bridatix.camera.presenter.viewinface.FaceRegisterView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.SaundProgressBar;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.cropphoto.basic.BaseSelectPictureFragment;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

public class FamilayEditPersonActivity extends BaseActivity implements FaceRegisterView, BaseSelectPictureFragment.OnPicSelectedListener,
        FaceCreatePersonView, FamilayEditPersonAdapter.OnFamilayEditPersonListener, FaceDelFaceView, FaceGetPersonView, BaseActivity.OnBackClickListener, BaseActivity.OnRightTitleItemClickListener {

    private static final String TAG = FamilayRegisterActivity.class.getSimpleName();

    /**
     * Supplies the take-or-choose picture flow, and this activity receives its results through
     * onPicSelected.
     */
    BaseSelectPictureFragment baseSelectPicture;
    @Bind(R.id.person_name)
    TextView personName;
    @Bind(R.id.add_face_gridview)
    NoScrollGridView gridView;
    @Bind(R.id.base_selsetPicture_bailment)
    FrameLayout baseSelsetPictureBailment;
    @Bind(R.id.head_image)
    CircleImageView headImage;
    @Bind(R.id.edit_text)
    TextView editText;
    @Bind(R.id.edit_btn)
    RelativeLayout editBtn;
    @Bind(R.id.pro)
    SaundProgressBar pro;
    @Bind(R.id.change_familay_name_lay)
    RelativeLayout changeFamilayNameLay;
    private PersonsBean mPerson;
    private FamilayEditPersonAdapter editAdapter;
    private FaceRegisterHelper registerHelper;
    /**
     * faceImages and faceBitmaps are parallel lists, so the same index always refers to the same
     * pending photo. They are appended together in onPicSelected and removed together in
     * onDelPersonPhoto, and postFace reads from them by that shared index.
     */
    private ArrayList<Uri> faceImages = new ArrayList<>();
    private ArrayList<Bitmap> faceBitmaps = new ArrayList<>();
    private String mGroupId;// 组id

    private ZProgressHUD progressHUD;
    /**
     * Index into mPerson's face list of the face whose server deletion is pending. It is set
     * before the request and read in onDelFaceSuc.
     */
    private int delPersonFacePos = -1;

    private FaceDelFaceHelper delPersonHelper;
    private FaceCreatePersonHelper personHelper;
    private FaceGetPersonHelper getPersonHelper;
    /**
     * postCount is fixed at save time from the number of pending bitmaps. mPostion is the index
     * currently uploading, and the success and failure counts together give how many uploads have
     * finished.
     */
    private int postCount = 0;
    private int postSucCount = 0;
    private int postFailedCount = 0;
    private int mPostion = 0;
    /**
     * Set by every server callback, whether it succeeds or fails, and read when leaving the screen
     * to decide on result 200.
     */
    private boolean isChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first, because the fragment container and the progress bar used below
        // both come from it.
        setView(R.layout.familay_editperson_activity);
        setBackClickListener(this);
        setRight(getString(R.string.delete));
        setRightClickListener(this);
        initPhotoFragment();
        delPersonHelper = new FaceDelFaceHelper(this);
        personHelper = new FaceCreatePersonHelper(this);
        getPersonHelper = new FaceGetPersonHelper(this);
        editAdapter = new FamilayEditPersonAdapter(this, this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        registerHelper = new FaceRegisterHelper(this);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_indicator);
        pro.setProgress(0);
        // The indicator's bounds are made 5 pixels wider than its natural width; for example, a
        // 20-pixel-wide drawable gets bounds from 0 to 25.
        Rect rect = new Rect(0, 0, drawable.getIntrinsicWidth() + 5, drawable.getIntrinsicHeight());
        drawable.setBounds(rect);
        pro.setProgressIndicator(drawable);
        // Runs last because it needs the adapter and the bound views created above.
        setData();
    }

    private void initPhotoFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        baseSelectPicture = BaseSelectPictureFragment.newInstance();
        transaction.replace(R.id.base_selsetPicture_bailment, baseSelectPicture, baseSelectPicture.getFragmentName());
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        baseSelectPicture.setPicSelectedListener(this);
    }

    public void setData() {
        // The "person" extra is required; without it, the call to getPerson_name below throws.
        mPerson = (PersonsBean) getIntent().getSerializableExtra("person");
        mGroupId = getIntent().getStringExtra("groupId");
        setTvTitle(mPerson.getPerson_name() + getString(R.string.familay_data));
        if (mPerson.getFaces() != null && mPerson.getFaces().size() != 0) {
            Glide.with(this).load(mPerson.getFaces().get(0).getImage_url()).into(headImage);
            // Five faces fill the bar, and integer division rounds down; for example, 3 faces
            // gives 3*100/5 = 60.
            pro.setProgress(mPerson.getFaces().size() * 100 / 5);
        }
        personName.setText(mPerson.getPerson_name());
        editText.setText(getString(R.string.edit_photo));
        // The tag "edit" or "save" is the toggle state that onClick reads for the edit button.
        editText.setTag("edit");
        gridView.setAdapter(editAdapter);
        // Any pending local photos are discarded, so the grid shows only the registered faces.
        faceBitmaps.clear();
        faceImages.clear();
        editAdapter.updata(mPerson.getFaces(), faceImages);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the grid is in edit mode, Back only leaves edit mode and consumes the event.
            // Pending photos are kept and nothing is uploaded.
            if (editAdapter.getEditStatus()) {
                editText.setTag("edit");
                editText.setText(getString(R.string.edit_photo));
                editAdapter.setEditStatus(false);
                editAdapter.updata(mPerson.getFaces(), faceImages);
                return true;
            }
            // If something changed, result 200 is set before finishing; the event still goes on to
            // super afterwards.
            if (isChanged) {
                setResult(200);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDelPersonFace(final FacesBean face, final int pos) {
        // 先提示是否删除
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.delete_photos))
                .setMsg(null)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is saved so that onDelFaceSuc removes the same entry
                        // locally. Only one pending deletion is tracked at a time.
                        delPersonFacePos = pos;
                        ArrayList<String> faceIds = new ArrayList<>();
                        faceIds.add(face.getFace_id());
                        progressHUD.setMessage(getString(R.string.deleteing));
                        progressHUD.show();
                        delPersonHelper.delFace(mGroupId, mPerson.getPerson_id(), faceIds);
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();

    }

    @Override
    public void onPreviewPersonFace(FacesBean face, int pos) {
        Intent intent = new Intent(this, PreviewFaceActivity.class);
        // Registered faces are previewed by passing the whole person, while pending photos are
        // passed as "uriList" in onPreviewPersonPhoto.
        intent.putExtra("persons", mPerson);
        intent.putExtra("selected", pos);
        startActivity(intent);
    }

    @Override
    public void onTakePictureClick() {
        baseSelectPicture.showSelectPicture();
    }

    @Override
    public void onDelPersonPhoto(final int pos) {
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.delete_photos))
                .setMsg(null)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing at the same index from both lists keeps them aligned for
                        // postFace.
                        faceImages.remove(pos);
                        faceBitmaps.remove(pos);
                        editAdapter.updata(mPerson.getFaces(), faceImages);
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    @Override
    public void onPreviewPersonPhoto(int pos) {
        Intent intent = new Intent(this, PreviewFaceActivity.class);
        intent.putExtra("uriList", faceImages);
        intent.putExtra("selected", pos);
        startActivity(intent);
    }

    @Override
    public void onPicSelected(Uri fileUri, Bitmap bitmap, String imagePath) {
        // A null bitmap means the crop failed, and nothing is added to either list.
        if (bitmap == null) {
            ToastUtils.MyToast(getString(R.string.crop_failure));
        } else {
            faceImages.add(fileUri);
            editAdapter.updata(mPerson.getFaces(), faceImages);
            faceBitmaps.add(bitmap);
        }
    }

    public void postFace(int position) {
        // The bitmap is compressed at quality 30 into a JPEG file. The server's answer arrives
        // through onRegisterFaceSuc or onRegisterFailed, and both of them continue the chain
        // through postNext.
        File photofile = BitmapUtils.CompressToFile(faceBitmaps.get(position), FileUtil.getJpgName(), 30);
        registerHelper.registerFace(mGroupId, mPerson.getPerson_id(), photofile);
    }

    @Override
    protected void onDestroy() {
        // All request helpers are released here.
        super.onDestroy();
        if (registerHelper != null) {
            registerHelper.onDestory();
        }
        if (delPersonHelper != null) {
            delPersonHelper.onDestory();
        }
        if (personHelper != null) {
            personHelper.onDestory();
        }
        if (getPersonHelper != null) {
            getPersonHelper.onDestory();
        }
    }

    /**
     * Pressing OK reloads the member so that the faces which did upload appear. Cancel leaves all
     * pending photos in the lists.
     */
    public void hasFailedPost(String msg) {
        LogUtil.i(TAG, "=== hasFailedPost hasFailedPost hasFailedPost ===" + msg);
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.hint))
                .setMsg(msg)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressHUD.setMessage(getString(R.string.get_familay_info));
                        progressHUD.show();
                        getPersonHelper.getPersinList(mGroupId, 3); // 请求全部成员的信息
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    /**
     * Each finished upload moves the index forward by one. With postCount 3, photos 0, 1 and 2 are
     * sent; after the third callback mPostion becomes 3, which is not below 3, so the chain ends.
     */
    private void postNext() {
        mPostion++;
        if (mPostion < postCount) {
            postFace(mPostion);
        } else {
            closePro();
            // For example, 2 successes and 1 failure build a message reporting 3 photos, 2
            // succeeded and 1 failed.
            if (postFailedCount != 0) {    // 有上传失败的, 提示上传结果
                String msg = getString(R.string.thera_are) + postCount + getString(R.string.thera_heads)
                        + postSucCount + getString(R.string.thera_suc) + postFailedCount + getString(R.string.thera_failed);
                hasFailedPost(msg);
            } else {        // 否则说明上传成功
                if (progressHUD != null) {
                    progressHUD.setMessage(getString(R.string.get_familay_info));
                    progressHUD.show();
                }
                // When every upload succeeds, the member is reloaded directly, and onGetPersonsSuc
                // then clears the pending lists.
                getPersonHelper.getPersinList(mGroupId, 3); // 请求全部成员的信息
            }
        }
    }

    private void closePro() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onBackClick() {
        // A rename sets result 200 directly in onActivityResult, so it is reported even when
        // isChanged is false.
        if (isChanged) {
            setResult(200);
        }
        finish();
    }

    @Override
    public void onRightTitleItemClock() {
        // 先提示是否删除
        new RuleAlertDialog(this).builder().setCancelable(false)
                .setTitle(getString(R.string.delete_member_ok))
                .setMsg(null)
                .setPositiveButton(getString(R.string.delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressHUD.setMessage(getString(R.string.del_family_members));
                        progressHUD.show();
                        ArrayList<String> persons = new ArrayList<>();
                        persons.add(mPerson.getPerson_id());
                        // Deletes the whole member. On success, onDelPersonsSuc finishes this
                        // screen with result 200.
                        delPersonHelper.delPerson(mGroupId, persons);
                    }
                }).setNegativeButton(getString(R.string.label_cancel), null).show();
    }

    @OnClick({R.id.edit_btn, R.id.change_familay_name_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                String tag = (String) editText.getTag();
                if ("edit".equals(tag)) {
                    editText.setText(getString(R.string.save_photo));
                    editText.setTag("save");
                    editAdapter.setEditStatus(true);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if ("save".equals(tag)) {
                    editText.setTag("edit");
                    editText.setText(getString(R.string.edit_photo));
                    editAdapter.setEditStatus(false);
                    editAdapter.updata(mPerson.getFaces(), faceImages);     // 编辑完成后, 将所有的人脸显示到界面上
                    // Snapshot of the number of pending photos. When it is zero, save only leaves
                    // edit mode.
                    postCount = faceBitmaps.size();
                    if (postCount != 0) {
                        // The counters and the index are reset for each save, so postNext's totals
                        // cover only this batch.
                        postSucCount = 0;
                        postFailedCount = 0;
                        mPostion = 0;
                        progressHUD.setMessage(getString(R.string.uploading));
                        progressHUD.show();
                        mPostion = 0;
                        postFace(mPostion);
                    }
                }
                break;
            case R.id.change_familay_name_lay:
                Intent eintent = new Intent(this, FamilayEditNameActivity.class);
                eintent.putExtra("persons", mPerson);
                // Request code 1000 is the one matched in onActivityResult.
                startActivityForResult(eintent, 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 from the name editor is handled; the new name comes in the "new_name"
        // extra and also updates the title.
        if (requestCode == 1000 && resultCode == 200) {
            String newName = data.getStringExtra("new_name");
            personName.setText(newName);
            setTvTitle(newName + getString(R.string.familay_data));
            mPerson.setPerson_name(newName);
            setResult(200);
        }
    }

    @Override
    public void onRegisterFaceSuc() {
        LogUtil.i(TAG, "=== sssss sssss sssss sssss ===");
        // Success and failure both advance the chain, so one failed upload does not stop the
        // remaining photos.
        isChanged = true;
        postSucCount++;
        postNext();
    }

    @Override
    public void onRegisterFailed(String msg) {
        LogUtil.i(TAG, "=== fffff fffff fffff fffff ===");
        isChanged = true;
        postFailedCount++;
        postNext();
    }

    @Override
    public void onCreatePersonsSuc(AddPersonsBean bean) {
        isChanged = true;
    }

    @Override
    public void onCreatePersonFailed(String msg) {
        isChanged = true;
        closePro();
        ToastUtils.MyToast(getString(R.string.create_person_failed));
    }

    @Override
    public void onDelFaceSuc() {
        isChanged = true;
        closePro();
        // Removes the face by the index saved in onDelPersonFace. The head image then falls back
        // to the default picture when no faces remain, or to the first remaining face otherwise.
        mPerson.getFaces().remove(delPersonFacePos);
        editAdapter.updata(mPerson.getFaces(), faceImages);     // 删除完成后, 将所有的人脸显示到界面上
        if (mPerson.getFaces().size() == 0) {
            headImage.setImageResource(R.mipmap.mine_head_default);
        } else {
            Glide.with(this).load(mPerson.getFaces().get(0).getImage_url()).into(headImage);
        }
        // The progress is recalculated from the new face count, using the same five-face scale as
        // setData.
        pro.setProgress(mPerson.getFaces().size() * 100 / 5);
    }

    @Override
    public void onDelFaceFailde(String msg) {
        isChanged = true;
        closePro();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onDelPersonsSuc() {
        isChanged = true;
        closePro();
        setResult(200);
        finish();
    }

    @Override
    public void onDelPersonsFailde(String msg) {
        isChanged = true;
        closePro();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onGetPersonsSuc(PersonsBeans person) {
        isChanged = true;
        closePro();
        // Looks for the entry with the same person id. If one is found, it replaces mPerson and
        // the pending photos are dropped; if none matches, the screen stays unchanged.
        if (person != null && person.getPersons() != null) {
            for (PersonsBean bean : person.getPersons()) {
                if (mPerson.getPerson_id().equals(bean.getPerson_id())) {
                    mPerson = bean;
                    faceBitmaps.clear();
                    faceImages.clear();
                    editAdapter.updata(mPerson.getFaces(), faceImages);     // 将所有的人脸显示到界面上
                    // With no faces left, the head image is reset, the progress goes to 0 and the
                    // method returns.
                    if (mPerson.getFaces() == null || mPerson.getFaces().size() == 0) {
                        headImage.setImageResource(R.mipmap.mine_head_default);
                        pro.setProgress(0);
                        return;
                    }
                    Glide.with(this).load(mPerson.getFaces().get(0).getImage_url()).into(headImage);
                    pro.setProgress(mPerson.getFaces().size() * 100 / 5);
                    // Stops at the first matching id.
                    break;
                }
            }
        }
    }

    @Override
    public void onGetPersonFailed(String msg) {
        isChanged = true;
        closePro();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }
}
