package com.bridatix.camera.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Host (stubs/host): the phone's media store as it behaves for an app on legacy storage, which
 * the app was written for: inserts naming the file by its path ("_data") are kept. Robolectric's
 * own media provider follows scoped storage and refuses them. Register it for authority "media"
 * with {@code Robolectric.setupContentProvider(LegacyMediaStore.class, "media")}.
 */
public class LegacyMediaStore extends ContentProvider {
    /** Rows inserted, in order. */
    public static final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        rows.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (rows) {
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
