/*
 * Binds the playback screen's layout views to the activity's fields, and connects three of those
 * views to its onClick handler. bind looks up each required view in source by resource id, casts
 * it to the field's type and stores it on target. The quoted strings describe the field, and the
 * finder uses them when it reports an error. unbind clears the same fields once the views are no
 * longer needed.
 */
package com.bridatix.camera.modules.event;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;
import com.bridatix.camera.views.XImageBtn;
import com.bridatix.camera.widget.media.SDKVideoController;

public class MsgPlayBackActivity$$ViewBinder<T extends com.bridatix.camera.modules.event.MsgPlayBackActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The views are looked up one at a time, in the order below. If a required view is missing or
     * has the wrong type, binding stops at that view with the finder's error. The shared local
     * view always holds the latest lookup, which lets the click listener be attached to that same
     * view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_msgdetail, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list_msgdetail, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.sdk_Video_Control, "field 'sdkVideoControl'");
        target.sdkVideoControl = finder.castView(view, R.id.sdk_Video_Control, "field 'sdkVideoControl'");
        view = finder.findRequiredView(source, R.id.back_swipe, "field 'backSwipe'");
        target.backSwipe = finder.castView(view, R.id.back_swipe, "field 'backSwipe'");
        view = finder.findRequiredView(source, R.id.load_tip, "field 'loadTip'");
        target.loadTip = finder.castView(view, R.id.load_tip, "field 'loadTip'");
        view = finder.findRequiredView(source, R.id.load_progressbar, "field 'loadProgressbar'");
        target.loadProgressbar = finder.castView(view, R.id.load_progressbar, "field 'loadProgressbar'");
        view = finder.findRequiredView(source, R.id.rl_select_lay, "field 'rlSelectLay'");
        target.rlSelectLay = finder.castView(view, R.id.rl_select_lay, "field 'rlSelectLay'");
        view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
        target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
        // The select-all, delete and reload views all go to target.onClick, which switches on the
        // view id. The debouncing listener ignores further clicks until the main thread has run
        // again, so a quick double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
        target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
        view = finder.findRequiredView(source, R.id.xib_del, "field 'xibDel' and method 'onClick'");
        target.xibDel = finder.castView(view, R.id.xib_del, "field 'xibDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dynamic_reload, "field 'dynamicReload' and method 'onClick'");
        target.dynamicReload = finder.castView(view, R.id.dynamic_reload, "field 'dynamicReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.event_nodata_lay, "field 'eventNodataLay'");
        target.eventNodataLay = finder.castView(view, R.id.event_nodata_lay, "field 'eventNodataLay'");
        view = finder.findRequiredView(source, R.id.rl_alarm_lay, "field 'rlAlarmLay'");
        target.rlAlarmLay = finder.castView(view, R.id.rl_alarm_lay, "field 'rlAlarmLay'");
    }

    /**
     * Nulls every field that bind set, dropping the activity's references to the views. The click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.sdkVideoControl = null;
        target.backSwipe = null;
        target.loadTip = null;
        target.loadProgressbar = null;
        target.rlSelectLay = null;
        target.tvSelectAll = null;
        target.tvSelected = null;
        target.xibDel = null;
        target.dynamicReload = null;
        target.eventNodataLay = null;
        target.rlAlarmLay = null;
    }
}
