/*
 * Shows the user profile screen: a pull-to-zoom header with avatar and nickname above a list of
 * setting items, each opening another screen. Profile data comes from UserInfoHelper, whose onSucc
 * and onError callbacks update the header and cache nickname, email, phone and avatar details in
 * the Info_Login preferences; releasing a pull zoom fetches it again. The family item chains two
 * helpers: the face-quantity callback starts a face-group request, and the group callback picks
 * which screen to open. The inflated root view is kept across view recreations. The shared
 * Constants.isAbout flag, reset in onStop, stops every item except share and family from opening a
 * second screen on repeated taps.
 */
package com.bridatix.camera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.FrameActivity;
import com.bridatix.camera.R;
import com.bridatix.camera.SdkLogin;
import com.bridatix.camera.activity.AboutActivity;
import com.bridatix.camera.activity.FeedbackActivity;
import com.bridatix.camera.activity.GeneralSettingsActivity;
import com.bridatix.camera.activity.InfoActivity;
import com.bridatix.camera.activity.LoginActivity;
import com.bridatix.camera.activity.MyShareActivity;
import com.bridatix.camera.models.face.FaceGroupsBean;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.info.UserInfoBean;
import com.bridatix.camera.modules.face.familay.FamilayPersonActivity;
import com.bridatix.camera.modules.face.familay.FamilyActivity;
import com.bridatix.camera.modules.person.picture.PicActivity;
import com.bridatix.camera.modules.shop.ShopWebActivity;
import com.bridatix.camera.presenter.FaceGetGroupHelper;
import com.bridatix.camera.presenter.FaceGetQuantityHelper;
import com.bridatix.camera.presenter.UserInfoHelper;
import com.bridatix.camera.presenter.viewinface.FaceGetGroupView;
import com.bridatix.camera.presenter.viewinface.FaceGetQuantityView;
import com.bridatix.camera.presenter.viewinface.UserInfoView;
import com.bridatix.camera.pulltozoomview.PullToZoomBase;
import com.bridatix.camera.pulltozoomview.PullToZoomScrollViewEx;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.utils.LogUtil;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.utils.StatusBarUtil;
import com.bridatix.camera.utils.ToastUtils;
import com.bridatix.camera.views.SettingItemView;
import com.bridatix.camera.widget.progress.ZProgressHUD;

public class NewInfoFragment extends Fragment implements View.OnClickListener, UserInfoView,
    SdkLogin.OnSdkLogoutListener, FaceGetGroupView, FaceGetQuantityView {
  @Bind(R.id.scroll_view)
  PullToZoomScrollViewEx scrollView;
  /**
   * Set when the root view is inflated and cleared in onDestroyView, so the one-time setup in
   * onCreateView runs only on the call that inflated the view.
   */
  boolean flag = false;
  /**
   * 个人信息
   */
  private RelativeLayout viewtop;
  private TextView infoname;
  /**
   * Avatar address passed to InfoActivity. After onSucc it holds the avatar plus appended query
   * parameters; after getHeadImg it holds the value cached under the USER_ID-prefixed key.
   */
  String ImageUrl = "";
  private ImageView headImage;
  private ImageView ivSetBtn;
  /**
   * 活动模块相关
   */
  private RelativeLayout info_optionr;
  private SettingItemView infoPic;
  private SettingItemView infoShare;
  /**
   * 设置相关
   */
  private SettingItemView infoSet;
  private SettingItemView infoFeedback;
  private SettingItemView infoAbout;
  private SettingItemView shopCenter;
  private SettingItemView familyView;

  private ZProgressHUD dialog;
  private ImageView ivDialog;

  /**
   * Root view cached across onCreateView calls, so header, zoom and content views are built and
   * wired only once per fragment instance.
   */
  private View view;
  private UserInfoHelper userInfoHelper;
  String nickname = "";
  String mEmail = "";
  private FaceGetGroupHelper faceHelper;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    LogUtil.i("NewInfoFragment", "onCreateView");
    // Only the first call inflates; later calls reuse the same view and helpers.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_info_new, null);
      flag = true;
      userInfoHelper = new UserInfoHelper(this);
      dialog = ZProgressHUD.getInstance(getActivity());
      dialog.setMessage(getString(R.string.task_load));
    }
    // Bound again on every call because onDestroyView unbinds, which nulls scrollView.
    ButterKnife.bind(this, view);
    if (flag) {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      int mScreenWidth = localDisplayMetrics.widthPixels;
      LinearLayout.LayoutParams localObject =
          new LinearLayout.LayoutParams(mScreenWidth, (int) (9.0F * (mScreenWidth / 16.0F)));
      scrollView.setHeaderLayoutParams(localObject);
      loadView(inflater);
      // Must run after loadView, because viewtop is only assigned there.
      StatusBarUtil.darkMode(getActivity());
      StatusBarUtil.setPaddingSmart(getActivity(), viewtop);
      LogUtil.i("NewInfoFragment", "come first");
      userInfoHelper.getUserInfo();
      // Email is restored from preferences so InfoActivity has a value before the network reply
      // arrives.
      mEmail = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "email", "");
      scrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
        @Override
        public void onPullZooming(int newScrollValue) {
        }

        @Override
        public void onPullZoomEnd() {
          // Releasing a pull zoom refreshes the profile from the server.
          userInfoHelper.getUserInfo();
        }
      });
    }
    // The cached view may still be attached to the container from an earlier view creation; a view
    // with a parent cannot be added to a new one, so it is detached first.
    ViewGroup parent = (ViewGroup) view.getParent();
    if (parent != null) {
      parent.removeView(view);
    }
    return view;
  }

  /**
   * Inflates the three parts detached, hands them to scrollView, then looks up the child views
   * inside each part and routes their clicks to onClick.
   */
  private void loadView(LayoutInflater paramLayoutInflater) {
    View headView = paramLayoutInflater.inflate(R.layout.profile_head_view, null, false);
    View zoomView = paramLayoutInflater.inflate(R.layout.profile_zoom_view, null, false);
    View contentView = paramLayoutInflater.inflate(R.layout.profile_content_view, null, false);
    scrollView.setHeaderView(headView);
    scrollView.setZoomView(zoomView);
    scrollView.setScrollContentView(contentView);

    viewtop = (RelativeLayout) headView.findViewById(R.id.info_rl_top);
    infoname = (TextView) headView.findViewById(R.id.infoname);
    ivSetBtn = (ImageView) headView.findViewById(R.id.iv_set_btn);
    headImage = (ImageView) headView.findViewById(R.id.head_image);
    ivDialog = (ImageView) headView.findViewById(R.id.info_dialog);

    infoPic = (SettingItemView) contentView.findViewById(R.id.info_pic);
    infoShare = (SettingItemView) contentView.findViewById(R.id.info_share);
    info_optionr = (RelativeLayout) contentView.findViewById(R.id.info_optionrl);
    infoSet = (SettingItemView) contentView.findViewById(R.id.info_set);
    infoFeedback = (SettingItemView) contentView.findViewById(R.id.info_feedback);
    infoAbout = (SettingItemView) contentView.findViewById(R.id.info_about);
    shopCenter = (SettingItemView) contentView.findViewById(R.id.shop_center);
    familyView = (SettingItemView) contentView.findViewById(R.id.family_view);

    ivSetBtn.setOnClickListener(this);
    headImage.setOnClickListener(this);
    infoPic.setOnClickListener(this);
    infoShare.setOnClickListener(this);
    infoSet.setOnClickListener(this);
    infoFeedback.setOnClickListener(this);
    infoAbout.setOnClickListener(this);
    shopCenter.setOnClickListener(this);
    familyView.setOnClickListener(this);
  }

  public void updateNickName(String updateName) {
    infoname.setText(updateName);
    nickname = updateName;
    // Preference keys are the user id prefix plus a field name, the same scheme onSucc writes to.
    SharedPreferUtils.write("Info_Login", Constants.USER_ID + "nickname", updateName);
  }

  public void getHeadImg() {
    // ImageUrl comes from the USER_ID-prefixed key, while the image shown is loaded from the key
    // prefixed with Constants.userName.
    ImageUrl = SharedPreferUtils.read("Info_Login", Constants.USER_ID + "head_image", "");

    Glide.with(this)
            .load(SharedPreferUtils.read("Info_Login", Constants.userName + "head_image", ""))
            .into(headImage);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // Because view stays non-null, the next onCreateView skips inflation and, with flag false,
    // also skips the setup block.
    flag = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (userInfoHelper != null) {
      // userInfoHelper exists only if onCreateView has inflated the view, hence the null check.
      userInfoHelper.onDestory();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.family_view:
        // Progress dialog is dismissed by the quantity failure callback, by either group callback,
        // or by closeDialog in onPause.
        dialog.show();
        FaceGetQuantityHelper.getUsableFaceQuantity(this);
        break;

      case R.id.iv_set_btn:
      case R.id.head_image:
        //个人信息界面
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          Intent infoIntent = new Intent(getActivity(), InfoActivity.class);
          infoIntent.putExtra("imageurl", ImageUrl);
          infoIntent.putExtra("nickname", nickname);
          infoIntent.putExtra("email", mEmail);
          // Request code 100 is matched in onActivityResult to pick up avatar or nickname changes.
          startActivityForResult(infoIntent, 100);
        }
        break;

      case R.id.info_pic:
        //我的图片
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          goNextActivity(PicActivity.class);
        }
        break;

      case R.id.info_share:
        //我的分享
        goNextActivity(MyShareActivity.class);
        break;

      case R.id.info_set:
        //设置
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          startActivity(new Intent(getActivity(), GeneralSettingsActivity.class));
        }

        break;

      case R.id.info_feedback:
        //意见反馈
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          goNextActivity(FeedbackActivity.class);
        }

        break;

      case R.id.info_about:
        //关于我们
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          goNextActivity(AboutActivity.class);
        }
        break;

      case R.id.shop_center:
        if (!Constants.isAbout) {
          Constants.isAbout = true;
          Intent intent = new Intent(getActivity(), ShopWebActivity.class);
          intent.putExtra("serviceType ", 0);
          startActivity(intent);
        }
        break;

      default:
        break;
    }
  }

  private void goNextActivity(Class activityClass) {
    Intent intent = new Intent(getActivity(), activityClass);
    startActivity(intent);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clearing the flag when this screen stops lets the next tap launch a screen again after the
    // user returns.
    Constants.isAbout = false;
  }

  @Override
  public void onSucc(UserInfoBean result) {
    // Dialog is closed whether or not the result carries a user.
    closeDialog();
    if (result != null) {
      UserInfoBean.UserBean u = result.getUser();
      if (u != null && u.getNickname() != null) {
        nickname = u.getNickname();
        infoname.setText(nickname);
        SharedPreferUtils.write("Info_Login", Constants.USER_ID + "nickname", nickname);
      }

      if (u != null && u.getEmail() != null) {
        mEmail = u.getEmail();
        SharedPreferUtils.write("Info_Login", Constants.USER_ID + "email", u.getEmail());
      }

      if (u != null && u.getPhone() != null) {
        SharedPreferUtils.write("Info_Login", Constants.USER_ID + "phone", u.getPhone());
      }

      if (u != null && u.getAvatar() != null) {
        String imageurl = u.getAvatar();
        // Avatar address gets app key, secret and the current Constants.access_token appended as
        // query parameters, e.g. avatar + "?app_key=...&app_secret=...&access_token=" + token.
        ImageUrl = imageurl
            + "?app_key=YOUR_APP_KEY"
            + "&app_secret=YOUR_APP_SECRET"
            + "&access_token="
            + Constants.access_token;
        // log only the bare avatar address, the full url carries credentials
        LogUtil.i("ImageUrl", imageurl);
        // Only loaded when the server returned an avatar; otherwise the previous image stays.
        Glide.with(this).load(ImageUrl).into(headImage);
      }
    }
  }

  @Override
  public void onError(String msg) {
    LogUtil.i("NewInfoFragment", "err" + msg);
    closeDialog();
    ToastUtils.MyToast(getString(R.string.net_err));
  }

  @Override
  public void onPause() {
    super.onPause();
    closeDialog();
  }

  private void closeDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override
  public void onSdklogoutSuc() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    // Login screen is started with "netispoor" = "relogin" before all activities on the stack and
    // the host are finished.
    Intent intentexit = new Intent(getActivity(), LoginActivity.class);
    intentexit.putExtra("netispoor", "relogin");
    startActivity(intentexit);
    BaseApplication.getInstance().mCropActivityStack.finishAllActivity();
    BaseApplication.isDown = true;
    getActivity().finish();
    // Clears the static reference to the host activity after it has been finished.
    FrameActivity.Instance = null;
  }

  @Override
  public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    //如果用户面部组中只有一个组，并且该组中有人，直接显示该组中的人员，否则跳转到面部组列表
    if (faceBean != null
        && faceBean.getGroups() != null
        && faceBean.getGroups().size() == 1
        && faceBean.getGroups().get(0).getPersons() != null
        && faceBean.getGroups().get(0).getPersons().size() != 0) {
      // For example, one group with two persons opens FamilayPersonActivity with that group. Zero
      // groups, two groups, a group with no persons or a null bean opens FamilyActivity with the
      // whole bean, which may be null.
      GroupsBean selectGroup = faceBean.getGroups().get(0);
      Intent intent2 = new Intent(getActivity(), FamilayPersonActivity.class);
      intent2.putExtra("groupsBean", selectGroup);
      startActivity(intent2);
    } else {
      Intent intent1 = new Intent(getActivity(), FamilyActivity.class);
      intent1.putExtra("FaceGroupsBean", faceBean);
      startActivity(intent1);
    }
  }

  @Override
  public void onGetFaceGroupFailed(String msg) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    ToastUtils.MyToast(getString(R.string.net_err));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 2000 from InfoActivity reloads the avatar from preferences; result code 20
    // carries a new nickname in "updateName".
    if (requestCode == 100 && resultCode == 2000) {
      getHeadImg();
    }
    if (requestCode == 100 && resultCode == 20) {
      String updateName = data.getStringExtra("updateName");
      updateNickName(updateName);
    }
  }

  @Override
  public void onGetFaceQuantityFailed(String msg) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    ToastUtils.MyToast(getString(R.string.net_err));
  }

  @Override
  public void onGetFaceQuantitySuc(int count) {
    // Created lazily on the first quantity reply and reused for later taps; it reports back
    // through this fragment's FaceGetGroupView callbacks.
    if (faceHelper == null) {
      faceHelper = new FaceGetGroupHelper(this);
    }
    faceHelper.getFaceGroupList(null, 3);
  }
}
