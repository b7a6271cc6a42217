package com.example.zoomcloudmeetingsguide2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

/**
 * The screen that Start on the home screen opens.
 */
public class Zoom_ButtonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zoom_button);
    }
}
