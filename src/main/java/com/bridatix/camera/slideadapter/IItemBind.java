/*
 * Callback that fills an ItemView from an untyped data object and position.
 */
package com.bridatix.camera.slideadapter;

public interface IItemBind {
    void bind(ItemView itemView, Object data, int position);
}
