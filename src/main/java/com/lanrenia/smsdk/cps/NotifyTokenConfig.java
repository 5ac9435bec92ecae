/*
 * Holds the notify-token endpoint URL as a public mutable static string.
 */
package com.lanrenia.smsdk.cps;

public class NotifyTokenConfig {
    public static String notifyTokenUrl = "https://report.example/apk/notifyToken";
}
