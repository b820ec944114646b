/*
 * Connects the eight view fields of SetFaceBankActivity to views found in the given source, and
 * routes clicks on three of those views to the activity's onClick. unbind later clears the same
 * eight fields. bind must run after the layout exists, because every lookup is a required one.
 */
package com.bridatix.camera.modules.cloud;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class SetFaceBankActivity$$ViewBinder<T extends SetFaceBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls looks a view up by id and then casts it to the field's type. The quoted
    // text names the field, and the method where there is one, in the error raised when the view
    // is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.unbind_lay, "field 'unbindLay'");
    target.unbindLay = finder.castView(view, R.id.unbind_lay, "field 'unbindLay'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.change_bank, "field 'changeBank' and method 'onClick'");
    target.changeBank = finder.castView(view, R.id.change_bank, "field 'changeBank'");
    // change_bank, unBind_bank and bind_group all call the same target.onClick, which tells them
    // apart by view id. The debouncing base class drops further clicks until the one being handled
    // has finished its frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unBind_bank, "field 'unBindBank' and method 'onClick'");
    target.unBindBank = finder.castView(view, R.id.unBind_bank, "field 'unBindBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindHint, "field 'bindHint'");
    target.bindHint = finder.castView(view, R.id.bindHint, "field 'bindHint'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.isbind_lay2, "field 'isbindLay2'");
    target.isbindLay2 = finder.castView(view, R.id.isbind_lay2, "field 'isbindLay2'");
    view = finder.findRequiredView(source, R.id.bind_group, "field 'bindGroup' and method 'onClick'");
    target.bindGroup = finder.castView(view, R.id.bind_group, "field 'bindGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds references to those
   * views.
   */
  @Override
  public void unbind(T target) {
    target.unbindLay = null;
    target.bankName = null;
    target.changeBank = null;
    target.unBindBank = null;
    target.bindHint = null;
    target.myListView = null;
    target.isbindLay2 = null;
    target.bindGroup = null;
  }
}
