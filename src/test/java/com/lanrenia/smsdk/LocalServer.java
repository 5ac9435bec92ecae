/*
 * Test helper that starts a JDK HttpServer on a free loopback port and answers each request from a
 * map keyed by path, logging every request as a line in requests. A test registers answers with
 * answer, builds URLs with url, and reads requests after the calls. waitFor checks a condition and
 * runs the Robolectric main looper between checks, so work that background threads post to the
 * main thread gets to run. offline swaps the static AsyncRequests.client for one whose requests
 * all fail, and restores it afterwards.
 */
package com.lanrenia.smsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrenia.smsdk.net.AsyncRequests;
import com.lanrenia.smsdk.net.HttpClient;
import com.lanrenia.smsdk.net.ResultListener;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper: an HTTP server on 127.0.0.1 that answers each path with a set status and body and
 * records each request as "METHOD /path?query body".
 */
public class LocalServer implements AutoCloseable {
    /**
     * The server's handler thread adds to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by path only, so the query never affects which answer is used; each value is {Integer
     * status, String body}.
     */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before answering, so a form post such as k=v is recorded as
            // "POST /ok k=v", with the query kept in the URI part.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // Lookup by getPath means "/ok?empty" gets the "/ok" answer; an unregistered path gets
            // 404 with an empty body.
            Object[] answer = answers.getOrDefault(exchange.getRequestURI().getPath(), new Object[]{404, ""});
            byte[] bytes = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means no response body and 0 would mean a chunked body, so an
            // empty answer must pass -1.
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
    }

    /** Answers path with status and body from now on. */
    public LocalServer answer(String path, int status, String body) {
        // Replaces any earlier answer for the same path; returning this allows chained calls.
        answers.put(path, new Object[]{status, body});
        return this;
    }

    public String url(String path) {
        // The port is read from the bound address, which is only known after create has bound the
        // socket.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until condition holds; fails after twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs the tasks queued on the main looper, such as listener callbacks posted from
            // network threads, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that already holds
            // always passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs body with AsyncRequests.client set to a client whose every request fails, as with no network. */
    public static void offline(Runnable body) {
        // The old client is restored in finally, so a failing body cannot leave later tests
        // offline.
        HttpClient saved = AsyncRequests.client;
        AsyncRequests.client = new HttpClient() {
            @Override
            public void post(String url, byte[] data, String contentType, ResultListener listener) {
                // Both overrides fail at once with an IOException through notifyError, so nothing
                // reaches the network.
                notifyError(url, new IOException("offline"), listener);
            }

            @Override
            public void get(String url, ResultListener listener) {
                notifyError(url, new IOException("offline"), listener);
            }
        };
        try {
            body.run();
        } finally {
            AsyncRequests.client = saved;
        }
    }

    @Override
    public void close() {
        // Stops with no grace delay for open exchanges.
        server.stop(0);
    }
}
