/*
 * Begins a transaction on the activity's platform fragment manager; nothing takes effect until the
 * caller commits it.
 */
package com.whatyplugin.base.dialog;

import android.app.Activity;
import android.app.FragmentTransaction;

public class MCCreateDialog {
    public static FragmentTransaction getFragmentTransaction(Activity activity) {
        return activity.getFragmentManager().beginTransaction();
    }
}
