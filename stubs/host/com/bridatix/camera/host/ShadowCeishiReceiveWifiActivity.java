/*
 * Host (stubs/host): the sound-wave setup screen CeishiReceiveWifiActivity loads the native library "voiceRecog" in
 * its static initializer, which can't load here and which the voice.encoder stand-in does not
 * need. This Robolectric shadow (registered in robolectric.properties) replaces that static
 * initializer with nothing; the screen itself runs unchanged (as any activity's shadow, it
 * extends ShadowActivity).
 */
package com.bridatix.camera.host;

import com.bridatix.camera.smartlink.acticity.CeishiReceiveWifiActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(CeishiReceiveWifiActivity.class)
public class ShadowCeishiReceiveWifiActivity extends ShadowActivity {
    /** The static block: System.loadLibrary("voiceRecog"). */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
