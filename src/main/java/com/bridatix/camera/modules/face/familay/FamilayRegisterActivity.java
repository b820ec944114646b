/*
 * Collects cropped face photos for a new family member, creates that person through
 * FaceCreatePersonHelper, then uploads the photos one at a time through FaceRegisterHelper before
 * leaving the screen. Picked photos arrive from the picture fragment and are appended to two
 * parallel lists that the grid adapter displays. Save checks the name and photo count, then
 * requests creation. The creation callback stores the person id and starts the upload at index 0.
 * Each upload callback bumps a success or failure count and calls postNext, which uploads the next
 * index or, after the last one, shows a summary dialog or exits.
 */
package com.bridatix.camera.modules.face.familay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.face.AddPersonsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.Person;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.PreviewFaceActivity;
import com.bridatix.camera.modules.face.adapter.FamilayRegisterAdapter;
import com.bridatix.camera.modules.face.callback.OnFaceRegisterAdpListener;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.presenter.FaceCreatePersonHelper;
import com.bridatix.camera.presenter.FaceRegisterHelper;
import com.bridatix.camera.presenter.viewinface.FaceCreatePersonView;
import com.bridatix.camera.presenter.viewinface.FaceRegisterView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.TackPhotoTipPopWindow;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.cropphoto.basic.BaseSelectPictureFragment;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The activity is the callback target for the grid adapter, the face upload helper, the picture
 * fragment and the person creation helper.
 */
public class FamilayRegisterActivity extends BaseActivity implements OnFaceRegisterAdpListener , FaceRegisterView, BaseSelectPictureFragment.OnPicSelectedListener, FaceCreatePersonView {
    private final static String TAG = FamilayRegisterActivity.class.getSimpleName();

    @Bind(R.id.family_register_person_save)
    Button familyRegisterPersonSave;
    @Bind(R.id.add_face_gridview)
    NoScrollGridView gridView;
    @Bind(R.id.base_selsetPicture_bailment)
    FrameLayout baseSelsetPictureBailment;
    /**
     * Not bound by ButterKnife; initPhotoFragment creates it and places it in the
     * baseSelsetPictureBailment frame.
     */
    BaseSelectPictureFragment baseSelectPicture;
    @Bind(R.id.person_name)
    EditText personName;
    @Bind(R.id.tv_graphic)
    TextView tvGraphic;
    private FaceCreatePersonHelper personHelper;
    /**
     * Holds only the one Person sent per save; it is cleared first so an earlier attempt's entry
     * is not sent again.
     */
    private ArrayList<Person> persons=new ArrayList<>();
    /*新增头像图片列表*/
    private FamilayRegisterAdapter addAdapter;
    private ZProgressHUD progressHUD;
    /**
     * faceImages and faceBitmaps are parallel: index i in both is the same photo. They are
     * appended together in onPicSelected and removed together in onItemDelClick, and postFace
     * reads the bitmap by the same index the grid shows.
     */
    private ArrayList<Uri> faceImages = new ArrayList<>();
    private ArrayList<Bitmap> faceBitmaps = new ArrayList<>();

    /**
     * postCount is set at save time to the number of bitmaps; postSucCount and postFailedCount
     * count finished uploads for the summary message.
     */
    private int postCount = 0;
    private int postSucCount = 0;
    private int postFailedCount = 0;

    private FaceRegisterHelper registerHelper;
    private PersonsBean mPerson;
    private String mPersonId;
    /**
     * Index into faceBitmaps of the photo currently being uploaded.
     */
    private int mPostion = 0;
    private GroupsBean mGroupBean;
    /**
     * Taken from the "isFrist" intent extra; gotoPersonActivity uses it to choose between opening
     * the person list and returning a result.
     */
    private boolean mFristInto;
    private boolean isAttendance;
    private TackPhotoTipPopWindow popWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_familay_register);
        setTvTitle(getString(R.string.add_family_person));

        initPhotoFragment();

        personHelper = new FaceCreatePersonHelper(this);
        addAdapter = new FamilayRegisterAdapter(this, this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        /*注册人头像 助手类*/
        registerHelper = new FaceRegisterHelper(this);
        popWindow = new TackPhotoTipPopWindow();
        popWindow.setTvJumpLinstener(new TackPhotoTipPopWindow.OnJumpClickLinstener() {
            @Override
            public void onJumpClick() {
                // Writes the same flag onTakePictureClick reads, so after the user taps jump the
                // picker opens instead of the tip.
                SharedPreferUtils.write_bool("add_face_tip", "add_face_tip1", true);
                popWindow.dismiss();
            }
        });
        // setData must run after addAdapter is created, because it attaches the adapter to the
        // grid.
        setData();
    }

    private void initPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        baseSelectPicture=BaseSelectPictureFragment.newInstance();
        transaction.replace(R.id.base_selsetPicture_bailment,baseSelectPicture,baseSelectPicture.getFragmentName());
        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Routes each picked and cropped image to onPicSelected.
        baseSelectPicture.setPicSelectedListener(this);
    }

    public void setData() {
        // The groupsBean extra must be present: save and upload call mGroupBean.getGroup_id()
        // without a null check.
        mGroupBean = (GroupsBean)getIntent().getSerializableExtra("groupsBean");
        mFristInto = getIntent().getBooleanExtra("isFrist", false);
        isAttendance = getIntent().getBooleanExtra("isAttendance",false);
        gridView.setAdapter(addAdapter);
        // Both lists are cleared together so they stay aligned, and the adapter is shown an empty
        // list.
        faceBitmaps.clear();
        faceImages.clear();
        addAdapter.updata(faceImages);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back while the grid is in delete mode only leaves delete mode; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && addAdapter.isDelStatus()) {
            addAdapter.setDelStatus(false);
            addAdapter.notifyDataSetChanged();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onTakePictureClick() {
        boolean addFaceed = SharedPreferUtils.read_bool("add_face_tip", "add_face_tip1");
        // Until the flag is written, taps toggle the tip popup instead of opening the picker.
        if(!addFaceed){//第一次上传自拍照片，弹窗提示
            if(popWindow.isAdded()){
                popWindow.dismiss();
            }else {
                popWindow.show(getSupportFragmentManager(),"");
            }
        }else {
            baseSelectPicture.showSelectPicture();
        }
    }

    @Override
    public void onPreviewClick(int position) {
        Intent intent = new Intent(this, PreviewFaceActivity.class);
        // The cast relies on the adapter's list being serializable; "selected" tells the preview
        // which image to open first.
        intent.putExtra("uriList", (Serializable)addAdapter.getDataList());
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    @Override
    public void onItemDelClick(int position) {
        // Removing by index from both lists keeps their alignment, so later uploads match the
        // grid.
        faceImages.remove(position);
        faceBitmaps.remove(position);
        addAdapter.updata(faceImages);
    }

    @Override
    public void onPicSelected(Uri fileUri, Bitmap bitmap, String imagePath) {
        // A null bitmap means cropping failed; nothing is added, so the two lists keep equal
        // length.
        if(bitmap == null){
            ToastUtils.MyToast(getString(R.string.crop_failure));
        }else {
            faceImages.add(fileUri);
            addAdapter.updata(faceImages);
            faceBitmaps.add(bitmap);
        }
    }

    public void postFace(int position) {
        // Each upload compresses the bitmap to a fresh JPEG file at quality 30.
        File photofile = BitmapUtils.CompressToFile(faceBitmaps.get(position), FileUtil.getJpgName(), 30);
        // mPersonId is set in onCreatePersonsSuc before the first call to postFace.
        registerHelper.registerFace(mGroupBean.getGroup_id(), mPersonId, photofile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerHelper != null)
            registerHelper.onDestory();
    }

    @Override
    public void onRegisterFaceSuc() {
        LogUtil.i(TAG, "=== sssss sssss sssss sssss ===");
        // Success and failure both advance the chain, so one failed photo does not stop the
        // remaining uploads.
        postSucCount ++;
        postNext();
    }

    @Override
    public void onRegisterFailed(String msg) {
        LogUtil.i(TAG, "=== fffff fffff fffff fffff ===");
        postFailedCount ++;
        postNext();
    }

    public void hasFailedPost(String msg){
        LogUtil.i(TAG, "=== hasFailedPost hasFailedPost hasFailedPost ==="+msg);
        // The dialog cannot be cancelled, and both buttons lead to gotoPersonActivity, so the
        // screen is always left after the summary.
        new RuleAlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle(msg)
                .setMsg(null)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPersonActivity();
                    }
                }).setNegativeButton(getString(R.string.label_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersonActivity();
            }
        }).show();
    }

    public void gotoPersonActivity(){
        // First entry opens the group's person list and closes this screen. It also closes
        // FamilyActivity unless the screen was opened for attendance.
        if(mFristInto) {
            Intent intent = new Intent(this, FamilayPersonActivity.class);
            intent.putExtra("groupsBean", mGroupBean);
            startActivity(intent);
            finish();
            if(!isAttendance && FamilyActivity.instance != null) {
                FamilyActivity.instance.finish();
            }
        }else{//非首次进入，设置结果返回
            // On a later entry, the code stores MaxFamilaySize+1 as the usable face quantity and
            // returns result code 200 to the caller.
            SharedPreferUtils.write_int("UsableFaceQuantity","UsableFaceQuantity",Constants.MaxFamilaySize+1);
            setResult(200);
            finish();
        }
    }

    @OnClick({R.id.family_register_person_save,R.id.tv_graphic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.family_register_person_save:
                String pName = personName.getText().toString();
                // getText().toString() yields "" for an empty field, so only an empty name is
                // rejected; a name of spaces passes.
                if(pName==null || "".equals(pName)){
                    ToastUtils.MyToast(getString(R.string.must_perfect_name));
                    return;
                }
                postCount = faceBitmaps.size();
                if (postCount == 0) {
                    ToastUtils.MyToast(getString(R.string.must_add_image));
                    // Here break has the same effect as the return above: the switch ends and
                    // nothing is sent.
                    break;
                }
                progressHUD.setMessage(getString(R.string.create_person));
                progressHUD.show();
                Person person = new Person();
                person.person_name = personName.getText().toString();
                persons.clear();
                persons.add(person);
                // The result arrives in onCreatePersonsSuc or onCreatePersonFailed; the progress
                // HUD stays up until then.
                personHelper.createPersons(mGroupBean.getGroup_id(), persons);
                break;
            case R.id.tv_graphic:
                // The tip text toggles the popup whether or not the tip flag is set.
                if(popWindow.isAdded()){
                    popWindow.dismiss();
                }else {
                    popWindow.show(getSupportFragmentManager(),"");
                }
                break;
        }
    }

    @Override
    public void onCreatePersonsSuc(AddPersonsBean bean) {
        progressHUD.setMessage(getString(R.string.uploading));
        mPostion = 0;
        // Only one Person was sent, so only the first returned id is used.
        mPersonId = bean.getPerson_ids().get(0);
        postFace(mPostion);
    }

    @Override
    public void onCreatePersonFailed(String msg) {
        // A creation failure ends the flow here; no upload starts, so the counters stay unchanged.
        if(progressHUD.isShowing()){
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getString(R.string.create_person_failed));
    }

    private void postNext() {
        // Example: with three photos postCount is 3. After the callbacks for indexes 0, 1 and 2,
        // mPostion reaches 3 and the chain ends.
        mPostion++;
        if (mPostion < postCount) {
            postFace(mPostion);
        }else{
            progressHUD.dismiss();
            if(postFailedCount!=0){
                // With 3 photos and one failure, the message carries total 3, success 2 and failed
                // 1 between the string resources.
                String msg=getString(R.string.thera_are)+postCount+getString(R.string.thera_heads)+postSucCount+getString(R.string.thera_suc)+postFailedCount+getString(R.string.thera_failed);
                hasFailedPost(msg);
            }else{
                gotoPersonActivity();
            }
        }
    }

}
