/*
 * Connects the login screen's fields to views in its inflated layout and routes clicks to its
 * single onClick handler, using ButterKnife's Finder against the given source. bind looks up each
 * required view by id, casts it to the field's declared type and stores it on the target. Six of
 * those views (back, network name field, name icon, password icon, tip, go) also get a debounced
 * click listener that forwards to target.onClick, where the view id picks the action. unbind nulls
 * all fifteen fields, so the target holds no view references afterward; it belongs after bind,
 * once the views are no longer needed.
 */
package com.bridatix.camera.smartlink.acticity;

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
import com.bridatix.camera.smartlink.views.CustomTextView;

/**
 * Typed to the login activity so each field assignment and onClick call compiles against its
 * package-visible members; T may be that activity or a subclass.
 */
public class WifiLoginActivity$$ViewBinder<T extends com.bridatix.camera.smartlink.acticity.WifiLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found, cast and stored before its listener is attached to the same reference.
   * findRequiredView throws when an id is absent, so a layout lacking any of these ids fails here
   * rather than leaving a null field, and the description string names that field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wifi_back, "field 'wifiBack' and method 'onClick'");
    target.wifiBack = finder.castView(view, R.id.wifi_back, "field 'wifiBack'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_title, "field 'wifiTitle'");
    target.wifiTitle = finder.castView(view, R.id.wifi_title, "field 'wifiTitle'");
    view = finder.findRequiredView(source, R.id.wifi_top, "field 'wifiTop'");
    target.wifiTop = finder.castView(view, R.id.wifi_top, "field 'wifiTop'");
    view = finder.findRequiredView(source, R.id.wifi_check, "field 'wifiCheck'");
    target.wifiCheck = finder.castView(view, R.id.wifi_check, "field 'wifiCheck'");
    // The editable name field gets a listener too, so a tap on it reaches onClick, where it shares
    // a case with the name icon.
    view = finder.findRequiredView(source, R.id.wifi_users, "field 'wifiUsers' and method 'onClick'");
    target.wifiUsers = finder.castView(view, R.id.wifi_users, "field 'wifiUsers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_name_hint, "field 'wifiNameHint' and method 'onClick'");
    target.wifiNameHint = finder.castView(view, R.id.wifi_name_hint, "field 'wifiNameHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_name_ll, "field 'wifiNameLl'");
    target.wifiNameLl = finder.castView(view, R.id.wifi_name_ll, "field 'wifiNameLl'");
    view = finder.findRequiredView(source, R.id.wifi_line, "field 'wifiLine'");
    target.wifiLine = finder.castView(view, R.id.wifi_line, "field 'wifiLine'");
    view = finder.findRequiredView(source, R.id.wifi_pwds, "field 'wifiPwds'");
    target.wifiPwds = finder.castView(view, R.id.wifi_pwds, "field 'wifiPwds'");
    view = finder.findRequiredView(source, R.id.wifi_pwd_hint, "field 'wifiPwdHint' and method 'onClick'");
    target.wifiPwdHint = finder.castView(view, R.id.wifi_pwd_hint, "field 'wifiPwdHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_pwd_ll, "field 'wifiPwdLl'");
    target.wifiPwdLl = finder.castView(view, R.id.wifi_pwd_ll, "field 'wifiPwdLl'");
    view = finder.findRequiredView(source, R.id.wifi_lines, "field 'wifiLines'");
    target.wifiLines = finder.castView(view, R.id.wifi_lines, "field 'wifiLines'");
    view = finder.findRequiredView(source, R.id.wifi_tip, "field 'wifiTip' and method 'onClick'");
    target.wifiTip = finder.castView(view, R.id.wifi_tip, "field 'wifiTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wifi_go, "field 'wifiGo' and method 'onClick'");
    target.wifiGo = finder.castView(view, R.id.wifi_go, "field 'wifiGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound as a field only; no listener is attached.
    view = finder.findRequiredView(source, R.id.activity_wifi_login, "field 'activityWifiLogin'");
    target.activityWifiLogin = finder.castView(view, R.id.activity_wifi_login, "field 'activityWifiLogin'");
  }

  /**
   * Clears the same fifteen fields bind set. The views and their listeners are left as they are,
   * so those listeners still reference the target.
   */
  @Override public void unbind(T target) {
    target.wifiBack = null;
    target.wifiTitle = null;
    target.wifiTop = null;
    target.wifiCheck = null;
    target.wifiUsers = null;
    target.wifiNameHint = null;
    target.wifiNameLl = null;
    target.wifiLine = null;
    target.wifiPwds = null;
    target.wifiPwdHint = null;
    target.wifiPwdLl = null;
    target.wifiLines = null;
    target.wifiTip = null;
    target.wifiGo = null;
    target.activityWifiLogin = null;
  }
}
