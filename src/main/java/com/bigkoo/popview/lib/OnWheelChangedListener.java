package com.bigkoo.popview.lib;

/**
 * Told each time the current row of a {@link PopWheelView} changes.
 */
public interface OnWheelChangedListener {
    void onChanged(PopWheelView wheel, int oldValue, int newValue);
}
