/*
 * Drives ChannelActivity against local servers. Every feed a test doesn't set answers with no
 * items, so row counts come only from the feeds under test.
 */
package com.lanvidex.youtubeintegration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    static final String NONE = "{\"items\":[]}";
    static String thumb;

    static String feed(String id, String title) {
        // Builds a one-item answer in the shape onTaskCompleted reads. The id and title go in
        // unescaped, so neither may hold a quote.
        return "{\"items\":[{\"id\":{\"videoId\":\"" + id + "\"},\"snippet\":{\"title\":\"" + title
                + "\",\"thumbnails\":{\"default\":{\"url\":\"" + thumb + "\"}}}}]}";
    }

    @Before
    public void setUp() throws Exception {
        App.APIURL = App.URL3 = App.URL4 = Local.serve(200, NONE);
        // ISO_8859_1 maps each image byte to one char, which Local.serve writes back byte for
        // byte, so the served PNG is unchanged.
        thumb = Local.serve(200, new String(Files.readAllBytes(Path.of("stubs/data/thumb.png")), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void rowsOfTwoFeedsAppearWithThumbnailsAndATapOpensTheVideoPage() throws Exception {
        App.URL1 = Local.serve(200, feed("a1", "First"));
        App.URL2 = Local.serve(200, feed("b2", "Second"));
        ChannelActivity channels = Robolectric.setupActivity(ChannelActivity.class);
        ListView list = channels.getListView();
        assertTrue(Local.idleUntil(() -> list.getCount() == 2));
        ImageView image = list.getChildAt(0).findViewById(R.id.thumb);
        assertTrue(Local.idleUntil(() -> image.getDrawable() != null));
        // Feeds answer in no fixed order, so the row holding b2 is looked up rather than assumed.
        int second = channels.adapter.getItem(0)[0].equals("b2") ? 0 : 1;
        list.performItemClick(list.getChildAt(second), second, second);
        Intent page = shadowOf(channels).getNextStartedActivity();
        assertEquals(middlepage.class.getName(), page.getComponent().getClassName());
        assertEquals("b2", page.getStringExtra("videoId"));
        assertEquals("Second", page.getStringExtra("imgtitle"));
    }

    @Test
    public void anEmptyURLFallsBackToItsStaticURLAndAMalformedAnswerAddsNoRow() throws Exception {
        App.URL1 = "";
        App.StaticURL1 = Local.serve(200, feed("s1", "Static"));
        // Appends an item whose id has no videoId. Reading it throws, so this whole feed adds no
        // row.
        App.URL2 = Local.serve(200, feed("m2", "Malformed").replace("]}", ",{\"id\":{}}]}"));
        ChannelActivity channels = Robolectric.setupActivity(ChannelActivity.class);
        // False means five seconds passed with at most one row, which must be the static feed's.
        assertFalse(Local.idleUntil(() -> channels.adapter.getCount() > 1));
        assertEquals("Static", channels.adapter.getItem(0)[1]);
    }
}
