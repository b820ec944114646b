/*
 * Connects the views of a FamilyActivity layout to the activity's fields and routes their clicks
 * to its onClick. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. Four of the views also get a click listener that forwards to
 * target.onClick. unbind nulls the same eleven fields, so it belongs after bind and leaves the
 * activity holding no view references.
 */
package com.bridatix.camera.modules.face.familay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FamilyActivity$$ViewBinder<T extends FamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
    // description in its message, and castView uses the same description if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.face_listView, "field 'faceListView'");
    target.faceListView = finder.castView(view, R.id.face_listView, "field 'faceListView'");
    view = finder.findRequiredView(source, R.id.face_listView_lay, "field 'faceListViewLay'");
    target.faceListViewLay = finder.castView(view, R.id.face_listView_lay, "field 'faceListViewLay'");
    view = finder.findRequiredView(source, R.id.err_msg, "field 'errMsg'");
    target.errMsg = finder.castView(view, R.id.err_msg, "field 'errMsg'");
    // One lookup serves both the field and the click listener, so the description names both uses
    // and a failure points at either.
    view = finder.findRequiredView(source, R.id.refresh_msg, "field 'refreshMsg' and method 'onClick'");
    target.refreshMsg = finder.castView(view, R.id.refresh_msg, "field 'refreshMsg'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the first has been
    // processed, so a fast double tap reaches onClick once; all four listeners call the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_family_btn, "field 'addFamilyBtn' and method 'onClick'");
    target.addFamilyBtn = finder.castView(view, R.id.add_family_btn, "field 'addFamilyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_family_tip_info, "field 'addFamilyTipInfo'");
    target.addFamilyTipInfo = finder.castView(view, R.id.add_family_tip_info, "field 'addFamilyTipInfo'");
    view = finder.findRequiredView(source, R.id.no_face_bank_lay, "field 'noFaceBankLay'");
    target.noFaceBankLay = finder.castView(view, R.id.no_face_bank_lay, "field 'noFaceBankLay'");
    view = finder.findRequiredView(source, R.id.add_family_btn_lay, "field 'addFamilyBtnLay'");
    target.addFamilyBtnLay = finder.castView(view, R.id.add_family_btn_lay, "field 'addFamilyBtnLay'");
    view = finder.findRequiredView(source, R.id.is_ok_btn, "field 'isOkBtn' and method 'onClick'");
    target.isOkBtn = finder.castView(view, R.id.is_ok_btn, "field 'isOkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_reload, "field 'faceReload' and method 'onClick'");
    target.faceReload = finder.castView(view, R.id.face_reload, "field 'faceReload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_netpoor, "field 'faceNetpoor'");
    target.faceNetpoor = finder.castView(view, R.id.face_netpoor, "field 'faceNetpoor'");
  }

  /**
   * Clears every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.faceListView = null;
    target.faceListViewLay = null;
    target.errMsg = null;
    target.refreshMsg = null;
    target.addFamilyBtn = null;
    target.addFamilyTipInfo = null;
    target.noFaceBankLay = null;
    target.addFamilyBtnLay = null;
    target.isOkBtn = null;
    target.faceReload = null;
    target.faceNetpoor = null;
  }
}
