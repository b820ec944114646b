/*
 * Binds the single face_view_pager view of a PreviewFaceActivity to its faceViewPager field,
 * failing if the id is absent. unbind sets that field back to null.
 */
package com.bridatix.camera.modules.face;

import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.preview.HackyViewPager;

public class PreviewFaceActivity$$ViewBinder<T extends PreviewFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_view_pager, "field 'faceViewPager'");
    target.faceViewPager = finder.castView(view, R.id.face_view_pager, "field 'faceViewPager'");
  }

  @Override public void unbind(T target) {
    target.faceViewPager = null;
  }
}
