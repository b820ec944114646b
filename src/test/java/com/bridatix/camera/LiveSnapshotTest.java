/*
 * Takes a snapshot in the live player, then records for two seconds. The snapshot must be a
 * non-empty file at player._fileName. Exactly one MP4 must be in Constants.RecordPath, larger than
 * a bare header. Its path must be the _data of the first row the media provider received.
 */
package com.bridatix.camera;

import android.view.MotionEvent;

import com.bridatix.camera.activity.PlayTaskActivity;
import com.bridatix.camera.host.LegacyMediaStore;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A snapshot lands in the album folder as a picture, a recording as an MP4. */
public class LiveSnapshotTest extends LiveBase {
    @Test
    public void snapshotAndRecordingLandInTheAlbum() {
        // The provider is registered under the "media" authority before the player opens, so the
        // recording's insert lands in LegacyMediaStore.rows.
        Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
        PlayTaskActivity player = open(PlayTaskActivity.class, camera(1, 0));
        touch(player.findViewById(R.id.btnCot), MotionEvent.ACTION_DOWN);
        touch(player.findViewById(R.id.btnCot), MotionEvent.ACTION_UP);
        File picture = new File(player._fileName);
        assertTrue(picture.getPath(), picture.isFile() && picture.length() > 0);

        Screens.pass(3500);
        player.findViewById(R.id.btnVideoTape).performClick();
        Screens.pass(2000);
        player.findViewById(R.id.btnVideoTape).performClick();
        // Only names ending in ".mp4" are counted, so the snapshot, if stored in the same folder,
        // does not affect the count of one.
        File[] videos = new File(Constants.RecordPath).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, videos.length);
        // More than the empty ftyp and mdat boxes: the two seconds of frames.
        assertTrue(videos[0].length() > 28);
        // rows.get(0) is the first insert the provider saw, so the recording must be the first
        // media row written.
        assertEquals(videos[0].getPath(), LegacyMediaStore.rows.get(0).getAsString("_data"));
    }
}
