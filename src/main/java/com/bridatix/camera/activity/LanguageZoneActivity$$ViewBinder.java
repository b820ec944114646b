/*
 * Does ButterKnife's binding for LanguageZoneActivity: bind finds both views in the source by id,
 * fills the activity's two fields and routes the language row's clicks to onClick; unbind clears
 * the fields.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class LanguageZoneActivity$$ViewBinder<T extends com.bridatix.camera.activity.LanguageZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and puts the description text into the
    // error.
    view = finder.findRequiredView(source, R.id.languagezone_lan, "field 'languagezoneLan' and method 'onClick'");
    target.languagezoneLan = finder.castView(view, R.id.languagezone_lan, "field 'languagezoneLan'");
    // The debouncing listener drops a click that follows too closely on one already handled, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_languagezone_zones, "field 'lvZones'");
    target.lvZones = finder.castView(view, R.id.lv_languagezone_zones, "field 'lvZones'");
  }

  @Override
  public void unbind(T target) {
    target.languagezoneLan = null;
    target.lvZones = null;
  }
}
