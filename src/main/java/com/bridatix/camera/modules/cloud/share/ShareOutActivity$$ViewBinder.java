/*
 * Connects the four views of ShareOutActivity's layout to its fields and sends taps on the back
 * button and the two share rows to the activity's single onClick method. bind looks up each view
 * by id in the source, casts it to the field's type and attaches a click listener to the three
 * tappable views. unbind clears the same four fields so the activity stops referencing the views.
 */
package com.bridatix.camera.modules.cloud.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ShareOutActivity$$ViewBinder<T extends ShareOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.share_title, "field 'shareTitle'");
    target.shareTitle = finder.castView(view, R.id.share_title, "field 'shareTitle'");
    view = finder.findRequiredView(source, R.id.share_out_back, "field 'shareOutBack' and method 'onClick'");
    target.shareOutBack = finder.castView(view, R.id.share_out_back, "field 'shareOutBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_to_plaza, "field 'sharePlazaLay' and method 'onClick'");
    target.sharePlazaLay = finder.castView(view, R.id.ll_share_to_plaza, "field 'sharePlazaLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share_width_friend, "field 'shareWithFriendsLay' and method 'onClick'");
    target.shareWithFriendsLay = finder.castView(view, R.id.ll_share_width_friend, "field 'shareWithFriendsLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added to bind must also be cleared here.
    target.shareTitle = null;
    target.shareOutBack = null;
    target.sharePlazaLay = null;
    target.shareWithFriendsLay = null;
  }
}
