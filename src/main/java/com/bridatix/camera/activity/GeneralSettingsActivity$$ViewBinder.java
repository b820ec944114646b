/*
 * Connects the general-settings activity to its layout. bind finds four views by id, stores them
 * on the target's fields, and routes clicks from the push switch, the cache-size label and the row
 * around it to the target's onClick. unbind clears the four fields.
 */
package com.bridatix.camera.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class GeneralSettingsActivity$$ViewBinder<T extends GeneralSettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description names the field or method in the error raised when the id is missing
        // from the source layout.
        view = finder.findRequiredView(source, R.id.sis_msg_push, "field 'alarmPushSwitch' and method 'onClick'");
        target.alarmPushSwitch = finder.castView(view, R.id.sis_msg_push, "field 'alarmPushSwitch'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clean_glide, "field 'cleanGlide' and method 'onClick'");
        target.cleanGlide = finder.castView(view, R.id.clean_glide, "field 'cleanGlide'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
        target.progressImage = finder.castView(view, R.id.progress_image, "field 'progressImage'");
        view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
        target.tvCountry = finder.castView(view, R.id.tv_country, "field 'tvCountry'");

        // The cache row gets a click listener but no field, so unbind has nothing to clear for it.
        // Tapping the row or its size label reaches the same case in onClick.
        view = finder.findRequiredView(source, R.id.clean_glide_lay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override public void unbind(T target) {
        target.alarmPushSwitch = null;
        target.cleanGlide = null;
        target.progressImage = null;
        target.tvCountry = null;
    }
}
