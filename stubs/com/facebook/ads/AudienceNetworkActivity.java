/*
 * Stand-in for the Audience Network SDK's full-screen ad activity, in this project's stubs/ folder: it shows
 * nothing and closes at once.
 */
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;

public class AudienceNetworkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
