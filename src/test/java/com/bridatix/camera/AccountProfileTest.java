/*
 * Drives the profile screen end to end against the fake cloud held in the inherited cloud field.
 * One test signs in, edits the nickname, binds an e-mail with the code the cloud issued and flips
 * two login switches. The other picks an album photo, crops it and checks the uploaded avatar.
 * Each child screen finishes, and back() then hands its result to the profile screen before the
 * profile is checked, just as a real return would.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bridatix.camera.activity.BindEmailActivity;
import com.bridatix.camera.activity.EditInfoActivity;
import com.bridatix.camera.activity.InfoActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.utils.SharedPreferUtils;
import com.bridatix.camera.widget.cropphoto.crop.CropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.bridatix.camera.AccountSteps.await;
import static com.bridatix.camera.AccountSteps.back;
import static com.bridatix.camera.AccountSteps.profileOf;
import static com.bridatix.camera.AccountSteps.tap;
import static com.bridatix.camera.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab and the profile screen: nickname, bound e-mail, login switches, avatar. */
public class AccountProfileTest extends AppTest {

    @Test
    public void nicknameEmailAndSwitchesFromTheMeTab() {
        // The account exists on the cloud before sign-in, so the nickname set directly on it is
        // what the profile must show.
        CloudState.Account ann = cloud.addAccount("5551234567", "secret12");
        ann.nickname = "Ann";
        Activity info = profileOf("5551234567", "secret12");
        assertEquals(InfoActivity.class, info.getClass());
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("Ann", "5551234567")));

        // Tapping the name opens the editor; Screens.next waits up to 1000 ms of app time for the
        // next screen.
        tap(info, R.id.info_name);
        Activity edit = Screens.next(info, 1000);
        assertEquals(EditInfoActivity.class, edit.getClass());
        type(edit, R.id.edit_edits, "Annie");
        tap(edit, R.id.tv_rights);
        // Awaiting isFinishing lets the save complete before back() asserts that the editor is
        // finishing and the nickname is read from the cloud.
        await(edit::isFinishing);
        back(edit, info);
        assertEquals("Annie", ann.nickname);

        tap(info, R.id.info_email);
        Activity bind = Screens.next(info, 1000);
        assertEquals(BindEmailActivity.class, bind.getClass());
        type(bind, R.id.edit_email, "ann@example.com");
        // Requesting the code makes the cloud record it under the e-mail, and the test reads it
        // from cloud.codes.
        tap(bind, R.id.getPictureCode);
        await(() -> cloud.codes.containsKey("ann@example.com"));
        type(bind, R.id.auto_code, cloud.codes.get("ann@example.com"));
        tap(bind, R.id.tv_rights);
        await(bind::isFinishing);
        back(bind, info);
        assertEquals("ann@example.com", ann.email);
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("Annie", "ann@example.com")));

        // A single tap on each switch is expected to leave "off" stored for both keys under
        // InfoActivity.SETINFO.
        tap(info, R.id.bcmm_switch);
        tap(info, R.id.zddl_switch);
        assertEquals("off", SharedPreferUtils.read(InfoActivity.SETINFO, "bcmm", ""));
        assertEquals("off", SharedPreferUtils.read(InfoActivity.SETINFO, "zddl", ""));
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndUploaded() throws Exception {
        CloudState.Account ann = cloud.addAccount("ann@example.com", "secret12");
        Activity info = profileOf("ann@example.com", "secret12");
        tap(info, R.id.myhead_photo_upload);
        // The upload button shows a chooser, and every dialog still showing that has a from_photo
        // view gets that view clicked; the isShowing check skips dialogs that are already gone.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.from_photo) != null) {
                d.findViewById(R.id.from_photo).performClick();
            }
        }
        Intent[] pick = new Intent[1];
        // The album pick is started for a result, so the loop keeps the started intent and uses it
        // to deliver the picked file.
        await(() -> (pick[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].getAction());

        // A 640 by 480 PNG is written to the app cache and returned as the picked image's file
        // URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = Screens.next(info, 1000);
        assertEquals(CropActivity.class, crop.getClass());
        tap(crop, R.id.tv_rights);
        back(crop, info);
        // The avatar id appears on the account once the upload lands. The bytes stored under that
        // avatar path must decode to 320 by 320 from the 640 by 480 source.
        await(() -> ann.avatar != null);
        byte[] uploaded = cloud.files.get("/api/v1/users/avatar/" + ann.avatar);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(Arrays.asList(320, 320), Arrays.asList(avatar.getWidth(), avatar.getHeight()));
    }
}
