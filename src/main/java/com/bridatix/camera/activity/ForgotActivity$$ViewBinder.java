/*
 * Connects each view field of a ForgotActivity to its view in the layout and sends clicks on eight
 * of those views to the activity's single onClick method. bind looks up each id in source through
 * the finder and casts the view into the matching field. For each clickable id, it also attaches a
 * listener that passes the clicked view on. unbind clears all seventeen fields so the activity
 * stops holding the views. bind must run before the activity reads any bound field.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ForgotActivity$$ViewBinder<T extends ForgotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, so a view's click listener has to be attached
    // right after its own lookup, before view is reassigned.
    View view;
    // findRequiredView fails with this description if the id is not in source, so every listed id
    // must exist in the layout; the text names the field and, where there is one, the click
    // method.
    view = finder.findRequiredView(source, R.id.country_code, "field 'countryCodeText' and method 'onClick'");
    // castView checks the found view against the field's declared type, a TextView for this field,
    // and reports the same kind of description on a mismatch.
    target.countryCodeText = finder.castView(view, R.id.country_code, "field 'countryCodeText'");
    // DebouncingOnClickListener drops a click that comes too soon after the one before, so a quick
    // double tap reaches onClick once; doClick passes the view on so the activity can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields such as this one only get the lookup and cast, with no listener.
    view = finder.findRequiredView(source, R.id.forgot_phone, "field 'forgotPhone'");
    target.forgotPhone = finder.castView(view, R.id.forgot_phone, "field 'forgotPhone'");
    view = finder.findRequiredView(source, R.id.forgot_code, "field 'forgotCode'");
    target.forgotCode = finder.castView(view, R.id.forgot_code, "field 'forgotCode'");
    view = finder.findRequiredView(source, R.id.forgot_getCode, "field 'forgotGetCode' and method 'onClick'");
    target.forgotGetCode = finder.castView(view, R.id.forgot_getCode, "field 'forgotGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rest_pwds_1, "field 'restPwds1'");
    target.restPwds1 = finder.castView(view, R.id.rest_pwds_1, "field 'restPwds1'");
    view = finder.findRequiredView(source, R.id.rest_pwds_2, "field 'restPwds_2'");
    target.restPwds_2 = finder.castView(view, R.id.rest_pwds_2, "field 'restPwds_2'");
    view = finder.findRequiredView(source, R.id.show_pwd_hint_1, "field 'showPwd1' and method 'onClick'");
    target.showPwd1 = finder.castView(view, R.id.show_pwd_hint_1, "field 'showPwd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_pwd_hint_2, "field 'showPwd2' and method 'onClick'");
    target.showPwd2 = finder.castView(view, R.id.show_pwd_hint_2, "field 'showPwd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setpwd_top, "field 'setpwdTop'");
    target.setpwdTop = finder.castView(view, R.id.setpwd_top, "field 'setpwdTop'");
    // code_ll and country_code both forward to onClick, where they share one branch that opens the
    // country picker.
    view = finder.findRequiredView(source, R.id.code_ll, "field 'codeLl' and method 'onClick'");
    target.codeLl = finder.castView(view, R.id.code_ll, "field 'codeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk' and method 'onClick'");
    target.forgotVeriafyOk = finder.castView(view, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound like any other view, so the activity_forgot id must be present in
    // source as well.
    view = finder.findRequiredView(source, R.id.activity_forgot, "field 'activityForgot'");
    target.activityForgot = finder.castView(view, R.id.activity_forgot, "field 'activityForgot'");
    view = finder.findRequiredView(source, R.id.forgot_clear, "field 'forgotClear' and method 'onClick'");
    target.forgotClear = finder.castView(view, R.id.forgot_clear, "field 'forgotClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_countyname, "field 'forgotCountyname'");
    target.forgotCountyname = finder.castView(view, R.id.forgot_countyname, "field 'forgotCountyname'");
  }

  /**
   * Nulls every field set in bind, in the same order, so each one is null again after unbind.
   */
  @Override
  public void unbind(T target) {
    target.countryCodeText = null;
    target.forgotPhone = null;
    target.forgotCode = null;
    target.forgotGetCode = null;
    target.restPwds1 = null;
    target.restPwds_2 = null;
    target.showPwd1 = null;
    target.showPwd2 = null;
    target.ivBack = null;
    target.setpwdTop = null;
    target.codeLl = null;
    target.imageView4 = null;
    target.loginPwd = null;
    target.forgotVeriafyOk = null;
    target.activityForgot = null;
    target.forgotClear = null;
    target.forgotCountyname = null;
  }
}
