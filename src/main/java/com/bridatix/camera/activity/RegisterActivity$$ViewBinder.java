/*
 * Connects RegisterActivity's layout to its fields and click handler. bind looks up each view by
 * resource id and stores it in the matching field of the target. For ten of those views it also
 * installs a listener that forwards the click to the shared target.onClick(View), which tells the
 * views apart by id. unbind later sets all 22 fields back to null. bind must run after the
 * activity's content view is set, because every lookup is made against that layout.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * The type parameter lets the same binder fill fields on RegisterActivity or a subclass of it,
 * since fields and onClick are reached through T.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and cast in turn, and the same local variable is reused for the next
   * id. So a click listener has to be attached before the next lookup replaces the variable. The
   * source argument is the object the finder searches in, here the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description text if the id is missing from
    // the layout. So a layout without this view stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onClick'");
    // castView converts the found View to the declared field type, TextView for this field. It
    // reports a failure with the given description if the view in the layout is of another type.
    target.registerGetcode = finder.castView(view, R.id.register_getcode, "field 'registerGetcode'");
    // ButterKnife's debouncing listener lets only one click through until the main thread has
    // moved on. A rapid double tap therefore calls onClick once rather than firing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onClick'");
    target.registerLogin = finder.castView(view, R.id.register_login, "field 'registerLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler, like this root layout, only get a lookup and a field
    // assignment.
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
    view = finder.findRequiredView(source, R.id.rister_email, "field 'risterEmail' and method 'onClick'");
    target.risterEmail = finder.castView(view, R.id.rister_email, "field 'risterEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.country_code, "field 'countryCodeText' and method 'onClick'");
    target.countryCodeText = finder.castView(view, R.id.country_code, "field 'countryCodeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and code input fields are bound without listeners; the activity attaches its own
    // text watchers to them after binding.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.email_name, "field 'emailName'");
    target.emailName = finder.castView(view, R.id.email_name, "field 'emailName'");
    view = finder.findRequiredView(source, R.id.reg_clear, "field 'regClear' and method 'onClick'");
    target.regClear = finder.castView(view, R.id.reg_clear, "field 'regClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_by_mobile_username_lay, "field 'mobileUsernamelay'");
    target.mobileUsernamelay = finder.castView(view, R.id.register_by_mobile_username_lay, "field 'mobileUsernamelay'");
    view = finder.findRequiredView(source, R.id.register_by_emial_username_lay, "field 'emialUsernamelay'");
    target.emialUsernamelay = finder.castView(view, R.id.register_by_emial_username_lay, "field 'emialUsernamelay'");
    view = finder.findRequiredView(source, R.id.register_by_mobile_bottom_lay, "field 'mobileBottomLay'");
    target.mobileBottomLay = finder.castView(view, R.id.register_by_mobile_bottom_lay, "field 'mobileBottomLay'");
    view = finder.findRequiredView(source, R.id.register_by_emial_bottom_lay, "field 'emialBottomLay'");
    target.emialBottomLay = finder.castView(view, R.id.register_by_emial_bottom_lay, "field 'emialBottomLay'");
    view = finder.findRequiredView(source, R.id.code_ll, "field 'codeLl' and method 'onClick'");
    target.codeLl = finder.castView(view, R.id.code_ll, "field 'codeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_base_title_rl, "field 'activityBaseTitleRl'");
    target.activityBaseTitleRl = finder.castView(view, R.id.activity_base_title_rl, "field 'activityBaseTitleRl'");
    view = finder.findRequiredView(source, R.id.email_clear, "field 'emailClear' and method 'onClick'");
    target.emailClear = finder.castView(view, R.id.email_clear, "field 'emailClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rister_mobile, "field 'risterMobile' and method 'onClick'");
    target.risterMobile = finder.castView(view, R.id.rister_mobile, "field 'risterMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_privacy, "field 'termsPrivacy' and method 'onClick'");
    target.termsPrivacy = finder.castView(view, R.id.terms_privacy, "field 'termsPrivacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two views are bound without click handlers; the second is the custom code-entry
    // view the activity reads phone digits from.
    view = finder.findRequiredView(source, R.id.rigster_countyname, "field 'rigsterCountyname'");
    target.rigsterCountyname = finder.castView(view, R.id.rigster_countyname, "field 'rigsterCountyname'");
    view = finder.findRequiredView(source, R.id.rister_phone_c, "field 'risterPhoneC'");
    target.risterPhoneC = finder.castView(view, R.id.rister_phone_c, "field 'risterPhoneC'");
  }

  /**
   * Nulls each bound field so the target stops holding the views. Listeners set on the views
   * themselves are not removed here.
   */
  @Override public void unbind(T target) {
    target.registerGetcode = null;
    target.registerLogin = null;
    target.activityRegister = null;
    target.risterEmail = null;
    target.countryCodeText = null;
    target.etPhone = null;
    target.etPwd = null;
    target.emailName = null;
    target.regClear = null;
    target.mobileUsernamelay = null;
    target.emialUsernamelay = null;
    target.mobileBottomLay = null;
    target.emialBottomLay = null;
    target.codeLl = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.activityBaseTitleRl = null;
    target.emailClear = null;
    target.risterMobile = null;
    target.termsPrivacy = null;
    target.rigsterCountyname = null;
    target.risterPhoneC = null;
  }
}
