/*
 * Binds the four views of a FaceCreateGroupActivity layout to that activity's fields by resource
 * id and connects two of them to its onClick. bind finds each view through the finder, casts it
 * and stores it on target; the device row and the OK button also get a debounced listener that
 * passes the clicked view on. unbind sets the same four fields back to null.
 */
package com.bridatix.camera.modules.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FaceCreateGroupActivity$$ViewBinder<T extends com.bridatix.camera.modules.face.FaceCreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.face_group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.face_group_tag, "field 'groupTag'");
    target.groupTag = finder.castView(view, R.id.face_group_tag, "field 'groupTag'");
    view = finder.findRequiredView(source, R.id.face_device, "field 'faceDevice' and method 'onClick'");
    target.faceDevice = finder.castView(view, R.id.face_device, "field 'faceDevice'");
    // The clicked view goes to onClick, which tells the device row from the OK button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_ok_btn, "field 'isOkBtn' and method 'onClick'");
    target.isOkBtn = finder.castView(view, R.id.is_ok_btn, "field 'isOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.groupName = null;
    target.groupTag = null;
    target.faceDevice = null;
    target.isOkBtn = null;
  }
}
