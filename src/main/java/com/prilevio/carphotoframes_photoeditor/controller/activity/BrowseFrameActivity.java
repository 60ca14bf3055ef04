/*
 * Screen that lists photo frames, opens the editor for unlocked frames and offers a rewarded video
 * for locked ones, unlocking the chosen frame when the reward arrives. onCreate reads string
 * resources to decide whether ads are shown and which network serves them, AdMob through the
 * shared AdmobRewardAdController or Audience Network through a RewardedVideoAd kept on this
 * activity. Listeners are registered in onStart and removed in onStop, and the frame list is
 * reloaded on every start. The clicked frame is held in mFrame, which both reward paths depend on
 * to know what to unlock.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobRewardAdController;
import com.prilevio.carphotoframes_photoeditor.controller.common.BaseActivity;
import com.prilevio.carphotoframes_photoeditor.model.FrameTask;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;
import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;
import com.prilevio.carphotoframes_photoeditor.view.dialog.WatchAdDialog;
import com.prilevio.carphotoframes_photoeditor.view.screen.browse_frame.BrowseFrameView;

import java.util.List;

public class BrowseFrameActivity extends BaseActivity
        implements BrowseFrameView.Listener, AdmobRewardAdController.OnRewardedAdListener, FrameTask.Listener, WatchAdDialog.Listener {

    private BrowseFrameView mBrowseFrameView;
    private FrameTask mFrameTask;
    private Frame mFrame;
    private DialogViewMvc mDialogViewMvc;
    /**
     * Assigned only on the Audience Network path and replaced by every loadFacebookVideoAD call.
     */
    RewardedVideoAd rewardedVideoAd;

    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Ads load only when show_ads reads "yes"; any network value other than "admob" falls
        // through to Audience Network.
        if(getResources().getString(R.string.show_ads).equals("yes")) {
            if (getResources().getString(R.string.current_ad_network).equals("admob")) {
                // The controller is configured with the rewarded unit id and this activity as
                // reward listener before the singleton is asked to load.
                AdmobRewardAdController.Builder builder = new AdmobRewardAdController.Builder(getContext());
                builder.setAdmobRewardedId(getResources().getString(R.string.admob_rewarded_video_ad_id));
                builder.setOnRewardedAdListener(this);
                builder.build();
                // Load errors are swallowed so the screen still opens without an ad.
                try {
                    AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();
                } catch (Exception ex){
                    //ignore
                }
            }
            else{
                AudienceNetworkAds.initialize(this);
                loadFacebookVideoAD();
            }
        }
        // The view is created with no parent; its toolbar must be installed with
        // setSupportActionBar before getSupportActionBar returns it for the up button and title.
        mBrowseFrameView = getControllerCompositionRoot().getViewMvcFactory().getBrowseFrameView(null, getControllerCompositionRoot().getAdapterFactory());
        mFrameTask = new FrameTask();
        setContentView(mBrowseFrameView.getRootView());
        setSupportActionBar(mBrowseFrameView.getToolbar());
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_frame));

    }

    /**
     * Builds a fresh rewarded video each call and starts loading it; the listener's completion
     * callback grants the reward through onRewarded.
     */
    private void loadFacebookVideoAD() {
        rewardedVideoAd = new RewardedVideoAd(this, getResources().getString(R.string.facebook_rewarded_video_ad_id));

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("AdsManagerLOG", "onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("AdsManagerLOG", "onLoggingImpression: Impression done");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The reward is granted when the video completes, not when it is closed.
                BrowseFrameActivity.this.onRewarded();
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("AdsManagerLOG", "onRewardedVideoClosed: adClosed");

            }
        };
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }



    @Override
    protected void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop keeps callbacks to the visible screen, and
        // loading on every start refreshes lock states after returning from the editor.
        mBrowseFrameView.registerListener(this);
        mFrameTask.registerListener(this);
        mBrowseFrameView.showProgressBar();
        mFrameTask.loadFrames();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mBrowseFrameView.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog exists only if a locked frame was clicked at some point.
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int frameNum) {


            // Remembered so the later reward callback knows which frame to unlock.
            mFrame = frame;


            if (mFrame.isLocked()) {
                // Any earlier dialog is dismissed before its reference is replaced, so only one is
                // open at a time.
                if (mDialogViewMvc != null) {
                    mDialogViewMvc.dismissDialog();
                }
                mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
                mDialogViewMvc.openDialog(null);
            } else {
                // The selection reaches the editing screen through this static field rather than
                // through intent extras.
                AppConstants.SELECTED_FRAME = frame;
                startActivity(new Intent(getContext(), FrameEditingActivity.class));
            }





    }

    @Override
    public void onFramesLoaded(List<Frame> frameList) {
        mBrowseFrameView.bindFrames(frameList);
    }

    @Override
    public void onFramesEmpty() {
        mBrowseFrameView.bindEmptyView();
    }

    @Override
    public void onRewarded() {
        // Depends on mFrame from an earlier locked click. The unlock is stored under
        // "<id>_<drawableId>", for example frame id 5 with drawable id 12 gives key "5_12" set to
        // false.
        Log.d("AdsManagerLOG", "onRewarded: unlocked"+mFrame.getId());
        AppSharedUtil.getInstance(getContext()).setBoolValue(mFrame.getId()+"_"+mFrame.getDrawableId(), false);
        // Updating the in-memory frame lets the list redraw as unlocked without reloading all
        // frames.
        mFrame.setLocked(false);
        mBrowseFrameView.notifyDatasetChanged();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdLoadFailed() {

    }

    /**
     * After an AdMob ad closes, the next one is loaded so a later watch request can show it
     * immediately; failures are ignored.
     */
    @Override
    public void onAdClosed() {
        try {
            AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();
        }catch (Exception e){

        }
    }

    @Override
    public void onWatchMenuClicked() {
        try {
            if (getResources().getString(R.string.show_ads).equals("yes")) {
                if(getResources().getString(R.string.current_ad_network).equals("admob")){
                    // The editor takes the controller over while it is open; take it back.
                    AdmobRewardAdController.getInstance().setCurrentContext(this);
                    AdmobRewardAdController.getInstance().setOnRewardedAdListener(this);
                    // Three outcomes: a loaded ad is shown; a failed load is retried and the user
                    // is told it is unavailable; otherwise the user is told it is still loading.
                    if (AdmobRewardAdController.getInstance().isLoaded()) {

                        AdmobRewardAdController.getInstance().show();


                    } else {
                        if (AdmobRewardAdController.getInstance().isLoadFailed()) {
                            AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();
                            Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_not_loaded), Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_loading), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else{
                    // An Audience Network ad is shown only if it is loaded and still valid;
                    // otherwise a fresh one is requested and the user is asked to try again.
                    if (rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
                        rewardedVideoAd.show();
                        Log.d("AdsManagerTAG", "onWatchMenuClicked: true");
                    } else {
                        Log.d("AdsManagerTAG", "onWatchMenuClicked: False");
                        loadFacebookVideoAD();
                        Toast.makeText(this, "Ad not loaded, Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
