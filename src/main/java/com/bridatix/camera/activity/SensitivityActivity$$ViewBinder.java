/*
 * Binds the three sensitivity rows of SensitivityActivity to their fields and sends each tap,
 * through a debouncing listener, to its onClick, which maps the row id to a level. A missing id,
 * or a view of another type, makes bind fail with the given description.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SensitivityActivity$$ViewBinder<T extends com.bridatix.camera.activity.SensitivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sensitivity_high, "field 'sensitivityHigh' and method 'onClick'");
    target.sensitivityHigh = finder.castView(view, R.id.sensitivity_high, "field 'sensitivityHigh'");
    // Each listener passes on the tapped row, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sensitivity_center, "field 'sensitivityCenter' and method 'onClick'");
    target.sensitivityCenter = finder.castView(view, R.id.sensitivity_center, "field 'sensitivityCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sensitivity_low, "field 'sensitivityLow' and method 'onClick'");
    target.sensitivityLow = finder.castView(view, R.id.sensitivity_low, "field 'sensitivityLow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three row fields; a row added to bind needs its line here too.
   */
  @Override
  public void unbind(T target) {
    target.sensitivityHigh = null;
    target.sensitivityCenter = null;
    target.sensitivityLow = null;
  }
}
