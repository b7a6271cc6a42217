package app.exit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.zoomcloudmeetingsguide2020.SplashExit.activity.MainActivity;

/**
 * No on the exit screen: back to the home screen, leaving the exit screen.
 */
public class MainClickListener implements View.OnClickListener {
    private final Activity activity;

    public MainClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
