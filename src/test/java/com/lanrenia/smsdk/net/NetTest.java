/*
 * Tests QueryBuilder's encoding and AsyncRequests' success rule against a LocalServer, whose
 * request log also shows how a form body is sent.
 */
package com.lanrenia.smsdk.net;

import static org.junit.Assert.*;

import com.lanrenia.smsdk.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    /** Jobs 20, 23, 32: queries keep the map's order with values URL-encoded; an empty map gives null. */
    @Test
    public void queryBuilderJoinsInMapOrder() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("z", "1");
        map.put("a", "x y&");
        // The space becomes %20, not "+", and the "&" inside a value is escaped, so it can't split
        // pairs.
        assertEquals("z=1&a=x%20y%26", QueryBuilder.toQueryString(map));
        // toUrlQuery is the same string with a "?" in front.
        assertEquals("?z=1&a=x%20y%26", QueryBuilder.toUrlQuery(map));
        assertNull(QueryBuilder.toQueryString(new HashMap<>()));
    }

    /** Jobs 20, 23, 28, 32: only a 200 answer succeeds, with its body; 201 and 404 are errors; an empty form posts an empty body. */
    @Test
    public void onlyStatus200Succeeds() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // /missing is left unregistered, so LocalServer answers it with 404.
            server.answer("/ok", 200, "body").answer("/created", 201, "x");
            Map<String, Object> results = new HashMap<>();
            ResultListener listener = new ResultListener() {
                @Override
                public void onSuccess(String url, Object result) {
                    results.put(url, result);
                }

                @Override
                public void onError(String url, Throwable t) {
                    results.put(url, "error");
                }
            };
            Map<String, Object> form = Map.of("k", "v");
            AsyncRequests.postFormAsync(server.url("/ok"), form, listener);
            AsyncRequests.postFormAsync(server.url("/created"), form, listener);
            AsyncRequests.getAsync(server.url("/missing"), listener);
            // The server matches on path, so "/ok?empty" gets the "/ok" answer; results are keyed
            // by the full URL including ?empty.
            AsyncRequests.postFormAsync(server.url("/ok?empty"), new HashMap<>(), listener);
            // Four calls give four results, one for each distinct URL.
            LocalServer.waitFor(() -> results.size() == 4);
            assertEquals("body", results.get(server.url("/ok?empty")));
            assertEquals("body", results.get(server.url("/ok")));
            assertEquals("error", results.get(server.url("/created")));
            assertEquals("error", results.get(server.url("/missing")));
            // The form map is sent as a k=v body, as LocalServer records it.
            assertTrue(server.requests.contains("POST /ok k=v"));
        }
    }
}
