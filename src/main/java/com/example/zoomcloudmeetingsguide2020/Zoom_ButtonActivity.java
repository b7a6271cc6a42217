package com.example.zoomcloudmeetingsguide2020;

import android.os.Bundle;

import b.a.k.l;

import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

/**
 * The screen that Start on the home screen opens.
 */
public class Zoom_ButtonActivity extends l {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zoom_button);
    }
}
