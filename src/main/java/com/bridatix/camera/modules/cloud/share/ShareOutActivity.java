/*
 * Shows a share screen with two choices, posting to the plaza or sharing with friends, plus a back
 * button. onCreate binds the views, styles the status bar and reads userId, deviceId and isShare
 * from the launching intent. onClick then forwards those values to the chosen screen. The plaza
 * screen gets all three extras, while the friends screen gets only userId and deviceId. The
 * activity also adds itself to the application's crop activity stack.
 */
package com.bridatix.camera.modules.cloud.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.R;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.StatusBarUtil;

/**
 * 分享入口界面：分享到广场或分享给朋友
 */

public class ShareOutActivity extends Activity {

    @Bind(R.id.share_title)
    FrameLayout shareTitle;
    @Bind(R.id.share_out_back)
    ImageView shareOutBack;
    @Bind(R.id.ll_share_to_plaza)
    LinearLayout sharePlazaLay;
    @Bind(R.id.ll_share_width_friend)
    LinearLayout shareWithFriendsLay;
    private int type;
    private String userId;
    private String deviceId;
    private boolean isShare;
    private static final String TAG = ShareOutActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_out_main);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call installs, and the status bar calls below use shareTitle.
        ButterKnife.bind(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, shareTitle);
        userId = getIntent().getStringExtra("userId");
        deviceId = getIntent().getStringExtra("deviceId");
        // If the caller omits isShare it defaults to false, while absent userId or deviceId stay
        // null and are forwarded as null.
        isShare = getIntent().getBooleanExtra("isShare", false);
        BaseApplication.getInstance().mCropActivityStack.addActivity(this);
    }

    /**
     * One handler serves all three ids and picks the action by the tapped view's id. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.share_out_back, R.id.ll_share_to_plaza, R.id.ll_share_width_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_out_back:
                // Back only closes this screen and returns no result to the caller.
                finish();
                break;
            case R.id.ll_share_to_plaza:
                LogUtil.d(TAG, "分享到广场");
                Intent intent = new Intent(this, ShareToPlazaActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("deviceId", deviceId);
                // Only the plaza screen receives isShare, so ShareToPlazaActivity can see whether
                // this flow started as a share.
                intent.putExtra("isShare", isShare);
                startActivity(intent);
                break;
            case R.id.ll_share_width_friend:
                LogUtil.d(TAG, "分享给朋友");
                Intent intentFriend = new Intent(this, ShareWidthFriendsActivity.class);
                intentFriend.putExtra("userId", userId);
                intentFriend.putExtra("deviceId", deviceId);
                // The friends screen gets no isShare extra, so any reading of it there sees only
                // that screen's own default.
                startActivity(intentFriend);
                break;
        }
    }
}
