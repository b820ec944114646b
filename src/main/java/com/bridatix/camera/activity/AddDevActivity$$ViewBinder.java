/*
 * Binds eight views of AddDevActivity's layout to its fields by id. Clicks on add_adddev and
 * bt_invite are forwarded to the activity's single onClick, and unbind clears the fields.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class AddDevActivity$$ViewBinder<T extends AddDevActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so both the serial-number views and the invite views must exist in
   * the layout, even though the activity shows only one group at a time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_device, "field 'addDevice'");
    target.addDevice = finder.castView(view, R.id.add_device, "field 'addDevice'");
    view = finder.findRequiredView(source, R.id.add_code, "field 'addCode'");
    target.addCode = finder.castView(view, R.id.add_code, "field 'addCode'");
    view = finder.findRequiredView(source, R.id.add_adddev, "field 'addAdddev' and method 'onClick'");
    target.addAdddev = finder.castView(view, R.id.add_adddev, "field 'addAdddev'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_add_dev, "field 'activityAddDev'");
    target.activityAddDev = finder.castView(view, R.id.activity_add_dev, "field 'activityAddDev'");
    view = finder.findRequiredView(source, R.id.ed_invite_code, "field 'edInviteCode'");
    target.edInviteCode = finder.castView(view, R.id.ed_invite_code, "field 'edInviteCode'");
    view = finder.findRequiredView(source, R.id.bt_invite, "field 'btInvite' and method 'onClick'");
    target.btInvite = finder.castView(view, R.id.bt_invite, "field 'btInvite'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite_lay, "field 'llInviteLay'");
    target.llInviteLay = finder.castView(view, R.id.ll_invite_lay, "field 'llInviteLay'");
    view = finder.findRequiredView(source, R.id.ll_sn_lay, "field 'llSnLay'");
    target.llSnLay = finder.castView(view, R.id.ll_sn_lay, "field 'llSnLay'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.addDevice = null;
    target.addCode = null;
    target.addAdddev = null;
    target.activityAddDev = null;
    target.edInviteCode = null;
    target.btInvite = null;
    target.llInviteLay = null;
    target.llSnLay = null;
  }
}
