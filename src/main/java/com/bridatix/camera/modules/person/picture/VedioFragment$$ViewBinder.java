/*
 * Binds VedioFragment's views from its inflated root. It finds the list, the selection bar above
 * it, the empty-state layout with its message and placeholder image, and the selected-count label,
 * casting each into the fragment's field. Clicks on the delete and select-all buttons go through
 * debounced listeners to the fragment's single onClick.
 */
package com.bridatix.camera.modules.person.picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class VedioFragment$$ViewBinder<T extends VedioFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted name when its id is missing, so the layout must hold all
    // eight ids used here.
    view = finder.findRequiredView(source, R.id.mpic_list, "field 'mListView'");
    target.mListView = finder.<RecyclerView>castView(view, R.id.mpic_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pop_show_above, "field 'mPopShowAbove'");
    target.mPopShowAbove = finder.<RelativeLayout>castView(view, R.id.pop_show_above, "field 'mPopShowAbove'");
    view = finder.findRequiredView(source, R.id.local_image_lay, "field 'mLocalImgLay'");
    target.mLocalImgLay = finder.<RelativeLayout>castView(view, R.id.local_image_lay, "field 'mLocalImgLay'");
    view = finder.findRequiredView(source, R.id.toast_msg, "field 'mToastMsg'");
    target.mToastMsg = finder.<TextView>castView(view, R.id.toast_msg, "field 'mToastMsg'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tvSelectNum'");
    target.tvSelectNum = finder.<TextView>castView(view, R.id.tv_select_num, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.iv_noshare, "field 'ivNoshare'");
    target.ivNoshare = finder.<ImageView>castView(view, R.id.iv_noshare, "field 'ivNoshare'");
    // Both buttons call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_all_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the six view fields so the fragment drops its references to the view tree; the button
   * listeners stay on their views.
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
