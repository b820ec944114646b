/*
 * Screen for renaming a person. It shows the current name taken from the intent, and on save it
 * sends the trimmed new name through FaceUpdataInfoHelper while a progress overlay is up. On
 * success it marks the name as changed and closes through onBackClick, which returns the new name
 * to the caller. On failure it only closes the overlay and shows a network message.
 */
package com.bridatix.camera.modules.face.familay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.BaseBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.presenter.FaceUpdataInfoHelper;
import com.bridatix.camera.presenter.viewinface.FaceUpdataInfoView;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

public class FamilayEditNameActivity extends BaseActivity implements BaseActivity.OnRightTitleItemClickListener, FaceUpdataInfoView, BaseActivity.OnBackClickListener {


    @Bind(R.id.name_text_view)
    TextView nameTextView;
    @Bind(R.id.name_edit_edits)
    EditText nameEditEdits;
    @Bind(R.id.name_clear)
    ImageView nameClear;

    private ZProgressHUD progressHUD;
    private FaceUpdataInfoHelper updataInfoHelper;
    private boolean isChanged = false;
    private String mNewName = "";
    private PersonsBean mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.familay_editname_activity);
        setTvTitle(getString(R.string.change_name));
        setRight(getString(R.string.save));
        setRightClickListener(this);
        setBackClickListener(this);
        isChanged = false;
        progressHUD = ZProgressHUD.getInstance(this);

        updataInfoHelper = new FaceUpdataInfoHelper(this);
        // The "persons" extra must be present, since the next line reads the name from it.
        mPerson = (PersonsBean) getIntent().getSerializableExtra("persons");
        nameTextView.setText(mPerson.getPerson_name());
    }

    @OnClick(R.id.name_clear)
    public void onClick() {
        nameEditEdits.setText("");
    }

    @Override
    public void onRightTitleItemClock() {
        // The text is trimmed first, so input made only of spaces is treated as empty and nothing
        // is sent.
        mNewName = nameEditEdits.getText().toString().trim();
        if("".equals(mNewName)){
            ToastUtils.MyToast(getString(R.string.name_can_not_be_empty));
        }else{
            progressHUD.setMessage(getString(R.string.change_name));
            progressHUD.show();
            updataInfoHelper.upDataPerson(mPerson.getPerson_id(),mNewName,"OK",0,null,null,null);
        }


    }

    @Override
    public void onUpdataInfoFailed(String msg) {

        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Shows a fixed network string; the msg from the helper is not displayed.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onUpdataInfoSuc(BaseBean response) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // Set before onBackClick so that the result carrying the new name is delivered.
        isChanged = true;
        onBackClick();
    }

    @Override
    public void onBackClick() {
        if(isChanged){
            Intent intent = new Intent();
            intent.putExtra("new_name",mNewName);
            // The result code is 200, not RESULT_OK, so the caller must compare against 200;
            // leaving without a save sets no result, which Android reports as RESULT_CANCELED.
            setResult(200,intent);
        }
        finish();
    }
}
