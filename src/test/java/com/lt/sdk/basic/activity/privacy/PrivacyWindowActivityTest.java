/*
 * Launches PrivacyWindowActivity under Robolectric and checks its gate: whether the privacy dialog
 * shows, where the activity goes next and what it stores. Settings come from the manifest
 * meta-data Bundle, which tests change before a launch. The stored flag lives in the same
 * preferences file that StoreUtils uses. Every passing path starts the splash or main activity,
 * finishes, and stores privacy_dialog_showed.
 */
package com.lt.sdk.basic.activity.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.Aldatro.AldatroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWindowActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE and the file is named after the package, matching StoreUtils, so the
     * test sees exactly what the activity writes.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
    /** The manifest's <meta-data>, which GlobalData reads on each launch. */
    private final Bundle settings = shadowOf(context.getPackageManager())
            .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;

    private static PrivacyWindowActivity launch() {
        return Robolectric.buildActivity(PrivacyWindowActivity.class).setup().get();
    }

    /**
     * The buttons live in the dialog's window, not the activity's, so lookups go through the
     * newest dialog; getIdentifier(id, "id", package) matches ResourceHelper's lookup of "R.id." +
     * id.
     */
    private View find(String id) {
        return ShadowDialog.getLatestDialog().findViewById(
                context.getResources().getIdentifier(id, "id", context.getPackageName()));
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("LTSDK").stream().anyMatch(item -> item.msg.equals(message));
    }

    /**
     * Checks the three effects every passing path shares: the next activity's class, the gate
     * activity finishing, and the flag stored as true.
     */
    private void assertOpened(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("privacy_dialog_showed", false));
    }

    @Test
    public void firstLaunchShowsDialogWhoseLinksOpenTheUrls() {
        PrivacyWindowActivity activity = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        find("privacy_policy").performClick();
        // The default URLs come from the manifest, and opening either link leaves the gate
        // activity running.
        assertEquals("https://example.com/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        find("user_agreement").performClick();
        assertEquals("https://example.com/agreement", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dialogWidthIsNinetyPercentOrSixtyWhenLand() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        launch();
        // The width is cast after scaling, so it truncates: a 1080-pixel screen would give 972
        // pixels, or 648 once land is true.
        assertEquals((int) (screenWidth * 0.9F), ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
        settings.putBoolean("land", true);
        launch();
        assertEquals((int) (screenWidth * 0.6F), ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }

    @Test
    public void closeButtonIsRedOnlyForRed() {
        launch();
        // Any value other than "red", including none, gives the first colour; "red" gives the
        // second.
        assertEquals(0xFF1565C0, ((ColorDrawable) find("close").getBackground()).getColor());
        settings.putString("close_button_color", "red");
        launch();
        assertEquals(0xFFC62828, ((ColorDrawable) find("close").getBackground()).getColor());
    }

    @Test
    public void agreeStoresFlagAndOpensMainActivity() {
        PrivacyWindowActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Agree dismisses the dialog and then ends exactly like a launch that skips it.
        find("agree").performClick();
        assertFalse(dialog.isShowing());
        assertOpened(activity, AldatroActivity.class);
    }

    @Test
    public void closeFinishesAndStoresNothing() {
        PrivacyWindowActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find("close").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Uses contains rather than getBoolean, so the check would fail even if false had been
        // stored.
        assertFalse(prefs.contains("privacy_dialog_showed"));
    }

    @Test
    public void eachGateGoesStraightToMainActivity() {
        // Each gate is tried alone, with the preferences cleared and the previous setting undone
        // between launches: a stored flag, an empty policy URL, then show_privacy false. commit
        // writes synchronously, so the flag is in place before the launch reads it.
        prefs.edit().putBoolean("privacy_dialog_showed", true).commit();
        assertOpened(launch(), AldatroActivity.class);
        prefs.edit().clear().commit();
        settings.putString("privacy_policy_url", "");
        assertOpened(launch(), AldatroActivity.class);
        prefs.edit().clear().commit();
        settings.putString("privacy_policy_url", "https://example.com/privacy");
        settings.putBoolean("show_privacy", false);
        assertOpened(launch(), AldatroActivity.class);
        // The latest dialog is reset for each test, so null proves that none of the three launches
        // built one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashOnOpensSplashClass() {
        settings.putBoolean("show_privacy", false);
        settings.putBoolean("show_splash", true);
        // A plain Activity is used because the class name has to resolve to something the test can
        // start.
        settings.putString("splash_activity", Activity.class.getName());
        assertOpened(launch(), Activity.class);
    }

    @Test
    public void emptyOrUnknownClassNameFinishesWithFlagStored() {
        settings.putBoolean("show_privacy", false);
        settings.putString("main_activity", "");
        assertTrue(launch().isFinishing());
        // The flag is stored even when no activity can be started, so with a bad class name the
        // next launch still skips the dialog.
        assertTrue(logged("no main activity") && prefs.getBoolean("privacy_dialog_showed", false));
        settings.putBoolean("show_splash", true);
        launch();
        assertTrue(logged("no splash activity"));
        settings.putString("splash_activity", "com.example.Missing");
        PrivacyWindowActivity activity = launch();
        // A name that does not resolve to a class finishes the activity without starting anything.
        assertTrue(activity.isFinishing() && logged("not find class name"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fullScreenKeysHiddenAgainAndLifecycleLogged() {
        PrivacyWindowActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        assertTrue((activity.getWindow().getAttributes().flags & 0x400) != 0); // FLAG_FULLSCREEN
        // Clearing the flags and dispatching the change imitates the bars reappearing; the
        // activity reacts by hiding them again.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue(logged("PrivacyWindowActivity onStart") && logged("PrivacyWindowActivity onResume"));
    }
}
