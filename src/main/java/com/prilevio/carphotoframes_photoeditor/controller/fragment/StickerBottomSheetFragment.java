package com.prilevio.carphotoframes_photoeditor.controller.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

// PLACEHOLDER: to be written
public class StickerBottomSheetFragment extends BottomSheetDialogFragment {
    public interface Listener {
        void onStickerItemClicked(int icon, int category);
    }

    public static StickerBottomSheetFragment getInstance(int[] stickers) {
        return new StickerBottomSheetFragment();
    }
}
