package com.prilevio.carphotoframes_photoeditor.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;

import java.util.ArrayList;
import java.util.List;

// PLACEHOLDER: to be written
public class FilterTask {
    public void loadFilteredPreviews(Uri imageUri) { }
    public boolean isFIlteredPreviewLoaded() { return false; }
    public List<Frame> getFilterList() { return new ArrayList<>(); }
    public Bitmap getFilteredBitmap(Frame filter, Uri imageUri) { return null; }
}
