/*
 * Lets the user enter another account's name and a memo, set five permission switches and send
 * them with the device id to a REST endpoint. Intent extras choose the mode: in add mode the name
 * is typed in, in edit mode it is shown read-only and the switches start from the state bit mask
 * through getState. Each switch keeps its on or off value in its view tag; the cloud-record and
 * push-message switches also send a JSON command through MNJni when tapped. Save packs all tags
 * into a mask with saveRights and sends it to the path chosen in initViews, and a response code of
 * 200 closes the screen.
 */
package com.bridatix.camera.modules.cloud.share;

import RENVERA.MNJni;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.CodeProperties;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.HttpUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddShareFriends extends Activity {

    @Bind(R.id.friends_edit_back)
    ImageView backBtn;
    @Bind(R.id.share_friend_title)
    TextView shareFriendTitle;
    @Bind(R.id.share_friend_edit_save)
    TextView shareFriendEditSave;
    @Bind(R.id.share_friend_userName)
    EditText shareFriendUserName;
    @Bind(R.id.share_friend_rights_realplayer)
    ImageView shareFriendRightsRealplayer;
    @Bind(R.id.share_friend_rights_record)
    ImageView shareFriendRightsRecord;
    @Bind(R.id.share_friend_rights_cloudRecord)
    ImageView shareFriendRightsCloudRecord;
    @Bind(R.id.share_friend_rights_talking)
    ImageView shareFriendRightsTalking;
    @Bind(R.id.share_friend_rights_pushMsg)
    ImageView shareFriendRightsPushMsg;
    @Bind(R.id.share_friend_memo)
    EditText shareFriendMemo;
    @Bind(R.id.share_width_friends_edit_title)
    FrameLayout shareTitle;
    /**
     * acttype is "add" or "edit"; sid is sent as uid in edit mode and always goes into the sign.
     */
    private String acttype, sid;
    private String remark;
    private String userName;
    private String deviceId;
    /**
     * Permission bit mask from the intent, one bit per switch, read by getState in edit mode.
     */
    private int state;
    /**
     * REST path used by Save; it stays empty when acttype is neither "add" nor "edit".
     */
    private String _actionName = "";
    /**
     * jsonReq and onAndOff are shared scratch values for the two switches that message the device;
     * onAndOff holds 1 for on and 0 for off of whichever of them was tapped last.
     */
    String jsonReq = "";
    int onAndOff = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_to_friend_edit);
        // Must follow setContentView, since the bound fields are looked up in the inflated layout
        // and stay null until this call.
        ButterKnife.bind(this);

        StatusBarUtil.darkMode(this);
        // Uses shareTitle, so it has to run after bind.
        StatusBarUtil.setPaddingSmart(this, shareTitle);

        BaseApplication.getInstance().mCropActivityStack.addActivity(AddShareFriends.this);

        initViews();
    }

    private void initViews() {

        // Read the data passed in by the starting activity
        acttype = getIntent().getExtras().getString("acttype");
        sid = getIntent().getExtras().getString("sid");
        // Bundle.getInt gives 0 when the key is missing, which reads as no permissions.
        state = getIntent().getExtras().getInt("state");
        userName = getIntent().getExtras().getString("userName");
        deviceId = getIntent().getExtras().getString("deviceId");
        remark = getIntent().getExtras().getString("memo");

        // Set up the screen for adding or for editing
        if (acttype.equals("add")) {
            shareFriendTitle.setText(getText(R.string.add_friend));
            _actionName = "/rest/addingSubUser";
        } else if (acttype.equals("edit")) {
            shareFriendTitle.setText(getText(R.string.edit_friend));
            shareFriendUserName.setText(userName);
            shareFriendMemo.setText(remark);
            // userID, no edit
            shareFriendUserName.setInputType(InputType.TYPE_NULL);
            shareFriendUserName.setCursorVisible(false);
            shareFriendUserName.setFocusable(false);
            shareFriendUserName.setFocusableInTouchMode(false);
            _actionName = "/rest/setUserSonRight";
            // Runs only in edit mode; in add mode the switches keep whatever tags the layout gives
            // them.
            getState();
        }
    }


    @OnClick({R.id.friends_edit_back, R.id.share_friend_edit_save, R.id.share_friend_rights_realplayer, R.id.share_friend_rights_record, R.id.share_friend_rights_cloudRecord, R.id.share_friend_rights_talking, R.id.share_friend_rights_pushMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            // back
            case R.id.friends_edit_back:
                // Result code 2 marks leaving without saving; Save sets 1.
                setResult(2);
                finish();
                break;

            // Save
            case R.id.share_friend_edit_save:
                String prompt = shareFriendUserName.getText().toString().trim();
                // In add mode the typed name must be non-empty and differ from both the logged-in
                // user name and the phone number stored under Info_Login, so the account's own
                // name or number is refused.
                if (acttype.equals("add")) {
                    String strUserName = SharedPreferUtils.read("Info_Login", "username", "");
                    String strPhoneNumber = SharedPreferUtils.read("Info_Login", "phonenumber", "");
                    if (prompt.equals("")) {
                        ToastUtils.MyToast(getString(R.string.add_user));
                    } else if (!strUserName.equals(prompt) && !strPhoneNumber.equals(prompt)) {
                        appointUser(prompt, saveRights());
                    } else {
                        ToastUtils.MyToast(getString(R.string.add_owner));
                    }
                } else if (acttype.equals("edit")) {
                    // Edit mode skips these checks, since appointUser sends sid there and blanks
                    // the name.
                    appointUser(prompt, saveRights());
                }
                // Result 1 is set even when validation fails or the request later fails; the
                // screen only closes on a 200 response.
                setResult(1);
                break;

            // Play permission
            case R.id.share_friend_rights_realplayer:
                // Each switch flips by its tag: "on" becomes "off", anything else, including null,
                // becomes "on".
                String player = (String) shareFriendRightsRealplayer.getTag();
                if ("on".equals(player)) {
                    shareFriendRightsRealplayer.setTag("off");
                    shareFriendRightsRealplayer.setImageResource(R.mipmap.st_switch_off);
                } else {
                    shareFriendRightsRealplayer.setTag("on");
                    shareFriendRightsRealplayer.setImageResource(R.mipmap.st_switch_on);
                }

                break;

            // Video replay permission
            case R.id.share_friend_rights_record:
                String record = (String) shareFriendRightsRecord.getTag();
                if ("on".equals(record)) {
                    shareFriendRightsRecord.setTag("off");
                    shareFriendRightsRecord.setImageResource(R.mipmap.st_switch_off);
                } else {
                    shareFriendRightsRecord.setTag("on");
                    shareFriendRightsRecord.setImageResource(R.mipmap.st_switch_on);
                }
                break;

            // Cloud access permissions
            case R.id.share_friend_rights_cloudRecord:
                String cloudRecord = (String) shareFriendRightsCloudRecord.getTag();
                if ("on".equals(cloudRecord)) {
                    shareFriendRightsCloudRecord.setTag("off");
                    shareFriendRightsCloudRecord.setImageResource(R.mipmap.st_switch_off);
                    onAndOff = 0;
                } else {
                    shareFriendRightsCloudRecord.setTag("on");
                    shareFriendRightsCloudRecord.setImageResource(R.mipmap.st_switch_on);
                    onAndOff = 1;
                }
                // Sends the new value to the device right away as action 117 with the device id
                // and on_off; the mask bit is also sent again on Save.
                jsonReq = "{\"type\":1,\"action\":117,\"sid\":\"" + deviceId + "\",\"on_off\":" + onAndOff + "}";
                // The length is the byte count of the same default-charset encoding as the array
                // passed.
                MNJni.SendJsonPackage(1, jsonReq.getBytes(), jsonReq.getBytes().length);
                break;

            // Talk permission
            case R.id.share_friend_rights_talking:
                String talking = (String) shareFriendRightsTalking.getTag();
                if ("on".equals(talking)) {
                    shareFriendRightsTalking.setTag("off");
                    shareFriendRightsTalking.setImageResource(R.mipmap.st_switch_off);
                } else {
                    shareFriendRightsTalking.setTag("on");
                    shareFriendRightsTalking.setImageResource(R.mipmap.st_switch_on);
                }
                break;

            // Push message permission
            case R.id.share_friend_rights_pushMsg:
                String pushMsg = (String) shareFriendRightsPushMsg.getTag();
                if ("on".equals(pushMsg)) {
                    onAndOff = 0;
                    shareFriendRightsPushMsg.setTag("off");
                    shareFriendRightsPushMsg.setImageResource(R.mipmap.st_switch_off);
                } else {
                    onAndOff = 1;
                    shareFriendRightsPushMsg.setTag("on");
                    shareFriendRightsPushMsg.setImageResource(R.mipmap.st_switch_on);
                }
                // Same immediate send as the cloud switch but with action 112; onAndOff was set
                // above before building the string.
                jsonReq = "{\"type\":1,\"action\":112,\"sid\":\"" + deviceId + "\",\"on_off\":" + onAndOff + "}";
                MNJni.SendJsonPackage(1, jsonReq.getBytes(), jsonReq.getBytes().length);
                break;

        }
    }

    /**
     * Physical return key listener
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gives result 2, like the back button; the event is still passed on
        // to super.onKeyDown after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set the state to switch
     */
    public void getState() {

        // Bits map to switches as 0x01 realplayer, 0x02 record, 0x04 cloudRecord, 0x08 talking,
        // 0x10 pushMsg; for example state 10 (0x08|0x02) turns on record and talking. Only the
        // first switch is also set to off here, the others keep their layout tags when their bit
        // is clear.
        if ((state & 0x01) == 1) {
            shareFriendRightsRealplayer.setTag("on");
            shareFriendRightsRealplayer.setImageResource(R.mipmap.st_switch_on);
        } else {
            shareFriendRightsRealplayer.setTag("off");
            shareFriendRightsRealplayer.setImageResource(R.mipmap.st_switch_off);
        }
        if ((state & 0x02) == 2) {
            shareFriendRightsRecord.setTag("on");
            shareFriendRightsRecord.setImageResource(R.mipmap.st_switch_on);
        }
        if ((state & 0x04) == 4) {
            shareFriendRightsCloudRecord.setTag("on");
            shareFriendRightsCloudRecord.setImageResource(R.mipmap.st_switch_on);
        }
        if ((state & 0x08) == 8) {
            shareFriendRightsTalking.setTag("on");
            shareFriendRightsTalking.setImageResource(R.mipmap.st_switch_on);
        }
        if ((state & 0x10) == 16) {
            shareFriendRightsPushMsg.setTag("on");
            shareFriendRightsPushMsg.setImageResource(R.mipmap.st_switch_on);
        }
    }

    /**
     * Collect the granted rights as a bit mask
     */
    public int saveRights() {

        // Builds the mask in the reverse of getState: realplayer and talking on give 1|8 = 9.
        // Every switch's tag must be non-null here, because toString is called on each one.
        int auth_access = 0;

        if (shareFriendRightsRealplayer.getTag().toString().equals("on")) {
            auth_access |= 1;
        }
        if (shareFriendRightsRecord.getTag().toString().equals("on")) {
            auth_access |= 1 << 1;
        }
        if (shareFriendRightsCloudRecord.getTag().toString().equals("on")) {
            auth_access |= 1 << 2;
        }
        if (shareFriendRightsTalking.getTag().toString().equals("on")) {
            auth_access |= 1 << 3;
        }
        if (shareFriendRightsPushMsg.getTag().toString().equals("on")) {
            auth_access |= 1 << 4;
        }
        return auth_access;
    }

    /**
     * Delegate
     */
    private void appointUser(String userName, int state) {
        // The memo is sent as typed, without the trim applied to the user name.
        String memo = shareFriendMemo.getText().toString();
        // The millisecond timestamp is sent and also goes into the sign, so both must use this
        // same value.
        long timeStamp = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        params.put("did", deviceId);// equipment
        params.put("remark", memo);// describe
        params.put("state", state);// authority
        if (this.acttype.equals("add")) {
            params.put("username", userName);// user
        } else if (this.acttype.equals("edit")) {
            // Edit mode sends the account as uid=sid and blanks the name, so the sign is computed
            // with an empty user name.
            userName = "";
            params.put("uid", sid);
        }
        params.put("apiKey", Constants.apikey);
        params.put("userId", Constants.userid);
        params.put("timeStamp", timeStamp);
        // The sign covers the device id, timestamp, sid, user name, memo and state, so changing
        // any of these params without passing the same value here makes the sign disagree with the
        // request.
        params.put("sign", FileUtil.getParams(deviceId, timeStamp, sid, userName, memo, state));

        // Sent as GET to TempHostUrl joined with the add or edit path set in initViews.
        HttpUtil.get(Constants.TempHostUrl + _actionName, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response without a code field does nothing; 200 closes the screen, and any
                    // other code shows its mapped error text and leaves the screen open.
                    if (response.has("code")) {
                        int code = response.getInt("code");
                        if (code == 200) {
                            AddShareFriends.this.finish();
                        } else {
                            ToastUtils.MyToast(CodeProperties.getErrorStr(AddShareFriends.this, code));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the screen open and shows the network error text.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ToastUtils.MyToast(getString(R.string.net_noperfect));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.MyToast(getString(R.string.net_noperfect));
            }
        });
    }

}
