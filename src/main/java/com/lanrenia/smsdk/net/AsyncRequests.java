/*
 * Runs HttpClient requests off the calling thread. Each method starts a new Thread that makes the
 * blocking call on the shared client, and results reach the listener through the client's
 * main-thread dispatch.
 */
package com.lanrenia.smsdk.net;

import java.util.Map;

public class AsyncRequests {
    /**
     * Public and non-final, so it can be replaced. Each worker thread calls getClient when it
     * runs, not when the request is started.
     */
    public static HttpClient client = new HttpClient();

    public static HttpClient getClient() {
        return client;
    }

    public static void postFormAsync(final String url, final Map<String, Object> map, final ResultListener callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getClient().postForm(url, map, callback);
            }
        }).start();
    }
    public static void getAsync(final String url, final ResultListener callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getClient().get(url, callback);
            }
        }).start();
    }
    public static void getWithParamsAsync(final String url, final Map<String, Object> map, final ResultListener callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                getClient().getWithParams(url, map, callback);
            }
        }).start();
    }
}
