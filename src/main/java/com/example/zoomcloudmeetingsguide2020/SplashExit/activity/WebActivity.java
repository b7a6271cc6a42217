/*
 * Shows the privacy policy in a WebView loaded from a fixed address, with a back icon that simply
 * finishes the activity.
 */
package com.example.zoomcloudmeetingsguide2020.SplashExit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.toolappvillainc.zoomcloudmeetingsguide2020.R;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WebActivity.this.finish();
            }
        });
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        // The page is loaded once in onCreate; nothing here restores it or handles navigation
        // within the WebView.
        this.webView.loadUrl("https://privacy-policy.example/privacy-policy.html");
    }
}
