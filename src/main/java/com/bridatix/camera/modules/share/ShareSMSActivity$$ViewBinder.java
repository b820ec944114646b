/*
 * Binds the share screen's views into the activity's fields and connects its click handling. bind
 * looks up each view by resource id in source, casts it, and stores it in the matching field of
 * target. For four of the views it also installs a debouncing listener that forwards to
 * target.onClick. unbind sets all eight fields back to null, so bind must run again before the
 * fields are used.
 */
package com.bridatix.camera.modules.share;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * T is bounded by ShareSMSActivity so that bind and unbind can write its package-visible view
 * fields directly.
 */
public class ShareSMSActivity$$ViewBinder<T extends ShareSMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, and ButterKnife
    // reports it if the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on a button starts only
    // one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = (TextView) finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk' and method 'onClick'");
    target.forgotVeriafyOk = (Button) finder.castView(view, R.id.forgot_veriafy_ok, "field 'forgotVeriafyOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = (TextView) finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs and two containers from here on get fields only and no click listener.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.ll_sms_lay, "field 'llSmsLay'");
    target.llSmsLay = (LinearLayout) finder.castView(view, R.id.ll_sms_lay, "field 'llSmsLay'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.ll_emial_lay, "field 'llEmialLay'");
    target.llEmialLay = (LinearLayout) finder.castView(view, R.id.ll_emial_lay, "field 'llEmialLay'");
  }

  /**
   * The fields are cleared only after bind has set them, so later code that reads them must not
   * run after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ivClear = null;
    target.tvSelect = null;
    target.forgotVeriafyOk = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.llSmsLay = null;
    target.etEmail = null;
    target.llEmialLay = null;
  }
}
