package com.bigkoo.popview.lib;

/**
 * Receives the device row and the channel row chosen in SelectDevicePopupWindow.
 */
public interface OnDeviceSelectListener {
    void onDeviceSelect(int options1, int option2);
}
