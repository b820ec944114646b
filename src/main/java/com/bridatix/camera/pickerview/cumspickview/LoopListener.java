/*
 * Callback taking the index of the item a loop view reports as selected.
 */
package com.bridatix.camera.pickerview.cumspickview;

public interface LoopListener {
    void onItemSelect(int index);
}
