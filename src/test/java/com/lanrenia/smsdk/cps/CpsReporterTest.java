/*
 * Tests for CpsReporter's stored failed reports, which are kept in PrefsHelper under the endpoint
 * URL as a "?"-prefixed query. One test makes a report fail offline and checks the stored query
 * and its signature. The other swaps AsyncRequests.client for a fake that answers GETs from a map,
 * to see which retries clear their stored query.
 */
package com.lanrenia.smsdk.cps;

import static org.junit.Assert.*;

import android.content.Context;

import com.lanrenia.smsdk.LocalServer;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.net.AsyncRequests;
import com.lanrenia.smsdk.net.HttpClient;
import com.lanrenia.smsdk.net.PrefsHelper;
import com.lanrenia.smsdk.net.ResultListener;
import com.lanrenia.smsdk.utils.SignUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CpsReporterTest {
    /**
     * The endpoint URLs double as PrefsHelper keys for the stored queries.
     */
    private static final String CLICK = "https://report.example/device/adclick";
    private static final String CLICK_OK = "https://report.example/device/adclicksuccess";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Job 23: a failed report stores its query under its endpoint, signed over all fields but oaid. */
    @Test
    public void failedReportStoresQuerySignedWithoutOaid() {
        // Clears what earlier tests left, so the wait below cannot be satisfied by an old query.
        PrefsHelper.removeValues(context, CLICK);
        CommonAppInitParams config = new CommonAppInitParams();
        // K is the signing key passed to SignUtils.generateSign below.
        config.cps_tg_key = "K";
        LocalServer.offline(() -> {
            CpsReporter.getInstance().reportAdClick(context, config, "banner");
            LocalServer.waitFor(() -> !PrefsHelper.getValue(context, CLICK, "").isEmpty());
        });
        Map<String, Object> fields = new HashMap<>();
        // The stored value starts with "?", which substring(1) drops; splitting with limit 2 keeps
        // any "=" inside a value.
        for (String pair : PrefsHelper.getValue(context, CLICK, "").substring(1).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], kv[1]);
        }
        assertEquals("banner", fields.get("adposition"));
        assertTrue(fields.containsKey("oaid"));
        // Removing sign and oaid and then signing the rest with K must give the stored sign, which
        // shows oaid is left out of the signed fields.
        Object sign = fields.remove("sign");
        fields.remove("oaid");
        assertEquals(SignUtils.generateSign(fields, "K"), sign);
    }

    /** Job 20: a retry answered with code, msg and data drops the stored query; other answers keep it. */
    @Test
    public void retryDropsQueryOnlyOnGoodAnswer() {
        HttpClient saved = AsyncRequests.client;
        Map<String, String> answers = new HashMap<>();
        List<String> answered = new CopyOnWriteArrayList<>();
        // Only get is overridden; a retry is a GET of the endpoint plus its stored query, e.g.
        // CLICK + "?a=1".
        AsyncRequests.client = new HttpClient() {
            @Override
            public void get(String url, ResultListener listener) {
                // Unlisted URLs get "not json"; the wrapper passes the success on before recording
                // the URL, so answered lists a URL only after the reporter has handled it.
                notifySuccess(url, answers.getOrDefault(url, "not json"), new ResultListener() {
                    @Override
                    public void onSuccess(String u, Object result) {
                        listener.onSuccess(u, result);
                        answered.add(u);
                    }

                    @Override
                    public void onError(String u, Throwable t) {
                    }
                });
            }
        };
        try {
            PrefsHelper.saveValue(context, CLICK, "?a=1");
            PrefsHelper.saveValue(context, CLICK_OK, "?a=2");
            // Only ?a=1 gets an answer with code, msg and data; CLICK_OK's ?a=2 falls through to
            // "not json".
            answers.put(CLICK + "?a=1", "{\"code\":0,\"msg\":\"ok\",\"data\":\"\"}");
            // ?a=3 has code and msg but no data; it is used in the second round.
            answers.put(CLICK + "?a=3", "{\"code\":0,\"msg\":\"ok\"}");
            CpsReporter.getInstance().retryFailedReports(context);
            LocalServer.waitFor(() -> answered.containsAll(List.of(CLICK + "?a=1", CLICK_OK + "?a=2")));
            // The good answer cleared CLICK, while the unreadable one left CLICK_OK as it was.
            assertEquals("", PrefsHelper.getValue(context, CLICK, ""));
            assertEquals("?a=2", PrefsHelper.getValue(context, CLICK_OK, ""));
            PrefsHelper.saveValue(context, CLICK, "?a=3");
            CpsReporter.getInstance().retryFailedReports(context);
            LocalServer.waitFor(() -> answered.contains(CLICK + "?a=3"));
            // An answer without data keeps the query, so all three fields are needed.
            assertEquals("?a=3", PrefsHelper.getValue(context, CLICK, ""));
        } finally {
            AsyncRequests.client = saved;
        }
    }
}
