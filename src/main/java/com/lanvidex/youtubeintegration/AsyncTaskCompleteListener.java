/*
 * Callback pair for HttpRequester: each request ends in exactly one call, carrying either the body
 * or a failure.
 */
package com.lanvidex.youtubeintegration;

/**
 * Receives the outcome of an HttpRequester request: the body with the caller's service code, or
 * onError when the request failed.
 */
public interface AsyncTaskCompleteListener
{
    void onTaskCompleted(String response, int serviceCode);

    void onError();
}
