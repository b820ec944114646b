/*
 * Looks up the four views of the share add-device screen by id, casts each to its widget type and
 * stores it in the matching activity field. The QR and manual text views forward clicks to
 * onClick(View). The back image forwards to the no-argument onClick(), which opens the exit
 * dialog. The title bar gets no listener, and unbind clears the same four fields.
 */
package com.bridatix.camera.modules.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ShareAddDevSelectActivity$$ViewBinder<T extends ShareAddDevSelectActivity> implements ButterKnife.ViewBinder<T> {
    public ShareAddDevSelectActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // renamed id shows up at bind time rather than as a null field later.
        View qrAddView = (View)finder.findRequiredView(source, R.id.tv_qr_add, "field 'tvQrAdd' and method 'onClick'");
        target.tvQrAdd = (TextView)finder.castView(qrAddView, R.id.tv_qr_add, "field 'tvQrAdd'");
        // The debouncing listener filters rapid repeat taps before it calls into the activity.
        qrAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View manualView = (View)finder.findRequiredView(source, R.id.tv_shara_manual, "field 'tvSharaManual' and method 'onClick'");
        target.tvSharaManual = (TextView)finder.castView(manualView, R.id.tv_shara_manual, "field 'tvSharaManual'");
        manualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View backView = (View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView)finder.castView(backView, R.id.iv_back, "field 'ivBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        // Bound without a listener; the activity reads it only to adjust the title bar after
        // binding.
        View titleView = (View)finder.findRequiredView(source, R.id.activity_base_title_rl, "field 'activityBaseTitleRl'");
        target.activityBaseTitleRl = (RelativeLayout)finder.castView(titleView, R.id.activity_base_title_rl, "field 'activityBaseTitleRl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's hold on its views once it is unbound.
        target.tvQrAdd = null;
        target.tvSharaManual = null;
        target.ivBack = null;
        target.activityBaseTitleRl = null;
    }
}
