/*
 * Opens middlepage with the extras ChannelActivity sends. Checks the title, the hand-off to
 * VideoActivity and its embed URL, and that banners and the interstitial follow BFlag and
 * OtherFlag.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MiddlepageTest {
    @Before
    public void setUp() throws Exception {
        // A 404 config answer leaves the fields set here in place, as AppTest shows for failed
        // requests.
        App.APIURL = Local.serve(404, "");
        // These ids come back in the ad views' text, such as Ad banner2.
        App.AppID = "app";
        App.Banner2 = "banner2";
        App.Banner3 = "banner3";
        App.Intersial2 = "interstitial2";
    }

    static middlepage open() {
        Intent intent = new Intent().putExtra("videoId", "v42").putExtra("imgtitle", "Title 42");
        return Robolectric.buildActivity(middlepage.class, intent).setup().get();
    }

    /**
     * Reads the first child of a banner slot; null means middlepage put no view there.
     */
    static String ad(middlepage page, int slot) {
        TextView ad = (TextView) ((LinearLayout) page.findViewById(slot)).getChildAt(0);
        return ad == null ? null : ad.getText().toString();
    }

    @Test
    public void thePageShowsTheTitleAndPlayPlaysTheVideo() {
        App.Banner2 = "";
        middlepage page = open();
        assertEquals("Title 42", ((TextView) page.findViewById(R.id.txtmsg)).getText().toString());
        page.findViewById(R.id.PlayVideo).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v42", play.getStringExtra("videoId"));
        // Built from the very intent Play started, so the id passes through; the content view's
        // first child is the WebView.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        WebView player = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/v42", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void bannersShowOnlyWithBFlagOne() {
        App.OtherFlag = "0";
        App.BFlag = "1";
        middlepage page = open();
        assertEquals("Ad banner2", ad(page, R.id.main_adTopBanner));
        assertEquals("Ad banner3", ad(page, R.id.main_adTopBanner1));
        // The flags are static, so changing one and reopening tests the other value on a fresh
        // page.
        App.BFlag = "0";
        page = open();
        assertNull(ad(page, R.id.main_adTopBanner));
        assertNull(ad(page, R.id.main_adTopBanner1));
    }

    @Test
    public void theInterstitialShowsOnceLoadedOnlyWithOtherFlagOne() {
        App.BFlag = "0";
        App.OtherFlag = "0";
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        App.OtherFlag = "1";
        // The interstitial finishes loading in a task posted to the main looper, so a dialog
        // present right after open shows setup ran that task.
        open();
        assertEquals("Interstitial ad interstitial2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
