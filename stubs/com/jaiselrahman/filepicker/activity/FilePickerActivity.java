// Small replacement for the jaiselrahman FilePicker library (this project's stubs/ folder).
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {
    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "bmp", "gif"};

    private Configurations mConfigs;
    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfigs = getIntent().getParcelableExtra(CONFIGS);
        if (mConfigs.isShowImages()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        }
        mFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("No images found");
        empty.setGravity(Gravity.CENTER);
        root.addView(list, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);

        list.setAdapter(new FileAdapter());
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                select(position));
        setContentView(root);
    }

    private void select(int position) {
        File f = mFiles.get(position);
        ArrayList<MediaFile> result = new ArrayList<>();
        result.add(new MediaFile(f.getAbsolutePath()));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(MEDIA_FILES, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void scan(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                scan(f);
            } else if (isImage(f.getName()) && !(mConfigs.isSkipZeroSizeFiles() && f.length() == 0)
                    && !mFiles.contains(f)) {
                mFiles.add(f);
            }
        }
    }

    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView
                    : new TextView(FilePickerActivity.this);
            if (row != convertView) {
                int pad = (int) (16 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setTextSize(16);
            }
            row.setText(mFiles.get(position).getName());
            return row;
        }
    }

    private static boolean isImage(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : IMAGE_EXTENSIONS) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
