/*
 * Connects EditPersonActivity's view fields to the inflated layout through ButterKnife. bind looks
 * up each required view by id and casts it into the matching target field. For the birthday,
 * address-select, edit and delete views it also installs a click listener that forwards to
 * target.onClick. unbind nulls every field that bind set, so bind must run after the layout exists
 * and before any field is used.
 */
package com.bridatix.camera.modules.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.modules.person.picture.widget.NoScrollGridView;
import com.bridatix.camera.widget.FaceItemView;

/**
 * Generic over T so the same binder also serves subclasses of EditPersonActivity; the fields it
 * writes must stay non-private for these direct assignments to compile.
 */
public class EditPersonActivity$$ViewBinder<T extends EditPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is needed only until its cast and optional
    // listener are done.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.add_face_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.add_face_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.edit_FaceGroup_Name, "field 'editFaceGroupName'");
    target.editFaceGroupName = finder.castView(view, R.id.edit_FaceGroup_Name, "field 'editFaceGroupName'");
    view = finder.findRequiredView(source, R.id.eidt_person_name, "field 'eidtPersonName'");
    target.eidtPersonName = finder.castView(view, R.id.eidt_person_name, "field 'eidtPersonName'");
    view = finder.findRequiredView(source, R.id.eidt_person_tag, "field 'eidtPersonTag'");
    target.eidtPersonTag = finder.castView(view, R.id.eidt_person_tag, "field 'eidtPersonTag'");
    view = finder.findRequiredView(source, R.id.eidt_checkbox_man, "field 'eidtCheckboxMan'");
    target.eidtCheckboxMan = finder.castView(view, R.id.eidt_checkbox_man, "field 'eidtCheckboxMan'");
    view = finder.findRequiredView(source, R.id.eidt_checkbox_weman, "field 'eidtCheckboxWeman'");
    target.eidtCheckboxWeman = finder.castView(view, R.id.eidt_checkbox_weman, "field 'eidtCheckboxWeman'");
    // The description names both the field and the method because this view also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.eidt_person_birthday, "field 'eidtPersonBirthday' and method 'onClick'");
    target.eidtPersonBirthday = finder.castView(view, R.id.eidt_person_birthday, "field 'eidtPersonBirthday'");
    // ButterKnife's debouncing wrapper drops rapid repeat clicks before they reach target.onClick,
    // which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.eidt_person_cardId, "field 'eidtPersonCardId'");
    target.eidtPersonCardId = finder.castView(view, R.id.eidt_person_cardId, "field 'eidtPersonCardId'");
    // The layout id address feeds the differently named field addressName, so renaming either side
    // means changing this pair.
    view = finder.findRequiredView(source, R.id.address, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.eidt_address_select, "field 'eidtAddressSelect' and method 'onClick'");
    target.eidtAddressSelect = finder.castView(view, R.id.eidt_address_select, "field 'eidtAddressSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_size, "field 'postSize'");
    target.postSize = finder.castView(view, R.id.post_size, "field 'postSize'");
    view = finder.findRequiredView(source, R.id.edit_person, "field 'editPerson' and method 'onClick'");
    target.editPerson = finder.castView(view, R.id.edit_person, "field 'editPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_person, "field 'delPerson' and method 'onClick'");
    target.delPerson = finder.castView(view, R.id.del_person, "field 'delPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_lay, "field 'editLay'");
    target.editLay = finder.castView(view, R.id.edit_lay, "field 'editLay'");
  }

  /**
   * Clears exactly the fourteen fields bind assigned; the click listeners stay on the views, but
   * the activity no longer references the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.editFaceGroupName = null;
    target.eidtPersonName = null;
    target.eidtPersonTag = null;
    target.eidtCheckboxMan = null;
    target.eidtCheckboxWeman = null;
    target.eidtPersonBirthday = null;
    target.eidtPersonCardId = null;
    target.addressName = null;
    target.eidtAddressSelect = null;
    target.postSize = null;
    target.editPerson = null;
    target.delPerson = null;
    target.editLay = null;
  }
}
