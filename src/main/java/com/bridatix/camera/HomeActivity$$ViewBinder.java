/*
 * Looks up the tab host, the content panel and the fl_p frame in the source by id, casts them and
 * stores them in the matching HomeActivity fields. unbind sets the same three fields back to null.
 */
package com.bridatix.camera;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is passed to the finder so that a missing view or a failed cast can
    // name the field concerned.
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, android.R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, R.id.contentPanel, "field 'contentPanel'");
    target.contentPanel = finder.castView(view, R.id.contentPanel, "field 'contentPanel'");
    view = finder.findRequiredView(source, R.id.fl_p, "field 'flP'");
    target.flP = finder.castView(view, R.id.fl_p, "field 'flP'");
  }

  @Override public void unbind(T target) {
    target.tabhost = null;
    target.contentPanel = null;
    target.flP = null;
  }
}
