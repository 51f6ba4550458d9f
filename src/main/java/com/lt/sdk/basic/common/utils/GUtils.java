/*
 * Puts an activity's window into immersive full screen, hiding the title, status and navigation
 * bars.
 */
package com.lt.sdk.basic.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class GUtils {

    public static void setFullScreen(Activity activity) {
        // requestWindowFeature only works before content is added, so setFullScreen has to run
        // before setContentView, or Android throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setHideVirtualKey(activity.getWindow());
    }

    public static void setHideVirtualKey(Window window) {
        // The LAYOUT_ flags keep content from shifting as the bars come and go; with
        // IMMERSIVE_STICKY a swipe shows them only for a moment.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
