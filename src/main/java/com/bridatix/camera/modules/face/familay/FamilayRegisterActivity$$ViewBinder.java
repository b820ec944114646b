/*
 * Binds the register screen's views into the activity's fields and routes clicks on the save
 * button and the graphic tip text to the activity's single onClick handler. unbind clears the same
 * five fields again.
 */
package com.bridatix.camera.modules.face.familay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FamilayRegisterActivity$$ViewBinder<T extends com.bridatix.camera.modules.face.familay.FamilayRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes ButterKnife raise an error if the id is absent from the layout; the
    // description string names the field and method for that error.
    view = finder.findRequiredView(source, R.id.family_register_person_save, "field 'familyRegisterPersonSave' and method 'onClick'");
    target.familyRegisterPersonSave = finder.castView(view, R.id.family_register_person_save, "field 'familyRegisterPersonSave'");
    // The debouncing listener drops repeat clicks that arrive in quick succession. This keeps a
    // double tap on save from starting person creation twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three views are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.add_face_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.add_face_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    target.baseSelsetPictureBailment = finder.castView(view, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.tv_graphic, "field 'tvGraphic' and method 'onClick'");
    target.tvGraphic = finder.castView(view, R.id.tv_graphic, "field 'tvGraphic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Each field bound in bind is nulled so the activity keeps no view references after unbind.
    target.familyRegisterPersonSave = null;
    target.gridView = null;
    target.baseSelsetPictureBailment = null;
    target.personName = null;
    target.tvGraphic = null;
  }
}
