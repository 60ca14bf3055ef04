/*
 * Gathers the string keys and request codes shared between screens, plus two static Frame slots
 * that act as shared mutable state holding frames for as long as the process runs.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;

public class AppConstants {

    public static final String IMAGE_LOCATION = "_image_location_";
    public static final String FROM_MY_WORKS = "_from_my_works_";
    public static final String TAG_STICKER_BOTTOM_NAV = "_tag_sticker_bottom_nav_";
    public static final String KEY_STICKERS = "_key_stickers_";

    /**
     * Static and writable, so any class can set or read it; the value is lost when the process
     * ends.
     */
    public static Frame TEMP_FRAME;

    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_IMAGE_PICK = 2;
    public static Frame SELECTED_FRAME;

}
