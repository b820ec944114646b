/*
 * Connects the camera-info screen's layout views to the activity's fields and wires the
 * signal-refresh view to its click handler. bind looks up each view by resource id, casts it to
 * the field's declared type and stores it on the target. unbind later clears every reference that
 * bind stored. bind has to run after the layout has been inflated, because it reads views from the
 * given source.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class CameraInfoActivity$$ViewBinder<T extends com.bridatix.camera.activity.CameraInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wifi, "field 'tv_wifi'");
    target.tv_wifi = finder.castView(view, R.id.tv_wifi, "field 'tv_wifi'");
    // The description names both the field and the handler because this one view fills both roles.
    view = finder.findRequiredView(source, R.id.tv_refresh_wifi, "field 'tv_refresh_wifi' and method 'clickRefresh'");
    target.tv_refresh_wifi = finder.castView(view, R.id.tv_refresh_wifi, "field 'tv_refresh_wifi'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap sends only one rescan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ca_model, "field 'tv_ca_model'");
    target.tv_ca_model = finder.castView(view, R.id.tv_ca_model, "field 'tv_ca_model'");
    view = finder.findRequiredView(source, R.id.tv_ca_version, "field 'tv_ca_version'");
    target.tv_ca_version = finder.castView(view, R.id.tv_ca_version, "field 'tv_ca_version'");
    view = finder.findRequiredView(source, R.id.tv_ca_ip, "field 'tv_ca_ip'");
    target.tv_ca_ip = finder.castView(view, R.id.tv_ca_ip, "field 'tv_ca_ip'");
    view = finder.findRequiredView(source, R.id.tv_ca_mac, "field 'tv_ca_mac'");
    target.tv_ca_mac = finder.castView(view, R.id.tv_ca_mac, "field 'tv_ca_mac'");
    view = finder.findRequiredView(source, R.id.tv_tfcard, "field 'tv_tfcard'");
    target.tv_tfcard = finder.castView(view, R.id.tv_tfcard, "field 'tv_tfcard'");
    view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rl_wifi'");
    target.rl_wifi = finder.castView(view, R.id.rl_wifi, "field 'rl_wifi'");
    // The divider fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line_wifi, "field 'line_wifi'");
    target.line_wifi = view;
    view = finder.findRequiredView(source, R.id.rl_wifi_stat, "field 'rl_wifi_stat'");
    target.rl_wifi_stat = finder.castView(view, R.id.rl_wifi_stat, "field 'rl_wifi_stat'");
    view = finder.findRequiredView(source, R.id.line_wifi_stat, "field 'line_wifi_stat'");
    target.line_wifi_stat = view;
    view = finder.findRequiredView(source, R.id.tv_net, "field 'tv_net'");
    target.tv_net = finder.castView(view, R.id.tv_net, "field 'tv_net'");
    view = finder.findRequiredView(source, R.id.set_dev_logo, "field 'setDevLogo'");
    target.setDevLogo = finder.castView(view, R.id.set_dev_logo, "field 'setDevLogo'");
    view = finder.findRequiredView(source, R.id.activity_camera_info, "field 'activityCameraInfo'");
    target.activityCameraInfo = finder.castView(view, R.id.activity_camera_info, "field 'activityCameraInfo'");
    view = finder.findRequiredView(source, R.id.dev_type, "field 'devType'");
    target.devType = finder.castView(view, R.id.dev_type, "field 'devType'");
  }

  @Override
  public void unbind(T target) {
    target.tv_wifi = null;
    target.tv_refresh_wifi = null;
    target.tv_ca_model = null;
    target.tv_ca_version = null;
    target.tv_ca_ip = null;
    target.tv_ca_mac = null;
    target.tv_tfcard = null;
    target.rl_wifi = null;
    target.line_wifi = null;
    target.rl_wifi_stat = null;
    target.line_wifi_stat = null;
    target.tv_net = null;
    target.setDevLogo = null;
    target.activityCameraInfo = null;
    target.devType = null;
  }
}
