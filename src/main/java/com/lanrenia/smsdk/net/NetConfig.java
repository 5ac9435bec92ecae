/*
 * Connect and read timeouts in milliseconds, read by HttpClient on every request.
 */
package com.lanrenia.smsdk.net;

public class NetConfig {
    public static int connectTimeout = 10 * 1000;
    public static int readTimeout = 5 * 1000;
}
