/*
 * Looks up the content frame and the platform tab host in the source view and stores them in the
 * activity's fields, failing with the quoted field name if either id is missing; unbind clears
 * both.
 */
package com.bridatix.camera;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class FrameActivity$$ViewBinder<T extends FrameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.contentPanel_frame, "field 'contentPanelFrame'");
    target.contentPanelFrame = finder.castView(view, R.id.contentPanel_frame, "field 'contentPanelFrame'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected with the activity; the fields must not
    // be used after this.
    target.contentPanelFrame = null;
    target.tabhost = null;
  }
}
