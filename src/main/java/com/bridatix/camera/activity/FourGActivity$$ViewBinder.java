/*
 * Wires the activity's views to its fields once its layout is in place. bind looks up each view by
 * resource id in the given source, casts it to the field's type and stores it on the target. For
 * the seven-day statistics label, the pay button and the no-card label, bind also installs a click
 * listener that forwards to the target's single onClick handler. unbind clears the same thirteen
 * fields, and bind must run before any code reads them.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FourGActivity$$ViewBinder<T extends FourGActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this description when the id is absent from
        // the source, so every view listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.day7_traffic_statistics, "field 'day7TrafficStatistics' and method 'onClick'");
        target.day7TrafficStatistics = finder.castView(view, R.id.day7_traffic_statistics, "field 'day7TrafficStatistics'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing wrapper drops a click that arrives while an earlier one is still
                // being handled, so rapid taps reach onClick once; onClick tells the three sources
                // apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.four_name, "field 'fourName'");
        target.fourName = finder.castView(view, R.id.four_name, "field 'fourName'");
        view = finder.findRequiredView(source, R.id.four_card, "field 'fourCard'");
        target.fourCard = finder.castView(view, R.id.four_card, "field 'fourCard'");
        view = finder.findRequiredView(source, R.id.ll_ssid_lay, "field 'llSsidLay'");
        target.llSsidLay = finder.castView(view, R.id.ll_ssid_lay, "field 'llSsidLay'");
        view = finder.findRequiredView(source, R.id.four_double, "field 'fourDouble'");
        target.fourDouble = finder.castView(view, R.id.four_double, "field 'fourDouble'");
        view = finder.findRequiredView(source, R.id.ll_package_lay, "field 'llPackageLay'");
        target.llPackageLay = finder.castView(view, R.id.ll_package_lay, "field 'llPackageLay'");
        view = finder.findRequiredView(source, R.id.four_month, "field 'fourMonth'");
        target.fourMonth = finder.castView(view, R.id.four_month, "field 'fourMonth'");
        view = finder.findRequiredView(source, R.id.ll_term_lay, "field 'llTermLay'");
        target.llTermLay = finder.castView(view, R.id.ll_term_lay, "field 'llTermLay'");
        view = finder.findRequiredView(source, R.id.sl_view, "field 'slView'");
        target.slView = finder.castView(view, R.id.sl_view, "field 'slView'");
        view = finder.findRequiredView(source, R.id.four_pay, "field 'fourPay' and method 'onClick'");
        target.fourPay = finder.castView(view, R.id.four_pay, "field 'fourPay'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_no_4g_card, "field 'ivNo4gCard'");
        target.ivNo4gCard = finder.castView(view, R.id.iv_no_4g_card, "field 'ivNo4gCard'");
        // The no-card label is clickable so a failed load can be retried from it; whether a tap
        // does anything depends on the tag the activity later sets on the label.
        view = finder.findRequiredView(source, R.id.tv_no_4g_card, "field 'tvNo4gCard' and method 'onClick'");
        target.tvNo4gCard = finder.castView(view, R.id.tv_no_4g_card, "field 'tvNo4gCard'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no4g_card, "field 'llNo4gCard'");
        target.llNo4gCard = finder.castView(view, R.id.ll_no4g_card, "field 'llNo4gCard'");
    }

    /**
     * Only the field references are cleared; the click listeners installed in bind stay attached
     * to the views.
     */
    @Override public void unbind(T target) {
        target.day7TrafficStatistics = null;
        target.fourName = null;
        target.fourCard = null;
        target.llSsidLay = null;
        target.fourDouble = null;
        target.llPackageLay = null;
        target.fourMonth = null;
        target.llTermLay = null;
        target.slView = null;
        target.fourPay = null;
        target.ivNo4gCard = null;
        target.tvNo4gCard = null;
        target.llNo4gCard = null;
    }
}
