/*
 * Looks up each view of the DynamicTopActivity layout by id, casts it to its field's type and
 * stores it on the activity. It also routes clicks on the back button, the title row and the
 * no-share icon to the activity's single onClick. unbind clears the same ten fields.
 */
package com.bridatix.camera.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class DynamicTopActivity$$ViewBinder<T extends DynamicTopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The description
    // string names the field and method, so the error says what needed the view.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the field's type. The same view reference is then
    // reused to attach the click listener.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Every click is forwarded to target.onClick with the clicked view, so the activity tells the
    // three clickable views apart by id. The debouncing listener ignores further clicks until it
    // re-enables itself on a later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    view = finder.findRequiredView(source, R.id.top_tv_time, "field 'topTvTime'");
    target.topTvTime = finder.castView(view, R.id.top_tv_time, "field 'topTvTime'");
    view = finder.findRequiredView(source, R.id.top_tip, "field 'topTip'");
    target.topTip = finder.castView(view, R.id.top_tip, "field 'topTip'");
    view = finder.findRequiredView(source, R.id.top_title_ll, "field 'topTitleLl' and method 'onClick'");
    target.topTitleLl = finder.castView(view, R.id.top_title_ll, "field 'topTitleLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_xrv, "field 'topXrv'");
    target.topXrv = finder.castView(view, R.id.top_xrv, "field 'topXrv'");
    view = finder.findRequiredView(source, R.id.iv_noshare, "field 'ivNoshare' and method 'onClick'");
    target.ivNoshare = finder.castView(view, R.id.iv_noshare, "field 'ivNoshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_msg, "field 'errMsg'");
    target.errMsg = finder.castView(view, R.id.err_msg, "field 'errMsg'");
    view = finder.findRequiredView(source, R.id.top_nodata_lay, "field 'topNodataLay'");
    target.topNodataLay = finder.castView(view, R.id.top_nodata_lay, "field 'topNodataLay'");
    view = finder.findRequiredView(source, R.id.top_top, "field 'topTop'");
    target.topTop = finder.castView(view, R.id.top_top, "field 'topTop'");
    view = finder.findRequiredView(source, R.id.top_sp, "field 'topSp'");
    target.topSp = finder.castView(view, R.id.top_sp, "field 'topSp'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references afterwards.
   * The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.topTvTime = null;
    target.topTip = null;
    target.topTitleLl = null;
    target.topXrv = null;
    target.ivNoshare = null;
    target.errMsg = null;
    target.topNodataLay = null;
    target.topTop = null;
    target.topSp = null;
  }
}
