package com.bridatix.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bridatix.camera.R;

/**
 * Shown once, on the first start: a welcome page that goes on to the login page after a moment.
 */
public class GuideActivity extends Activity {
    private final Handler handler = new Handler();
    private final Runnable toLogin = () -> {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("netispoor", "netok");
        startActivity(intent);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        handler.postDelayed(toLogin, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(toLogin);
    }
}
