/*
 * Binds six views of BindEmailActivity to its fields and routes clicks on countryCode,
 * clearEmailEdit and getPictureCode to its onClick through debouncing listeners, while the other
 * three views are only stored. Each lookup throws if the id is missing, so the layout must keep
 * all six ids. unbind nulls the same six fields.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class BindEmailActivity$$ViewBinder<T extends BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onClick'");
    target.countryCode = finder.castView(view, R.id.country_code, "field 'countryCode'");
    // All three listeners call the same onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.edit_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.clear_emailEdit, "field 'clearEmailEdit' and method 'onClick'");
    target.clearEmailEdit = finder.castView(view, R.id.clear_emailEdit, "field 'clearEmailEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // autoCode is only read as text by the activity, so it needs a field but no listener.
    view = finder.findRequiredView(source, R.id.auto_code, "field 'autoCode'");
    target.autoCode = finder.castView(view, R.id.auto_code, "field 'autoCode'");
    view = finder.findRequiredView(source, R.id.getPictureCode, "field 'getPictureCode' and method 'onClick'");
    target.getPictureCode = finder.castView(view, R.id.getPictureCode, "field 'getPictureCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forgot, "field 'activityForgot'");
    target.activityForgot = finder.castView(view, R.id.activity_forgot, "field 'activityForgot'");
  }

  /**
   * Every field set in bind is cleared here, so the activity holds no view after unbind.
   */
  @Override public void unbind(T target) {
    target.countryCode = null;
    target.editEmail = null;
    target.clearEmailEdit = null;
    target.autoCode = null;
    target.getPictureCode = null;
    target.activityForgot = null;
  }
}
