/*
 * Static helper that reports whether the device has a connected Wi-Fi or mobile data network.
 */
package com.ixmelia.hindisong.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    // check network connection
    public static boolean isInternetOn(Context context) {
        // get Connectivitymanager object to check connection
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when no network is active, and also when the connected network is of any
        // other type, such as Ethernet.
        if ((netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                || (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_MOBILE))
            return true;

        else
            return false;

    }


}
