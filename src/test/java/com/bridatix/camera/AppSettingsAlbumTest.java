/*
 * Points the album folders at a temporary folder and creates empty files there whose names carry a
 * timestamp, then drives PicActivity's two ViewPager tabs. Each tab is a fragment whose
 * RecyclerView lists one row per day, and each row holds its own inner list of files. The list and
 * row helpers reach these by fragment index, so VIDEOS and PICTURES must match the fragment order.
 * Tests wait with until because the rows appear only after the screen has read the folders.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bridatix.camera.host.Screens;
import com.bridatix.camera.modules.person.picture.LocalJCVedioPlayActivity;
import com.bridatix.camera.modules.person.picture.PicActivity;
import com.bridatix.camera.modules.person.picture.PicturePreviewActivity;
import com.bridatix.camera.utils.Constants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local album lists, opens and deletes the pictures and videos saved on the phone. */
public class AppSettingsAlbumTest extends AppSettingsCase {
    /**
     * Fragment indexes in the support fragment manager; they serve both as ViewPager pages and as
     * the tab argument of list and row.
     */
    private static final int VIDEOS = 0, PICTURES = 1;
    @Rule
    public TemporaryFolder phone = new TemporaryFolder();
    /**
     * Kept so that the tests can check which files still exist after a delete and which path the
     * opened screens were handed.
     */
    private File video, morning, evening, nextDay;

    /** The album folders as FrameActivity sets them, holding what live view saved on three days. */
    @Before
    public void savedFiles() throws IOException {
        // Both paths end in a slash because the file paths below are built by plain concatenation.
        Constants.ImagePath = phone.newFolder("images") + "/";
        Constants.RecordPath = phone.newFolder("recordPath") + "/";
        video = save(Constants.RecordPath + "20261203101010.mp4");
        // Two pictures share one day and a third is on the next day, so the picture tab should
        // show two day rows, with two cells in the earlier one.
        morning = save(Constants.ImagePath + "20261201080000.bmp");
        evening = save(Constants.ImagePath + "20261201200000.bmp");
        nextDay = save(Constants.ImagePath + "20261202090000.bmp");
    }

    @Test
    public void videosAndPicturesAreListedByDayAndOpen() {
        PicActivity album = Screens.start(PicActivity.class, null);
        until("video day listed", () -> row(album, VIDEOS, "2026-12-03") != null);
        row(album, VIDEOS, "2026-12-03").findViewById(R.id.frame_album_lay).performClick();
        Activity player = Screens.next(album, 500);
        assertTrue(player instanceof LocalJCVedioPlayActivity);
        assertEquals(video.getPath(), player.getIntent().getStringExtra("filePath"));

        PicActivity pictures = Screens.start(PicActivity.class, null);
        ((ViewPager) pictures.findViewById(R.id.pic_viewPager)).setCurrentItem(PICTURES);
        until("picture days listed", () -> row(pictures, PICTURES, "2026-12-01") != null);
        RecyclerView days = list(pictures, PICTURES);
        // The later picture day is row 0, so days are listed newest first.
        assertEquals("2026-12-02", ((TextView) days.getChildAt(0).findViewById(R.id.title_time)).getText().toString());
        // The video's day must not appear on the picture tab, which shows that the tabs read
        // separate folders.
        assertNull(row(pictures, PICTURES, "2026-12-03"));
        RecyclerView firstDay = row(pictures, PICTURES, "2026-12-01").findViewById(R.id.recyclerAlbum);
        assertEquals(2, firstDay.getChildCount());
        // Child 1 is the second cell of the earlier day; the preview must show 2/2, and its path
        // list under the extra key imags must include the evening file.
        firstDay.getChildAt(1).performClick();
        Activity preview = Screens.next(pictures, 500);
        assertTrue(preview instanceof PicturePreviewActivity);
        assertTrue(Screens.texts(preview).contains("2/2"));
        assertTrue(preview.getIntent().getStringArrayListExtra("imags").contains(evening.getPath()));
    }

    @Test
    public void selectedPicturesAreDeletedAndVideosKept() {
        PicActivity album = Screens.start(PicActivity.class, null);
        ((ViewPager) album.findViewById(R.id.pic_viewPager)).setCurrentItem(PICTURES);
        until("pictures listed", () -> row(album, PICTURES, "2026-12-01") != null);
        // The labels are tapped in order with 100 ms between them, because each tap brings up the
        // control for the next one.
        for (String label : new String[]{"Select", "Select all", "Delete", "OK"}) {
            tap(album, label);
            Screens.pass(100);
        }
        // The deletion is awaited rather than asserted at once; the video surviving shows that
        // deleting all on the picture tab leaves the video folder alone.
        until("pictures deleted", () -> !morning.exists() && !evening.exists() && !nextDay.exists());
        untilShown(album, "Nothing saved on this phone yet");
        assertTrue(video.exists());
    }

    private static File save(String path) throws IOException {
        File f = new File(path);
        // createNewFile must return true, so each path is new in the temporary folder.
        assertTrue(f.createNewFile());
        return f;
    }

    /** The list of days on a tab. */
    private static RecyclerView list(PicActivity album, int tab) {
        // getFragments order is taken as tab order, and getView is read from the fragment, so the
        // tab's view must already be built.
        return album.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.mpic_list);
    }

    /** The row of a day on a tab, or null. */
    private static View row(PicActivity album, int tab, String day) {
        RecyclerView list = list(album, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows attached to the RecyclerView are visited, so a day scrolled off screen
            // reads as null.
            if (day.equals(((TextView) row.findViewById(R.id.title_time)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
