package com.prilevio.carphotoframes_photoeditor.controller.fragment;

import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xiaopo.flying.sticker.TextEntity;

// PLACEHOLDER: to be written
public class TextEditingFragment extends DialogFragment {
    public interface Listener {
        void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean oldTextSticker);
    }

    public static void show(FragmentManager fragmentManager, TextEntity textEntity) {
    }
}
