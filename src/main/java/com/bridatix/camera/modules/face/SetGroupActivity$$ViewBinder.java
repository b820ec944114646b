/*
 * Binds the three FaceItemView rows of a SetGroupActivity to their layout ids in bind, where
 * ButterKnife's findRequiredView throws if any of them is missing from the layout.
 */
package com.bridatix.camera.modules.face;

import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.bridatix.camera.widget.FaceItemView;

public class SetGroupActivity$$ViewBinder<T extends SetGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_group_name, "field 'faceGroupName'");
    target.faceGroupName = finder.castView(view, R.id.face_group_name, "field 'faceGroupName'");
    view = finder.findRequiredView(source, R.id.face_group_tag, "field 'faceGroupTag'");
    target.faceGroupTag = finder.castView(view, R.id.face_group_tag, "field 'faceGroupTag'");
    view = finder.findRequiredView(source, R.id.face_group_bind_d, "field 'faceGroupBindD'");
    target.faceGroupBindD = finder.castView(view, R.id.face_group_bind_d, "field 'faceGroupBindD'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.faceGroupName = null;
    target.faceGroupTag = null;
    target.faceGroupBindD = null;
  }
}
