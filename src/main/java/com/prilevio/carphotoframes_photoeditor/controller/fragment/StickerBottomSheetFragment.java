/*
 * getInstance() stores the drawable ids in the fragment's arguments. onCreateView() reads them
 * back and adds one fixed-size ImageView per id to the inflated GridLayout.
 */
package com.prilevio.carphotoframes_photoeditor.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;

/**
 * A grid of sticker drawables; a tap hands the sticker to the activity and closes the sheet.
 */
public class StickerBottomSheetFragment extends BottomSheetDialogFragment {
    public interface Listener {
        void onStickerItemClicked(int icon, int category);
    }

    /**
     * The ids travel in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static StickerBottomSheetFragment getInstance(int[] stickers) {
        StickerBottomSheetFragment fragment = new StickerBottomSheetFragment();
        Bundle arguments = new Bundle();
        arguments.putIntArray(AppConstants.KEY_STICKERS, stickers);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridLayout gridStickers = (GridLayout) inflater.inflate(R.layout.fragment_sticker_bottom_sheet, container, false);
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_item_size);
        // requireArguments() throws when no arguments were set, so create the sheet through
        // getInstance(). An empty array leaves the grid empty.
        for (final int icon : requireArguments().getIntArray(AppConstants.KEY_STICKERS)) {
            ImageView sticker = new ImageView(getContext());
            sticker.setImageResource(icon);
            // The hosting activity must implement Listener for the cast in this handler, and the
            // category it receives is always 0.
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Listener) getActivity()).onStickerItemClicked(icon, 0);
                    dismiss();
                }
            });
            // Each cell is a square, sized by the sticker_item_size dimension.
            gridStickers.addView(sticker, new ViewGroup.LayoutParams(size, size));
        }
        return gridStickers;
    }
}
