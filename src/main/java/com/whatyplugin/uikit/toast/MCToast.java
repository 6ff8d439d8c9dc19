/*
 * Shows text as a short toast; call it from a thread with a Looper, normally the main one.
 */
package com.whatyplugin.uikit.toast;

import android.content.Context;
import android.widget.Toast;

public class MCToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
