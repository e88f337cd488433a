/*
 * Stand-in for the UMeng analytics SDK's configuration class (com.umeng.analytics.AnalyticsConfig);
 * setChannel sets the analytics channel. Analytics services are not
 * rebuilt: it only writes the channel to the log.
 */
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
    private static final String TAG = "AnalyticsConfig";

    public static void setChannel(String channel) {
        Log.i(TAG, "channel: " + channel);
    }
}
