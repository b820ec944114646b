package com.bridatix.camera.slideadapter;

/**
 * Fills one row of a SlideAdapter from its item of type T.
 */
public abstract class ItemBind<T> implements IItemBind {

    public abstract void onBind(ItemView itemView, T data, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void bind(ItemView itemView, Object data, int position) {
        onBind(itemView, (T) data, position);
    }
}
