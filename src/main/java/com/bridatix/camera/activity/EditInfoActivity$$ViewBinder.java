/*
 * Binds the edit-info layout's views into an EditInfoActivity's fields and sends clicks on the
 * clear icon to its onClick. unbind sets those same five fields back to null so the activity stops
 * holding the views.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_title, "field 'editTitle'");
    target.editTitle = finder.castView(view, R.id.edit_title, "field 'editTitle'");
    view = finder.findRequiredView(source, R.id.edit_edits, "field 'editEdits'");
    target.editEdits = finder.castView(view, R.id.edit_edits, "field 'editEdits'");
    view = finder.findRequiredView(source, R.id.edit_tip, "field 'editTip'");
    target.editTip = finder.castView(view, R.id.edit_tip, "field 'editTip'");
    view = finder.findRequiredView(source, R.id.activity_edit_info, "field 'activityEditInfo'");
    target.activityEditInfo = finder.castView(view, R.id.activity_edit_info, "field 'activityEditInfo'");
    // etClear is the only view here with a click handler.
    view = finder.findRequiredView(source, R.id.et_clear, "field 'etClear' and method 'onClick'");
    target.etClear = finder.castView(view, R.id.et_clear, "field 'etClear'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editTitle = null;
    target.editEdits = null;
    target.editTip = null;
    target.activityEditInfo = null;
    target.etClear = null;
  }
}
