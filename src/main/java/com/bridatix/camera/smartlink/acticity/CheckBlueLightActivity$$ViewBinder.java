/*
 * Binds the activity's layout views to the activity's fields and sets up click handling. bind
 * looks up each of nine ids in source, casts each view to its field's type and stores it on
 * target. The back, next and tip views also get a click listener that forwards to target.onClick,
 * so one method handles all three by view id. unbind clears the same nine fields, so it must be
 * kept in step with bind whenever a binding is added or removed.
 */
package com.bridatix.camera.smartlink.acticity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class CheckBlueLightActivity$$ViewBinder<T extends CheckBlueLightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and method that need this view, and ButterKnife puts
    // it in the error it raises when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.yellow_back, "field 'yellowBack' and method 'onClick'");
    target.yellowBack = finder.castView(view, R.id.yellow_back, "field 'yellowBack'");
    // The debouncing listener drops rapid repeat clicks and then passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yellow_title, "field 'yellowTitle'");
    target.yellowTitle = finder.castView(view, R.id.yellow_title, "field 'yellowTitle'");
    view = finder.findRequiredView(source, R.id.yellow_top, "field 'yellowTop'");
    target.yellowTop = finder.castView(view, R.id.yellow_top, "field 'yellowTop'");
    view = finder.findRequiredView(source, R.id.yellow_check, "field 'yellowCheck'");
    target.yellowCheck = finder.castView(view, R.id.yellow_check, "field 'yellowCheck'");
    view = finder.findRequiredView(source, R.id.yellow_next, "field 'yellowNext' and method 'onClick'");
    target.yellowNext = finder.castView(view, R.id.yellow_next, "field 'yellowNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yellow_tip, "field 'yellowTip' and method 'onClick'");
    target.yellowTip = finder.castView(view, R.id.yellow_tip, "field 'yellowTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_check_yellow_light, "field 'activityCheckYellowLight'");
    target.activityCheckYellowLight = finder.castView(view, R.id.activity_check_yellow_light, "field 'activityCheckYellowLight'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.light_tip, "field 'lightTip'");
    target.lightTip = finder.castView(view, R.id.light_tip, "field 'lightTip'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned. The click listeners stay attached to the views
    // themselves.
    target.yellowBack = null;
    target.yellowTitle = null;
    target.yellowTop = null;
    target.yellowCheck = null;
    target.yellowNext = null;
    target.yellowTip = null;
    target.activityCheckYellowLight = null;
    target.ivType = null;
    target.lightTip = null;
  }
}
