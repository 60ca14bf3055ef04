/*
 * Stand-in for the AdMob SDK's full-screen ad activity, in this project's stubs/ folder: it shows
 * nothing and closes at once.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
