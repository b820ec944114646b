/*
 * Connects RaiseVolumeActivity's annotated fields to the views found in source and routes their
 * clicks back to the activity. bind looks up each id through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. The back arrow, the next button and the
 * tip text also get a click listener that forwards to target.onClick, so one handler serves all
 * three. unbind clears the same eight fields so the activity stops holding the views.
 */
package com.bridatix.camera.smartlink.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.smartlink.views.CustomTextView;

public class RaiseVolumeActivity$$ViewBinder<T extends RaiseVolumeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the bound layout, and the quoted text
    // names the field in that error, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.yellow_back, "field 'yellowBack' and method 'onClick'");
    target.yellowBack = finder.castView(view, R.id.yellow_back, "field 'yellowBack'");
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yellow_title, "field 'yellowTitle'");
    target.yellowTitle = finder.castView(view, R.id.yellow_title, "field 'yellowTitle'");
    view = finder.findRequiredView(source, R.id.volume_top, "field 'volumeTop'");
    target.volumeTop = finder.castView(view, R.id.volume_top, "field 'volumeTop'");
    view = finder.findRequiredView(source, R.id.volume_check, "field 'volumeCheck'");
    target.volumeCheck = finder.castView(view, R.id.volume_check, "field 'volumeCheck'");
    view = finder.findRequiredView(source, R.id.volume_next, "field 'volumeNext' and method 'onClick'");
    target.volumeNext = finder.castView(view, R.id.volume_next, "field 'volumeNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yellow_tip, "field 'yellowTip' and method 'onClick'");
    target.yellowTip = finder.castView(view, R.id.yellow_tip, "field 'yellowTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_raise_volume, "field 'activityRaiseVolume'");
    target.activityRaiseVolume = finder.castView(view, R.id.activity_raise_volume, "field 'activityRaiseVolume'");
    view = finder.findRequiredView(source, R.id.iv_volume, "field 'ivVolume'");
    target.ivVolume = finder.castView(view, R.id.iv_volume, "field 'ivVolume'");
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.yellowBack = null;
    target.yellowTitle = null;
    target.volumeTop = null;
    target.volumeCheck = null;
    target.volumeNext = null;
    target.yellowTip = null;
    target.activityRaiseVolume = null;
    target.ivVolume = null;
  }
}
