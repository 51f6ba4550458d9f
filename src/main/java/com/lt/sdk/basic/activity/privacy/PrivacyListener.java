/*
 * Called by PrivacyDialog after its agree view has dismissed the dialog.
 */
package com.lt.sdk.basic.activity.privacy;

public interface PrivacyListener {

    /** The user agreed to the privacy policy and the user agreement. */
    void onAgree();
}
