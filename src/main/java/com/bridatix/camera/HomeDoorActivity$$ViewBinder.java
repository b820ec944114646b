/*
 * Wires HomeDoorActivity's three bound fields: bind finds each view by id in the source, failing
 * with the quoted field name when the view is absent, then casts it to the field's type; unbind
 * sets the same three fields back to null.
 */
package com.bridatix.camera;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class HomeDoorActivity$$ViewBinder<T extends HomeDoorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, R.id.contentPanel, "field 'contentPanel'");
    target.contentPanel = finder.castView(view, R.id.contentPanel, "field 'contentPanel'");
    view = finder.findRequiredView(source, R.id.fl_p, "field 'flP'");
    target.flP = finder.castView(view, R.id.fl_p, "field 'flP'");
  }

  @Override
  public void unbind(T target) {
    target.tabhost = null;
    target.contentPanel = null;
    target.flP = null;
  }
}
