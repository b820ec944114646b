/*
 * Holds a layout resource id and a float height ratio, both set by the constructor.
 */
package com.bridatix.camera.slideadapter;

class NormalItem {
    int layoutId;
    float heightRatio;

    NormalItem(int layoutId, float heightRatio) {
        this.layoutId = layoutId;
        this.heightRatio = heightRatio;
    }
}
