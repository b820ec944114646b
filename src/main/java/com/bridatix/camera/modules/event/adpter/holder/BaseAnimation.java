/*
 * Interface for building the animators to play on a given view.
 */
package com.bridatix.camera.modules.event.adpter.holder;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
