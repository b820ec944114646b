/*
 * Connects DevManagerFragment's annotated fields and its click handler to views in the inflated
 * layout. bind looks up each required view by id in source and casts it into the matching field.
 * It also attaches debounced listeners, and every one of them forwards to the same target.onClick.
 * unbind sets the five fields back to null, which is why the fragment null-checks its views in
 * late callbacks.
 */
package com.bridatix.camera.fragment.frame;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class DevManagerFragment$$ViewBinder<T extends DevManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every listed id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.devmanager_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.devmanager_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.dev_manager_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dev_manager_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cloud_llnodev, "field 'llEmpty' and method 'onClick'");
    target.llEmpty = finder.castView(view, R.id.cloud_llnodev, "field 'llEmpty'");
    // The empty-state panel is both a field and a click target, and a tap on it goes through the
    // same onClick as the buttons. DebouncingOnClickListener drops a repeat click that arrives
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.devmanager_netpoor, "field 'llNetPoor'");
    target.llNetPoor = finder.castView(view, R.id.devmanager_netpoor, "field 'llNetPoor'");
    view = finder.findRequiredView(source, R.id.manager_swipe, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.manager_swipe, "field 'swipe'");
    // This id and the next three are bound only for clicks, so no field keeps them.
    view = finder.findRequiredView(source, R.id.cloud_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cloud_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.devmanager_reload, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners set in bind stay on the views themselves.
    target.rlTop = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.llNetPoor = null;
    target.swipe = null;
  }
}
