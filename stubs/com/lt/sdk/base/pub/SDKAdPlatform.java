// Stand-in for the channel SDK's ad service. It has no ad network: it keeps the game's ad
// listeners and logs each ad it is asked to show.
package com.lt.sdk.base.pub;

import android.util.Log;

import com.lt.sdk.base.listener.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class SDKAdPlatform {
    private static final String TAG = "SDKAdPlatform";
    private static final SDKAdPlatform INSTANCE = new SDKAdPlatform();

    /** The listeners that the channel reports ad results to, in the order they were added. */
    public final List<IAdListener> adListeners = new ArrayList<>();
    /** Whether an interstitial is loaded and can be shown. */
    public boolean intersReady = true;

    public static SDKAdPlatform getInstance() {
        return INSTANCE;
    }

    public void addAdListener(IAdListener listener) {
        adListeners.add(listener);
    }

    public boolean getIntersFlag() {
        Log.d(TAG, "getIntersFlag " + intersReady);
        return intersReady;
    }

    public void showInters() {
        Log.d(TAG, "showInters");
    }

    public void showBanner(int position) {
        Log.d(TAG, "showBanner " + position);
    }
}
