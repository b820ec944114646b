/*
 * Builds an ACTION_SEND intent for one image URI and opens the system chooser under the given
 * title.
 */
package com.bridatix.camera.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a picture to the system share sheet.
 */
public class ShareUtil {

    public static void shareImage(Activity activity, Uri uri, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
