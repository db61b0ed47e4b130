/*
 * Fires four GET requests while being created, one per feed. Every video an answer parses is
 * appended to one shared adapter, so rows arrive feed by feed in whatever order the answers come
 * back. Each row is a three-string array. getView binds it to a thumbnail and a title, and a tap
 * reads it to hand the id and title to middlepage.
 */
package com.lanvidex.youtubeintegration;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel list: the videos of the four search feeds of the config (the fixed StaticURLn where
 * URLn is empty), each row a thumbnail and a title; a tap opens middlepage.
 */
public class ChannelActivity extends ListActivity implements AsyncTaskCompleteListener
{

    // Each row is {videoId, title, thumbnail URL}.
    ArrayAdapter<String[]> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a recycled row when given one. Both fields are set on every call, so a reused row
        // never keeps the previous video's image or title.
        adapter = new ArrayAdapter<String[]>(this, R.layout.channel_row) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.channel_row, parent, false);
                }
                String[] video = getItem(position);
                ((NetworkImageView) view.findViewById(R.id.thumb)).setImageUrl(video[2], App.getInstance().getImageLoader());
                ((TextView) view.findViewById(R.id.title)).setText(video[1]);
                return view;
            }
        };
        setListAdapter(adapter);

        // The two arrays pair by index: for n = 2, URL2 is used unless it equals the empty string,
        // in which case StaticURL2 is.
        String[] urls = {App.URL1, App.URL2, App.URL3, App.URL4};
        String[] staticUrls = {App.StaticURL1, App.StaticURL2, App.StaticURL3, App.StaticURL4};
        for (int n = 1; n <= 4; n++) {
            Map<String, String> params = new HashMap<>();
            params.put(App.URL, "".equals(urls[n - 1]) ? staticUrls[n - 1] : urls[n - 1]);
            // The requester is created for its side effect and kept nowhere; n goes along as the
            // service code.
            new HttpRequester(ChannelActivity.this, params, n, true, ChannelActivity.this);
        }
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) {
        try {
            // Every item is read before any row is added, so a malformed answer adds none.
            JSONArray items = new JSONObject(response).getJSONArray("items");
            List<String[]> videos = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                videos.add(new String[] {item.getJSONObject("id").getString("videoId"), snippet.getString("title"),
                        snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url")});
            }
            // addAll also refreshes the list, since an ArrayAdapter notifies on change by default.
            adapter.addAll(videos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        Intent intent = new Intent(this, middlepage.class);
        // Index 0 is the video id and index 1 the title, matching the order built in
        // onTaskCompleted.
        intent.putExtra("videoId", adapter.getItem(position)[0]);
        intent.putExtra("imgtitle", adapter.getItem(position)[1]);
        startActivity(intent);
    }

    /**
     * A failed feed adds no rows.
     */
    @Override
    public void onError() {

    }
}
