// Replacement for the LoopView wheel library (com.weigan.loopview): only the members this app calls.
package com.weigan.loopview;

/**
 * Told which item the wheel stopped on after the user moved it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
