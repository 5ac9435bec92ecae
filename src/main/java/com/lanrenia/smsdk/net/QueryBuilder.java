package com.lanrenia.smsdk.net;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public class QueryBuilder {
    /**
     * Values are URL-encoded, keys are not; {a=1, b=x y} gives "a=1&b=x%20y". Null or empty input
     * returns null, not "".
     */
    public static String toQueryString(Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return null;
        }
        StringBuilder encodedParams = new StringBuilder();
        Set<String> keys = map.keySet();
        int i = 0;
        // Output order follows the map's iteration order, so use an ordered map when order
        // matters.
        for (String key : keys) {
            if (i > 0) {
                encodedParams.append("&");
            }
            encodedParams.append(String.format("%s=%s", key, Uri.encode(String.valueOf(map.get(key)))));
            i++;
        }
        return encodedParams.toString();
    }

    /**
     * 拼接URL
     */
    public static String toUrlQuery(Map<String, Object> data) {
        // A leading "?" is added and values are URL-encoded; {a=1} gives "?a=1". Values are cast to
        // String, so a non-String value throws ClassCastException.
        StringBuffer query = new StringBuffer();
        if (data == null || data.size() <= 0) {
            return null;
        }
        Set<String> keys = data.keySet();
        int i = 0;
        for (String key : keys) {
            if (i == 0) {
                query.append("?" + key);
                query.append("=" + Uri.encode((String) data.get(key)));
            } else {
                query.append("&" + key);
                query.append("=" + Uri.encode((String) data.get(key)));
            }
            i++;
        }
        return query.toString();
    }
}
