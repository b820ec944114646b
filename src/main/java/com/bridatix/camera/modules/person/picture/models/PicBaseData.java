/*
 * Groups the image items that share one time string into a row, with a flag for whether the whole
 * row is selected. PicListViewAdapter reads all three to draw a header, its checkbox and the grid
 * below.
 */
package com.bridatix.camera.modules.person.picture.models;

import com.bridatix.camera.modules.person.tools.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PicBaseData {
    private String time;
    private boolean isRowSelect;
    private List<ImageItem> imageItems = new ArrayList<>();

    public PicBaseData(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * Copies the entries into the list this object owns, so later changes to the caller's list
     * don't alter the row. getImageItems returns that owned list itself.
     */
    public void setImageItems(List<ImageItem> datas) {
        imageItems.clear();
        imageItems.addAll(datas);
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setRowSelect(boolean rowSelect) {
        this.isRowSelect = rowSelect;
    }

    public boolean getRowSelect() {
        return isRowSelect;
    }
}
