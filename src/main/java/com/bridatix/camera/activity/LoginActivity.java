/*
 * Runs the login screen: it picks a server area on first start from the SIM country or locale
 * using a bundled JSON list, restores the last user, password and avatar from preferences, and
 * keeps the login button, clear button and password eye icon in step with the two text fields. A
 * login tap first asks DomainAreaHelper which area the account belongs to, possibly via a
 * confirmation dialog, then LoginHelper performs the login and reports back through onSucc or
 * onErrorLogin. On success the credentials are saved, the account list used by the drop-down popup
 * is updated, a native login runs on a background thread, push is registered, and the next screen
 * opens. Most state lives in Constants and SharedPreferUtils, which several steps read back.
 */
package com.bridatix.camera.activity;

import RENVERA.MNJni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.GlideApp;
import com.bridatix.camera.R;
import com.bridatix.camera.ServerApi;
import com.bridatix.camera.bean.CountryCodeBean;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.bean.DomainAreaBean;
import com.bridatix.camera.models.login.LoginBeanInfo;
import com.bridatix.camera.modules.login.adapter.MyListAdapter;
import com.bridatix.camera.modules.login.adapter.OnItemClickListener;
import com.bridatix.camera.modules.login.models.UserDatas;
import com.bridatix.camera.modules.ring.RingPlayTaskActivity;
import com.bridatix.camera.presenter.DomainAreaHelper;
import com.bridatix.camera.presenter.LoginHelper;
import com.bridatix.camera.presenter.viewinface.DomainAreaView;
import com.bridatix.camera.presenter.viewinface.LoginView;
import com.bridatix.camera.push.FirebaseTokenIdService;
import com.bridatix.camera.smartlink.views.CoutryTipDialog;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.DensityUtil;
import com.bridatix.camera.utils.DeviceBrandUtil;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for the username field (focus and text), the account popup (item,
 * delete, dismiss) and both presenter callbacks, so those callbacks all land on this one instance.
 */
public class LoginActivity extends Activity implements LoginView, OnItemClickListener, PopupWindow.OnDismissListener, View.OnFocusChangeListener, TextWatcher, DomainAreaView {
    private final String TAG = "LoginActivity";

    /**
     * Preference file holding the last user ("user0"), password ("pwd0"), per-user avatar keys and
     * the language setting.
     */
    public static final String SAVEFILE = "Info_Login";

    @Bind(R.id.login_user)
    LinearLayout loginUserLay;
    @Bind(R.id.login_pwd)
    LinearLayout loginPwdLay;
    @Bind(R.id.login_lines)
    TextView loginLines;
    @Bind(R.id.login_go)
    Button loginGo;
    @Bind(R.id.rl_forget_lay)
    RelativeLayout rlForgetLay;
    @Bind(R.id.login_users)
    EditText loginUsers;
    @Bind(R.id.login_phone_hint)
    ImageView loginPhoneHint;
    @Bind(R.id.login_pwds)
    EditText loginPwds;
    @Bind(R.id.login_pwd_hint)
    ImageView loginPwdHint;
    @Bind(R.id.login_register)
    TextView loginRegister;
    @Bind(R.id.login_fogot)
    TextView loginFogot;
    @Bind(R.id.activity_login)
    RelativeLayout activityLogin;
    @Bind(R.id.login_see_more)
    ImageView seeMoreImage;
    public Context context = null;
    private String stringNet;
    @Bind(R.id.iv_lo)
    CircleImageView ivLo;
    /**
     * True while the password is shown in plain text; toggled by the eye icon and reset to false
     * when an account is picked from the popup.
     */
    private boolean isEye = false;
    private MyListAdapter userIdAdapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private List<UserDatas.UserData> msgList = new ArrayList<UserDatas.UserData>();
    /**
     * loginPwdsHasFous mirrors the password field's focus; mLoginPwdHint is true while the eye
     * icon is hidden, which marks a password that was filled in automatically.
     */
    private boolean loginPwdsHasFous, mLoginPwdHint;
    private UserDatas allUser = new UserDatas();
    private LoginHelper loginHelper;
    ZProgressHUD progressHUD;
    @Bind(R.id.login_county)
    TextView loginCounty;
    /**
     * Set from the "FromRingActivity" extra; goNextActivity then opens RingPlayTaskActivity
     * instead of FrameActivity after a successful login.
     */
    private boolean isFromRingActivity = false;
    /**
     * beforChangeLength and _mPswd record the password's length and trimmed text just before each
     * edit, so onTextChanged can tell a deletion from a remembered password.
     */
    private int beforChangeLength = 0;
    private String _mPswd;
    DomainAreaHelper domainAreaHelper;
    /**
     * countryID is the upper-cased SIM country and country the locale's country; initSever fills
     * both and may replace them with the matching area code.
     */
    String countryID = "", country;
    CoutryTipDialog coutryTipDialog;
    /**
     * Counts taps on the logo; it is reset to 0 on the sixth tap, on opening the country list and
     * in goNextActivity.
     */
    int tipCount = 0;

    /**
     * ButterKnife.bind must come after setContentView and before initData, because initData reads
     * and writes the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context = LoginActivity.this;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, activityLogin);
        domainAreaHelper = new DomainAreaHelper(this);
        initData();
    }

    /**
     * Restores or picks the server area. A stored "logincounty" wins; otherwise the SIM country is
     * matched first and the locale only when the SIM gives no country. Example: SIM "de" becomes
     * "DE", and an area with nc "DE" has its domain, code and names stored. If the SIM country is
     * set but matches no area, the locale is not tried and nothing is stored. Any exception, such
     * as a JSON list without areas, is printed and the method returns leaving the label unchanged.
     */
    private void initSever() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // getSimCountryIso returns an ISO code in lower case, while the area codes
                // compared below are upper case.
                countryID = telephonyManager.getSimCountryIso().toUpperCase();
            }
            Locale l = Locale.getDefault();
            country = l.getCountry();
            LogUtil.i(Constants.LOGINFILENAME, "CountryID--->>>" + countryID + ",countryLan--->>>" + country + "..");
            String logincounty = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "");
            if (!"".equals(logincounty)) {
                ServerApi.setHost();
                if ("zh_CN".equals(Constants.system_language)) {
                    String logincnname = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", "");
                    if (!"".equals(logincnname)) {
                        loginCounty.setText(logincnname);
                    }
                } else {
                    String loginenname = SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", "");
                    if (!"".equals(loginenname)) {
                        loginCounty.setText(loginenname);
                    }
                }
                LogUtil.i(Constants.LOGINFILENAME, "\u53d6\u7f13\u5b58:" + ServerApi.HOST);
            } else {
                // No stored server area yet: pick one from the SIM country, else from the locale
                LogUtil.i(Constants.LOGINFILENAME, "\u7b2c\u4e00\u6b21");
                CountryCodeBean codeBean = readJsonData();
                // Only the first matching area is used; the return skips the rest of the list.
                if (countryID != null && !"".equals(countryID)) {
                    if (codeBean != null) {
                        LogUtil.i(Constants.LOGINFILENAME, "codeBean.getCode :" + codeBean.getCode() + "codeBean.getMsg :" + codeBean.getMsg() + "countryID" + countryID);
                        List<CountryCodeBean.AreasBean> areas = codeBean.getAreas();
                        for (int i = 0; i < areas.size(); i++) {
                            CountryCodeBean.AreasBean areasBean = areas.get(i);
                            String nc = areasBean.getNc();
                            if (nc != null && nc.equals(countryID)) {
                                countryID = nc;
                                initLoginSeverDada(areasBean.getDomain(), areasBean.getNc(), areasBean.getCn_name(), areasBean.getEn_name());
                                return;
                            }
                        }
                    }
                } else if (country != null && !"".equals(country)) {
                    if (codeBean != null) {
                        LogUtil.i(Constants.LOGINFILENAME, "codeBean.getCode :" + codeBean.getCode() + "codeBean.getMsg :" + codeBean.getMsg() + "country" + country);
                        List<CountryCodeBean.AreasBean> areas = codeBean.getAreas();
                        for (int i = 0; i < areas.size(); i++) {
                            CountryCodeBean.AreasBean areasBean = areas.get(i);
                            String nc = areasBean.getNc();
                            if (nc != null && nc.equals(country)) {
                                country = nc;
                                initLoginSeverDada(areasBean.getDomain(), areasBean.getNc(), areasBean.getCn_name(), areasBean.getEn_name());
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole asset file as one string; line breaks are dropped, which is harmless for JSON.
     * On an IOException the text read so far, possibly empty, is returned.
     */
    public String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null when the asset is empty, so every caller checks codeBean before reading areas.
     */
    private CountryCodeBean readJsonData() {
        String json = getJson("json/code_json.json", LoginActivity.this);
        CountryCodeBean codeBean = null;
        if (json != null && !"".equals(json)) {
            codeBean = new Gson().fromJson(json, CountryCodeBean.class);
        }
        return codeBean;
    }

    /**
     * Stores the chosen area: "logincounty" gets the domain and "logincode" the area code, both
     * read back in onSucc for the native login and in onSuccDomainAreaData for the domain
     * comparison. ServerApi.setHost runs only after the domain has been written. Both names are
     * saved so the label can be restored in either language later.
     */
    private void initLoginSeverDada(String domain, String nc, String cn_name, String en_name) {
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincounty", domain);
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincode", nc);
        ServerApi.setHost();
        if ("zh_CN".equals(Constants.system_language)) {
            loginCounty.setText(cn_name);
        } else {
            loginCounty.setText(en_name);
        }
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincnname", cn_name);
        SharedPreferUtils.write(Constants.LOGINFILENAME, "loginenname", en_name);
        LogUtil.i(Constants.LOGINFILENAME, "  \u7b2c\u4e00\u6b21ServerApi.setHost():" + ServerApi.HOST);
    }

    /**
     * Order matters here: the language is set before initSever so the area label uses the right
     * name, and stringNet and progressHUD are set before readUserInfo, which may start a login
     * straight away.
     */
    private void initData() {
        if (Locale.getDefault().getLanguage().equals("zh")) {
            Constants.system_language = "zh_CN";
        } else {
            Constants.system_language = "en_US";
        }
        SharedPreferUtils.write(SAVEFILE, "system_language", Constants.system_language);
        initSever();

        progressHUD = ZProgressHUD.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            stringNet = bundle.getString("netispoor");
            if (stringNet != null && "poor".equals(stringNet)) {
                ToastUtils.MyToast(getString(R.string.net_ispoor));
            }
        }

        if ("yes".equals(getIntent().getStringExtra("FromRingActivity"))) {
            isFromRingActivity = true;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loginHelper = new LoginHelper(this);
        loginUsers.setOnFocusChangeListener(this);
        loginUsers.addTextChangedListener(this);
        readUserInfo();
        if (loginUsers.getText().toString().length() > 0 && loginPwds.getText().toString().length() > 0) {
            loginGo.setEnabled(true);
            loginGo.setBackgroundResource(R.mipmap.login_btn_clickable);
        }
        // Push type: 1 when Constants.opGcm is set, else 4 or 3 as DeviceBrandUtil reports, and 2
        // for any other value.
        if (Constants.opGcm) {
            Constants.push_type = 1;
        } else {
            if (DeviceBrandUtil.getPushType(this) == 4) {
                Constants.push_type = 4;
            } else if (DeviceBrandUtil.getPushType(this) == 3) {
                Constants.push_type = 3;
            } else {
                Constants.push_type = 2;
            }
        }

        initPwdTextChange();

        // Loads the avatar stored for the user restored by readUserInfo; an empty or failing
        // address falls back to the default head image.
        String headimage = SharedPreferUtils.read(SAVEFILE, Constants.userName + "head_image", "");
        GlideApp.with(this)
                .load(headimage)
                .placeholder(R.mipmap.login_head)
                .error(R.mipmap.login_head)
                .into(ivLo);
        // Starts with the password row, login button and forgot row visible; they are hidden only
        // while the account popup is open.
        moreUserIsShow(false);
    }

    /**
     * Watches the password field to keep the login button enabled only when both fields have text,
     * and to wipe an auto-filled password as soon as the user deletes from it.
     */
    private void initPwdTextChange() {
        loginPwds.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforChangeLength = s.length();
                _mPswd = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (loginUsers.getText().toString().length() > 0 && loginPwds.getText().toString().length() > 0) {
                    loginGo.setEnabled(true);
                    loginGo.setBackgroundResource(R.mipmap.login_btn_clickable);
                } else {
                    loginGo.setEnabled(false);
                    loginGo.setBackgroundResource(R.mipmap.login_btn_unclickable);
                }
                // Deleting a character from a remembered password clears the whole field
                if (mLoginPwdHint && loginPwdsHasFous) {
                    if (_mPswd.contains(s.toString().trim())) {
                        // Example: a remembered "abc123" edited to "abc12" is contained in the old
                        // text and shorter, so the field is cleared and the eye icon shown again,
                        // which also drops mLoginPwdHint so later edits are left alone. Deleting
                        // the only remaining character is not caught, since s.length() must be
                        // above 0; the same check keeps the nested call caused by setText("") out
                        // of this branch.
                        if (beforChangeLength > s.length() && _mPswd.length() > s.length() && s.length() > 0 && _mPswd.length() > 0) {
                            loginPwds.setText("");
                            _mPswd = "";
                            setPwdEyesVisible(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loginPwds.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                loginPwdsHasFous = hasFocus;
            }
        });
    }

    /**
     * Reloads the saved account list each time the screen returns, so accounts cached elsewhere
     * appear in the popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FrameActivity.Instance = null;
        UserDatas userDatas = UserDatas.readSerializableObject();
        if (userDatas != null) {
            onReadSuccess(userDatas);
        }
    }

    /**
     * true shows the eye icon and marks the password as typed; false hides it and marks the
     * password as auto-filled.
     */
    public void setPwdEyesVisible(boolean bool) {
        if (bool) {
            mLoginPwdHint = false;
            loginPwdHint.setVisibility(View.VISIBLE);
        } else {
            mLoginPwdHint = true;
            loginPwdHint.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the last login from SAVEFILE and sets Constants.userName from it. The eye icon is
     * hidden whenever a saved user exists.
     */
    public void readUserInfo() {
        SharedPreferences config = getSharedPreferences(SAVEFILE, 0);
        String strUser = config.getString("user0", "");
        String strPwd = config.getString("pwd0", "");
        Constants.userName = strUser;
        _mPswd = strPwd;
        if ("".equals(strUser)) {
            setPwdEyesVisible(true);
        } else {
            setPwdEyesVisible(false);
        }
        loginUsers.setText(strUser);
        loginUsers.setSelection(loginUsers.getText().length());
        // The password is filled unless setting "bcmm" is "off", and is filled in any case when
        // "zddlExit" is "off"; either condition is enough.
        if (!"off".equals(SharedPreferUtils.read("Info_Set", "bcmm", ""))) {
            loginPwds.setText(strPwd);
        }
        if ("off".equals(SharedPreferUtils.read("Info_Set", "zddlExit", ""))) {
            loginPwds.setText(strPwd);
        }
        // When the caller passed "netispoor" = "poor", the restored credentials are submitted
        // right away as if the login button had been tapped.
        if (stringNet != null && "poor".equals(stringNet)) {
            LogUtil.i(Constants.LOGINFILENAME, "poor");
            onClick(loginGo);
        }
    }

    /**
     * One handler for all eight clickable views, dispatched on the view id.
     */
    @OnClick({R.id.login_go, R.id.login_register, R.id.login_fogot, R.id.login_pwd_hint, R.id.login_phone_hint, R.id.login_see_more, R.id.login_county, R.id.iv_lo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lo:
                // Tapping the logo six times switches to the "TE" server area
                tipCount++;
                if (tipCount == 6) {
                    CountryCodeBean codeBean = readJsonData();
                    if (codeBean != null) {
                        LogUtil.i(TAG, "codeBean.getCode :" + codeBean.getCode());
                        LogUtil.i(TAG, "codeBean.getMsg :" + codeBean.getMsg());
                        List<CountryCodeBean.AreasBean> areas = codeBean.getAreas();
                        // The loop does not stop at a match, so if several areas have code "TE"
                        // the last one is the one stored.
                        for (int i = 0; i < areas.size(); i++) {
                            CountryCodeBean.AreasBean areasBean = areas.get(i);
                            String nc = areasBean.getNc();
                            if (nc != null && nc.equals("TE")) {
                                initLoginSeverDada(areasBean.getDomain(), areasBean.getNc(), areasBean.getCn_name(), areasBean.getEn_name());
                            }
                        }
                    }
                    tipCount = 0;
                }
                break;
            case R.id.login_county:
                tipCount = 0;
                Intent coutry = new Intent(this, CountryCodeActivity.class);
                coutry.putExtra("intype", 1);
                startActivityForResult(coutry, 1);
                break;
            case R.id.login_go:
                goHomeData();
                break;
            case R.id.login_register:
                goNextActivity(RegisterActivity.class);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            case R.id.login_fogot:
                goNextActivity(ForgotActivity.class);
                overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                break;
            // Toggles between masked and plain text; setSelection afterwards keeps the cursor at
            // the end of the password.
            case R.id.login_pwd_hint:
                if (isEye) {
                    isEye = false;
                    loginPwdHint.setBackgroundResource(R.mipmap.login_icon_close_white);
                    loginPwds.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isEye = true;
                    loginPwdHint.setBackgroundResource(R.mipmap.login_icon_look_white);
                    loginPwds.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                loginPwds.setSelection(loginPwds.getText().toString().length());
                break;
            case R.id.login_phone_hint:
                // Clearing the username also clears the password through afterTextChanged and
                // shows the eye icon again.
                loginUsers.setText("");
                loginPwdHint.setVisibility(View.VISIBLE);
                break;
            case R.id.login_see_more:
                // With no cached accounts the arrow stays as it is and no popup opens.
                if (msgList.size() != 0) {
                    seeMoreImage.setImageResource(R.mipmap.login_icon_up);
                    showMoreUserId();
                }
                break;
        }
    }

    /**
     * Any returned Intent updates the area label, whatever the request or result code; a cancelled
     * pick that returns no data leaves it alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String cns_name = data.getStringExtra("cns_name");
            String ens_name = data.getStringExtra("ens_name");
            if ("zh_CN".equals(Constants.system_language)) {
                loginCounty.setText(cns_name);
            } else {
                loginCounty.setText(ens_name);
            }
        }
    }

    /**
     * Hides the password row, divider, login button and forgot row while the account popup covers
     * them, and shows them again when it closes.
     */
    public void moreUserIsShow(boolean isShow) {
        if (isShow) {
            loginPwdLay.setVisibility(View.GONE);
            loginLines.setVisibility(View.GONE);
            loginGo.setVisibility(View.GONE);
            rlForgetLay.setVisibility(View.GONE);
        } else {
            loginPwdLay.setVisibility(View.VISIBLE);
            loginLines.setVisibility(View.VISIBLE);
            loginGo.setVisibility(View.VISIBLE);
            rlForgetLay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The list view and popup are created once and reused. Their height is fixed on first
     * creation: 52 dp per account, capped at three, so two accounts give 104 dp and five give 156
     * dp. A popup first built for one account keeps that height even after more are cached. The
     * width matches the username row.
     */
    private void showMoreUserId() {
        if (listView == null) {
            listView = new ListView(this);
            listView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            listView.setVerticalScrollBarEnabled(false);
            userIdAdapter = new MyListAdapter(this, this, msgList);
            listView.setAdapter(userIdAdapter);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(LoginActivity.this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Show at most three rows
            int hei = DensityUtil.dip2px(LoginActivity.this, 52);
            if (msgList.size() <= 3) {
                hei = hei * msgList.size();
            } else {
                hei = hei * 3;
            }
            popupWindow.setHeight(hei);
            popupWindow.setWidth(loginUserLay.getWidth() - 0);
            popupWindow.setContentView(listView);
            popupWindow.setOnDismissListener(this);
        }
        // Opening the popup also hides the fields below it; onDismiss, registered above, restores
        // them.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(loginUserLay, 0, 0);
            moreUserIsShow(true);
        }
    }

    /**
     * Requires both trimmed fields to be non-empty and a Wi-Fi or mobile connection, then shows a
     * progress dialog with a 20000 ms timeout. Unless Constants.isCountryClick is set, the
     * account's domain is looked up first and the login happens from onSuccDomainAreaData or
     * onErrorDomainArea; otherwise LoginHelper logs in directly.
     */
    private void goHomeData() {
        String user = loginUsers.getText().toString().trim();
        final String pwd = loginPwds.getText().toString().trim();
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            if (!isNetworkAvailable()) {
                ToastUtils.MyToast(getResources().getString(R.string.Err_NetConnect));
            } else {
                progressHUD.setMessage(getText(R.string.logining).toString());
                progressHUD.show();
                progressHUD.setTimeOut(20000);
                if (!Constants.isCountryClick) {
                    if (domainAreaHelper != null) {
                        domainAreaHelper.getUserDomainData(loginUsers.getText().toString().trim());
                    } else {
                        loginHelper.getLogin(user, pwd);
                    }
                } else {
                    loginHelper.getLogin(user, pwd);
                }
            }
        } else {
            ToastUtils.MyToast(getResources().getString(R.string.Err_USER_NULL));
        }
    }

    /**
     * Only Wi-Fi and mobile connections count, setting Constants.netWakeType to 1 or 0; any other
     * connected type, no active network or an exception returns false.
     */
    private boolean isNetworkAvailable() {
        boolean bool = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
                if (netinfo != null && netinfo.isConnected()) {
                    if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Constants.netWakeType = 1;
                        bool = true;
                    } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Constants.netWakeType = 0;
                        bool = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return bool;
    }

    /**
     * When this screen was opened from the ring activity, a request for FrameActivity opens
     * RingPlayTaskActivity instead and passes on the "device_info" extra.
     */
    private void goNextActivity(Class cla) {
        tipCount = 0;
        if (isFromRingActivity && cla == FrameActivity.class) {
            Intent intent = new Intent(this, RingPlayTaskActivity.class);
            intent.putExtra("device_info", (DevListsBean.DevicesBean) getIntent().getSerializableExtra("device_info"));
            intent.putExtra("FromRingActivity", "yes");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, cla);
            startActivity(intent);
        }
    }

    @Override
    public void onErrorLogin(String msg) {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        ToastUtils.MyToast(getResources().getString(R.string.net_err));
    }

    /**
     * Codes handled: 2000 is a successful login, 3001 only closes the progress dialog without a
     * message, 5000 shows the account error, and any other code shows the network error.
     */
    @Override
    public void onSucc(LoginBeanInfo infos) {
        switch (infos.getCode()) {
            case 2000:
                // The native login runs on its own thread with the stored domain and area code,
                // falling back to Constants.SEVERDOMAIN and "US" when none were saved.
                new Thread(() -> MNJni.Login(Constants.USER_ID, Constants.access_token,
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN),
                        SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", "US"))).start();
                Constants.userName = loginUsers.getText().toString().trim();
                SharedPreferUtils.write(SAVEFILE, "user0", Constants.userName);
                SharedPreferUtils.write(SAVEFILE, "pwd0", loginPwds.getText().toString().trim());
                // Also stores the user name under a key equal to itself, in addition to the fixed
                // "user0" and "pwd0" keys.
                SharedPreferUtils.write(SAVEFILE, loginUsers.getText().toString().trim(), Constants.userName);
                cacheNewUser(Constants.userName, loginPwds.getText().toString().trim());
                if (Constants.opGcm) {
                    Constants.push_type = 1;
                    Constants.CHANNALID = FirebaseTokenIdService.getFcmToken();
                }
                // On an opGcm build the Firebase token is fetched before push registration so the
                // registration can use it.
                loginHelper.rigisterPushBaidu(Constants.system_language, Constants.push_type);
                // Clearing "zddlExit" stops readUserInfo from force-filling the password on the
                // next visit.
                SharedPreferUtils.write("Info_Set", "zddlExit", "");
                closePro();
                goNextActivity(FrameActivity.class);
                finish();
                break;
            case 3001:
                closePro();
                break;
            case 5000:
                closePro();
                ToastUtils.MyToast(getString(R.string.account_error));
                break;
            default:
                closePro();
                ToastUtils.MyToast(getResources().getString(R.string.net_err));
                break;
        }
    }

    private void closePro() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    /**
     * Appends the account, then writes the whole list to the serialized store that onResume reads
     * back.
     */
    private void addNewUserToCache(String name, String password) {
        UserDatas.UserData userData = new UserDatas.UserData();
        userData.userName = name;
        userData.password = password;
        msgList.add(userData);
        allUser.setUserDatas(msgList);
        UserDatas.writeSerializableObject(allUser);
    }

    /**
     * Adds or updates an account in the cache. An existing name with a new password is removed and
     * appended again at the end; the same name and password change nothing. A new name is appended
     * when the loop reaches the last entry without a match, e.g. with [a, b] and c, at i = 1; the
     * next pass then reaches the new entry, sees its name and breaks.
     */
    private void cacheNewUser(String name, String password) {
        if (msgList.size() != 0) {
            for (int i = 0; i < msgList.size(); i++) {
                UserDatas.UserData user = msgList.get(i);
                if (name.equals(user.userName)) {
                    if (!password.equals(user.password)) {
                        msgList.remove(i);
                        addNewUserToCache(name, password);
                    }
                    break;
                }
                if (i == msgList.size() - 1) {
                    addNewUserToCache(name, password);
                }
            }
        } else {
            addNewUserToCache(name, password);
        }
    }

    /**
     * Dismisses the progress dialog and releases both helpers so their callbacks no longer reach
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
            progressHUD = null;
        }
        if (loginHelper != null) {
            loginHelper.onDestory();
        }
        if (domainAreaHelper != null) {
            domainAreaHelper.onDestory();
        }
        DeviceBrandUtil.destroyContext();
    }

    /**
     * Fills both fields from the chosen account and marks the password as auto-filled, so deleting
     * from it clears it.
     */
    @Override
    public void onItemClick(UserDatas.UserData user) {
        loginUsers.setText(user.userName);
        loginPwds.setText(user.password);
        _mPswd = user.password;
        setPwdEyesVisible(false);
        // Dismissing triggers onDismiss, which restores the fields that the popup hid.
        popupWindow.dismiss();
        loginPwdHint.setVisibility(View.GONE);
        isEye = false;
        loginPwdHint.setBackgroundResource(R.mipmap.login_icon_close_white);
        loginPwds.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginUsers.setSelection(loginUsers.getText().toString().length());
    }

    /**
     * Removes the account at the list position and saves the shortened list right away.
     */
    @Override
    public void onDeleteClick(int position) {
        msgList.remove(position);
        allUser.setUserDatas(msgList);
        UserDatas.writeSerializableObject(allUser);
    }

    /**
     * Replaces msgList's contents in place, so the list object passed to the popup's adapter stays
     * the same one.
     */
    public void onReadSuccess(UserDatas userDatas) {
        msgList.clear();
        if (userDatas.getUserDatas().size() != 0) {
            msgList.addAll(userDatas.getUserDatas());
        }
    }

    @Override
    public void onDismiss() {
        seeMoreImage.setImageResource(R.mipmap.login_icon_down);
        moreUserIsShow(false);
    }

    /**
     * Whether focus is gained or lost, the clear button is visible exactly when the username field
     * has text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (loginUsers.getText().toString().equals("")) {
                loginPhoneHint.setVisibility(View.GONE);
            } else {
                loginPhoneHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (!loginUsers.getText().toString().equals("")) {
                loginPhoneHint.setVisibility(View.VISIBLE);
            } else {
                loginPhoneHint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Besides the clear button and login button state, this picks the avatar: a cached account
     * whose name equals the new text gets its stored image and the method returns. When no account
     * matches, the default image is set, but with an empty account list the current image is left
     * as it is.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginUsers.getText().toString().equals("")) {
            loginPhoneHint.setVisibility(View.GONE);
        } else {
            loginPhoneHint.setVisibility(View.VISIBLE);
        }
        if (loginUsers.getText().toString().length() > 0 && loginPwds.getText().toString().length() > 0) {
            loginGo.setEnabled(true);
            loginGo.setBackgroundResource(R.mipmap.login_btn_clickable);
        } else {
            loginGo.setEnabled(false);
            loginGo.setBackgroundResource(R.mipmap.login_btn_unclickable);
        }
        // Show the cached avatar of a known user, otherwise the default one
        boolean isNull = false;
        for (UserDatas.UserData uer : msgList) {
            if (uer.userName.equals(s.toString()) && !"".equals(s.toString())) {
                String headimage = SharedPreferUtils.read(SAVEFILE, uer.userName + "head_image", "");
                GlideApp.with(this)
                        .load(headimage)
                        .placeholder(R.mipmap.login_head)
                        .error(R.mipmap.login_head)
                        .into(ivLo);
                return;
            } else {
                isNull = true;
            }
        }
        if (isNull) {
            ivLo.setImageResource(R.mipmap.login_head);
        }
    }

    /**
     * An emptied username also empties the password, so a password never stays behind without its
     * user.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals("")) {
            loginPhoneHint.setVisibility(View.GONE);
            loginPwds.setText("");
        }
    }

    /**
     * Compares the domain the account last used with the stored area domain; a match, no last
     * domain, a code other than 2000 or a null result all go straight to login. A mismatch closes
     * the progress dialog and asks the user, showing the account's area name and the current area
     * name, with the China string as the fallback.
     */
    @Override
    public void onSuccDomainAreaData(DomainAreaBean domainAreaBean) {
        if (domainAreaBean != null) {
            if (domainAreaBean.getCode() == 2000) {
                String last_domain_name = domainAreaBean.getLast_domain_name();
                if (last_domain_name != null && !"".equals(last_domain_name)) {
                    String domain = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", Constants.SEVERDOMAIN);
                    LogUtil.i(Constants.LOGINFILENAME, "\u5f53\u524d\u57df\u540d:" + domain + "\u4e0a\u6b21\u57df\u540d\uff1a" + last_domain_name);
                    if (last_domain_name.equals(domain)) {
                        initGoLogin();
                    } else {
                        // The account belongs to another server area: ask the user before logging in
                        closePro();
                        // The dialog is built once and reused; its confirm callback shows the
                        // progress dialog again and logs in.
                        if (coutryTipDialog == null) {
                            coutryTipDialog = new CoutryTipDialog(this, 2, new CoutryTipDialog.OnSuccCallback() {
                                @Override
                                public void onSucc(CountryCodeBean.AreasBean areas) {

                                }

                                @Override
                                public void onLoginDomainSucc() {
                                    coutryTipDialog.dismiss();
                                    if (progressHUD != null) {
                                        progressHUD.show();
                                    }
                                    initGoLogin();
                                }
                            });
                        }
                        coutryTipDialog.show();
                        if ("zh_CN".equals(Constants.system_language)) {
                            coutryTipDialog.setSeverDataLogin(domainAreaBean.getArea().getCn_name(), SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", getString(R.string.coun_china)));
                        } else {
                            coutryTipDialog.setSeverDataLogin(domainAreaBean.getArea().getEn_name(), SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", getString(R.string.coun_china)));
                        }
                    }
                } else {
                    LogUtil.i(Constants.LOGINFILENAME, "\u4e0a\u6b21\u57df\u540d\uff1anull");
                    initGoLogin();
                }
            } else {
                initGoLogin();
            }
        } else {
            initGoLogin();
        }
    }

    /**
     * Reads the fields at call time, so edits made while the area dialog was open are what gets
     * sent.
     */
    private void initGoLogin() {
        String user = loginUsers.getText().toString().trim();
        final String pwd = loginPwds.getText().toString().trim();
        if (loginHelper != null) {
            loginHelper.getLogin(user, pwd);
        }
    }

    /**
     * A failed domain lookup does not block the login; it proceeds with the current area.
     */
    @Override
    public void onErrorDomainArea(String ms) {
        initGoLogin();
    }
}
