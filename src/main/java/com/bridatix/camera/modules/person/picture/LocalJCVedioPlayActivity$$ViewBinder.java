/*
 * Finds the three required views of LocalJCVedioPlayActivity's layout by id, casts each to its
 * field type and assigns it to the activity; unbind sets the same three fields back to null. A
 * missing id makes findRequiredView throw during binding, so the layout must define all three.
 */
package com.bridatix.camera.modules.person.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class LocalJCVedioPlayActivity$$ViewBinder<T extends LocalJCVedioPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_video_title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.ic_video_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pic_video_back, "field 'picVideoBack'");
    target.picVideoBack = (ImageView) finder.castView(view, R.id.pic_video_back, "field 'picVideoBack'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = (JCVideoPlayerStandard) finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.picVideoBack = null;
    target.videoplayer = null;
  }
}
