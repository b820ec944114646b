/*
 * Connects the share screen's layout to the activity's fields and sends its taps to the activity,
 * following the Butter Knife ViewBinder contract. bind finds each id under source, casts it to the
 * field's declared type and stores it on target. Seven of those views also get a click listener
 * that forwards to the one target.onClick, which branches on the view id. unbind clears the same
 * sixteen fields, so the activity must not read them after that.
 */
package com.bridatix.camera.modules.cloud.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

/**
 * The type parameter lets the binder assign the package-private fields of ShareToPlazaActivity or
 * a subclass, which only compiles because both classes share a package.
 */
public class ShareToPlazaActivity$$ViewBinder<T extends ShareToPlazaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description instead of returning null when the layout
   * lacks an id, so every field is non-null once bind returns.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not change who receives the clicks.
    View view;
    view = finder.findRequiredView(source, R.id.share_to_plaza_title, "field 'shareTitle'");
    target.shareTitle = finder.castView(view, R.id.share_to_plaza_title, "field 'shareTitle'");
    view = finder.findRequiredView(source, R.id.share_time_select, "field '_shareTimeSelectLay'");
    target._shareTimeSelectLay = finder.castView(view, R.id.share_time_select, "field '_shareTimeSelectLay'");
    view = finder.findRequiredView(source, R.id.share_time_lay, "field '_shareTtimeLay' and method 'onClick'");
    target._shareTtimeLay = finder.castView(view, R.id.share_time_lay, "field '_shareTtimeLay'");
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_time_lay, "field '_allTimeLay' and method 'onClick'");
    target._allTimeLay = finder.castView(view, R.id.all_time_lay, "field '_allTimeLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from_now_lay, "field '_fromNowLay' and method 'onClick'");
    target._fromNowLay = finder.castView(view, R.id.from_now_lay, "field '_fromNowLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_out_back, "field '_shareOutBack' and method 'onClick'");
    target._shareOutBack = finder.castView(view, R.id.share_out_back, "field '_shareOutBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field '_ivShare' and method 'onClick'");
    target._ivShare = finder.castView(view, R.id.iv_share, "field '_ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field '_layoutContent'");
    target._layoutContent = finder.castView(view, R.id.layout_content, "field '_layoutContent'");
    view = finder.findRequiredView(source, R.id.share_title, "field '_shareTitle'");
    target._shareTitle = finder.castView(view, R.id.share_title, "field '_shareTitle'");
    view = finder.findRequiredView(source, R.id.share_memo, "field '_shareMemo'");
    target._shareMemo = finder.castView(view, R.id.share_memo, "field '_shareMemo'");
    view = finder.findRequiredView(source, R.id.share_address, "field '_shareAddress'");
    target._shareAddress = finder.castView(view, R.id.share_address, "field '_shareAddress'");
    view = finder.findRequiredView(source, R.id.share_save, "field '_shareSave' and method 'onClick'");
    target._shareSave = finder.castView(view, R.id.share_save, "field '_shareSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field '_endTime'");
    target._endTime = finder.castView(view, R.id.end_time, "field '_endTime'");
    view = finder.findRequiredView(source, R.id.iv_position, "field '_ivPosition' and method 'onClick'");
    target._ivPosition = finder.castView(view, R.id.iv_position, "field '_ivPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two checkboxes get no listener. Their state changes only through the activity's
    // setCheckState when the surrounding rows are tapped.
    view = finder.findRequiredView(source, R.id.all_time_chechk, "field '_allTimeChechk'");
    target._allTimeChechk = finder.castView(view, R.id.all_time_chechk, "field '_allTimeChechk'");
    view = finder.findRequiredView(source, R.id.from_now_check, "field '_fromNowCheck'");
    target._fromNowCheck = finder.castView(view, R.id.from_now_check, "field '_fromNowCheck'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned. Listeners already set on the views are not removed
    // here.
    target.shareTitle = null;
    target._shareTimeSelectLay = null;
    target._shareTtimeLay = null;
    target._allTimeLay = null;
    target._fromNowLay = null;
    target._shareOutBack = null;
    target._ivShare = null;
    target._layoutContent = null;
    target._shareTitle = null;
    target._shareMemo = null;
    target._shareAddress = null;
    target._shareSave = null;
    target._endTime = null;
    target._ivPosition = null;
    target._allTimeChechk = null;
    target._fromNowCheck = null;
  }
}
