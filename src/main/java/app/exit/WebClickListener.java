/*
 * Click handler that starts WebActivity with an explicit intent and leaves the calling screen
 * running beneath it, so backing out of the page returns there.
 */
package app.exit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.zoomcloudmeetingsguide2020.SplashExit.activity.WebActivity;

/**
 * Opens the privacy policy page.
 */
public class WebClickListener implements View.OnClickListener {
    private final Activity activity;

    public WebClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WebActivity.class));
    }
}
