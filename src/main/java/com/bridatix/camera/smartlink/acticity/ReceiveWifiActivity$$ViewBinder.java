/*
 * Links ReceiveWifiActivity's six annotated fields to views found in source, and sends the back
 * arrow's clicks to the activity's onClick. Each lookup throws when its id is missing, with the
 * quoted field name in the message. unbind nulls the same six fields.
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

public class ReceiveWifiActivity$$ViewBinder<T extends ReceiveWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receive_back, "field 'receiveBack' and method 'onClick'");
    target.receiveBack = finder.castView(view, R.id.receive_back, "field 'receiveBack'");
    // receiveBack is the only view given a listener here. wifiGo is bound without one, because the
    // activity attaches that listener itself after a delay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receive_title, "field 'receiveTitle'");
    target.receiveTitle = finder.castView(view, R.id.receive_title, "field 'receiveTitle'");
    view = finder.findRequiredView(source, R.id.receive_top, "field 'receiveTop'");
    target.receiveTop = finder.castView(view, R.id.receive_top, "field 'receiveTop'");
    view = finder.findRequiredView(source, R.id.receive_tip, "field 'receiveTip'");
    target.receiveTip = finder.castView(view, R.id.receive_tip, "field 'receiveTip'");
    view = finder.findRequiredView(source, R.id.wifi_go, "field 'wifiGo'");
    target.wifiGo = finder.castView(view, R.id.wifi_go, "field 'wifiGo'");
    view = finder.findRequiredView(source, R.id.activity_receive_wifi, "field 'activityReceiveWifi'");
    target.activityReceiveWifi = finder.castView(view, R.id.activity_receive_wifi, "field 'activityReceiveWifi'");
  }

  /**
   * Any listeners set on the views are left in place; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.receiveBack = null;
    target.receiveTitle = null;
    target.receiveTop = null;
    target.receiveTip = null;
    target.wifiGo = null;
    target.activityReceiveWifi = null;
  }
}
