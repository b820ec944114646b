/*
 * Contract for a pull-to-zoom view: it reads styled attributes, exposes its root, header and zoom
 * views, and reports enabled, hidden-header, parallax and zooming state.
 */
package com.bridatix.camera.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View>
{
    public void handleStyledAttributes(TypedArray ta);

    public T getPullRootView();

    public View getHeaderView();

    public View getZoomView();

    public boolean isPullToZoomEnabled();

    public boolean isHideHeader();

    public boolean isParallax();

    public boolean isZooming();
}
