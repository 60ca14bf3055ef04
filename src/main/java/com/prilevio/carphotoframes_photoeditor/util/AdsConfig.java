/*
 * Declares an activity type with no members; all its behavior comes from AppCompatActivity.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import androidx.appcompat.app.AppCompatActivity;

public class AdsConfig extends AppCompatActivity {

}
