/*
 * Connects RingActivity's annotated fields and its touch handler to the inflated layout. bind
 * looks up each id in source, casts the view to the field's type and stores it on target. The
 * accept and reject buttons also get touch listeners that forward every event to
 * target.onTouchLinstener. unbind clears the fields.
 */
package com.bridatix.camera.modules.ring;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class RingActivity$$ViewBinder<T extends com.bridatix.camera.modules.ring.RingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view stops binding.
    view = finder.findRequiredView(source, R.id.manniu_logo, "field 'manniuLogo'");
    target.manniuLogo = finder.castView(view, R.id.manniu_logo, "field 'manniuLogo'");
    view = finder.findRequiredView(source, R.id.btn_repulse, "field 'btnRepulse' and method 'onTouchLinstener'");
    target.btnRepulse = finder.castView(view, R.id.btn_repulse, "field 'btnRepulse'");
    // The target's return value is passed back as is; returning true on ACTION_DOWN is what lets
    // the later events of the same gesture reach the handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchLinstener(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onTouchLinstener'");
    target.btnAccept = finder.castView(view, R.id.btn_accept, "field 'btnAccept'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchLinstener(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.call_tip_text, "field 'callTipText'");
    target.callTipText = finder.castView(view, R.id.call_tip_text, "field 'callTipText'");
    view = finder.findRequiredView(source, R.id.call_head_image, "field 'callHeadImage'");
    target.callHeadImage = finder.castView(view, R.id.call_head_image, "field 'callHeadImage'");
    view = finder.findRequiredView(source, R.id.title_lay, "field 'titleLay'");
    target.titleLay = finder.castView(view, R.id.title_lay, "field 'titleLay'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the touch listeners stay on the views.
    target.manniuLogo = null;
    target.btnRepulse = null;
    target.btnAccept = null;
    target.nameText = null;
    target.callTipText = null;
    target.callHeadImage = null;
    target.titleLay = null;
  }
}
