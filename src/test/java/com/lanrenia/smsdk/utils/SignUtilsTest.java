/*
 * Checks SignUtils.generateSign against an MD5 digest computed in the test over the expected
 * signing string.
 */
package com.lanrenia.smsdk.utils;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    /** Job 23: the sign is the lower-hex MD5 of the key-sorted "k=v" pairs joined by "&" plus the key. */
    @Test
    public void signIsMd5OfSortedPairsPlusKey() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        // Pairs are added out of key order, and gid is an Integer, so the test checks both sorting
        // and conversion to text.
        params.put("ts", "9");
        params.put("gid", 1001);
        params.put("adposition", "p");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("adposition=p&gid=1001&ts=9K".getBytes(StandardCharsets.UTF_8));
        // %032x pads the digest to 32 lower-case hex digits, keeping any leading zeros.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), SignUtils.generateSign(params, "K"));
    }
}
