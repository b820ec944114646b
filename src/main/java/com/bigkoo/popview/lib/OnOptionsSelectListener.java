package com.bigkoo.popview.lib;

/**
 * Receives the rows chosen in OptionsPopupWindow.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3);
}
