/*
 * Wraps one Volley string request aimed at the App.URL entry of params, using GET when isGetMethod
 * is true and POST otherwise, and queues it at once in App's shared queue.
 */
package com.lanvidex.youtubeintegration;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Sends a request to params.get(App.URL) through App's Volley queue as soon as it is made; the
 * body, or the failure, reaches the listener on the main thread.
 */
public class HttpRequester
{

    public HttpRequester(Context context, Map<String, String> params, final int serviceCode, boolean isGetMethod,
                         final AsyncTaskCompleteListener listener) {
        // serviceCode and listener are final so the anonymous callbacks can capture them;
        // serviceCode comes back unchanged with the body.
        StringRequest request = new StringRequest(isGetMethod ? Request.Method.GET : Request.Method.POST,
                params.get(App.URL),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onTaskCompleted(response, serviceCode);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is dropped, so a refused connection and an error status
                        // reach the listener alike.
                        listener.onError();
                    }
                });
        App.getInstance().getRequestQueue().add(request);
    }
}
