/*
 * Runs the family face group screens end to end under Robolectric against the test's cloud state,
 * then checks both what the cloud holds and which texts the screens show. meTab signs a user in
 * with a face quota and opens the "me" tab. bobsFamily builds on it with a group already holding
 * Bob and opens the member list. registerBob fills in the register screen and hands the photo pick
 * and crop results back by hand through the shadows, since no other activity actually runs.
 * started and pullDown wait for a started screen and fake a swipe gesture.
 */
package com.bridatix.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;
import com.bridatix.camera.models.face.GroupsBean;
import com.bridatix.camera.models.face.PersonsBean;
import com.bridatix.camera.modules.face.EditPersonActivity;
import com.bridatix.camera.modules.face.familay.FamilayPersonActivity;
import com.bridatix.camera.modules.face.familay.FamilayRegisterActivity;
import com.bridatix.camera.modules.face.familay.FamilyActivity;
import com.bridatix.camera.utils.Constants;
import com.bridatix.camera.widget.cropphoto.crop.CropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The family face group from the "me" tab: create it, register, list and delete a person. */
public class FaceFamilyTest extends AppTest {

    /** A signed-in user whose face service allows {@code quota} persons, on the "me" tab. */
    private Activity meTab(int quota) {
        // The quota is set before FrameActivity starts, so any quota the screens read while
        // starting already sees it.
        CloudState.Account a = signedIn("ann@example.com");
        a.faceQuota = quota;
        Activity frame = Screens.start(FrameActivity.class, new Intent());
        Screens.pass(500);
        ((FragmentTabHost) frame.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        Screens.pass(500);
        return frame;
    }

    /** "My family" holds Bob: the Me tab's family row opens its member list. */
    private Activity bobsFamily(int quota) {
        Activity frame = meTab(quota);
        // Seeding happens after the tab is up but before the family row is clicked, so the screen
        // opened by the click loads this group with Bob.
        cloud.addPerson(cloud.addGroup("ann@example.com", "My family"), "Bob");
        frame.findViewById(R.id.family_view).performClick();
        // Screens.next waits up to 5000 ms for the screen that the click starts.
        Activity persons = Screens.next(frame, 5000);
        assertEquals(FamilayPersonActivity.class, persons.getClass());
        Screens.pass(2000);
        return persons;
    }

    /**
     * Polls every 50 ms of simulated time for up to 3000 ms, which is 60 tries, and returns the
     * first intent started from the given activity; a later call returns a later start, and
     * finding none fails the test.
     */
    private static Intent started(Activity from) {
        for (int t = 0; t < 3000; t += 50) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Screens.pass(50);
        }
        throw new AssertionError("no screen started");
    }

    /** A photo in the phone's album. */
    private static Uri albumPhoto() {
        // The file sits in the app's external Pictures folder and is rewritten on each call, so
        // repeated registrations reuse one photo.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Pictures"), "bob.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A solid-colour 640x480 image gives the crop screen real pixels to work on; PNG is
            // lossless, so the quality argument of 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff8844aa);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure fails the test straight away instead of handing the register screen
            // a broken Uri.
            throw new AssertionError(e);
        }
        return Uri.fromFile(photo);
    }

    /** On the register screen: types the name "Bob", adds a cropped album photo and saves. */
    private static void registerBob(Activity register) {
        ((EditText) register.findViewById(R.id.person_name)).setText("Bob");
        ((GridView) register.findViewById(R.id.add_face_gridview)).getChildAt(0).findViewById(R.id.face_image).performClick();
        // The face tile opens a choice dialog; its from_photo option must fire an ACTION_PICK
        // intent, and the assertion below checks this.
        ShadowDialog.getLatestDialog().findViewById(R.id.from_photo).performClick();
        Intent pick = started(register);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric never returns results on its own, so receiveResult delivers the photo Uri to
        // the register screen as if the album had answered.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(albumPhoto()));
        // On receiving the picked photo, the register screen starts the crop screen; that intent
        // is used to start CropActivity directly.
        Intent cropIntent = started(register);
        Activity crop = Screens.start(CropActivity.class, cropIntent);
        // tv_rights confirms the crop; the crop screen's result code and intent are then passed
        // back to the register screen by hand.
        crop.findViewById(R.id.tv_rights).performClick();
        shadowOf(register).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Saving uploads the person and face to the cloud; 3000 ms gives these requests time to
        // finish.
        register.findViewById(R.id.family_register_person_save).performClick();
        Screens.pass(3000);
    }

    /**
     * Starts with no group at all, so the first tap has to create "My family" before a person can
     * be added.
     */
    @Test
    public void createGroupRegisterPersonWithFaceListAndDelete() {
        // commit writes the add_face_tip1 flag synchronously, so it is already stored when the
        // screens read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("add_face_tip", 0).edit().putBoolean("add_face_tip1", true).commit();
        Activity frame = meTab(5);
        frame.findViewById(R.id.family_view).performClick();
        Activity family = Screens.next(frame, 5000);
        assertEquals(FamilyActivity.class, family.getClass());
        assertWhole(family, "My family");
        List<String> empty = Screens.texts(family);
        // The empty group shows the placeholder line, and neither the "OK" nor the "Reload" text
        // appears.
        assertTrue(empty.toString(), empty.contains("No family members added yet") && !empty.contains("OK") && !empty.contains("Reload"));
        Screens.tap(family.getWindow().getDecorView(), "Add family member");
        // Confirming the dialog creates the group on the cloud and leads on to the member list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Activity persons = Screens.next(family, 5000);
        assertEquals(FamilayPersonActivity.class, persons.getClass());
        // Only one group exists at this point, so the first value of the map is the one just
        // created.
        CloudState.Group group = cloud.groups.values().iterator().next();
        assertEquals("My family", group.name);

        // The add tile opens the register screen: name, then a photo from the album, cropped.
        GridView grid = persons.findViewById(R.id.person_gridview);
        // The grid fills asynchronously: this waits up to 100 × 50 ms = 5 s for its first child,
        // which in an empty group is the add tile.
        for (int t = 0; t < 100 && grid.getChildCount() == 0; t++) {
            Screens.pass(50);
        }
        grid.getChildAt(0).findViewById(R.id.person_image).performClick();
        Activity register = Screens.next(persons, 2000);
        assertEquals(FamilayRegisterActivity.class, register.getClass());
        registerBob(register);
        // Saving finishes the register screen; its result code is relayed to the member list by
        // hand, which then reloads.
        assertTrue(register.isFinishing());
        shadowOf(persons).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
        Screens.pass(2000);

        // The cloud must hold Bob with exactly one face, and the file that face points to must be
        // non-empty.
        assertEquals("Bob", group.persons.get(0).name);
        assertEquals(1, group.persons.get(0).faces.size());
        assertTrue(cloud.files.get(group.persons.get(0).faces.values().iterator().next()).length > 0);
        List<String> shown = Screens.texts(persons);
        assertTrue(shown.toString(), shown.contains("Bob"));

        // A long press on the person deletes them after confirmation.
        grid.getChildAt(0).findViewById(R.id.person_image).performLongClick();
        // The long press opens a confirmation dialog; btn_pos confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Screens.pass(2000);
        assertTrue(group.persons.isEmpty());
        assertFalse(Screens.texts(persons).contains("Bob"));
    }

    /** With several groups the user keeps the one picked in the list; the others are deleted. */
    @Test
    public void severalGroupsAreListedToKeepThePickedOne() {
        // Two groups owned by the same user put the family screen into its pick-one mode, not the
        // member list.
        Activity frame = meTab(5);
        cloud.addPerson(cloud.addGroup("ann@example.com", "My family"), "Bob");
        CloudState.Group kept = cloud.addGroup("ann@example.com", "Old family");
        cloud.addPerson(kept, "Eve");
        frame.findViewById(R.id.family_view).performClick();
        Activity family = Screens.next(frame, 5000);
        assertEquals(FamilyActivity.class, family.getClass());
        // In pick-one mode neither "Add family member" nor "Back" is offered, so the user has to
        // choose a group.
        assertFalse(Screens.texts(family).contains("Add family member"));
        assertFalse(Screens.texts(family).contains("Back"));
        Screens.tap(family.getWindow().getDecorView(), "Old family");
        Screens.tap(family.getWindow().getDecorView(), "OK");
        // The confirm dialog warns before the other groups are removed; after it, "Old family"
        // with Eve must be the only group left.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Screens.pass(2000);
        assertEquals(Collections.singletonList(kept), new ArrayList<>(cloud.groups.values()));
    }

    @Test
    public void quotaReachedOffersToBuyInsteadOfAddingAPerson() {
        Constants.MaxFamilaySize = 5; // stale from an earlier session: the cloud's quota must win
        // A quota of 1 with Bob already registered means the group is full.
        Activity persons = bobsFamily(1);

        GridView grid = persons.findViewById(R.id.person_gridview);
        // Two grid items: Bob at index 0 and the add tile at index 1, which is the one tapped.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getChildAt(1).findViewById(R.id.person_image).performClick();
        // No register screen is started; instead the buy-tip title appears, and the cloud still
        // holds only Bob.
        assertNull(shadowOf(persons).getNextStartedActivity());
        String title = RuntimeEnvironment.getApplication().getString(R.string.buy_person_face_tip_title);
        assertTrue(Screens.texts(persons).contains(title));
        assertEquals(1, cloud.groups.values().iterator().next().persons.size());
    }

    /** The cloud already has an empty "My family": the user adds Bob as its first member and sees him listed. */
    @Test
    public void firstMemberOfAnEmptyGroupIsListed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("add_face_tip", 0).edit().putBoolean("add_face_tip1", true).commit();
        Activity frame = meTab(5);
        // The group is created after the "me" tab is up, so the family screen finds an existing,
        // empty "My family".
        CloudState.Group group = cloud.addGroup("ann@example.com", "My family");
        frame.findViewById(R.id.family_view).performClick();
        Activity family = Screens.next(frame, 5000);
        assertEquals(FamilyActivity.class, family.getClass());
        Screens.tap(family.getWindow().getDecorView(), "Add family member");
        // With the group already on the cloud, "Add family member" opens the register screen
        // directly, with no confirm dialog in between.
        Activity register = Screens.next(family, 2000);
        assertEquals(FamilayRegisterActivity.class, register.getClass());
        registerBob(register);
        // After saving, the register screen itself starts the member list, where Bob must be
        // listed.
        Activity persons = Screens.next(register, 2000);
        assertEquals(FamilayPersonActivity.class, persons.getClass());
        Screens.pass(2000);
        assertEquals("Bob", group.persons.get(0).name);
        assertTrue(Screens.texts(persons).toString(), Screens.texts(persons).contains("Bob"));
    }

    /** The family group was deleted on another phone: pulling the member list down says so and the screen stays. */
    @Test
    public void refreshingAGroupDeletedElsewhereKeepsTheScreen() {
        ShadowView.setUseRealDrawTraversals(true); // frames are drawn, so the refresh spinner's animation ends
        try {
            // Bob is listed first; clearing every group afterwards makes the cloud answer the
            // refresh as if the group were gone.
            Activity persons = bobsFamily(5);
            cloud.groups.clear();
            // The fake swipe starts the refresh; the screen must stay open, keep Bob listed and
            // show the net_noperfect toast.
            pullDown(persons.findViewById(R.id.swipeRefresh));
            Screens.pass(2000);
            assertFalse(persons.isFinishing());
            assertTrue(Screens.texts(persons).contains("Bob"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_noperfect), ShadowToast.getTextOfLatestToast());
        } finally {
            ShadowView.setUseRealDrawTraversals(false); // Robolectric keeps it for the next tests
        }
    }

    @Test
    public void editingAPersonSendsTheWholeForm() {
        signedIn("ann@example.com");
        CloudState.Group g = cloud.addGroup("ann@example.com", "Office");
        CloudState.Person p = cloud.addPerson(g, "Bob");
        // The stored gender is set to "1" and the edit form also carries "1", so the check after
        // saving shows the whole form was sent, not just the changed field.
        p.gender = "1";
        GroupsBean group = new GroupsBean();
        group.setGroup_id(g.id);
        PersonsBean person = new PersonsBean();
        person.setPerson_id(p.id);
        person.setPerson_name("Bob");
        person.setGender("1");
        person.setFaces(new ArrayList<>());
        // The extras the group's person list gives it.
        Activity edit = Screens.start(EditPersonActivity.class, new Intent().putExtra("groupBean", group)
                .putExtra("person", person).putExtra("isSet", true).putExtra("addType", 1));
        ((EditText) edit.findViewById(R.id.eidt_person_cardId).findViewById(R.id.right_edit)).setText("X123");
        Screens.tap(edit.getWindow().getDecorView(), "Done");
        Screens.pass(1500);
        // Only the ID card field was typed in; after "Done" and 1500 ms the cloud must hold the
        // new ID and still have gender "1".
        assertEquals("X123", p.idCard);
        assertEquals("1", p.gender);
    }

    /** A finger pulling the view down from its top, as to refresh a list. */
    private static void pullDown(View view) {
        // The gesture starts 10 px below the view's top edge at its horizontal centre, in window
        // coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px, 20 ms apart, make a 600 px drag over 200 ms; the release comes at
        // 220 ms, at the last move's spot.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 60 * i, 0));
        }
        // Events go to the root view so the window routes them to whichever view is under the
        // finger, as for a real touch.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        Screens.pass(1000);
    }
}
