/*
 * Walks the launcher path from start to end. The splash screen is built from the package's launch
 * intent, its delay is run on the main looper, and each next screen is built from the intent its
 * predecessor started. It makes no assertions and fails only if a list stays empty for 5 s. With
 * no PromoServer rule, fetches go to PrefUtils's default address.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import static com.example.zoomcloudmeetingsguide2020.SplashExit.activity.PromoServer.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would, against the promo server on port 8080, and prints both lists. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Splace splash = Robolectric.buildActivity(Splace.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        // 3000 ms is the splash delay that SplaceTest pins down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        waitUntil(() -> !listed(home.appList).isEmpty());
        System.out.println("Home lists: " + listed(home.appList));
        // Back on home starts the exit screen, whose intent feeds the next build.
        home.onBackPressed();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> !listed(exit.appGrid).isEmpty());
        System.out.println("Exit grid lists: " + listed(exit.appGrid));
    }
}
