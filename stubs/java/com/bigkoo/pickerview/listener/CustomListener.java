// Replacement for the Android-PickerView library (com.bigkoo.pickerview): only the members this
// app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the custom title layout once it is inflated, so its buttons can be wired.
 */
public interface CustomListener {
    void customLayout(View v);
}
