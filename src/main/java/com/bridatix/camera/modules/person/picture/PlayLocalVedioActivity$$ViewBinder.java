/*
 * Wires PlayLocalVedioActivity's views from its layout. It finds the title bar and the video frame
 * by id and casts them into the activity's fields. It also puts a debounced click listener on the
 * back button that calls cancelBack.
 */
package com.bridatix.camera.modules.person.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class PlayLocalVedioActivity$$ViewBinder<T extends PlayLocalVedioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ic_video_title, "field 'title'");
    target.title = finder.<RelativeLayout>castView(view, R.id.ic_video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sfv_frame, "field 'sfv_frame'");
    target.sfv_frame = finder.<FrameLayout>castView(view, R.id.sfv_frame, "field 'sfv_frame'");
    view = finder.findRequiredView(source, R.id.pic_video_back, "method 'cancelBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelBack(p0);
      }
    });
  }

  /**
   * Clears only the two view fields; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.sfv_frame = null;
  }
}
