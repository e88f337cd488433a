/*
 * Stand-in for the UMeng analytics SDK's configuration class, named `a` in the code
 * (com.umeng.analytics.a); a(channel) sets the analytics channel. Analytics services are not
 * rebuilt: it only writes the channel to the log.
 */
package com.umeng.analytics;

import android.util.Log;

public class a {
    private static final String TAG = "AnalyticsConfig";

    public static void a(String channel) {
        Log.i(TAG, "channel: " + channel);
    }
}
