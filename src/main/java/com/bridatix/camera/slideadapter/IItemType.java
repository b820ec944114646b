/*
 * Package-private mapping from an item's data and position to an int type.
 */
package com.bridatix.camera.slideadapter;

interface IItemType {
    int type(Object itemdata,int position);
}
