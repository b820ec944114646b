/*
 * Host (stubs/host): replaces Robolectric's own TabHost shadow, which only records tab specs and
 * never adds their indicator views, so that the real TabHost and FragmentTabHost code runs as on a
 * phone (tabs show, a tap on an indicator switches tabs). Registered in robolectric.properties,
 * with its nested TabSpec shadow.
 */
package com.bridatix.camera.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHostReal extends ShadowViewGroup {

    /** Lets the real TabSpec keep its indicator and content, which the real TabHost reads. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
