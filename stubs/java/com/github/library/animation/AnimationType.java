// Replacement for the BaseRecyclerAdapter helper library (com.github.library): only the members
// this app calls.
package com.github.library.animation;

/**
 * How items appear the first time they are shown.
 */
public enum AnimationType {
    /** Fades in. */
    ALPHA,
    /** Slides in from the right edge. */
    SLIDE_RIGHT
}
