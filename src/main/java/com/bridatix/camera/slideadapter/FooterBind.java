/*
 * Callback handed an ItemView and its int position for binding.
 */
package com.bridatix.camera.slideadapter;

public interface FooterBind {
    void onBind(ItemView holder,int position);
}
