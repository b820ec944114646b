/*
 * Screen for editing one person in a face group, opened in one of two modes chosen by the isSet
 * extra. In details mode the grid shows the person's stored faces. Each face deletion goes to the
 * server and, on success, is removed from the local list. In add mode the grid shows locally
 * picked faces, capped at five minus those already stored. Done normally sends the form as a
 * profile update, and its success callback either closes or, in add mode with picked bitmaps,
 * uploads them one at a time through postFace and postNext; result code 200 tells the caller
 * something changed.
 */
package com.bridatix.camera.modules.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.popview.AddressPopupWindow;
import com.bigkoo.popview.lib.OnAddrOptionsSelectListener;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.event.LocalVariable;
import com.bridatix.camera.modules.face.adapter.AddFaceImageAdapter;
import com.bridatix.camera.modules.face.adapter.EditFaceImageAdapter;
import com.bridatix.camera.modules.face.callback.OnFaceRegisterAdpListener;
import com.bridatix.camera.modules.face.callback.OnPersonEditAdpListener;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.presenter.FaceDelFaceHelper;
import com.bridatix.camera.presenter.FaceRegisterHelper;
import com.bridatix.camera.presenter.FaceUpdataInfoHelper;
import com.bridatix.camera.presenter.viewinface.FaceDelFaceView;
import com.bridatix.camera.presenter.viewinface.FaceRegisterView;
import com.bridatix.camera.presenter.viewinface.FaceUpdataInfoView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.FaceItemView;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The adapters, title bar and all three helpers call back into this one instance, so every
 * callback below reads and writes the same mode, person and counter fields.
 */
public class EditPersonActivity extends BaseActivity implements OnFaceRegisterAdpListener,
                                                                   FaceRegisterView,
                                                                   BaseActivity.OnRightTitleItemClickListener,
                                                                   FaceDelFaceView, OnPersonEditAdpListener, BaseActivity.OnBackClickListener, FaceUpdataInfoView {

    private static final String TAG = FaceRegisterActivity.class.getSimpleName();
    /* 请求识别码 */
    private static final int CAMERA_REQUEST_CODE = 0;
    private static final int IMAGE_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 3;
    @Bind(R.id.add_face_gridview)
    NoScrollGridView gridView;
    @Bind(R.id.edit_FaceGroup_Name)
    FaceItemView editFaceGroupName;
    @Bind(R.id.eidt_person_name)
    FaceItemView eidtPersonName;
    @Bind(R.id.eidt_person_tag)
    FaceItemView eidtPersonTag;
    @Bind(R.id.eidt_checkbox_man)
    RadioButton eidtCheckboxMan;
    @Bind(R.id.eidt_checkbox_weman)
    RadioButton eidtCheckboxWeman;
    @Bind(R.id.eidt_person_birthday)
    FaceItemView eidtPersonBirthday;
    @Bind(R.id.eidt_person_cardId)
    FaceItemView eidtPersonCardId;
    @Bind(R.id.address)
    TextView addressName;
    @Bind(R.id.eidt_address_select)
    LinearLayout eidtAddressSelect;
    @Bind(R.id.post_size)
    TextView postSize;
    @Bind(R.id.edit_person)
    ImageView editPerson;
    @Bind(R.id.del_person)
    ImageView delPerson;

    @Bind(R.id.edit_lay)
    RelativeLayout editLay;

    private String IMAGE_FILE_NAME = ".jpg";
    private Uri _uri = null;
    /**
     * Picked face URIs and their bitmaps are kept index-parallel: position i in one matches
     * position i in the other, which onItemDelClick relies on.
     */
    private ArrayList<Uri> faceImages = new ArrayList<>();
    private ArrayList<Bitmap> faceBitmaps = new ArrayList<>();

    private AddFaceImageAdapter addAdapter;
    private EditFaceImageAdapter editAdapter;

    private TimePickerView birthdayPicker;
    private AddressPopupWindow addressPicker;
    private GroupsBean mGroupBean;
    private PersonsBean mPerson;

    private ZProgressHUD progressHUD;
    private FaceRegisterHelper registerHelper;
    private FaceUpdataInfoHelper updataInfoHelper;
    private FaceDelFaceHelper delPersonHelper;
    private String mPersonId;
    /**
     * Batch-upload state: postCount is the batch size, mPostion the index being sent, and the two
     * counters tally callback outcomes; onUpdataInfoSuc resets all four before a batch.
     */
    private int postCount=0;
    private int postSucCount=0;
    private int postFailedCount=0;
    private int mPostion=0;
    /**
     * Index of the face whose server deletion is pending, read back by onDelFaceSuc.
     */
    private int mDfacePos=0;
    /**
     * Set after a face deletion succeeds; it makes the back key, and in details mode the title
     * back and Done, return result 200.
     */
    private boolean isHadEdit=false;
    private boolean isDetails=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_editperson);
        setTvTitle(getString(R.string.add_face));
        setRight(getString(R.string.compate));
        setBackClickListener(this);
        setRightClickListener(this);

        // Both adapters are created up front because onKeyDown checks each one's delete state
        // regardless of mode.
        editAdapter=new EditFaceImageAdapter(this, this);
        addAdapter=new AddFaceImageAdapter(this, this);
        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setSpinnerType(2);
        registerHelper = new FaceRegisterHelper(this);
        delPersonHelper=new FaceDelFaceHelper(this);
        updataInfoHelper=new FaceUpdataInfoHelper(this);
        // setData must run after the adapters exist, since it attaches one of them to the grid and
        // sets addAdapter's limit.
        setData();
        initTimerPicker();
        initAddressPicker();
    }

    /**
     * Fills the form from the launch extras and chooses the grid adapter for the mode; the
     * person's face count drives both the slot limit and the details list.
     */
    public void setData(){
        mGroupBean = (GroupsBean) getIntent().getSerializableExtra("groupBean");
        int type = getIntent().getIntExtra("addType",2);
        isDetails=getIntent().getBooleanExtra("isSet",false);
        // Hidden by default and shown again below only in details mode.
        editLay.setVisibility(View.GONE);
        mPerson= (PersonsBean) getIntent().getSerializableExtra("person");
        if (mPerson!=null){
           mPersonId=mPerson.getPerson_id();
           setTvTitle(mPerson.getPerson_name());
           eidtPersonName.setRightText(mPerson.getPerson_name());
           eidtPersonTag.setRightText(mPerson.getTag());
           eidtPersonBirthday.setRightText(mPerson.getBirthday());
           // Gender code "1" checks the male button and any other value checks the female one;
           // onRightTitleItemClock writes it back as 1 or 0.
           if (mPerson.getGender().equals("1")){
               eidtCheckboxMan.setChecked(true);
               eidtCheckboxWeman.setChecked(false);
           }else {
               eidtCheckboxMan.setChecked(false);
               eidtCheckboxWeman.setChecked(true);
           }
           eidtPersonCardId.setRightText(mPerson.getIdCard());
           addressName.setText(mPerson.getAddress());
           // Remaining upload slots out of five: a person with 2 stored faces gives size 3, which
           // caps addAdapter and appears in the hint text.
           int size=5-mPerson.getFaces().size();
           if (isDetails){
               postSize.setText(getString(R.string.thera_upall) + mPerson.getFaces().size() + getString(R.string.thera_heads_num));
           }else{
               addAdapter.setMaxCount(size);
               postSize.setText(getString(R.string.thera_upall_more) + size + getString(R.string.thera_heads_num));
           }
        }
        if (mGroupBean!=null){
            editFaceGroupName.setRightText(mGroupBean.getGroup_name());
        }
        if (isDetails){
            editLay.setVisibility(View.VISIBLE);
            gridView.setAdapter(editAdapter);
            editAdapter.updata(mPerson);
        }else{
         gridView.setAdapter(addAdapter);
         // Add mode always starts with empty pick lists, so running setData again drops earlier
         // picks.
         faceBitmaps.clear();
         faceImages.clear();
         addAdapter.updata(faceImages);
        }
    }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first leaves the delete mode of whichever adapter has it and consumes the key; only
    // with no delete mode active does it reach the edit check and the default handling.
    if(keyCode== KeyEvent.KEYCODE_BACK){
      if (addAdapter.isDelStatus()){
        addAdapter.setDelStatus(false);
        addAdapter.notifyDataSetChanged();
        return true;
      }
      if (editAdapter.isDelStatus()){
        editAdapter.setDelStatus(false);
        editAdapter.notifyDataSetChanged();
        return true;
      }
      // After a face deletion, result 200 is set before finishing so the caller sees the change;
      // the key still goes on to the default handling.
      if (isHadEdit){
        setResult(200);
        finish();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
    public void onTakePictureClick() {

    }

    @Override
    public void onPreviewClick(int position) {
        Intent intent=new Intent(this, PreviewFaceActivity.class);
        // Passes the add adapter's current list with the tapped index, so the preview opens on
        // that face.
        intent.putExtra("uriList", (Serializable) addAdapter.getDataList());
        intent.putExtra("selected",position);
        startActivity(intent);
    }

    @Override
    public void onItemDelClick(int position){
        // Both lists drop the same index to stay aligned before the adapter is refreshed.
        faceImages.remove(position);
        faceBitmaps.remove(position);
        addAdapter.updata(faceImages);
    }

    @Override
    public void onPerEditPreviewClick(int position) {
        Intent intent=new Intent(this, PreviewFaceActivity.class);
        intent.putExtra("persons",mPerson);
        intent.putExtra("selected",position);
        startActivity(intent);
    }

    @Override
    public void onPerEditItemDelClick(String face_id,int postion) {
        // Saved so that onDelFaceSuc can remove the same entry from mPerson's local face list once
        // the server confirms.
        mDfacePos=postion;
        ArrayList<String> faceIds=new ArrayList<>();
        // The helper takes a list, but one face is deleted per tap.
        faceIds.add(face_id);
        progressHUD.setMessage(getString(R.string.deleteing));
        progressHUD.show();
        delPersonHelper.delFace(mGroupBean.getGroup_id(),mPersonId,faceIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      if (delPersonHelper!=null)
        delPersonHelper.onDestory();
      if (registerHelper!=null)
        registerHelper.onDestory();
      if (updataInfoHelper!=null)
        updataInfoHelper.onDestory();
    }

  @Override
  public void onBackClick() {
    // The title-bar back reports 200 only in details mode after a deletion; it finishes in every
    // case.
    if (isDetails){
      if (isHadEdit){
        setResult(200);
      }
    }
    finish();
  }

  @Override
    public void onRightTitleItemClock() {
        // After face edits in details mode, Done just returns 200. In every other case the form
        // (name, tag, gender, ID card, birthday, address) is sent as an update.
        if (isDetails && isHadEdit){
            setResult(200);
            finish();
        }else {
            String  person_id=mPersonId;
            String  person_name = eidtPersonName.getRightText().toString();
            String  tag = eidtPersonTag.getRightText().toString();
            progressHUD.show();
            // Gender is sent as 1 when the male button is checked, else 0, matching setData's
            // reading of "1"; the other fields are sent as the text their views currently show.
            updataInfoHelper.upDataPerson(person_id,person_name,tag,eidtCheckboxMan.isChecked() ? 1 : 0,
                    eidtPersonCardId.getRightText().toString(),eidtPersonBirthday.getRightText().toString(),addressName.getText().toString());
        }
    }

    /**
     * 初始化生日选择器
     */
    private void initTimerPicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar. getInstance();
        Calendar startDate = Calendar. getInstance();
        // Calendar months are 0-based, so set(1900, 1, 1) makes the earliest selectable date 1
        // February 1900.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar. getInstance();
        // Re-sets today's year, month and day, so the latest selectable date is today and a future
        // birthday cannot be picked.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        birthdayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
              // The picked date is kept only as text on the birthday row; onRightTitleItemClock
              // later reads it back from there.
              eidtPersonBirthday.setRightText(LocalVariable.getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("","","","","","")
                .isCenterLabel(false)
                .setDividerColor(0xFF444444)
                .setTextColorCenter(0xFF2096FE)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .build();

    }

    private void initAddressPicker() {
        addressPicker = new AddressPopupWindow(this,18);
        //设置标签
        addressPicker.setLabels("","","");
        //设置选择的三级单位
        addressPicker.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        addressPicker.setOnoptionsSelectListener(new OnAddrOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String options1,String option2, String options3) {
                // The three picked levels are joined with slashes, so picks A, B and C give
                // "A/B/C"; this text is what Done sends as the address.
                addressName.setText(options1+"/"+option2+"/"+options3);
            }
        });
    }

    public void postFace(int position){
        // Compresses the bitmap to a new JPEG file, passing 30 to the compressor, then registers
        // it under the current group and person; the result arrives in onRegisterFaceSuc or
        // onRegisterFailed.
        File photofile = BitmapUtils.CompressToFile(faceBitmaps.get(position), FileUtil.getJpgName(), 30);
        registerHelper.registerFace(mGroupBean.getGroup_id(),mPersonId,photofile);
    }

    public void hasFailedPost(String msg){
        // Cancel has no listener, so the activity stays open; OK still reports 200 and closes.
        new RuleAlertDialog(this).builder().setCancelable(false).setTitle(getString(R.string.hint)).setMsg(msg)
                .setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(200,null);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.label_cancel),null).show();
    }

    /**
     * Each register callback calls this once, so only one face is in flight at a time. Example
     * with 3 bitmaps: the results for index 0 and 1 send index 1 and 2. The third result ends the
     * batch and hides the progress view. It then either closes with 200 or, if any upload failed,
     * shows the tally, such as 2 succeeded and 1 failed.
     */
    private void postNext(){
        mPostion++;
        if (mPostion<postCount){
            postFace(mPostion);
        }else{
            progressHUD.dismiss();
            if (postFailedCount!=0){
                String msg=getString(R.string.thera_are)+postCount+getString(R.string.thera_heads)+ postSucCount +getString(R.string.thera_suc)+postFailedCount+getString(R.string.thera_failed);
                hasFailedPost(msg);
            }else{
                setResult(200,null);
                finish();
            }
        }
    }

    @Override
    public void onRegisterFaceSuc() {
        postSucCount++;
        postNext();
    }

    @Override
    public void onRegisterFailed(String msg) {
        postFailedCount++;
        postNext();
    }

    public void delPerson() {
        // The confirmation names the person; the server call runs only after OK and removes this
        // one person id from the group.
        String message=getString(R.string.del_completely)+" "+mPerson.getPerson_name()+"？";
        new RuleAlertDialog(this).builder()
                .setCancelable(false).setTitle(getString(R.string.del_face_group))
                .setMsg(message).setPositiveButton(getString(R.string.label_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressHUD.show();
                ArrayList<String> persons=new ArrayList<>();
                persons.add(mPerson.getPerson_id());
                // On success, onDelPersonsSuc closes the screen.
                delPersonHelper.delPerson(mGroupBean.getGroup_id(),persons);
            }
        }).setNegativeButton(getString(R.string.label_cancel),null).show();
    }

    @OnClick({R.id.eidt_person_birthday, R.id.eidt_address_select, R.id.del_person, R.id.edit_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eidt_person_birthday:
                birthdayPicker.show();
                break;
            case R.id.eidt_address_select:
                addressPicker.showAtLocation(eidtAddressSelect, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.del_person:
                delPerson();
                break;
            case R.id.edit_person:
                // Toggles delete mode on the stored-faces adapter and redraws the grid so the
                // items reflect the new state.
                if (editAdapter.isDelStatus()){
                    editAdapter.setDelStatus(false);
                }else {
                    editAdapter.setDelStatus(true);
                }
                editAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDelFaceSuc() {
        if (progressHUD.isShowing())
        progressHUD.dismiss();
        // Marks a change so that leaving the screen returns 200.
        isHadEdit=true;
        // Removes the entry at the index saved when the deletion started, keeping the local list
        // in step with the server without a reload.
        mPerson.getFaces().remove(mDfacePos);
        editAdapter.updata(mPerson);
    }

    @Override
    public void onDelFaceFailde(String msg) {
      if (progressHUD.isShowing())
        progressHUD.dismiss();
        // The server message is ignored: a fixed network-error text is shown and local state is
        // left unchanged.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onDelPersonsSuc() {
        if (progressHUD.isShowing())
        progressHUD.dismiss();
        // The person no longer exists on the server, so the screen closes with 200.
        setResult(200);
        finish();
    }

    @Override
    public void onDelPersonsFailde(String msg) {
      if (progressHUD.isShowing())
        progressHUD.dismiss();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onUpdataInfoFailed(String msg) {
        if (progressHUD.isShowing())
        progressHUD.dismiss();
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onUpdataInfoSuc(BaseBean response) {
        // A successful update closes the screen with 200, or in add mode first uploads the
        // picked faces.
        if (progressHUD.isShowing())
        progressHUD.dismiss();
        ToastUtils.MyToast(getString(R.string.modification_complete));
        if (!isDetails && !faceBitmaps.isEmpty()){
            // Counters reset here so each batch starts at index 0 with zero tallies; postFace(0)
            // sends the first face, and postNext chains the rest.
            postCount=faceBitmaps.size();
            postSucCount=0;
            postFailedCount=0;
            mPostion=0;
            progressHUD.show();
            postFace(0);
            // Returning keeps the screen open; postNext finishes it after the last upload.
            return;
        }
        setResult(200);
        finish();
    }
}
