package com.bigkoo.popview.lib;

/**
 * Supplies the rows of a {@link PopWheelView}.
 */
public interface WheelAdapter {

    /**
     * Returns the text of the row at index, or null when index is out of range.
     */
    String getItem(int index);

    int getItemsCount();

    /**
     * Returns the number of characters the wheel makes room for when its width is not fixed.
     */
    int getMaximumLength();
}
