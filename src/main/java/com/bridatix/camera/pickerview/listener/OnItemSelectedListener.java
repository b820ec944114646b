/*
 * Callback receiving the index of a newly selected picker item.
 */
package com.bridatix.camera.pickerview.listener;

public interface OnItemSelectedListener{
    void onItemSelected(int index);
}
