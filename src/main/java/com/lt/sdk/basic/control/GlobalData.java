/*
 * A process-wide singleton whose init copies the app's manifest meta-data into a Bundle; each
 * getter then reads one fixed key. Until init runs the Bundle is empty, so booleans read false and
 * strings null. Calling init again replaces the whole Bundle, so a later call sees changed
 * settings.
 */
package com.lt.sdk.basic.control;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The SDK's settings, read from the <meta-data> of the app's manifest. */
public class GlobalData {

    private static final GlobalData INSTANCE = new GlobalData();

    private Bundle settings = new Bundle();

    public static GlobalData getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            settings = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The package queried is the app's own, so the checked exception is rethrown unchecked
            // instead of handled.
            throw new IllegalStateException(e);
        }
    }

    public boolean isShowPrivacy() {
        // getBoolean gives false for a missing key and for a value of another type, so the
        // manifest must declare these with android:value="true", not as a string.
        return settings.getBoolean("show_privacy");
    }

    public String getPrivacyPolicyUrl() {
        return settings.getString("privacy_policy_url");
    }

    public String getUserAgreementUrl() {
        return settings.getString("user_agreement_url");
    }

    public String getCloseButtonColor() {
        return settings.getString("close_button_color");
    }

    public boolean isLand() {
        return settings.getBoolean("land");
    }

    public boolean isShowSplash() {
        return settings.getBoolean("show_splash");
    }

    public String getSplashActivityClassName() {
        return settings.getString("splash_activity");
    }

    public String getMainActivityClassName() {
        return settings.getString("main_activity");
    }
}
