/*
 * Binds the feedback layout's send button, clear icon and text field into FeedbackActivity's
 * fields. Both clickable views forward to the same onClick, which tells them apart by id. unbind
 * nulls all three fields.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a missing view reports
    // both in the exception message.
    view = finder.findRequiredView(source, R.id.feed_go, "field 'feedGo' and method 'onClick'");
    target.feedGo = finder.castView(view, R.id.feed_go, "field 'feedGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_fee, "field 'cancelFee' and method 'onClick'");
    target.cancelFee = finder.castView(view, R.id.cancel_fee, "field 'cancelFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_write, "field 'feedWrite'");
    target.feedWrite = finder.castView(view, R.id.feed_write, "field 'feedWrite'");
  }

  @Override
  public void unbind(T target) {
    target.feedGo = null;
    target.cancelFee = null;
    target.feedWrite = null;
  }
}
