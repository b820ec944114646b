/*
 * Single-method callback receiving an ItemView holder together with a SlideAdapter.
 */
package com.bridatix.camera.slideadapter;

public interface BottomListener {
    void onBottom(ItemView holder, SlideAdapter adapter);
}
