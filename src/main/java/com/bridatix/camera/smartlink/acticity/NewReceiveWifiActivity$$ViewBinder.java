/*
 * Binds the activity's layout views to its fields. bind looks up twelve views by resource id in
 * the source, casts each to the field's widget type and stores it on the target. Three of those
 * views also get debounced click listeners, and all three forward to the target's single onClick,
 * which tells them apart by id. unbind sets the same twelve fields back to null. bind has to run
 * after the layout is set, because every lookup is required.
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

public class NewReceiveWifiActivity$$ViewBinder<T extends NewReceiveWifiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description text when the id is absent from the layout,
        // so a renamed or removed view stops binding at once rather than leaving a null field. The
        // same holds for every lookup below.
        view = (View) finder.findRequiredView(source, R.id.receive_back, "field 'receiveBack' and method 'onClick'");
        target.receiveBack = (ImageView) finder.castView(view, R.id.receive_back, "field 'receiveBack'");
        // The debouncing listener filters rapid repeat taps before doClick runs. The back arrow,
        // the next button and the volume icon all reach target.onClick through this path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.receive_title, "field 'receiveTitle'");
        target.receiveTitle = (LinearLayout) finder.castView(view, R.id.receive_title, "field 'receiveTitle'");
        view = (View) finder.findRequiredView(source, R.id.receive_top, "field 'receiveTop'");
        target.receiveTop = (RelativeLayout) finder.castView(view, R.id.receive_top, "field 'receiveTop'");
        view = (View) finder.findRequiredView(source, R.id.next_ok, "field 'nextOk' and method 'onClick'");
        target.nextOk = (Button) finder.castView(view, R.id.next_ok, "field 'nextOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_volume, "field 'ivVolume' and method 'onClick'");
        target.ivVolume = (ImageView) finder.castView(view, R.id.iv_volume, "field 'ivVolume'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_before, "field 'sendBefore'");
        target.sendBefore = (LinearLayout) finder.castView(view, R.id.send_before, "field 'sendBefore'");
        view = (View) finder.findRequiredView(source, R.id.sending, "field 'sending'");
        target.sending = (TextView) finder.castView(view, R.id.sending, "field 'sending'");
        view = (View) finder.findRequiredView(source, R.id.send_end, "field 'sendEnd'");
        target.sendEnd = (LinearLayout) finder.castView(view, R.id.send_end, "field 'sendEnd'");
        // The view with id loading_lo lands in field tv, which the countdown writes its remaining
        // seconds into. The view with id tvCount likewise fills tvConnect.
        view = (View) finder.findRequiredView(source, R.id.loading_lo, "field 'tv'");
        target.tv = (TextView) finder.castView(view, R.id.loading_lo, "field 'tv'");
        view = (View) finder.findRequiredView(source, R.id.iv_whait, "field 'ivWhait'");
        target.ivWhait = (ImageView) finder.castView(view, R.id.iv_whait, "field 'ivWhait'");
        view = (View) finder.findRequiredView(source, R.id.id_wiat, "field 'llWiat'");
        target.llWiat = (LinearLayout) finder.castView(view, R.id.id_wiat, "field 'llWiat'");
        view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvConnect'");
        target.tvConnect = (TextView) finder.castView(view, R.id.tvCount, "field 'tvConnect'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind set, so bind can run again on a fresh layout.
        target.receiveBack = null;
        target.receiveTitle = null;
        target.receiveTop = null;
        target.nextOk = null;
        target.ivVolume = null;
        target.sendBefore = null;
        target.sending = null;
        target.sendEnd = null;
        target.tv = null;
        target.ivWhait = null;
        target.llWiat = null;
        target.tvConnect = null;
    }
}
