/*
 * Generated-style binder that wires the login screen's views to LoginActivity: bind looks up each
 * view id in the source, casts it to the field's type and stores it on the target, then routes
 * clicks on eight of those views to the activity's single onClick, which branches on the view id.
 * bind must run before the activity touches any bound field. unbind only clears the fields again;
 * it does not remove the click listeners.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * ButterKnife looks this class up by the activity's name plus "$$ViewBinder" when
 * ButterKnife.bind(this) runs in LoginActivity.onCreate.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the declared field type, so a layout element of the
    // wrong widget class also fails here rather than later.
    view = finder.findRequiredView(source, R.id.login_user, "field 'loginUserLay'");
    target.loginUserLay = finder.castView(view, R.id.login_user, "field 'loginUserLay'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwdLay'");
    target.loginPwdLay = finder.castView(view, R.id.login_pwd, "field 'loginPwdLay'");
    view = finder.findRequiredView(source, R.id.login_lines, "field 'loginLines'");
    target.loginLines = finder.castView(view, R.id.login_lines, "field 'loginLines'");
    // From here on, each view that carries "and method 'onClick'" also gets a listener; there are
    // eight in total, matching the ids in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.login_go, "field 'loginGo' and method 'onClick'");
    target.loginGo = finder.castView(view, R.id.login_go, "field 'loginGo'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap on the login button calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_forget_lay, "field 'rlForgetLay'");
    target.rlForgetLay = finder.castView(view, R.id.rl_forget_lay, "field 'rlForgetLay'");
    view = finder.findRequiredView(source, R.id.login_users, "field 'loginUsers'");
    target.loginUsers = finder.castView(view, R.id.login_users, "field 'loginUsers'");
    view = finder.findRequiredView(source, R.id.login_phone_hint, "field 'loginPhoneHint' and method 'onClick'");
    target.loginPhoneHint = finder.castView(view, R.id.login_phone_hint, "field 'loginPhoneHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwds, "field 'loginPwds'");
    target.loginPwds = finder.castView(view, R.id.login_pwds, "field 'loginPwds'");
    view = finder.findRequiredView(source, R.id.login_pwd_hint, "field 'loginPwdHint' and method 'onClick'");
    target.loginPwdHint = finder.castView(view, R.id.login_pwd_hint, "field 'loginPwdHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_fogot, "field 'loginFogot' and method 'onClick'");
    target.loginFogot = finder.castView(view, R.id.login_fogot, "field 'loginFogot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin'");
    target.activityLogin = finder.castView(view, R.id.activity_login, "field 'activityLogin'");
    view = finder.findRequiredView(source, R.id.login_see_more, "field 'seeMoreImage' and method 'onClick'");
    target.seeMoreImage = finder.castView(view, R.id.login_see_more, "field 'seeMoreImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lo, "field 'ivLo' and method 'onClick'");
    target.ivLo = finder.castView(view, R.id.iv_lo, "field 'ivLo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_county, "field 'loginCounty' and method 'onClick'");
    target.loginCounty = finder.castView(view, R.id.login_county, "field 'loginCounty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen bound fields so the target no longer holds the views; any use of a field
   * after this point throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.loginUserLay = null;
    target.loginPwdLay = null;
    target.loginLines = null;
    target.loginGo = null;
    target.rlForgetLay = null;
    target.loginUsers = null;
    target.loginPhoneHint = null;
    target.loginPwds = null;
    target.loginPwdHint = null;
    target.loginRegister = null;
    target.loginFogot = null;
    target.activityLogin = null;
    target.seeMoreImage = null;
    target.ivLo = null;
    target.loginCounty = null;
  }
}
