/*
 * Follows the app's launch path under Robolectric, starting from the launcher intent. Each screen
 * is built with its intent, given five seconds of main-looper time, and has its visible texts
 * printed. If a dialog is showing after the first screen, it is printed and its agree view tapped,
 * which lets the chain continue past the gate. Nothing is asserted.
 */
package com.telsania.wdmmnqlodb4.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric: the manifest's MAIN/LAUNCHER activity, then
 * each activity it opens, printing what each screen shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Sends every Log call, including the stub SDKs', to standard output between the screen
        // printouts.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = open(intent);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is null when none was made in this run, as when the gate goes straight on.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Privacy dialog, " + dialog.getWindow().getAttributes().width + " of "
                    + context.getResources().getDisplayMetrics().widthPixels + " px wide:");
            print(dialog.getWindow().getDecorView());
            View agree = dialog.findViewById(context.getResources().getIdentifier("agree", "id", context.getPackageName()));
            System.out.println("Tapping [" + ((TextView) agree).getText() + "]");
            agree.performClick();
        }
        // getNextStartedActivity removes the intent it returns, and the loop then asks the newly
        // opened activity. So only the first intent each activity starts is followed, and the loop
        // stops at an activity that starts nothing.
        for (Intent next = shadowOf(launcher).getNextStartedActivity(); next != null;
                next = shadowOf(launcher).getNextStartedActivity()) {
            launcher = open(next);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("== Screen: " + name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        // Five seconds covers the banner delay of at most four seconds seen in
        // AldatroActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print(activity.getWindow().getDecorView());
        System.out.println(activity.isFinishing() ? "(finished)" : "(running)");
        return activity;
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print too; isShown skips views hidden
        // themselves or by an ancestor.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
