package com.bridatix.camera.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bridatix.camera.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists of the permissions a request was refused, and the texts and settings page the refusal
 * dialogs show.
 */
public class PermissionUtil {
    /** Refused with "don't ask again": only the settings page can grant them. */
    public static List<String> refusedPers = new ArrayList<>();
    /** Refused once: they can be asked for again. */
    public static List<String> caterPers = new ArrayList<>();

    /** The permissions' user-facing names, one a line, each name once. */
    public static String transformText(Context context, List<String> permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(context.getString(nameOf(permission)));
        }
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() > 0 ? "\n" : "").append(name);
        }
        return text.toString();
    }

    /** Opens the system page of this app's permissions. */
    public static void toPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    private static int nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.permission_name_storage;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_name_location;
            case Manifest.permission.CAMERA:
                return R.string.permission_name_camera;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_name_microphone;
            default:
                return R.string.permission_name_contacts;
        }
    }
}
