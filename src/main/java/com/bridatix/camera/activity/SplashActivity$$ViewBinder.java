/*
 * Binds the splash root layout by id into the activity's activitySplash field, where
 * findRequiredView fails if the view is absent, and clears that field again on unbind.
 */
package com.bridatix.camera.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_splash, "field 'activitySplash'");
        target.activitySplash = (RelativeLayout) finder.castView(view, R.id.activity_splash, "field 'activitySplash'");
    }

    @Override
    public void unbind(T target) {
        target.activitySplash = null;
    }
}
