/*
 * Binds the edit-name activity's title text, name input and clear icon to its fields, and routes
 * clicks on the clear icon to its onClick; unbind drops those references.
 */
package com.bridatix.camera.modules.face.familay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bridatix.camera.R;

public class FamilayEditNameActivity$$ViewBinder<T extends FamilayEditNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when the layout lacks this id, rather than leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.name_text_view, "field 'nameTextView'");
        target.nameTextView = finder.castView(view, R.id.name_text_view, "field 'nameTextView'");
        view = finder.findRequiredView(source, R.id.name_edit_edits, "field 'nameEditEdits'");
        target.nameEditEdits = finder.castView(view, R.id.name_edit_edits, "field 'nameEditEdits'");
        view = finder.findRequiredView(source, R.id.name_clear, "field 'nameClear' and method 'onClick'");
        target.nameClear = finder.castView(view, R.id.name_clear, "field 'nameClear'");
        // The debouncing listener drops clicks that arrive in quick succession, so the input is
        // cleared once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.nameTextView = null;
        target.nameEditEdits = null;
        target.nameClear = null;
    }
}
