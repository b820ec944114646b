/*
 * Butter Knife view binder for TFCardInfoActivity. bind looks up each required view in source by
 * resource id, casts it to the type of the matching activity field and assigns it. It also gives
 * the format button and the storage config row a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls all fourteen fields it assigned. Each lookup is independent of the
 * others, so their order carries no meaning.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class TFCardInfoActivity$$ViewBinder<T extends com.bridatix.camera.activity.TFCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the method where one is bound, in the error
    // findRequiredView raises when the id is absent from source. A layout missing any of these ids
    // therefore fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.hv_sd_size, "field 'hvSdSize'");
    target.hvSdSize = finder.castView(view, R.id.hv_sd_size, "field 'hvSdSize'");
    view = finder.findRequiredView(source, R.id.tv_sd_size, "field 'tvSdSize'");
    target.tvSdSize = finder.castView(view, R.id.tv_sd_size, "field 'tvSdSize'");
    view = finder.findRequiredView(source, R.id.tf_size_lay, "field 'tfSizeLay'");
    target.tfSizeLay = finder.castView(view, R.id.tf_size_lay, "field 'tfSizeLay'");
    // One lookup serves both the field and the click binding: the listener goes onto the same view
    // that was just cast into btnFormat.
    view = finder.findRequiredView(source, R.id.btn_format, "field 'btnFormat' and method 'onClick'");
    target.btnFormat = finder.castView(view, R.id.btn_format, "field 'btnFormat'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.format_lay, "field 'formatLay'");
    target.formatLay = finder.castView(view, R.id.format_lay, "field 'formatLay'");
    view = finder.findRequiredView(source, R.id.tf_storge_config, "field 'tfStorgeConfig' and method 'onClick'");
    target.tfStorgeConfig = finder.castView(view, R.id.tf_storge_config, "field 'tfStorgeConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_format, "field 'progressFormat'");
    target.progressFormat = finder.castView(view, R.id.progress_format, "field 'progressFormat'");
    view = finder.findRequiredView(source, R.id.tv_should_format, "field 'tvShouldFormat'");
    target.tvShouldFormat = finder.castView(view, R.id.tv_should_format, "field 'tvShouldFormat'");
    view = finder.findRequiredView(source, R.id.tv_total_title_1, "field 'tvTotalTitle1'");
    target.tvTotalTitle1 = finder.castView(view, R.id.tv_total_title_1, "field 'tvTotalTitle1'");
    view = finder.findRequiredView(source, R.id.rl_total_title_lay_1, "field 'rlTotalTitleLay1'");
    target.rlTotalTitleLay1 = finder.castView(view, R.id.rl_total_title_lay_1, "field 'rlTotalTitleLay1'");
    view = finder.findRequiredView(source, R.id.tv_total_title_2, "field 'tvTotalTitle2'");
    target.tvTotalTitle2 = finder.castView(view, R.id.tv_total_title_2, "field 'tvTotalTitle2'");
    view = finder.findRequiredView(source, R.id.tv_sd_size_2, "field 'tvSdSize2'");
    target.tvSdSize2 = finder.castView(view, R.id.tv_sd_size_2, "field 'tvSdSize2'");
    view = finder.findRequiredView(source, R.id.hv_sd_size_2, "field 'hvSdSize2'");
    target.hvSdSize2 = finder.castView(view, R.id.hv_sd_size_2, "field 'hvSdSize2'");
    view = finder.findRequiredView(source, R.id.rl_total_title_lay_2, "field 'rlTotalTitleLay2'");
    target.rlTotalTitleLay2 = finder.castView(view, R.id.rl_total_title_lay_2, "field 'rlTotalTitleLay2'");
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.hvSdSize = null;
    target.tvSdSize = null;
    target.tfSizeLay = null;
    target.btnFormat = null;
    target.formatLay = null;
    target.tfStorgeConfig = null;
    target.progressFormat = null;
    target.tvShouldFormat = null;
    target.tvTotalTitle1 = null;
    target.rlTotalTitleLay1 = null;
    target.tvTotalTitle2 = null;
    target.tvSdSize2 = null;
    target.hvSdSize2 = null;
    target.rlTotalTitleLay2 = null;
  }
}
