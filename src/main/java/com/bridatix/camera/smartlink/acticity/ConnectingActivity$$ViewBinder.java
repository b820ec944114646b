/*
 * Connects the views of the connecting screen to the activity's fields by id and sends taps on the
 * back image to its onClick. unbind clears the same nine fields, so the activity no longer holds
 * the views. Each lookup passes a field description that ButterKnife puts in its error message if
 * the view is missing or has another type.
 */
package com.bridatix.camera.smartlink.acticity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class ConnectingActivity$$ViewBinder<T extends com.bridatix.camera.smartlink.acticity.ConnectingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the view tree, so every id bound here
        // must exist in the layout set before ButterKnife.bind.
        view = (View) finder.findRequiredView(source, R.id.connect_back, "field 'connectBack' and method 'onClick'");
        target.connectBack = (ImageView) finder.castView(view, R.id.connect_back, "field 'connectBack'");
        // The debouncing listener filters rapid repeat taps, so a double tap asks for the exit
        // dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each found view is cast to the field's exact type, so swapping the layout widget for
        // another class fails here rather than later.
        view = (View) finder.findRequiredView(source, R.id.connect_title, "field 'connectTitle'");
        target.connectTitle = (LinearLayout) finder.castView(view, R.id.connect_title, "field 'connectTitle'");
        view = (View) finder.findRequiredView(source, R.id.connect_top, "field 'connectTop'");
        target.connectTop = (RelativeLayout) finder.castView(view, R.id.connect_top, "field 'connectTop'");
        view = (View) finder.findRequiredView(source, R.id.connect_come, "field 'connectCome'");
        target.connectCome = (TextView) finder.castView(view, R.id.connect_come, "field 'connectCome'");
        view = (View) finder.findRequiredView(source, R.id.connect_times, "field 'connectTimes'");
        target.connectTimes = (TextView) finder.castView(view, R.id.connect_times, "field 'connectTimes'");
        view = (View) finder.findRequiredView(source, R.id.tvCounting, "field 'tvCounting'");
        target.tvCounting = (TextView) finder.castView(view, R.id.tvCounting, "field 'tvCounting'");
        view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.activity_connecting, "field 'activityConnecting'");
        target.activityConnecting = (RelativeLayout) finder.castView(view, R.id.activity_connecting, "field 'activityConnecting'");
        view = (View) finder.findRequiredView(source, R.id.iv_whait, "field 'ivWhait'");
        target.ivWhait = (ImageView) finder.castView(view, R.id.iv_whait, "field 'ivWhait'");
    }

    @Override
    public void unbind(T target) {
        target.connectBack = null;
        target.connectTitle = null;
        target.connectTop = null;
        target.connectCome = null;
        target.connectTimes = null;
        target.tvCounting = null;
        target.tvCount = null;
        target.activityConnecting = null;
        target.ivWhait = null;
    }
}
