/*
 * Binds PingResult1Activity's two TextViews to its fields and sends debounced taps on tv_show to
 * the no-argument onClick(); unbind nulls both fields.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class PingResult1Activity$$ViewBinder<T extends PingResult1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onClick'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    // tv_load is only stored; the activity hides it when the first output line arrives.
    view = finder.findRequiredView(source, R.id.tv_load, "field 'tvLoad'");
    target.tvLoad = finder.castView(view, R.id.tv_load, "field 'tvLoad'");
  }

  @Override public void unbind(T target) {
    target.tvShow = null;
    target.tvLoad = null;
  }
}
