// Stand-in for the channel SDK's login, payment and exit service. It has no server and no exit
// screen of its own: it keeps the game's listener, logs what it is asked, and never reports a
// payment by itself.
package com.lt.sdk.base.pub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.listener.ISDKListener;

public class SDKPlatform {
    private static final String TAG = "SDKPlatform";
    private static final SDKPlatform INSTANCE = new SDKPlatform();

    /** The listener that the channel reports init, login and payment results to. */
    public ISDKListener listener;

    public static SDKPlatform getInstance() {
        return INSTANCE;
    }

    public void initSDK(Activity activity, ISDKListener listener) {
        this.listener = listener;
        Log.d(TAG, "initSDK " + activity.getClass().getName());
    }

    public void consumeOrder(String orderId) {
        Log.d(TAG, "consumeOrder " + orderId);
    }

    public void exit(IExitListener listener) {
        Log.d(TAG, "exit");
        listener.onGameExit();
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
