/*
 * Declares three callbacks: one bare, two taking a row, one also a position, each with an isAll
 * flag.
 */
package com.bridatix.camera.modules.person.picture.views;

public interface PicFragmentCallback {
    void onEnableSelect();

    void onSelectRowChanged(int row, boolean isAll);

    void onSelectItemChanged(int row, int position, boolean isAll);
}
