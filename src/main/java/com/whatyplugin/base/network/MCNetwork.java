/*
 * Reports whether an active network exists and is connected; with no active network the info is
 * null and the answer false.
 */
package com.whatyplugin.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MCNetwork {
    public static boolean checkedNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
