/*
 * Invites someone to share a device, either by SMS to a phone number with a country code or by
 * email, depending on the "invite_type" intent extra. onCreate reads the device, permission level
 * and mode from the intent and the stored country code from preferences. Taps arrive in onClick,
 * which checks the input, shows a progress HUD and hands the send to ShareSMSHelper. The
 * ShareSMSView callbacks later dismiss the HUD. Picking a contact requires READ_CONTACTS on
 * Android 6.0 and later, and the chosen contact's number comes back through onActivityResult and
 * getPhoneContacts.
 */
package com.bridatix.camera.modules.share;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bridatix.camera.R;
import com.bridatix.camera.activity.CountryCodeActivity;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.presenter.ShareSMSHelper;
import com.bridatix.camera.presenter.viewinface.ShareSMSView;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.PatternVerify;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.IsOkDialog;
import com.bridatix.camera.widget.PermissionUtil;
import com.bridatix.camera.widget.RuleAlertDialog;
import com.bridatix.camera.widget.progress.ZProgressHUD;
import com.yanzhenjie.permission.AndPermission;

public class ShareSMSActivity extends BaseActivity implements ShareSMSView {
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.forgot_veriafy_ok)
    Button forgotVeriafyOk;
    @Bind(R.id.tv_country_code)
    TextView tvCountryCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.ll_sms_lay)
    LinearLayout llSmsLay;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.ll_emial_lay)
    LinearLayout llEmialLay;
    private ShareSMSHelper smsHelper;
    private SharedPreferences preferences;
    private DevListsBean.DevicesBean mDev;
    private IsOkDialog isOkDialog;
    private String mName;//联系人的名称
    private String mPhone;//联系人的号码
    /**
     * Country code without its first character, for example "+86" becomes "86". This is the form
     * passed to sendShareSms.
     */
    private String _mCountryCode;
    /**
     * Request codes that tell the contact picker's results apart from the country picker's results
     * in onActivityResult.
     */
    private final static int ADDRESS_BOOK_CODE = 1000;
    private final static int COUNTRY_CODE_BACK = 2000;
    ZProgressHUD progressHUD;

    private PermissionUtil permissionUtill;
    private int READ_CONTACTS= 1001;

    /**
     * Permission level taken from the intent, 1 when the extra is absent, and passed unchanged to
     * both send calls.
     */
    private int mPermission;
    private String inviteType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.share_sms_activity);

        progressHUD = ZProgressHUD.getInstance(this);
        progressHUD.setMessage(getString(R.string.send_inviter_code));

        // The device's id is sent with every invitation, so this extra has to be present for
        // sending to work.
        mDev = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device");

        mPermission = getIntent().getIntExtra("permission", 1);
        inviteType = getIntent().getStringExtra("invite_type");
        // Only the exact value "email" selects email mode. Any other value, including a missing
        // extra, shows the SMS layout.
        if("email".equals(inviteType)) {
            setTvTitle(getString(R.string.ivite_email_family));
            llSmsLay.setVisibility(View.GONE);
            llEmialLay.setVisibility(View.VISIBLE);
        } else {
            setTvTitle(getString(R.string.ivite_sms_family));
            llSmsLay.setVisibility(View.VISIBLE);
            llEmialLay.setVisibility(View.GONE);
        }

        //获取区域码
        preferences = this.getSharedPreferences("Info_Login", MODE_PRIVATE);
        // The label shows the full stored code, for example "+86", while _mCountryCode keeps "86"
        // because substring(1) drops the leading character.
        String country_code = preferences.getString("country_code", "+86");
        _mCountryCode = country_code.substring(1, country_code.length());
        tvCountryCode.setText(country_code);

        smsHelper = new ShareSMSHelper(this);
        isOkDialog = new IsOkDialog(this);
    }


    @OnClick({R.id.iv_clear, R.id.tv_select, R.id.forgot_veriafy_ok, R.id.tv_country_code})
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            // Only the name, the number and the phone field are reset here, and the email field
            // keeps its text.
            case R.id.iv_clear://清空联系人姓名 与 手机号码
                mName = "";
                mPhone = "";
                etPhone.setText("");
                break;
            case R.id.tv_select://选择手机联系人
                //android 6.0一下版本无需检测权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, ADDRESS_BOOK_CODE);
                } else {//android 6.0以上需要动态检测权限
                    getPermission();
                }
                break;
            case R.id.forgot_veriafy_ok:
                boolean isSendEnabket = true;//输入是否有效, 有效才发送

                String emailNum = etEmail.getText().toString().trim();
                if("email".equals(inviteType)) {
                    // An empty address or one that PatternVerify.verifyEmial rejects produces a
                    // toast and no request.
                    if("".equals(emailNum) || !PatternVerify.verifyEmial(emailNum)) {
                        isSendEnabket = false;
                        ToastUtils.MyToast(getString(R.string.select_inviter_email));
                    }
                    if(isSendEnabket) {
                        // trim has already removed the outer spaces, and this step removes the
                        // inner ones too.
                        emailNum = emailNum.replace(" ", "");
                        // The HUD stays up until onShareSmsSuc or onShareSmsFailed dismisses it.
                        progressHUD.show();
                        smsHelper.sendShareEmail(mDev.getId(), emailNum, mPermission);
                    }
                } else {
                    String phomeNum = etPhone.getText().toString().trim();
                    // The phone number is only checked for being empty and has no format check.
                    if("".equals(phomeNum)) {
                        isSendEnabket = false;
                        ToastUtils.MyToast(getString(R.string.select_inviter));
                    }

                    if(isSendEnabket) {
                        // Inner spaces are removed before sending, for example "123 456" becomes
                        // "123456".
                        phomeNum = phomeNum.replace(" ", "");
                        progressHUD.show();
                        smsHelper.sendShareSms(mDev.getId(), _mCountryCode, phomeNum, mPermission);
                    }
                }
                break;
            case R.id.tv_country_code:
                intent = new Intent(ShareSMSActivity.this, CountryCodeActivity.class);
                // The value 2 under "intype" is passed to CountryCodeActivity as it stands, and
                // the result comes back under COUNTRY_CODE_BACK.
                intent.putExtra("intype", 2);
                startActivityForResult(intent, COUNTRY_CODE_BACK);
                break;
            default: {
            }
        }
    }

    /**
     * Asks for READ_CONTACTS through AndPermission. If granted, it opens the contact picker. If
     * denied, it splits the denied permissions into two shared lists and shows a dialog suited to
     * each case.
     */
    public void getPermission() {
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS)
        .onGranted( (permissions) -> {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, ADDRESS_BOOK_CODE);
        })
        .onDenied( (permissions) -> {
            // PermissionUtil.refusedPers and caterPers are static and shared, so they are emptied
            // first to keep results from an earlier request out of this one.
            if (PermissionUtil.refusedPers.size() > 0) {
                PermissionUtil.refusedPers.clear();
            }
            if (PermissionUtil.caterPers.size() > 0) {
                PermissionUtil.caterPers.clear();
            }
            for (String per : permissions) {
                // A permission that is always denied can only be turned on in the system settings.
                // Any other denial can be asked for again.
                if (AndPermission.hasAlwaysDeniedPermission(this, per)) {//狠狠拒绝
                    LogUtil.i("AddMultiDevActivity", "狠狠拒绝 ： " + per);
                    PermissionUtil.refusedPers.add(per);
                } else {//可以接收
                    LogUtil.i("AddMultiDevActivity", "欲拒还迎 ： " + per);
                    PermissionUtil.caterPers.add(per);
                }
            }

            // Permissions that can be asked for again take priority. "Authorize now" calls
            // getPermission again, which repeats until the user grants, denies permanently or
            // picks the negative button.
            if (PermissionUtil.caterPers.size() > 0) {//可以回弹
                new RuleAlertDialog(this).builder().setCancelable(false).setTitle(null).setMsg("[" + getString(R.string.app_name) + "] " + getString(R.string.permission_tip) +
                        "\r\n" + PermissionUtil.transformText(this, PermissionUtil.caterPers)).setPositiveButton(getString(R.string.authorize_now), v -> {
                            getPermission();
                }).setNegativeButton(getString(R.string.next_time_say), null).show();
            } else if (PermissionUtil.refusedPers.size() > 0) {//狠狠拒绝，需要到系统设置去手动开启
                // Reached only when every denied permission is permanently denied, so the dialog
                // sends the user to the system settings.
                new RuleAlertDialog(this).builder().setCancelable(false).setTitle(null).setMsg(getString(R.string.permission_refused_tip1) + getString(R.string.app_name) + getString(R.string.permission_refused_tip2) + "\r\n" + PermissionUtil.transformText(this, PermissionUtil.refusedPers))
                        .setPositiveButton(getString(R.string.go_to_settings), v -> { PermissionUtil.toPermissionSetting(this); }).setNegativeButton(getString(R.string.next_time_say), null).show();
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //选择手机联系人复写 返回方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so each case decides only from data.
        switch (requestCode) {
            case ADDRESS_BOOK_CODE:
                // Backing out of the picker delivers null data, which is treated as an incomplete
                // contact.
                if (data == null) {//用户没有选择 按返回键回退到软件识别为 数据为空
                    showTipDlg(false);
                    return;
                }
                Uri uri = data.getData();
                String[] contacts = getPhoneContacts(uri);
                // getPhoneContacts returns a two-element array whenever its query produced a
                // cursor, and in that array the number may be null or "".
                if (contacts.length == 2) {
                    mName = contacts[0];
                    mPhone = contacts[1];
                    // Both name and number must be non-empty. A contact with only a name clears
                    // the field and shows the prompt as its hint.
                    if (mName != null && !"".equals(mName) && mPhone != null && !"".equals(mPhone)) {
                        etPhone.setText(mPhone);
                        etPhone.setTextColor(ContextCompat.getColor(this, R.color.dark));
                    } else {
                        showTipDlg(false);
                        mName = "";
                        mPhone = "";
                        etPhone.setText("");
                        etPhone.setHint(getString(R.string.select_inviter));
                        etPhone.setTextColor(ContextCompat.getColor(this, R.color.login_int));
                    }
                } else {
                    showTipDlg(false);
                    mName = "";
                    mPhone = "";
                    etPhone.setText("");
                    etPhone.setHint(getString(R.string.select_inviter));
                    etPhone.setTextColor(ContextCompat.getColor(this, R.color.login_int));
                }
                break;
            case COUNTRY_CODE_BACK:
                if (data != null) {
                    // A missing or empty "ac" keeps the current code. A value such as "+1" sets
                    // the label and makes _mCountryCode "1".
                    if (data.getStringExtra("ac") != null && !"".equals(data.getStringExtra("ac"))) {
                        tvCountryCode.setText(data.getStringExtra("ac"));
                        String allCode = tvCountryCode.getText().toString();
                        _mCountryCode = allCode.substring(1, allCode.length());
                    }
                }
                break;
        }
        // super runs last for every request code, including the early return's path only when data
        // is non-null.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据 返回的联系人信息中的Uri信息 获取相对应的姓名 和手机号码
     */
    private String[] getPhoneContacts(Uri uri) {
        // Reads the display name from the first row of the picked contact, then looks up that
        // contact's phone rows by _ID and takes the first NUMBER. The number is "" when it is null
        // or reading it throws, and it stays null when the contact has no phone rows. The method
        // returns null when the first query gives no cursor.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The selection is built by joining CONTACT_ID with the _ID value read from the first
            // cursor.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            // With zero phone rows contact[1] stays null, and onActivityResult then takes its
            // incomplete-contact branch.
            if (phone != null && phone.getCount() > 0) {
                phone.moveToFirst();
                try {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    //部分手机获取联系人信息为空 例：只有姓名 无手机号码信息
                    if (!phone.isNull(index)) {
                        contact[1] = phone.getString(index);
                    } else {
                        contact[1] = "";
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    contact[1] = "";
                } catch (CursorIndexOutOfBoundsException outOfBoundsException) {
                    outOfBoundsException.printStackTrace();
                    contact[1] = "";
                }
            }
            phone.close();
            cursor.close();
        } else {
            contact = null;
        }
        return contact;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreate has created the helper.
        if (smsHelper != null) {
            smsHelper.onDestory();
        }
    }

    /**
     * 显示提示
     *
     * @param isOk 是否成功
     */
    public void showTipDlg(boolean isOk) {
        // The success dialog stays open until the caller dismisses it. The failure dialog closes
        // itself after 1000 ms.
        if (isOk) {
            isOkDialog.show();
            isOkDialog.setContextImage(R.mipmap.share_message_success);
            isOkDialog.setContextMsg(getString(R.string.send_success));
        } else {
            isOkDialog.show();
            isOkDialog.setContextImage(R.mipmap.share_message_defeated);
            isOkDialog.setContextMsg(getString(R.string.incomplete_address_book));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOkDialog.dismiss();
                }
            }, 1000);
        }
    }

    /**
     * 分享短信成功
     */
    @Override
    public void onShareSmsSuc() {
        // The HUD is dismissed only if it is showing, so a callback that arrives after it was
        // closed does nothing to it.
        if(progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        showTipDlg(true);
        // After 1000 ms the dialog closes and the activity finishes with result code 200 for the
        // screen that started it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOkDialog.dismiss();
                setResult(200);
                finish();
            }
        }, 1000);
    }

    /**
     * 分享短信失败
     *
     * @param msg
     */
    @Override
    public void onShareSmsFailed(String msg) {
        if(progressHUD.isShowing()) {
            progressHUD.dismiss();
        }

        // A fixed network-error string is shown and msg is not used.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }
}
