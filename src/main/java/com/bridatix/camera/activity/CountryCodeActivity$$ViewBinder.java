/*
 * Wires the CountryCodeActivity layout to its fields. bind looks up six required views by resource
 * id and casts each into the matching target field. The back button view also gets a click handler
 * that forwards to target.onClick. unbind clears the same six fields so the activity stops holding
 * the views.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class CountryCodeActivity$$ViewBinder<T extends CountryCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and the method in the error raised when a required
    // view is not found in source.
    view = finder.findRequiredView(source, R.id.btn_back_country, "field 'btnBackCountry' and method 'onClick'");
    target.btnBackCountry = finder.castView(view, R.id.btn_back_country, "field 'btnBackCountry'");
    // The listener goes on the view just found for the back button, before view is reused for the
    // next lookup; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'");
    target.countryLvcountry = finder.castView(view, R.id.country_lvcountry, "field 'countryLvcountry'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind sets, so a field added to bind needs a matching null
    // here.
    target.btnBackCountry = null;
    target.rlTop = null;
    target.filterEdit = null;
    target.countryLvcountry = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
