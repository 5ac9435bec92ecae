package com.bravavik.android.base.okgo;

import android.os.Handler;
import android.os.Looper;

import com.bravavik.android.base.okgo.callback.StringCallback;
import com.bravavik.android.base.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the HTTP library's entry point: GET and POST through one shared OkHttpClient,
 * results handed to the callback on the main thread.
 */
public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static HttpRequest get(String url) {
        return new HttpRequest(url, false);
    }

    /** The POST sends an empty body. */
    public static HttpRequest post(String url) {
        return new HttpRequest(url, true);
    }

    public static class HttpRequest {

        private final String url;
        private final boolean isPost;

        HttpRequest(String url, boolean isPost) {
            this.url = url;
            this.isPost = isPost;
        }

        /**
         * Enqueues the request. A 2xx answer goes to onSuccess with the body; any other status,
         * an unusable URL or a transport failure goes to onError.
         */
        public void execute(final StringCallback callback) {
            Request request;
            try {
                Request.Builder builder = new Request.Builder().url(url);
                if (isPost) {
                    builder.post(RequestBody.create(new byte[0], null));
                }
                request = builder.build();
            } catch (IllegalArgumentException e) {
                deliver(callback, false, new Response<String>(null, e.getMessage()));
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, false, new Response<String>(null, e.getMessage()));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        String body = response.body().string();
                        String message = response.code() + " " + response.message();
                        deliver(callback, response.isSuccessful(), new Response<String>(body, message));
                    } catch (IOException e) {
                        deliver(callback, false, new Response<String>(null, e.getMessage()));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    private static void deliver(final StringCallback callback, final boolean success,
                                final Response<String> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
