/*
 * Shows one saved image with share buttons and an optional delete button, and passes taps to every
 * ShareView.Listener. The constructor inflates the layout, wires the four share buttons to fixed
 * targets, and then loads or hides an ad. bindImage must come after construction and supplies the
 * image path and whether deletion is offered. Each share tap sends one of ShareView's constants:
 * an app package name, or ALL for the general share button.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements ShareView {

    private ImageView preview;

    @Override
    public void bindImage(final String imageLocation, boolean showDeleteButton) {
        // No resize here, unlike the grid cell, so Picasso decodes the file at its full
        // resolution.
        Picasso.get().load(new File(imageLocation)).into(preview);

        // When the button is hidden, its click listener is cleared as well, so a listener from an
        // earlier bind cannot send a delete for another path.
        findViewById(R.id.btnDelete).setOnClickListener(!showDeleteButton ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imageLocation);
                }
            }
        });

        findViewById(R.id.btnDelete).setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
        // The spacing view follows the delete button's visibility, so hiding the button also
        // removes that gap.
        findViewById(R.id.spacing).setVisibility(!showDeleteButton ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
    }


    public ShareViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated detached from parent; parent only supplies layout params.
        setRootView(inflater.inflate(R.layout.activity_share, parent, false));

        // Kept in a field because bindImage loads into it on every call.
        preview = findViewById(R.id.preview);

        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onImageShare(FB);
                }
            }
        });

        findViewById(R.id.btnInstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onImageShare(INSTA);
                }
            }
        });

        findViewById(R.id.btnWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onImageShare(WHATS_APP);
                }
            }
        });

        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onImageShare(ALL);
                }
            }
        });

        // ads
        try {
            if (getContext().getResources().getString(R.string.show_ads).equals("yes")) {
                // check for current ad network
                if (getContext().getResources().getString(R.string.current_ad_network).equals("admob")) {      // if admob
                    // Uses the medium native ad type here, against the large one on the home
                    // screen; this needs show_ads to be "yes" and the network string to be
                    // "admob".
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(getContext(),
                            findViewById(R.id.container), AdmobNativeAdController.TYPE_MEDIUM);

                } else {    // if Facebook
                    // Any other network value uses AdManager with a custom height of 250, half of
                    // the home screen's 500; the AppCompatActivity cast sits inside the try, so a
                    // mismatch is caught.
                    AdManager adManager = new AdManager(getContext(), (AppCompatActivity) getContext());
                    adManager.loadFacebookNativeAd(
                            findViewById(R.id.container),
                            findViewById(R.id.adFrameLayout),
                            250);               // height of the ad customized
                }
            } else {
                findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);       // hide the ad
            }
        } catch (Exception e) {

        }

    }
}
