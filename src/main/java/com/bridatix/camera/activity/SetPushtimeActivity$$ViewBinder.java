/*
 * Binds SetPushtimeActivity's all-day switch, time-range container and start and end rows to its
 * fields. The switch and the two time rows get debouncing listeners that forward to onClick, where
 * the switch toggles sleepenable and each row opens a time picker. llSetpushtimeRange gets no
 * listener because showState only shows or hides it. unbind clears all four fields.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SetPushtimeActivity$$ViewBinder<T extends com.bridatix.camera.activity.SetPushtimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setpushtime_all_day, "field 'setpushtimeAllDay' and method 'onClick'");
    target.setpushtimeAllDay = finder.castView(view, R.id.setpushtime_all_day, "field 'setpushtimeAllDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container only; showState hides it while sleepenable is 0.
    view = finder.findRequiredView(source, R.id.ll_setpushtime_range, "field 'llSetpushtimeRange'");
    target.llSetpushtimeRange = finder.castView(view, R.id.ll_setpushtime_range, "field 'llSetpushtimeRange'");
    view = finder.findRequiredView(source, R.id.setpushtime_start, "field 'setpushtimeStart' and method 'onClick'");
    target.setpushtimeStart = finder.castView(view, R.id.setpushtime_start, "field 'setpushtimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setpushtime_end, "field 'setpushtimeEnd' and method 'onClick'");
    target.setpushtimeEnd = finder.castView(view, R.id.setpushtime_end, "field 'setpushtimeEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the views keep their listeners.
   */
  @Override
  public void unbind(T target) {
    target.setpushtimeAllDay = null;
    target.llSetpushtimeRange = null;
    target.setpushtimeStart = null;
    target.setpushtimeEnd = null;
  }
}
