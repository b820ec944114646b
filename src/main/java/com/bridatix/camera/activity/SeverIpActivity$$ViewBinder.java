/*
 * Copies the two views of SeverIpActivity into its fields: bind finds each id under the source and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class SeverIpActivity$$ViewBinder<T extends com.bridatix.camera.activity.SeverIpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the finder fail here, with the field named in its message.
    view = finder.findRequiredView(source, R.id.severip_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.severip_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.severip_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.severip_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
