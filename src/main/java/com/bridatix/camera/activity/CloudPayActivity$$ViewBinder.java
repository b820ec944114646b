/*
 * Binds six views of CloudPayActivity to its fields, each lookup failing if the id is missing, and
 * sends clicks on payBtngo to the activity's no-argument onClick through a debouncing listener.
 * unbind nulls the same six fields.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class CloudPayActivity$$ViewBinder<T extends CloudPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_iv, "field 'payIv'");
    target.payIv = finder.castView(view, R.id.pay_iv, "field 'payIv'");
    view = finder.findRequiredView(source, R.id.pay_devname, "field 'payDevname'");
    target.payDevname = finder.castView(view, R.id.pay_devname, "field 'payDevname'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.pay_clude, "field 'payClude'");
    target.payClude = finder.castView(view, R.id.pay_clude, "field 'payClude'");
    view = finder.findRequiredView(source, R.id.pay_btngo, "field 'payBtngo' and method 'onClick'");
    target.payBtngo = finder.castView(view, R.id.pay_btngo, "field 'payBtngo'");
    // The view argument is dropped because the bound onClick takes none; quick repeat taps
    // collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // payCludeLl is stored only; no listener is attached.
    view = finder.findRequiredView(source, R.id.pay_clude_ll, "field 'payCludeLl'");
    target.payCludeLl = finder.castView(view, R.id.pay_clude_ll, "field 'payCludeLl'");
  }

  /**
   * Clears every field bind set, so the activity keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.payIv = null;
    target.payDevname = null;
    target.payTime = null;
    target.payClude = null;
    target.payBtngo = null;
    target.payCludeLl = null;
  }
}
