// Stand-in for the ad helper's entry: it keeps the game's activity.
package com.mobbanana.host;

import android.app.Activity;
import android.content.Context;

public class MobAssist {
    public static Activity activity;

    public static void initActivity(Activity activity, Context context) {
        MobAssist.activity = activity;
    }
}
