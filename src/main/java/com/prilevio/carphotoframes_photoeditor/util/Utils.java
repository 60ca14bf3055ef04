/*
 * Holds static helpers for choosing an app to handle an intent by package prefix, picking a random
 * list element and checking whether the device has a network connection.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {
    /**
     * Scans the activities that can handle intent, in the order PackageManager returns them, and
     * binds the intent to the first whose package name starts with prefix. The intent itself is
     * changed through setPackage, and false means no match and no change.
     */
    public static boolean filterByPackageName(final Context context, final Intent intent, final String prefix) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : activityList) {
            String packageName = resolveInfo.activityInfo.packageName;

            // Only the package name is lowercased, so prefix must already be lowercase to match;
            // for example, "com.Example" never matches "com.example".
            if (packageName.toLowerCase().startsWith(prefix)) {
                intent.setPackage(packageName);
                return true;
            }
        }

        return false;
    }

    /**
     * A new Random is made on each call; an empty list makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static <T> T getRandomElement(ArrayList<T> list) {
        Random random = new Random();
        return list.get(random.nextInt(list.size()));
    }

    /**
     * Returns true as soon as the active network is connected or connecting, whatever its type;
     * otherwise it checks Wi-Fi on its own and returns false when any step throws.
     */
    public static boolean isNetworkPresent(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            haveConnectedMobile = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            // Any active connected network returns true here, so the Wi-Fi check below runs only
            // when there is no active connection.
            if (haveConnectedMobile) return haveConnectedMobile;

            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifiState = wifiInfo.getState();
            // Wi-Fi counts only when the radio is enabled and the Wi-Fi network state's name
            // equals "CONNECTED", ignoring case; a CONNECTING state doesn't count.
            haveConnectedWifi = wifiMgr.isWifiEnabled() && wifiState.toString().equalsIgnoreCase("CONNECTED");
        } catch (Exception e) {
            Log.e("Network Avail Error", e.getMessage());
        }
        // An exception in the try block leaves this false, so errors report no network.
        return haveConnectedWifi;
    }

}
