/*
 * Connects the search screen's views to SearchEventActivity through the ButterKnife Finder. bind
 * looks up each required id in source, casts it into the matching target field, and gives the
 * clickable views a DebouncingOnClickListener that forwards to target.onClick(View). unbind clears
 * the same thirteen fields. bind must run before the activity touches any of these fields, because
 * setData and onClick use them directly.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SearchEventActivity$$ViewBinder<T extends SearchEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each listener is attached to the view it
    // holds before the next lookup reassigns it.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // or removed id shows up when bind runs, not as a later null.
    view = finder.findRequiredView(source, R.id.sear_startymd, "field 'searStartymd' and method 'onClick'");
    target.searStartymd = finder.castView(view, R.id.sear_startymd, "field 'searStartymd'");
    // The debouncing listener drops rapid repeat taps, so a double tap on a picker field or on
    // Confirm does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sear_starthms, "field 'searStarthms' and method 'onClick'");
    target.searStarthms = finder.castView(view, R.id.sear_starthms, "field 'searStarthms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sear_endymd, "field 'searEndymd' and method 'onClick'");
    target.searEndymd = finder.castView(view, R.id.sear_endymd, "field 'searEndymd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sear_endhms, "field 'searEndhms' and method 'onClick'");
    target.searEndhms = finder.castView(view, R.id.sear_endhms, "field 'searEndhms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searDevice and searLl only become fields with no listener; taps on the device row arrive
    // through searDeviceLay below.
    view = finder.findRequiredView(source, R.id.sear_device, "field 'searDevice'");
    target.searDevice = finder.castView(view, R.id.sear_device, "field 'searDevice'");
    view = finder.findRequiredView(source, R.id.sear_ll, "field 'searLl'");
    target.searLl = finder.castView(view, R.id.sear_ll, "field 'searLl'");
    view = finder.findRequiredView(source, R.id.sear_cancel, "field 'searCancel' and method 'onClick'");
    target.searCancel = finder.castView(view, R.id.sear_cancel, "field 'searCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sear_confirm, "field 'searConfirm' and method 'onClick'");
    target.searConfirm = finder.castView(view, R.id.sear_confirm, "field 'searConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound as a field only and takes no clicks.
    view = finder.findRequiredView(source, R.id.activity_search_event, "field 'activitySearchEvent'");
    target.activitySearchEvent = finder.castView(view, R.id.activity_search_event, "field 'activitySearchEvent'");
    view = finder.findRequiredView(source, R.id.sear_device_Lay, "field 'searDeviceLay' and method 'onClick'");
    target.searDeviceLay = finder.castView(view, R.id.sear_device_Lay, "field 'searDeviceLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searAlarmType only shows the chosen alarm label; its surrounding layout bound next is what
    // opens the alarm popup.
    view = finder.findRequiredView(source, R.id.sear_alarmType, "field 'searAlarmType'");
    target.searAlarmType = finder.castView(view, R.id.sear_alarmType, "field 'searAlarmType'");
    view = finder.findRequiredView(source, R.id.sear_alarmType_Lay, "field 'searAlarmTypeLay' and method 'onClick'");
    target.searAlarmTypeLay = finder.castView(view, R.id.sear_alarmType_Lay, "field 'searAlarmTypeLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // searName gets no listener, so its text is only edited in place or set by the activity.
    view = finder.findRequiredView(source, R.id.sear_name, "field 'searName'");
    target.searName = finder.castView(view, R.id.sear_name, "field 'searName'");
  }

  /**
   * Nulls exactly the fields bind assigned, so any later access through them throws
   * NullPointerException; listeners already on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.searStartymd = null;
    target.searStarthms = null;
    target.searEndymd = null;
    target.searEndhms = null;
    target.searDevice = null;
    target.searLl = null;
    target.searCancel = null;
    target.searConfirm = null;
    target.activitySearchEvent = null;
    target.searDeviceLay = null;
    target.searAlarmType = null;
    target.searAlarmTypeLay = null;
    target.searName = null;
  }
}
