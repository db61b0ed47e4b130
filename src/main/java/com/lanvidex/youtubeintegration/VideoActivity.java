/*
 * Builds a JavaScript-enabled WebView in code as the whole screen and points it at the embed page
 * for the given id.
 */
package com.lanvidex.youtubeintegration;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the video whose id comes in the extra "videoId" in YouTube's embed player.
 */
public class VideoActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With no extra, the id is appended as the text null.
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId"));
        setContentView(webView);
    }
}
