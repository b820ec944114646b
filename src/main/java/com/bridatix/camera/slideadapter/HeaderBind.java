/*
 * Callback given an ItemView and its int position to bind.
 */
package com.bridatix.camera.slideadapter;

public interface HeaderBind {
    void onBind(ItemView holder,int position);
}
