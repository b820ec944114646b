/*
 * Wires ShareUserInfoActivity's layout to its fields and click handlers. bind looks up each
 * required view by id in the source, casts it into the matching target field, and on five of them
 * installs a debounced listener that forwards to the activity. The stop-sharing button calls the
 * no-argument onClick, while the four permission switches call onClick(View) so the activity can
 * branch on the view id. unbind clears every field that bind set, so the activity keeps no view
 * references afterwards.
 */
package com.bridatix.camera.modules.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ShareUserInfoActivity$$ViewBinder<T extends ShareUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView throw with the quoted description in its message, so
    // the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
    target.ivHeadImage = finder.castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    view = finder.findRequiredView(source, R.id.nike_name, "field 'nikeName'");
    target.nikeName = finder.castView(view, R.id.nike_name, "field 'nikeName'");
    view = finder.findRequiredView(source, R.id.tv_recently_viewed_time, "field 'tvRecentlyViewedTime'");
    target.tvRecentlyViewedTime = finder.castView(view, R.id.tv_recently_viewed_time, "field 'tvRecentlyViewedTime'");
    view = finder.findRequiredView(source, R.id.tv_total_views, "field 'tvTotalViews'");
    target.tvTotalViews = finder.castView(view, R.id.tv_total_views, "field 'tvTotalViews'");
    view = finder.findRequiredView(source, R.id.bt_not_sharing, "field 'btNotSharing' and method 'onClick'");
    target.btNotSharing = finder.castView(view, R.id.bt_not_sharing, "field 'btNotSharing'");
    // The button's listener is debounced, so rapid repeat taps are filtered before they reach the
    // confirmation dialog the activity opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_cloud_alarm, "field 'ivShareCloudAlarm' and method 'onClick'");
    target.ivShareCloudAlarm = finder.castView(view, R.id.iv_share_cloud_alarm, "field 'ivShareCloudAlarm'");
    // The switch passes the clicked view through, because the activity reads its tag and id to
    // flip the matching permission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_local_video, "field 'ivShareLocalVideo' and method 'onClick'");
    target.ivShareLocalVideo = finder.castView(view, R.id.iv_share_local_video, "field 'ivShareLocalVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_dev_conf, "field 'ivShareDevConf' and method 'onClick'");
    target.ivShareDevConf = finder.castView(view, R.id.iv_share_dev_conf, "field 'ivShareDevConf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_ptz_control, "field 'ivSharePtzControl' and method 'onClick'");
    target.ivSharePtzControl = finder.castView(view, R.id.iv_share_ptz_control, "field 'ivSharePtzControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share_ptz_lay, "field 'rlSharePtzLay'");
    target.rlSharePtzLay = finder.castView(view, R.id.rl_share_ptz_lay, "field 'rlSharePtzLay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the views be released along with the layout once the activity no
    // longer uses them.
    target.ivHeadImage = null;
    target.nikeName = null;
    target.tvRecentlyViewedTime = null;
    target.tvTotalViews = null;
    target.btNotSharing = null;
    target.ivShareCloudAlarm = null;
    target.ivShareLocalVideo = null;
    target.ivShareDevConf = null;
    target.ivSharePtzControl = null;
    target.rlSharePtzLay = null;
  }
}
