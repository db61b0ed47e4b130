/*
 * Checks that a good config answer fills every field in Local.KEYS, that a failed or incomplete
 * one changes none, and that network availability follows the connection state.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Reflection reads each static field; the key doubles as the failure message, so a mismatch
     * names its field.
     */
    static void assertFields(String value) throws Exception {
        for (String key : Local.KEYS) {
            assertEquals(key, value, App.class.getDeclaredField(key).get(null));
        }
    }

    @Test
    public void startFillsEveryFieldFromTheConfigServer() throws Exception {
        App.APIURL = Local.serve(200, Local.config("started"));
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(Local.idleUntil(() -> "started".equals(App.URL4)));
        assertFields("started");
    }

    @Test
    public void answerLackingAKeyOrAFailedRequestChangesNoField() throws Exception {
        App.APIURL = Local.serve(500, Local.config("changed"));
        App app = (App) RuntimeEnvironment.getApplication();
        app.onTaskCompleted(Local.config("kept"), 1);
        // Renaming URL4 to URL5 leaves every other key at changed, so passing shows that a single
        // missing key keeps all fields as they were.
        app.onTaskCompleted(Local.config("changed").replace("URL4", "URL5"), 1);
        // Runs the looper the full five seconds so the failed start-up request is surely handled
        // before the check.
        Local.idleUntil(() -> false);
        assertFields("kept");
    }

    @Test
    public void networkIsAvailableOnlyWhileOneIsConnected() {
        App.APIURL = "";
        assertTrue(App.isNetworkAvailable(RuntimeEnvironment.getApplication()));
        Local.disconnect(RuntimeEnvironment.getApplication());
        assertFalse(App.isNetworkAvailable(RuntimeEnvironment.getApplication()));
    }
}
