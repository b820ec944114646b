/*
 * Connects the views of a SetPwdActivity to its fields and sends clicks on four of them to its
 * onClick method. bind looks up each required view by resource ID inside source, casts it into the
 * matching field and, for the clickable ones, adds a listener that forwards to onClick. unbind
 * then clears the same eight fields, so the activity no longer holds the views. The quoted
 * description strings name the field or method for the finder's error report when a view is absent
 * from the layout.
 */
package com.bridatix.camera.activity;

import android.view.View;

import com.bridatix.camera.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    view = finder.findRequiredView(source, R.id.repwd, "field 'repwd'");
    target.repwd = finder.castView(view, R.id.repwd, "field 'repwd'");
    // The one view found here becomes both the sub field and the click source, so the listener is
    // set on the object just stored rather than on a second lookup.
    view = finder.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = finder.castView(view, R.id.sub, "field 'sub'");
    // ButterKnife's DebouncingOnClickListener lets a click through to doClick only if it does not
    // follow another too closely, so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back arrow, the submit button and both eye icons all call the same onClick, which tells
    // them apart by view ID.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setpwd_top, "field 'setpwdTop'");
    target.setpwdTop = finder.castView(view, R.id.setpwd_top, "field 'setpwdTop'");
    view = finder.findRequiredView(source, R.id.activity_set_pwd, "field 'activitySetPwd'");
    target.activitySetPwd = finder.castView(view, R.id.activity_set_pwd, "field 'activitySetPwd'");
    view = finder.findRequiredView(source, R.id.login_pwd_hint, "field 'loginPwdHint' and method 'onClick'");
    target.loginPwdHint = finder.castView(view, R.id.login_pwd_hint, "field 'loginPwdHint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_confirm_pwd_hint, "field 'loginConfirmPwdHint' and method 'onClick'");
    target.loginConfirmPwdHint = finder.castView(view, R.id.login_confirm_pwd_hint, "field 'loginConfirmPwdHint'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields set in bind are nulled; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.pwd = null;
    target.repwd = null;
    target.sub = null;
    target.ivBack = null;
    target.setpwdTop = null;
    target.activitySetPwd = null;
    target.loginPwdHint = null;
    target.loginConfirmPwdHint = null;
  }
}
