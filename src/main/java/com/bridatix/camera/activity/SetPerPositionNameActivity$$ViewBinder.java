/*
 * Binds SetPerPositionNameActivity's name field, preview image and clear icon from source, and
 * sends debounced clicks on the clear icon to target.onClick(); unbind nulls the three fields
 * again.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SetPerPositionNameActivity$$ViewBinder<T extends SetPerPositionNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_per_name, "field 'etPerName'");
    target.etPerName = finder.castView(view, R.id.et_per_name, "field 'etPerName'");
    view = finder.findRequiredView(source, R.id.iv_perImage, "field 'ivPerImage'");
    target.ivPerImage = finder.castView(view, R.id.iv_perImage, "field 'ivPerImage'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPerName = null;
    target.ivPerImage = null;
    target.ivDel = null;
  }
}
