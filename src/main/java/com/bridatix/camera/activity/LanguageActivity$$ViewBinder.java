/*
 * Binds the ListView with id lv_lans to the activity's lv field, failing if that view is absent,
 * and clears the field again on unbind.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_lans, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_lans, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
  }
}
