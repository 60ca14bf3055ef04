/*
 * Scans the app's folder under the public DCIM directory on the calling thread. It keeps regular
 * files whose names end in the saved-image suffix and passes their absolute paths to the listeners
 * through runOnMainThread. The scan goes one level deep. A missing folder, or one listFiles cannot
 * read, gives an empty list and onEmptyWorks.
 */
package com.prilevio.carphotoframes_photoeditor.model;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the images the editor saves under DCIM/<app name>, newest first.
 */
public class MyWorkTask extends BaseObservableTask<MyWorkTask.Listener> {

    public interface Listener {
        void onWorkItemLoaded(List<String> imagePaths);

        void onEmptyWorks();
    }

    private final String mAppName;
    /**
     * Matched with endsWith, which is case-sensitive.
     */
    private final String mSavedImageFormat;

    public MyWorkTask(String appName, String savedImageFormat) {
        mAppName = appName;
        mSavedImageFormat = savedImageFormat;
    }

    public void loadWorks() {
        File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mAppName);
        // listFiles returns null when the path is not a directory or cannot be read, which the
        // null check below turns into an empty result.
        File[] files = rootDir.listFiles();
        final List<String> works = new ArrayList<>();
        if (files != null) {
            // Sorting happens before filtering, so the kept paths stay newest first. Swapping the
            // arguments to Long.compare makes the order descending. Example: modified times 100
            // and 200 give Long.compare(200, 100) = 1, so the file at 200 comes first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File first, File second) {
                    return Long.compare(second.lastModified(), first.lastModified());
                }
            });
            for (File file : files) {
                // Subfolders and files with other suffixes are skipped, not searched.
                if (file.isFile() && file.getName().endsWith(mSavedImageFormat)) {
                    works.add(file.getAbsolutePath());
                }
            }
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : getListeners()) {
                    if (works.isEmpty()) {
                        listener.onEmptyWorks();
                    } else {
                        listener.onWorkItemLoaded(works);
                    }
                }
            }
        });
    }
}
