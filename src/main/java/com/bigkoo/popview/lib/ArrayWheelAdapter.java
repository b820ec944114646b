package com.bigkoo.popview.lib;

import java.util.ArrayList;

/**
 * Wheel adapter that shows each item's toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    //values
    private ArrayList<T> items;
    //length of the longest item
    private int length;

    /**
     * The entries are copied, so later changes to the caller's list are not seen. items must not
     * be null.
     */
    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = new ArrayList<>(items);
        for (T item : this.items) {
            if (item != null) {
                length = Math.max(length, item.toString().length());
            }
        }
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null. A null item in range gives "".
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
