package com.lanrenia.smsdk.utils;

import com.blankj.utilcode.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
    /**
     * Lower-case hex MD5 of the entries sorted by key, written "k=v" and joined with "&", with
     * key appended directly: {b=2, a=1} and "K" sign "a=1&b=2K".
     */
    public static String generateSign(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by natural key order, so the sign does not depend on the map's iteration
        // order. A null key throws.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values are written with toString: null becomes "null", and nothing is URL-encoded.
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            // 32 hex characters, two for each of the 16 digest bytes.
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("签名失败", e);
            return "";
        }
    }
}
