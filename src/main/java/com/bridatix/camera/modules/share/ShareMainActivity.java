/*
 * Lists the people a device has been shared with and starts new invitations. The device arrives as
 * a serializable intent extra. onResume and pull-to-refresh both ask the invite helper for that
 * device's list, and the answer comes back through onGetInviteUserListSuc or
 * onGetInviteUserListFailed, which stop the spinner and the loading HUD. A successful answer sets
 * the invite limit, the adapter data and the count of accepted users. Tapping invite opens a
 * method popup, whose choice opens a permission popup. Its OK either requests a QR image or starts
 * the SMS, email or QR invite screen.
 */
package com.bridatix.camera.modules.share;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.GlideApp;
import com.bridatix.camera.HomeActivity;
import com.bridatix.camera.HomeDoorActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.base.BaseActivity;
import com.bridatix.camera.bean.DevListsBean;
import com.bridatix.camera.models.share.ShareUserListBean;
import com.bridatix.camera.presenter.ShareInviteUserListHelper;
import com.bridatix.camera.presenter.ShareQrCodeImageHelper;
import com.bridatix.camera.presenter.viewinface.ImageCodeView;
import com.bridatix.camera.presenter.viewinface.ShareInviteUserListView;
import com.bridatix.camera.utils.BitmapUtils;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.FileUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.ShareDevicePopWindow;
import com.bridatix.camera.views.SharePermissionsPopWindow;
import com.bridatix.camera.widget.cropphoto.view.SelectPicturePopupWindow;
import com.bridatix.camera.widget.progress.ZProgressHUD;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享入口页面
 */

public class ShareMainActivity extends BaseActivity implements SelectPicturePopupWindow.OnSelectedListener, SharePermissionsPopWindow.OnSelectClickListener, OnRecyclerItemClickListener, ShareInviteUserListView, SwipeRefreshLayout.OnRefreshListener, ImageCodeView {
    /**
     * R.id.invite_family
     */
    @Bind(R.id.invite_family)
    LinearLayout inviteFamily;
    /**
     * R.id.family_list
     */
    @Bind(R.id.family_list)
    RecyclerView familyList;
    /**
     * R.id.share_main_swipe
     */
    @Bind(R.id.share_main_swipe)
    SwipeRefreshLayout shareMainSwipe;
    /**
     * R.id.ll_users_list
     */
    @Bind(R.id.ll_users_list)
    LinearLayout llUsersList;
    /**
     * R.id.tv_no_share_user_view
     */
    @Bind(R.id.tv_no_share_user_view)
    TextView tvNoShareUserView;
    /**
     * R.id.ll_no_users_lay
     */
    @Bind(R.id.ll_no_users_lay)
    RelativeLayout llNoUsersLay;

    /**
     * The device being shared, read from the deviceData extra; its id keys every list and QR
     * request.
     */
    private DevListsBean.DevicesBean mDev;
    private ShareDevicePopWindow sharePopWindow;
    private SharePermissionsPopWindow permissionsPopWindow;
    private BaseRecyclerAdapter mAdapter;
    private ShareInviteUserListHelper InvateUserHelper;
    private ShareQrCodeImageHelper qrCodeImageHelper;
    private ZProgressHUD zProgressHUD;
    private boolean isRefresh;

    /**
     * R.id.invite_family_suc_count_tip
     */
    @Bind(R.id.invite_family_suc_count_tip)
    TextView inviteFamilySucCountTip;

    /**
     * sharedSize counts the users with state 1 in the last list, and limit is the cap from the
     * last non-null response. Both start at 0.
     */
    int  sharedSize;
    int  limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.share_main_activity);
        setTvTitle(getString(R.string.invite_your_family2));
        qrCodeImageHelper = new ShareQrCodeImageHelper(this);
        InvateUserHelper = new ShareInviteUserListHelper(this);
        mDev = (DevListsBean.DevicesBean) getIntent().getSerializableExtra("deviceData");
        sharePopWindow = new ShareDevicePopWindow(this);
        // The permission popup reports back through onOk and onCancel on this activity.
        permissionsPopWindow = new SharePermissionsPopWindow(this, this);
        // The invite-method choice arrives through OnSelected on this activity.
        sharePopWindow.setOnSelectedListener(this);
        initRecycler();
        // The HUD shown here stays up until the first list callback, success or failure, dismisses
        // it.
        zProgressHUD = ZProgressHUD.getInstance(this);
        zProgressHUD.setMessage(getString(R.string.task_load));
        zProgressHUD.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list reloads after an invite screen
        // closes.
        InvateUserHelper.getShareInviteUserList(mDev.getId());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clears the global Constants.isAbout flag whenever this screen leaves the foreground.
        Constants.isAbout = false;
    }


    /**
     * A single empty list handed to the adapter whenever a response has no users.
     */
    private final List<ShareUserListBean.ShareUserBean> emptyList = new ArrayList<>();

    private void initRecycler() {
        shareMainSwipe.setOnRefreshListener(this);
        shareMainSwipe.setColorSchemeResources(R.color.title_end, R.color.title_start);
        familyList.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows an avatar, one text built from the user's name and contact, and either a
        // state label or a more-info arrow.
        familyList.setAdapter(mAdapter = new BaseRecyclerAdapter<ShareUserListBean.ShareUserBean>(this, new ArrayList(), R.layout.share_main_user_list_items) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ShareUserListBean.ShareUserBean shareUserBean) {
                CircleImageView headView = (CircleImageView) baseViewHolder.getViewById(R.id.civ_head_image);

                String headImag = shareUserBean.getAvatar();
                if (headImag != null) {
                    // A non-null avatar URL gets the app key, app secret and current access token
                    // appended as query parameters.
                    headImag = shareUserBean.getAvatar() + "?app_key=" + "YOUR_APP_KEY" + "&app_secret=" + "YOUR_APP_SECRET" + "&access_token=" + Constants.access_token;
                    GlideApp.with(ShareMainActivity.this)
                            .load(headImag)
                            .dontAnimate()
                            .placeholder(R.mipmap.share_head1)
                            .into(headView);
                } else {
                    GlideApp.with(ShareMainActivity.this)
                            .load(headImag)
                            .dontAnimate()
                            .placeholder(R.mipmap.share_head1)
                            .into(headView);
                }


                // The name falls back from realname to nickname to username, skipping null or
                // empty values, and stays empty if all three are.
                String userName = "";
                if (shareUserBean.getRealname() != null && !"".equals(shareUserBean.getRealname())) {
                    userName = shareUserBean.getRealname();
                } else if (shareUserBean.getNickname() != null && !"".equals(shareUserBean.getNickname())) {
                    userName = shareUserBean.getNickname();
                } else if (shareUserBean.getUsername() != null && !"".equals(shareUserBean.getUsername())) {
                    userName = shareUserBean.getUsername();
                }
                // Longer names are cut to six chars plus an ellipsis, e.g. the nine-char
                // "abcdefghi" becomes "abcdef...".
                if (userName.length() > 6) {
                    userName = userName.substring(0, 6) + "...";
                }
                // The contact prefers phone over email and is empty when both are missing.
                String userPhone = "";
                if (shareUserBean.getPhone() != null && !"".equals(shareUserBean.getPhone())) {
                    userPhone = shareUserBean.getPhone();
                } else if (shareUserBean.getEmail() != null && !"".equals(shareUserBean.getEmail())) {
                    userPhone = shareUserBean.getEmail();
                }
                // With no name, the contact is shown alone. When name and contact are equal, the
                // contact is shown once. Otherwise the text is name, four spaces, then contact. A
                // name with no contact shows the name alone.
                String finalMsg = "";
                if ("".equals(userName)) {
                    finalMsg = userPhone;
                } else if (userName.equals(userPhone)) {
                    finalMsg = userPhone;
                } else if ((!userName.equals(userPhone)) && (!"".equals(userPhone))) {
                    finalMsg = userName + "    " + userPhone;
                } else {
                    finalMsg = userName;
                }
                baseViewHolder.setText(R.id.tv_user_name, finalMsg);


                // State 0 rows show the state label and hide the arrow, and any other state shows
                // the arrow instead. onItemClick opens details only for those rows.
                if (shareUserBean.getState() == 0) {
                    baseViewHolder.setVisible(R.id.tv_user_state, true);
                    baseViewHolder.setVisible(R.id.iv_more_info, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_user_state, false);
                    baseViewHolder.setVisible(R.id.iv_more_info, true);
                }
            }
        });
        mAdapter.openLoadAnimation(false);
        mAdapter.setOnRecyclerItemClickListener(this);
    }

    @OnClick(R.id.invite_family)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_family:
                // Invites stop once accepted users reach the limit. Before the first successful
                // response both values are 0, so the check also blocks. With limit 5 and four
                // state-1 users, the popup still opens.
                if (sharedSize>=limit) {
                    ToastUtils.MyToastCenter(getString(R.string.out_limi)+limit+getString(R.string.put_limi_people));
                    return;
                }
                sharePopWindow.showPopupWindow();
                break;
        }
    }

    @Override
    public void OnSelected(View v, int position) {
        // Positions 0 to 3 each open the permission popup with the same index. Any other position,
        // or a null device, does nothing.
        if (mDev != null) {
            if (position == 0) {
                permissionsPopWindow.showPop(0);
            } else if (position == 1) {
                permissionsPopWindow.showPop(1);
            } else if (position == 2) {
                permissionsPopWindow.showPop(2);
            } else if (position == 3) {
                permissionsPopWindow.showPop(3);
            }
        }
    }

    @Override
    public void onCancel() {
        permissionsPopWindow.dismiss();
    }

    @Override
    public void onOk(int mark, int permission) {
        permissionsPopWindow.dismiss();
        // mark picks the invite route, and permission is passed through unchanged. 0 asks the QR
        // helper for an image. 1 and 3 start ShareSMSActivity, with 3 adding invite_type email. 2
        // starts ShareQrCodeActivity with invite_type qr. Each screen starts with request code
        // 2000.
        if (mark == 0) {
            qrCodeImageHelper.getShareQrCode(mDev.getId(), permission);
        } else if (mark == 1) {
            Intent intent = new Intent(this, ShareSMSActivity.class);
            intent.putExtra("device", mDev);
            intent.putExtra("permission", permission);
            startActivityForResult(intent, 2000);
        } else if (mark == 2) {
            Intent intent = new Intent(this, ShareQrCodeActivity.class);
            intent.putExtra("device", mDev);
            intent.putExtra("permission", permission);
            intent.putExtra("invite_type", "qr");
            startActivityForResult(intent, 2000);
        } else if (mark == 3) {
            Intent intent = new Intent(this, ShareSMSActivity.class);
            intent.putExtra("device", mDev);
            intent.putExtra("permission", permission);
            intent.putExtra("invite_type", "email");
            startActivityForResult(intent, 2000);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast relies on the adapter being typed to ShareUserBean, as set up in initRecycler.
        ShareUserListBean.ShareUserBean user = (ShareUserListBean.ShareUserBean) mAdapter.getItem(position);
        if (user.getState() != 0) {
            Intent intent = new Intent(this, ShareUserInfoActivity.class);
            intent.putExtra("userBean", user);
            intent.putExtra("shareDev", mDev);
            startActivity(intent);
        }
    }

    @Override
    public void onGetInviteUserListSuc(ShareUserListBean response) {
        // Both loading indicators are stopped first, whichever one started the request.
        if (shareMainSwipe.isRefreshing()){
            shareMainSwipe.setRefreshing(false);
        }
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }

        // A null response keeps the previous limit.
        if(response!=null){
            limit=response.getLimit();
        }
        // A null response, null list or empty list all show the empty layout. sharedSize and the
        // count tip are reset to zero in this branch.
        if (response == null || response.getShareUserBeen() == null || response.getShareUserBeen().size() == 0) {
            llUsersList.setVisibility(View.GONE);
            llNoUsersLay.setVisibility(View.VISIBLE);
            mAdapter.setData(emptyList);
            sharedSize = 0;
            inviteFamilySucCountTip.setText(getString(R.string.invite_family_suc_count) + sharedSize + getString(R.string.invite_family_suc_count_2));
        } else {
            llUsersList.setVisibility(View.VISIBLE);
            llNoUsersLay.setVisibility(View.GONE);
            mAdapter.setData(response.getShareUserBeen());
            sharedSize = 0;
            // Only state 1 counts as accepted. For example, states 1, 0, 1 give sharedSize 2 and a
            // tip of the prefix text, 2, then the suffix text.
            for (ShareUserListBean.ShareUserBean ben : response.getShareUserBeen()) {
                if (ben.getState() == 1) {
                    sharedSize++;
                }
            }
            String tipStr = getString(R.string.invite_family_suc_count) + sharedSize+getString(R.string.invite_family_suc_count_2);
            inviteFamilySucCountTip.setText(tipStr);
        }
    }

    @Override
    public void onGetInviteUserListFailed(String msg) {
        if (shareMainSwipe.isRefreshing()){
            shareMainSwipe.setRefreshing(false);
        }
        if (zProgressHUD.isShowing()){
            zProgressHUD.dismiss();
        }
        // On failure a generic network toast is shown, and the list and counts stay as they were.
        ToastUtils.MyToast(getString(R.string.net_noperfect));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stays on until a list callback turns it off.
        isRefresh = true;
        InvateUserHelper.getShareInviteUserList(mDev.getId());
    }

    @Override
    public void onCaptchaSuc(byte[] bytes) {
        // The HUD dismissal and file work are posted to the UI thread.
        ShareMainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (zProgressHUD.isShowing()){
                    zProgressHUD.dismiss();
                }
                String fileName = FileUtil.getJpgName();
                File photofile = BitmapUtils.CompressToFile(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), fileName, 30);
                photofile.getPath();
                if (photofile.exists()) {
                }
            }
        });

    }

    @Override
    public void onCaptchaError(String msg) {
        // A failed request passes a null message; the toast is posted to the main thread.
        runOnUiThread(() -> ToastUtils.MyToast(msg != null ? msg : getString(R.string.net_noperfect)));
    }

    @Override
    protected void onDestroy() {
        // The HUD is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
        super.onDestroy();
        // Sets a static flag on the home screen that matches the device type: HomeDoorActivity
        // when devType is 2, HomeActivity otherwise.
        if (FrameActivity.devType==2){
            HomeDoorActivity.DoorlivePlayBack=true;
        }else{
            HomeActivity.livePlayBack=true;
        }
    }
}
