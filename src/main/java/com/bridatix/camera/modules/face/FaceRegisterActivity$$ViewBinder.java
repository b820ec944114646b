/*
 * Connects the views of a FaceRegisterActivity's layout to that activity's fields and click
 * handler. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. For the back button and the complete button it also adds a
 * debouncing click listener that calls target.onClick. unbind sets the same ten fields back to
 * null so the activity no longer holds the views. bind must run after the layout is in place,
 * because every lookup expects its view to exist.
 */
package com.bridatix.camera.modules.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.widget.FaceItemView;

public class FaceRegisterActivity$$ViewBinder<T extends FaceRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for every id, so an absent id makes binding fail at once instead of
   * leaving a field null for later code to trip on. The description string passed with each call
   * names the field, so such a failure points to the view that is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_face_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.add_face_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.face_bank_select, "field 'faceBankSelect'");
    target.faceBankSelect = finder.castView(view, R.id.face_bank_select, "field 'faceBankSelect'");
    view = finder.findRequiredView(source, R.id.another_name, "field 'another_name'");
    target.another_name = finder.castView(view, R.id.another_name, "field 'another_name'");
    view = finder.findRequiredView(source, R.id.explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.explain, "field 'explain'");
    view = finder.findRequiredView(source, R.id.post_size, "field 'postSize'");
    target.postSize = finder.castView(view, R.id.post_size, "field 'postSize'");
    view = finder.findRequiredView(source, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    target.baseSelsetPictureBailment = finder.castView(view, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    view = finder.findRequiredView(source, R.id.face_register_back, "field 'faceRegisterBack' and method 'onClick'");
    target.faceRegisterBack = finder.castView(view, R.id.face_register_back, "field 'faceRegisterBack'");
    // DebouncingOnClickListener ignores a click that follows another one too closely. A quick
    // double tap on back or complete therefore reaches onClick only once and cannot start two
    // upload runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_face_complate, "field 'addFaceComplate' and method 'onClick'");
    target.addFaceComplate = finder.castView(view, R.id.add_face_complate, "field 'addFaceComplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_register_title, "field 'faceRegisterTitle'");
    target.faceRegisterTitle = finder.castView(view, R.id.face_register_title, "field 'faceRegisterTitle'");
    view = finder.findRequiredView(source, R.id.register_face, "field 'registerFace'");
    target.registerFace = finder.castView(view, R.id.register_face, "field 'registerFace'");
  }

  /**
   * Clears exactly the fields that bind set, so it must be kept in step with bind whenever a bound
   * view is added or removed.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.faceBankSelect = null;
    target.another_name = null;
    target.explain = null;
    target.postSize = null;
    target.baseSelsetPictureBailment = null;
    target.faceRegisterBack = null;
    target.addFaceComplate = null;
    target.faceRegisterTitle = null;
    target.registerFace = null;
  }
}
