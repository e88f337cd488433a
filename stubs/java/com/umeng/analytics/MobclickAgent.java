/*
 * Stand-in for the UMeng analytics SDK's agent (com.umeng.analytics.MobclickAgent). Analytics
 * services are not rebuilt: it only writes what it is told to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause: " + context.getClass().getName());
    }
}
