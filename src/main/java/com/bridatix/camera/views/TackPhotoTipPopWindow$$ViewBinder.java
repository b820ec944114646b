/*
 * Connects TackPhotoTipPopWindow's annotated fields to views in its inflated layout and sends taps
 * on its two clickable views to the same onClick. unbind removes those references again.
 * ButterKnife.bind in onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.bridatix.camera.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class TackPhotoTipPopWindow$$ViewBinder<T extends TackPhotoTipPopWindow> implements ButterKnife.ViewBinder<T>  {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found and names the field in its message, so
        // every view listed here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_jump_over, "field 'tvJumpOver' and method 'onClick'");
        target.tvJumpOver = (TextView) finder.castView(view, R.id.tv_jump_over, "field 'tvJumpOver'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick();
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
        target.ivOne = (ImageView) finder.castView(view, R.id.iv_one, "field 'ivOne'");
        view = (View) finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
        target.ivTwo = (ImageView) finder.castView(view, R.id.iv_two, "field 'ivTwo'");
        view = (View) finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
        target.ivThree = (ImageView) finder.castView(view, R.id.iv_three, "field 'ivThree'");
        view = (View) finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
        target.ivFour = (ImageView) finder.castView(view, R.id.iv_four, "field 'ivFour'");
        view = (View) finder.findRequiredView(source, R.id.tv_photo_tip, "field 'tvPhotoTip'");
        target.tvPhotoTip = (TextView) finder.castView(view, R.id.tv_photo_tip, "field 'tvPhotoTip'");
        view = (View) finder.findRequiredView(source, R.id.bt_is_start, "field 'btIsStart' and method 'onClick'");
        target.btIsStart = (Button) finder.castView(view, R.id.bt_is_start, "field 'btIsStart'");
        // The start button calls the same target.onClick as the skip text, so the fragment cannot
        // tell which of the two was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick();
            }

        });
        view = (View) finder.findRequiredView(source, R.id.ll_point_lay, "field 'llPointLay'");
        target.llPointLay = (LinearLayout) finder.castView(view, R.id.ll_point_lay, "field 'llPointLay'");
    }


    @Override public void unbind(T target) {
        // Clears every bound field so the fragment keeps no views after its view is destroyed.
        target.tvJumpOver = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.ivFour = null;
        target.tvPhotoTip = null;
        target.btIsStart = null;
        target.llPointLay = null;
    }
}
