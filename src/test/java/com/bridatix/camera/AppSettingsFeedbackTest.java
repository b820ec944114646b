/*
 * Signs in, types feedback with spaces around it into FeedbackActivity, taps Send and waits until
 * the screen is finishing. It then checks the single entry that the cloud stored.
 */
package com.bridatix.camera;

import android.widget.EditText;

import com.bridatix.camera.activity.FeedbackActivity;
import com.bridatix.camera.host.CloudState;
import com.bridatix.camera.host.Screens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feedback text reaches the cloud and the screen closes. */
public class AppSettingsFeedbackTest extends AppSettingsCase {
    @Test
    public void sentFeedbackReachesTheCloud() {
        CloudState.Account me = signedIn("ann@example.com");
        FeedbackActivity feedback = Screens.start(FeedbackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.feed_write)).setText("  The night view is too dark  ");
        tap(feedback, "Send");
        until("reply handled", feedback::isFinishing);
        assertEquals(1, cloud.feedback.size());
        // The stored content lacks the spaces typed around it, so the text is trimmed before
        // sending, and user_id must be the signed-in account's id.
        assertEquals("The night view is too dark", cloud.feedback.get(0).getString("content"));
        assertEquals(me.id, cloud.feedback.get(0).getString("user_id"));
    }
}
