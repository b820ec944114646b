/*
 * Binds the person-count text, the grid, the pull-to-refresh layout and the buy layout of
 * FamilayPersonActivity into its fields, and sends clicks on the buy layout to the activity's
 * onClick. unbind clears the same four fields.
 */
package com.bridatix.camera.modules.face.familay;

import android.view.View;

import com.bridatix.camera.R;

public class FamilayPersonActivity$$ViewBinder<T extends com.bridatix.camera.modules.face.familay.FamilayPersonActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the quoted text names
    // the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.person_size, "field 'personSize'");
    target.personSize = finder.castView(view, R.id.person_size, "field 'personSize'");
    view = finder.findRequiredView(source, R.id.person_gridview, "field 'personGridview'");
    target.personGridview = finder.castView(view, R.id.person_gridview, "field 'personGridview'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.ll_buy_lay, "field 'llBuyLay' and method 'onClick'");
    target.llBuyLay = finder.castView(view, R.id.ll_buy_lay, "field 'llBuyLay'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // one has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.personSize = null;
    target.personGridview = null;
    target.swipeRefresh = null;
    target.llBuyLay = null;
  }
}
