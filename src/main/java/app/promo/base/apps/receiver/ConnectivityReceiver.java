/*
 * Broadcast receiver tied to one screen. On each broadcast it checks the active network through
 * PrefUtils and, if connected, calls that screen's reload method, chosen by its concrete type; any
 * other activity type is ignored.
 */
package app.promo.base.apps.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.PrefUtils;

import com.example.zoomcloudmeetingsguide2020.SplashExit.activity.ExitActivity;
import com.example.zoomcloudmeetingsguide2020.SplashExit.activity.MainActivity;

/**
 * Reloads its screen's promo list when a connectivity change finds the network available.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Activity screen;

    public ConnectivityReceiver(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A change that leaves the device offline does nothing, so the screen keeps the list it
        // already shows.
        if (!PrefUtils.isNetworkAvailable(context)) {
            return;
        }
        if (screen instanceof MainActivity) {
            ((MainActivity) screen).loadSplashData();
        } else if (screen instanceof ExitActivity) {
            ((ExitActivity) screen).loadExitData();
        }
    }
}
