/*
 * Static holder for state the screens share: promo list paths that are appended to baseUrl, the
 * last fetched app lists, and helpers over one private SharedPreferences file named PrefUtils.
 * Loads fall back to an empty string or false when a key is absent.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;

import app.promo.base.apps.model.AppItem;

import java.util.ArrayList;

/**
 * State shared by the screens, the promo server's address and the app's preferences.
 */
public class PrefUtils {
    /**
     * Reassignable so the test rule can point fetches at a local server; each path is appended
     * directly, so the value must end with a slash.
     */
    public static String baseUrl = "http://localhost:8080/";
    public static String splashLinkPath = "app_link/link_aadharcard_to_mobile_splash";
    public static String exitLinkPath = "app_link/link_aadharcard_to_mobile_exit";
    public static String appLink;
    public static String privacyLink;
    public static ArrayList<AppItem> splashItems = new ArrayList<>();
    public static ArrayList<AppItem> exitItems = new ArrayList<>();

    public static boolean isNetworkAvailable(Context context) {
        // Only the active network counts; when there is none, the method reports no network.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PrefUtils", Context.MODE_PRIVATE);
    }

    public static String loadString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a later load in the same process already sees
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean loadBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
