/*
 * Binds UpdateFirmwareActivity's five view fields to their layout ids, and sends clicks on the
 * start button through a debouncing listener to target.onClick. unbind clears the same five
 * fields.
 */
package com.bridatix.camera.modules.cloud;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class UpdateFirmwareActivity$$ViewBinder<T extends UpdateFirmwareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView, which throws with the given field description
     * if the id is absent, and is then cast to the field's type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.start_updata, "field 'startUpdata' and method 'onClick'");
        target.startUpdata = (Button) finder.castView(view, R.id.start_updata, "field 'startUpdata'");
        // ButterKnife's DebouncingOnClickListener drops taps that come right after an accepted
        // one, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_ver, "field 'tvCurrentVer'");
        target.tvCurrentVer = (TextView) finder.castView(view, R.id.tv_ver, "field 'tvCurrentVer'");
        view = (View) finder.findRequiredView(source, R.id.tv_upver, "field 'tvLatestVer'");
        target.tvLatestVer = (TextView) finder.castView(view, R.id.tv_upver, "field 'tvLatestVer'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    }

    /**
     * Clears the fields bind set, so the views are no longer referenced from the target after
     * unbinding.
     */
    public void unbind(T target) {
        target.startUpdata = null;
        target.tvName = null;
        target.tvCurrentVer = null;
        target.tvLatestVer = null;
        target.tvDesc = null;
    }
}
