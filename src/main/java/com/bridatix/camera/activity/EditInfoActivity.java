package com.bridatix.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.models.info.UserInfoBean;
import com.bridatix.camera.presenter.EditInfoHelper;
import com.bridatix.camera.presenter.viewinface.EditInfoView;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lets the user edit one profile value, the name or the email, depending on which string the
 * "name" extra equals. The field starts filled from the "username" extra. Tapping the right title
 * action checks the input and passes it to EditInfoHelper. On a 2000 reply the value is saved to
 * shared preferences and handed back to the caller, and the screen closes. Any other reply, or a
 * failure, only shows a toast.
 */
public class EditInfoActivity extends BaseActivity implements EditInfoView,BaseActivity.OnRightTitleItemClickListener{

    @Bind(R.id.edit_edits)
    EditText editEdits;
    @Bind(R.id.edit_title)
    TextView editTitle;
    @Bind(R.id.edit_tip)
    TextView editTip;
    @Bind(R.id.activity_edit_info)
    LinearLayout activityEditInfo;
    @Bind( R.id.et_clear)
    ImageView etClear;



    Intent intent;
    /**
     * Stored from the "userId" extra but not read anywhere in this class.
     */
    String _userId="";
    String userName="";
    String _updateItem="";
    /**
     * The preference key written on success: "usernamenew" for a name edit, "email" for an email
     * edit. It stays "" if the "name" extra matches neither string.
     */
    String updateItem="";
    private EditInfoHelper editInfoHelper;
    public static final String action = "detail.broadcast.action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_edit_info);
        setTvTitle("");
        setRight(getString(R.string.compate));
        setRightClickListener(this);
        initViews();
    }
    private void initViews() {
        intent = getIntent();
        // The "name" extra must be present, because equals is called on it directly.
        if(intent.getStringExtra("name").equals(getResources().getString(R.string.name_na))){
            setTvTitle(intent.getStringExtra("name"));
            editTitle.setText(intent.getStringExtra("name"));
            editTip.setText(intent.getStringExtra("hintname"));
            updateItem="usernamenew";
        }
        if(intent.getStringExtra("name").equals(getResources().getString(R.string.name_email))){
            setTvTitle(intent.getStringExtra("name"));
            editTitle.setText(intent.getStringExtra("name"));
            editTip.setText(intent.getStringExtra("hintname"));
            updateItem="email";
        }
        _userId=intent.getStringExtra("userId");
        userName=intent.getStringExtra("username");
        editEdits.setText(userName);
        // EditText text is normally an Editable, which is Spannable, so the cursor is moved to the
        // end of the prefilled value.
        CharSequence text = editEdits.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

        editInfoHelper = new EditInfoHelper(this);
    }


    /**
     * 验证邮箱格式
     */
    public boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }


    @Override
    public void onRightTitleItemClock() {
        // The length is checked after trimming, so "  a " becomes "a" (length 1) and is rejected
        // with the empty/error toast.
        if(editEdits.getText().toString().trim().length()<2) {
            ToastUtils.MyToast(getString(R.string.no_empty)+","+getString(R.string.mail_error_hint));
        }else{
            if(intent.getStringExtra("name").equals(getResources().getString(R.string.name_email)))
            {
                // The check runs on the trimmed text, the same value that is sent.
                if(!isEmail( editEdits.getText().toString().trim())) {
                    ToastUtils.MyToast (getString(R.string.mail_tip));
                }else {
                    // An email edit sends the value as the first argument with the second left
                    // empty.
                    editInfoHelper.EditInfoData(editEdits.getText().toString().trim(),"");
                }
            }
            else{
                // Every edit that is not an email, including the name case, sends the value as the
                // second argument instead.
                editInfoHelper.EditInfoData("",editEdits.getText().toString().trim());
            }

        }
    }

    @OnClick({R.id.et_clear})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.et_clear:
                editEdits.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editInfoHelper != null) {
            editInfoHelper.onDestory();
        }
    }


    @Override
    public void onSucc(UserInfoBean userInfoBean) {
        // Only code 2000 counts as success. A null bean or any other code leaves the screen open
        // with no message.
        if (userInfoBean != null && userInfoBean.getCode() == 2000) {
            SharedPreferUtils.write("Info_Login",updateItem,editEdits.getText().toString().trim());

            ToastUtils.MyToast(getString(R.string.cloud_succdevname));
            Intent intent=new Intent();
            intent.putExtra("name",editEdits.getText().toString().trim());
            // Result code 20, with the trimmed value in "name", is what the calling activity
            // receives.
            setResult(20,intent);
            finish();
        }
    }
    @Override
    public void onError(String msg) {
        // msg is ignored and a generic network-error toast is shown instead.
        ToastUtils.MyToast(getResources().getString(R.string.net_err));
    }
}
