/*
 * Writes debug and error messages to Android's log, all under the single tag LTSDK.
 */
package com.lt.sdk.basic.common.log;

public class Log {

    private static final String TAG = "LTSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
