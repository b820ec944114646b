/*
 * Connects AboutActivity's layout to its fields and its click handler. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target, and unbind clears
 * those fields again. Six of the nine bound views (tv_update, app_version, rl_server, _web, _ping,
 * SIX) also get a click listener, and every listener forwards to the same target.onClick, which
 * branches on the view id.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with the given description if the id is absent, so a layout
   * missing any of these ids fails here instead of leaving a null field for the activity to hit
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.about_top, "field 'aboutTop'");
    target.aboutTop = finder.castView(view, R.id.about_top, "field 'aboutTop'");
    view = finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'");
    target.activityAbout = finder.castView(view, R.id.activity_about, "field 'activityAbout'");
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionNames'");
    target.versionNames = finder.castView(view, R.id.versionName, "field 'versionNames'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion' and method 'onClick'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_server, "field 'rlServer' and method 'onClick'");
    target.rlServer = finder.castView(view, R.id.rl_server, "field 'rlServer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id._web, "field 'Web' and method 'onClick'");
    target.Web = finder.castView(view, R.id._web, "field 'Web'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id._ping, "field 'Ping' and method 'onClick'");
    target.Ping = finder.castView(view, R.id._ping, "field 'Ping'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.SIX, "field 'SIX' and method 'onClick'");
    target.SIX = finder.castView(view, R.id.SIX, "field 'SIX'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on the views and keep their reference to the
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvUpdate = null;
    target.aboutTop = null;
    target.activityAbout = null;
    target.versionNames = null;
    target.appVersion = null;
    target.rlServer = null;
    target.Web = null;
    target.Ping = null;
    target.SIX = null;
  }
}
