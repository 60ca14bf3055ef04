package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;

/**
 * Full-screen splash that moves on to HomeActivity after 5000 ms.
 */
public class SplashActivity extends AppCompatActivity {

    private final Handler mHandler = new Handler();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.white));
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The handler runs on this thread's looper. After the delay it starts Home and finishes
        // this activity, then loads an interstitial with this activity as the context. Leaving the
        // splash earlier cancels it.
        mHandler.postDelayed(() -> {
            startToMainActivity();

            AdManager ad = new AdManager(this,this);
            ad.loadInterstitialAd();

        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startToMainActivity(){

        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }
}
