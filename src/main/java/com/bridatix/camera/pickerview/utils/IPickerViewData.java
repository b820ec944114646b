/*
 * Supplies the text a picker shows for one data item.
 */
package com.bridatix.camera.pickerview.utils;

/**
 *可以提供给WheelView的item数据源
 *
 */
public interface IPickerViewData {
    String getPickerViewText();
}
