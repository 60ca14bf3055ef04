/*
 * Grid cell view that loads a saved image file into its preview and passes taps on the cell to its
 * listeners, together with that file's path.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener> implements MyWorkItemView {

    private ImageView ivPreview;

    public MyWorkItemViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching to parent, so the caller adds the root view.
        setRootView(inflater.inflate(R.layout.item_my_work, parent, false));
        ivPreview = findViewById(R.id.preview);

    }

    @Override
    public void bindImage(final String imageLocation) {

        // Picasso loads asynchronously; a height of 0 in resize scales to 420 px wide and keeps
        // the aspect ratio, so a 1080x1920 file becomes about 420x747.
        Picasso.get()
                .load(new File(imageLocation))
                .resize(420, 0)
                .into(ivPreview);

        // A new listener replaces the previous one, so a reused cell that is bound again reports
        // only its latest path.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(MyWorkItemView.Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imageLocation);
                }
            }
        });
    }
}
