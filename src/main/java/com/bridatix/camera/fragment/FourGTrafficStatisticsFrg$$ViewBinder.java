/*
 * Binds FourGTrafficStatisticsFrg's chart container and message text to views in the layout
 * source. Clicks on the message view go to the fragment's onClick through a
 * DebouncingOnClickListener, and unbind clears both fields.
 */
package com.bridatix.camera.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FourGTrafficStatisticsFrg$$ViewBinder<T extends FourGTrafficStatisticsFrg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.customBarChart1, "field 'customBarChart1'");
        target.customBarChart1 = finder.castView(view, R.id.customBarChart1, "field 'customBarChart1'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.customBarChart1 = null;
        target.tvMsg = null;
    }
}
