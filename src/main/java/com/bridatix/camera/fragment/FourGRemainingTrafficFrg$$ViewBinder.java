/*
 * Connects FourGRemainingTrafficFrg's six view fields to views in a layout source. bind looks up
 * each id through the ButterKnife finder, casts the view to the field's type and stores it on the
 * target, and unbind clears the same six fields. The fragment binds in onCreateView and unbinds in
 * onDestroyView, so the fields are set only between those calls.
 */
package com.bridatix.camera.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bridatix.camera.R;

public class FourGRemainingTrafficFrg$$ViewBinder<T extends FourGRemainingTrafficFrg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so binding
        // either sets a field or stops.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.sinking, "field 'sinking'");
        target.sinking = finder.castView(view, R.id.sinking, "field 'sinking'");
        view = finder.findRequiredView(source, R.id.tv_remaining_flow, "field 'tvRemainingFlow'");
        target.tvRemainingFlow = finder.castView(view, R.id.tv_remaining_flow, "field 'tvRemainingFlow'");
        view = finder.findRequiredView(source, R.id.tv_total_flow, "field 'tvTotalFlow'");
        target.tvTotalFlow = finder.castView(view, R.id.tv_total_flow, "field 'tvTotalFlow'");
        view = finder.findRequiredView(source, R.id.rl_sinking_lay, "field 'rlSinkingLay'");
        target.rlSinkingLay = finder.castView(view, R.id.rl_sinking_lay, "field 'rlSinkingLay'");
        view = finder.findRequiredView(source, R.id.settlement_date, "field 'settlementDate'");
        target.settlementDate = finder.castView(view, R.id.settlement_date, "field 'settlementDate'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the destroyed view hierarchy be released while the fragment
        // object stays alive.
        target.image = null;
        target.sinking = null;
        target.tvRemainingFlow = null;
        target.tvTotalFlow = null;
        target.rlSinkingLay = null;
        target.settlementDate = null;
    }
}
