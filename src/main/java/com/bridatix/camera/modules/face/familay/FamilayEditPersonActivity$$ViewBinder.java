/*
 * Copies the activity's layout views into its fields by id, using ButterKnife's Finder, and routes
 * clicks on the edit button and the name-change row to the activity's onClick. findRequiredView
 * makes each of these views mandatory, so the layout must contain every id listed here.
 */
package com.bridatix.camera.modules.face.familay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.views.SaundProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilayEditPersonActivity$$ViewBinder<T extends FamilayEditPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only labels the failure message that ButterKnife raises when the view is
    // missing or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.person_name, "field 'personName'");
    target.personName = finder.castView(view, R.id.person_name, "field 'personName'");
    view = finder.findRequiredView(source, R.id.add_face_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.add_face_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    target.baseSelsetPictureBailment = finder.castView(view, R.id.base_selsetPicture_bailment, "field 'baseSelsetPictureBailment'");
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    // The edit button is both stored in a field and given a click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onClick'");
    target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = finder.castView(view, R.id.pro, "field 'pro'");
    view = finder.findRequiredView(source, R.id.change_familay_name_lay, "field 'changeFamilayNameLay' and method 'onClick'");
    target.changeFamilayNameLay = finder.castView(view, R.id.change_familay_name_lay, "field 'changeFamilayNameLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.personName = null;
    target.gridView = null;
    target.baseSelsetPictureBailment = null;
    target.headImage = null;
    target.editText = null;
    target.editBtn = null;
    target.pro = null;
    target.changeFamilayNameLay = null;
  }
}
