/*
 * Saves a bitmap to a file on a new background thread, then tells the listeners, through
 * runOnMainThread, which file was written. A failed write is only logged.
 */
package com.prilevio.carphotoframes_photoeditor.model;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the composed image as JPEG off the main thread.
 */
public class FrameEditingTask extends BaseObservableTask<FrameEditingTask.Listener> {

    public interface Listener {
        void onFileSaved(File file);
    }

    public void saveFile(final File file, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // FileOutputStream creates or truncates the file. Try-with-resources closes it
                // before any listener hears of it.
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting the API accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Log.e("FrameEditingTask", "saveFile: " + e.getMessage());
                    // On an IOException the method ends here and no listener is called.
                    return;
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : getListeners()) {
                            listener.onFileSaved(file);
                        }
                    }
                });
            }
        }).start();
    }
}
