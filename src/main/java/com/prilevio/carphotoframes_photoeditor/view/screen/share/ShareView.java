/*
 * Contract for the share screen: listeners get a share request that names a target app package, or
 * ALL for a general share, and a delete request for the image shown.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.share;

import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;

public interface ShareView extends ObservableViewMvc<ShareView.Listener> {
    String ALL = "all";

    String FB = "com.facebook.katana";
    String INSTA = "com.instagram.android";
    String WHATS_APP = "com.whatsapp";

    interface Listener {
        void onImageShare(String appToShare);

        void onImageDeleteMenuClicked(String imageLocation);
    }

    void bindImage(String imageLocation, boolean showDeleteButton);
    void onDestroy();
}
