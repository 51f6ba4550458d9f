/*
 * Gates app start-up behind a one-time privacy dialog, then hands off to the next activity.
 * onCreate first ends the process when a debugger is attached. It goes straight to
 * openNextActivity when the dialog was already shown, no privacy policy URL is set or showing is
 * turned off. Otherwise it sizes and styles a PrivacyDialog whose listener is openNextActivity.
 * openNextActivity records the shown flag, launches the splash or main activity named in
 * GlobalData, and finishes this activity on every path.
 */
package com.lt.sdk.basic.activity.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.lt.sdk.basic.common.log.Log;
import com.lt.sdk.basic.common.utils.GUtils;
import com.lt.sdk.basic.common.utils.ResourceHelper;
import com.lt.sdk.basic.common.utils.StoreUtils;
import com.lt.sdk.basic.control.GlobalData;

public class PrivacyWindowActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before any setup, so nothing else in onCreate runs when a debugger is attached.
        checkDebugger();
        GlobalData.getInstance().init(this);
        GUtils.setFullScreen(this);
        // Each system UI visibility change, such as bars revealed by a swipe, hides the virtual
        // keys again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                visibility -> {
                    GUtils.setHideVirtualKey(getWindow());
                });
        // openNextActivity writes this flag, so every path that reaches it, the skip paths below
        // included, keeps the dialog from appearing on later launches.
        if (StoreUtils.getBoolean(this, "privacy_dialog_showed", false)) {
            openNextActivity();
            return;
        }
        String url = GlobalData.getInstance().getPrivacyPolicyUrl();
        if (TextUtils.isEmpty(url)) {
            openNextActivity();
            return;
        }

        if (!GlobalData.getInstance().isShowPrivacy()) {
            openNextActivity();
            return;
        }

        String userAgreementUrl = GlobalData.getInstance().getUserAgreementUrl();
        boolean land = GlobalData.getInstance().isLand();
        String closeButtonColor = GlobalData.getInstance().getCloseButtonColor();
        PrivacyDialog privacyDialog = new PrivacyDialog(this);
        privacyDialog.listener = this::openNextActivity;
        privacyDialog.privacyPolicyUrl = url;
        privacyDialog.userAgreementUrl = userAgreementUrl;
        privacyDialog.land = land;
        privacyDialog.closeButtonColor = closeButtonColor;
        // The dialog is shown first, and its window is then sized and filled with content.
        privacyDialog.dialog.show();
        WindowManager.LayoutParams attributes = privacyDialog.dialog.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) privacyDialog.activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // narrower dialog in landscape
        float widthRatio = privacyDialog.land ? 0.6F : 0.9F;
        // Example: a 1080-pixel-wide portrait screen gives 1080 × 0.9 = 972; a 2400-pixel
        // landscape width gives 2400 × 0.6 = 1440. The cast drops any fraction.
        attributes.width = (int) (metrics.widthPixels * widthRatio);
        privacyDialog.dialog.getWindow().setAttributes(attributes);
        Window window = privacyDialog.dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any value other than exactly "red", null included, selects the blue layout.
        if ("red".equals(privacyDialog.closeButtonColor)) {
            window.setContentView(ResourceHelper.getIdentifier(privacyDialog.activity, "R.layout.privacy_dialog_red_layout"));
        } else {
            window.setContentView(ResourceHelper.getIdentifier(privacyDialog.activity, "R.layout.privacy_dialog_blue_layout"));
        }
        WindowManager.LayoutParams contentAttributes = window.getAttributes();
        // The height fills the screen, the width stays as sized above.
        contentAttributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(contentAttributes);
        // initView works on the window's content, so it must come after setContentView.
        privacyDialog.initView(window);
    }

    @Override
    public void onDestroy() {
        Log.d("PrivacyWindowActivity onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d("PrivacyWindowActivity onPause");
        super.onPause();
    }

    @Override
    public void onRestart() {
        Log.d("PrivacyWindowActivity onReStart");
        super.onRestart();
    }

    @Override
    public void onResume() {
        Log.d("PrivacyWindowActivity onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.d("PrivacyWindowActivity onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d("PrivacyWindowActivity onStop");
        super.onStop();
    }

    /**
     * The shown flag is stored before the lookup, so even a failed launch keeps the dialog from
     * showing again. isShowSplash picks the splash class name over the main one; an empty name is
     * only logged, and a class that cannot be loaded ends in the catch, which logs and starts
     * nothing.
     */
    public final void openNextActivity() {
        try {
            StoreUtils.putBoolean(this, "privacy_dialog_showed", true);

            String clazzName;
            boolean showSplash = GlobalData.getInstance().isShowSplash();
            if (showSplash) {
                clazzName = GlobalData.getInstance().getSplashActivityClassName();
            } else {
                clazzName = GlobalData.getInstance().getMainActivityClassName();
            }
            if (!TextUtils.isEmpty(clazzName)) {
                Log.e("next class name:" + clazzName);
                Class<?> nextActivity = Class.forName(clazzName);
                startActivity(new Intent(PrivacyWindowActivity.this, nextActivity));
            } else {
                Log.e(showSplash ? "no splash activity" : "no main activity");
            }
        } catch (Exception e) {
            Log.e("not find class name");
        } finally {
            // finish() runs on every path, including a failed lookup. This activity never stays
            // on the back stack.
            finish();
        }
    }

    /**
     * When a debugger is attached, finishes the activity, kills its own process and then calls
     * System.exit(1); otherwise it does nothing.
     */
    public final void checkDebugger() {
        if (Debug.isDebuggerConnected()) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
