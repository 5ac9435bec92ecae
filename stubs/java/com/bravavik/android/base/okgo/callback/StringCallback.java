package com.bravavik.android.base.okgo.callback;

import com.bravavik.android.base.okgo.model.Response;

/** Stand-in for the HTTP library's string callback: called on the main thread. */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
