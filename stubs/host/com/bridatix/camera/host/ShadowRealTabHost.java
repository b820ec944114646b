/*
 * Host (stubs/host): replaces Robolectric's own TabHost shadow, which keeps tab specs in a list
 * and never adds the tab indicator views, with one that lets the framework's TabHost run as on a
 * phone, so screens that read their tab views (getTabWidget().getChildAt(i)) work. Enabled in
 * robolectric.properties (shadows=).
 */
package com.bridatix.camera.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** TabHost runs its real code. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {

    /** Its tab specs too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
