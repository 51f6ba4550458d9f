/*
 * Turns a resource name into its numeric id at run time.
 */
package com.lt.sdk.basic.common.utils;

import android.content.Context;

public class ResourceHelper {

    /** Takes "R.type.name" and gives that resource's id in the app's package, or 0. */
    public static int getIdentifier(Context context, String name) {
        // parts[0] is ignored, and a name with fewer than three parts throws
        // ArrayIndexOutOfBoundsException; "R.id.agree" becomes getIdentifier("agree", "id",
        // package).
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
