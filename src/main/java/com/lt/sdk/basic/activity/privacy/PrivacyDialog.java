/*
 * Shows a title-less dialog over an activity and wires four views that it finds by resource name.
 * The two link views pass privacyPolicyUrl or userAgreementUrl to an ACTION_VIEW intent. Agree
 * dismisses the dialog and calls the listener; close dismisses it and finishes the activity. The
 * caller sets the window's layout and then calls initView. The URLs and the listener are read only
 * when a view is clicked, so they may still be set after binding.
 */
package com.lt.sdk.basic.activity.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.lt.sdk.basic.common.utils.ResourceHelper;

public class PrivacyDialog {

    Activity activity;
    Dialog dialog;
    PrivacyListener listener;
    String privacyPolicyUrl;
    String userAgreementUrl;
    boolean land;
    String closeButtonColor;

    public PrivacyDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a touch outside the dialog dismisses it: the user has to choose.
        dialog.setCancelable(false);
    }

    /** Binds the views of the layout already set on the dialog's window. */
    public void initView(Window window) {
        bind(window, "privacy_policy", v -> open(privacyPolicyUrl));
        bind(window, "user_agreement", v -> open(userAgreementUrl));
        bind(window, "agree", v -> {
            dialog.dismiss();
            listener.onAgree();
        });
        // Declining stores nothing, so the dialog shows again on the next launch.
        bind(window, "close", v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    private void bind(Window window, String id, View.OnClickListener onClick) {
        // Prefixing "R.id." builds the form that ResourceHelper splits: "agree" becomes
        // "R.id.agree", which is looked up as name "agree" of type "id".
        window.findViewById(ResourceHelper.getIdentifier(activity, "R.id." + id)).setOnClickListener(onClick);
    }

    private void open(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
