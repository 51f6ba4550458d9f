// Stand-in for the ad helper that hands a rewarded video's result to the game: it keeps the
// game's activity and logs the result the game is given.
package com.mobbanana.host;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CustomAdCallbackSns {
    private static final String TAG = "CustomAdCallbackSns";
    public static Activity activity;

    public static void initActivity(Activity activity, Context context) {
        CustomAdCallbackSns.activity = activity;
    }

    public static void videoSuccess() {
        Log.d(TAG, "videoSuccess");
    }

    public static void videoFail() {
        Log.d(TAG, "videoFail");
    }
}
