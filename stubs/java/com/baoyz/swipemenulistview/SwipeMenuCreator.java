// Replacement for the SwipeMenuListView library (com.baoyz.swipemenulistview): only the members
// this app calls.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a row; called each time a row's menu opens.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
