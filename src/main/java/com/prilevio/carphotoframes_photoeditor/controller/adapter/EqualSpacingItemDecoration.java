package com.prilevio.carphotoframes_photoeditor.controller.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The same gap (in pixels) around every item of a staggered grid with the given number of
 * columns: a full gap at the outer edges and between items.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mColumns;

    public EqualSpacingItemDecoration(int spacing, int columns) {
        mSpacing = spacing;
        mColumns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        outRect.left = mSpacing - column * mSpacing / mColumns;
        outRect.right = (column + 1) * mSpacing / mColumns;
        outRect.top = position < mColumns ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
