package com.bridatix.camera.host;

import android.Manifest;
import android.os.Environment;

import com.bridatix.camera.BaseApplication;
import com.bridatix.camera.utils.Constants;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Host (stubs/host): the application as Robolectric runs it. Before the app starts it starts the
 * cloud stand-in (once per run), stores the server-area setting that points the app's URLs at it,
 * mounts the emulated external storage and grants the runtime permissions a user would allow.
 */
public class HostApp extends BaseApplication {
    public static CloudServer cloud;

    @Override
    public void onCreate() {
        try {
            if (cloud == null) {
                cloud = new CloudServer();
                cloud.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(Constants.LOGINFILENAME, 0).edit()
                .putString("logincounty", cloud.domain())
                .putString("logincode", "US")
                .putString("loginenname", "United States")
                .commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forgetFileProviderRoots();
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
        super.onCreate();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, but each run of the app here
     * gets new storage folders: a new process would start with the cache empty.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
