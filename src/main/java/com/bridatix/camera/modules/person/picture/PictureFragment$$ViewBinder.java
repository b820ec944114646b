/*
 * Attaches PictureFragment's list, selection bar, empty-state views and selection counter to its
 * fields from the given root view. It routes the delete and select-all buttons to onClick(View),
 * which tells them apart by id. unbind nulls the six view fields; the two buttons have no fields,
 * so nothing is cleared for them.
 */
package com.bridatix.camera.modules.person.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

// Generated code from Butter Knife. Do not modify!
public class PictureFragment$$ViewBinder<T extends com.bridatix.camera.modules.person.picture.PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mpic_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mpic_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pop_show_above, "field 'mPopShowAbove'");
    target.mPopShowAbove = finder.castView(view, R.id.pop_show_above, "field 'mPopShowAbove'");
    view = finder.findRequiredView(source, R.id.local_image_lay, "field 'mLocalImgLay'");
    target.mLocalImgLay = finder.castView(view, R.id.local_image_lay, "field 'mLocalImgLay'");
    view = finder.findRequiredView(source, R.id.toast_msg, "field 'mToastMsg'");
    target.mToastMsg = finder.castView(view, R.id.toast_msg, "field 'mToastMsg'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'");
    target.tvSelectNum = finder.castView(view, R.id.tv_select_num, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.iv_noshare, "field 'ivNoshare'");
    target.ivNoshare = finder.castView(view, R.id.iv_noshare, "field 'ivNoshare'");
    // Both buttons share one listener target and pass the clicked view on, so the fragment must
    // switch on getId.
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView; the fragment binds again on each
   * onCreateView.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPopShowAbove = null;
    target.mLocalImgLay = null;
    target.mToastMsg = null;
    target.tvSelectNum = null;
    target.ivNoshare = null;
  }
}
