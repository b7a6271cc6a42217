/*
 * Splash screen that shows its layout, then after 3000 milliseconds starts MainActivity and
 * finishes itself.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

public class  Splace extends AppCompatActivity {

    public Handler handler = new Handler();



    /**
     * The Handler is created with the activity on the main thread, so the runnable runs there;
     * finishing right after the start keeps the splash out of the back stack.
     */
    public void scheduleMainLaunch() {
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    Splace.this.startActivity(new Intent(Splace.this, MainActivity.class));
                    Splace.this.finish();
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);

    }




    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a_activity_main);
        AdSettings.addTestDevice("TEST_DEVICE_HASH");



        scheduleMainLaunch();
    }


    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks with a null token cancels the pending launch, so leaving the
        // splash within the 3 seconds does not open MainActivity.
        handler.removeCallbacksAndMessages(null);
    }
}
