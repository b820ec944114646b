package com.bigkoo.popview.lib;

/**
 * Receives the province, city and district names chosen in AddressPopupWindow.
 */
public interface OnAddrOptionsSelectListener {
    void onOptionsSelect(String options1, String option2, String options3);
}
