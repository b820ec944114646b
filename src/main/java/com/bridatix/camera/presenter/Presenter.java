/*
 * Base type whose onDestory lets presenters release their views.
 */
package com.bridatix.camera.presenter;

public abstract class Presenter {
    public abstract void onDestory();
}
