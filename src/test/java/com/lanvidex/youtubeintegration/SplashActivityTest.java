/*
 * Runs SplashActivity in three cases. With a good config it finishes and opens the channel list.
 * With a malformed or failed one it stays and shows a toast. With no network, a dialog either
 * opens settings or just closes.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withANetworkItLoadsTheConfigThenOpensTheChannelList() throws Exception {
        App.APIURL = Local.serve(200, Local.config("splash"));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(Local.idleUntil(splash::isFinishing));
        // One sample field shows the config was applied by the time the splash moved on.
        assertEquals("splash", App.OtherFlag);
        assertEquals(ChannelActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMalformedAnswerOrAFailedRequestKeepsTheSplashWithAMessage() throws Exception {
        for (int status : new int[] {200, 500}) {
            // Cleared each round so the toast read is this round's own.
            ShadowToast.reset();
            App.APIURL = Local.serve(status, "<html>");
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Five seconds pass without finishing and with no next screen, both for the 200 with a
            // non-JSON body and for the 500.
            assertFalse(Local.idleUntil(splash::isFinishing));
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertEquals("Could not load the settings. Please try again later.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutANetworkTheDialogOpensSettingsOrCloses() {
        App.APIURL = "";
        // Marked down before the splash starts, and the state lasts through both rounds.
        Local.disconnect(RuntimeEnvironment.getApplication());
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
            assertEquals("Please start internet connection and restart app.", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
            Intent settings = shadowOf(splash).getNextStartedActivity();
            // Only the positive button may start settings, and its flags must equal NEW_TASK
            // exactly, not just include it.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, settings != null
                    && Settings.ACTION_SETTINGS.equals(settings.getAction()) && settings.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
