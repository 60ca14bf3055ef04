/*
 * Shows the list of saved images. onCreate builds the view and a MyWorkTask from two string
 * resources. Each onStart registers both listeners, shows the progress bar and asks the task to
 * load. The task answers through onWorkItemLoaded with a path list, or through onEmptyWorks, and
 * the view binds whichever arrives. Tapping an item opens ShareActivity with that path and a flag
 * marking it as coming from this list.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.common.BaseActivity;
import com.prilevio.carphotoframes_photoeditor.model.MyWorkTask;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkView;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements MyWorkTask.Listener, MyWorkView.Listener {

    private MyWorkView mMyWorkView;
    private MyWorkTask mMyWorkTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMyWorkView = getControllerCompositionRoot().getViewMvcFactory().getMyWorkView(
                null, getControllerCompositionRoot().getAdapterFactory());
        mMyWorkTask = new MyWorkTask(
                getResources().getString(R.string.app_name),
                getResources().getString(R.string.saved_image_format)
        );

        setContentView(mMyWorkView.getRootView());
        setSupportActionBar(mMyWorkView.getToolbar());

        // Not null here, because setSupportActionBar was called on the line just before.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_my_work));
    }

    @Override
    protected void onStart() {
        super.onStart();

        mMyWorkView.registerListener(this);
        mMyWorkTask.registerListener(this);

        // Loading runs again on every start, so returning from ShareActivity after a delete
        // reloads the list from scratch.
        mMyWorkView.showProgressBar();
        mMyWorkTask.loadWorks();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the task listener is removed here, so load results that arrive after stopping are
        // not delivered to this activity.
        mMyWorkTask.unregisterListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle options menu selection
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, which finishes this screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuRateUs:
                // Tries the store app first; ActivityNotFoundException falls back to the web store
                // page.
                try {
                    getContext()
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.prilevio.carphotoframes_photoeditor")));
                } catch (ActivityNotFoundException anfe) {
                    getContext()
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + "com.prilevio.carphotoframes_photoeditor")));
                }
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
    public void onWorkItemLoaded(List<String> imagePaths) {
        mMyWorkView.bindMyWorks(imagePaths);
    }

    @Override
    public void onEmptyWorks() {
        mMyWorkView.bindEmptyItem();
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra(AppConstants.IMAGE_LOCATION, imagePath);
        // ShareActivity passes this true flag into its view's bindImage along with the path.
        intent.putExtra(AppConstants.FROM_MY_WORKS, true);
        startActivity(intent);
    }
}
