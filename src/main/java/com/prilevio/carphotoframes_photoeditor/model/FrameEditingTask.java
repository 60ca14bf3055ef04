package com.prilevio.carphotoframes_photoeditor.model;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the composed image off the main thread, in the format its file suffix names.
 */
public class FrameEditingTask extends BaseObservableTask<FrameEditingTask.Listener> {

    public interface Listener {
        void onFileSaved(File file);
    }

    public void saveFile(final File file, final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(formatOf(file), 100, out);
                } catch (IOException e) {
                    Log.e("FrameEditingTask", "saveFile: " + e.getMessage());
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

    private static Bitmap.CompressFormat formatOf(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        } else if (name.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }
}
