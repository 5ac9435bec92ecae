package com.bravavik.android.base.okgo.model;

/** Stand-in for the HTTP library's result: the body and a message describing the outcome. */
public class Response<T> {

    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }
}
