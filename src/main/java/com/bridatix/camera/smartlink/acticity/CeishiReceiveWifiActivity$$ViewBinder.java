/*
 * Connects each view field of CeishiReceiveWifiActivity to its view in the current layout, and
 * makes three of those views call the activity's onClick. bind looks up every view by resource id
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. unbind sets the same eighteen fields back to null. bind has to run after the layout is
 * set, because each lookup is a required one and throws when its id cannot be found.
 */
package com.bridatix.camera.smartlink.acticity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

// Generated code from Butter Knife. Do not modify!
public class CeishiReceiveWifiActivity$$ViewBinder<T extends com.bridatix.camera.smartlink.acticity.CeishiReceiveWifiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Each view is found and assigned before the
   * next one, so a missing id stops binding part way through, and the fields after it are left
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup names the field and method the view serves,
    // and it goes into the error message when the view is missing.
    view = finder.findRequiredView(source, R.id.receive_back, "field 'receiveBack' and method 'onClick'");
    target.receiveBack = finder.castView(view, R.id.receive_back, "field 'receiveBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three listeners forward to the same onClick method, which tells the views apart by
        // their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receive_title, "field 'receiveTitle'");
    target.receiveTitle = finder.castView(view, R.id.receive_title, "field 'receiveTitle'");
    view = finder.findRequiredView(source, R.id.receive_top, "field 'receiveTop'");
    target.receiveTop = finder.castView(view, R.id.receive_top, "field 'receiveTop'");
    // next_ok gets both a field and a click listener, the same pattern as receive_back above and
    // iv_volume below.
    view = finder.findRequiredView(source, R.id.next_ok, "field 'nextOk' and method 'onClick'");
    target.nextOk = finder.castView(view, R.id.next_ok, "field 'nextOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onClick'");
    target.ivVolume = finder.castView(view, R.id.iv_volume, "field 'ivVolume'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_before, "field 'sendBefore'");
    target.sendBefore = finder.castView(view, R.id.send_before, "field 'sendBefore'");
    view = finder.findRequiredView(source, R.id.sending, "field 'sending'");
    target.sending = finder.castView(view, R.id.sending, "field 'sending'");
    view = finder.findRequiredView(source, R.id.send_end, "field 'sendEnd'");
    target.sendEnd = finder.castView(view, R.id.send_end, "field 'sendEnd'");
    view = finder.findRequiredView(source, R.id.iv_volume_gif, "field 'ivVolumeGif'");
    target.ivVolumeGif = finder.castView(view, R.id.iv_volume_gif, "field 'ivVolumeGif'");
    // Field names and ids differ here: tv is bound to loading_lo, and further down tvConnect is
    // bound to tvCount.
    view = finder.findRequiredView(source, R.id.loading_lo, "field 'tv'");
    target.tv = finder.castView(view, R.id.loading_lo, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_whait, "field 'ivWhait'");
    target.ivWhait = finder.castView(view, R.id.iv_whait, "field 'ivWhait'");
    view = finder.findRequiredView(source, R.id.id_wiat, "field 'llWiat'");
    target.llWiat = finder.castView(view, R.id.id_wiat, "field 'llWiat'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tvCount, "field 'tvConnect'");
    view = finder.findRequiredView(source, R.id.ceshi_ssid, "field 'ceshiSsid'");
    target.ceshiSsid = finder.castView(view, R.id.ceshi_ssid, "field 'ceshiSsid'");
    view = finder.findRequiredView(source, R.id.ceshi_userid, "field 'ceshiUserid'");
    target.ceshiUserid = finder.castView(view, R.id.ceshi_userid, "field 'ceshiUserid'");
    view = finder.findRequiredView(source, R.id.ceshi_sdk, "field 'ceshiSdk'");
    target.ceshiSdk = finder.castView(view, R.id.ceshi_sdk, "field 'ceshiSdk'");
    view = finder.findRequiredView(source, R.id.ceshi_ets, "field 'ceshiEts'");
    target.ceshiEts = finder.castView(view, R.id.ceshi_ets, "field 'ceshiEts'");
    view = finder.findRequiredView(source, R.id.ceshi_code, "field 'ceshiCode'");
    target.ceshiCode = finder.castView(view, R.id.ceshi_code, "field 'ceshiCode'");
  }

  /**
   * unbind only drops the field references. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.receiveBack = null;
    target.receiveTitle = null;
    target.receiveTop = null;
    target.nextOk = null;
    target.ivVolume = null;
    target.sendBefore = null;
    target.sending = null;
    target.sendEnd = null;
    target.ivVolumeGif = null;
    target.tv = null;
    target.ivWhait = null;
    target.llWiat = null;
    target.tvConnect = null;
    target.ceshiSsid = null;
    target.ceshiUserid = null;
    target.ceshiSdk = null;
    target.ceshiEts = null;
    target.ceshiCode = null;
  }
}
