/*
 * Wires PicActivity's layout views into its fields and click handlers, and clears those fields
 * again. bind looks up eleven views by id in the given source, casts each one to its field's type
 * and assigns it. The back image and the select text also get click listeners that call back into
 * the activity. unbind nulls the same eleven fields, so the activity holds no view references
 * afterwards.
 */
package com.bridatix.camera.modules.person.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

// Generated code from Butter Knife. Do not modify!
public class PicActivity$$ViewBinder<T extends com.bridatix.camera.modules.person.picture.PicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string appears
    // only in that error message.
    view = finder.findRequiredView(source, R.id.pic_back, "field 'picBack' and method 'onBackSceen'");
    target.picBack = finder.castView(view, R.id.pic_back, "field 'picBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released on the main thread, so a quick double tap runs onBackSceen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSceen(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_title, "field 'picTitle'");
    target.picTitle = finder.castView(view, R.id.pic_title, "field 'picTitle'");
    view = finder.findRequiredView(source, R.id.pic_top, "field 'picTop'");
    target.picTop = finder.castView(view, R.id.pic_top, "field 'picTop'");
    view = finder.findRequiredView(source, R.id.ui_container, "field 'uiContainer'");
    target.uiContainer = finder.castView(view, R.id.ui_container, "field 'uiContainer'");
    view = finder.findRequiredView(source, R.id.activity_pic, "field 'activityPic'");
    target.activityPic = finder.castView(view, R.id.activity_pic, "field 'activityPic'");
    view = finder.findRequiredView(source, R.id.pic_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.pic_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pic_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pic_viewPager, "field 'viewPager'");
    // The select text calls the no-argument onClick, so the clicked view is not passed on to the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.hv_sd_size, "field 'hvSdSize'");
    target.hvSdSize = finder.castView(view, R.id.hv_sd_size, "field 'hvSdSize'");
    view = finder.findRequiredView(source, R.id.tv_sd_size, "field 'tvSdSize'");
    target.tvSdSize = finder.castView(view, R.id.tv_sd_size, "field 'tvSdSize'");
    view = finder.findRequiredView(source, R.id.ll_sdsize_lay, "field 'llSdsizeLay'");
    target.llSdsizeLay = finder.castView(view, R.id.ll_sdsize_lay, "field 'llSdsizeLay'");
  }

  /**
   * Every field set in bind is nulled here, including the two that carry click listeners.
   */
  @Override public void unbind(T target) {
    target.picBack = null;
    target.picTitle = null;
    target.picTop = null;
    target.uiContainer = null;
    target.activityPic = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvSelect = null;
    target.hvSdSize = null;
    target.tvSdSize = null;
    target.llSdsizeLay = null;
  }
}
