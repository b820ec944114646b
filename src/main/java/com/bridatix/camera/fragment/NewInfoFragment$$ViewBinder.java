/*
 * Binds the fragment's pull-to-zoom scroll view. bind looks it up by id, casts it and stores it in
 * the target, and unbind clears that field again.
 */
package com.bridatix.camera.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;
import com.bridatix.camera.pulltozoomview.PullToZoomScrollViewEx;

public class NewInfoFragment$$ViewBinder<T extends NewInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description when the layout has no scroll_view.
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = (PullToZoomScrollViewEx) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    @Override public void unbind(T target) {
        target.scrollView = null;
    }
}
