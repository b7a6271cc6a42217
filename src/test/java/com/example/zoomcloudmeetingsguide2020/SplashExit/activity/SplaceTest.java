/*
 * Checks the splash screen started from the launcher intent. It must show the app name, start
 * MainActivity and finish at exactly 3000 ms, and start nothing if it is destroyed before the
 * delay ends.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplaceTest {

    @Test
    public void launcherSplashOpensHomeAfter3sUnlessDestroyed() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splace splash = Robolectric.buildActivity(Splace.class, launch).create().get();
        // The name is read from the first child of the content root, so the splash must set a
        // TextView as its whole content.
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
        // Advancing 2999 ms and then 1 ms pins the delay to exactly 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<Splace> early = Robolectric.buildActivity(Splace.class, launch).setup();
        // Destroying the screen before the delay must cancel the pending start, as the null check
        // after a full 3000 ms shows.
        early.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(early.get()).getNextStartedActivity());
    }
}
