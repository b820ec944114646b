// Replacement for the BaseRecyclerAdapter helper library (com.github.library): only the members
// this app calls.
package com.github.library.listener;

import android.view.View;

/**
 * A click on an item's view.
 */
public interface OnRecyclerItemClickListener {
    /** @param position the adapter position of the clicked item */
    void onItemClick(View view, int position);
}
