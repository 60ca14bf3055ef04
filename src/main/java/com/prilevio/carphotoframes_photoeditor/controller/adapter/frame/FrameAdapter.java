/*
 * Shows a list of Frame items as preview cells and reports each tap to one listener, with the
 * tapped frame and its current adapter position. setFrames() replaces the whole list and redraws
 * every cell.
 */
package com.prilevio.carphotoframes_photoeditor.controller.adapter.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames (drawable previews) or filters (bitmap previews), with a lock badge on locked frames.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    public interface Listener {
        void onFrameItemClicked(Frame frame, int index);
    }

    private final LayoutInflater mLayoutInflater;
    private final Listener mListener;
    private List<Frame> mFrames = new ArrayList<>();

    public FrameAdapter(LayoutInflater layoutInflater, Listener listener) {
        mLayoutInflater = layoutInflater;
        mListener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list reach the
     * adapter only after another notify call.
     */
    public void setFrames(List<Frame> frames) {
        mFrames = frames;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameViewHolder(mLayoutInflater.inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        final Frame frame = mFrames.get(position);
        // A bitmap, which filter items carry, takes priority; frames without one fall back to
        // their drawable resource id.
        if (frame.getBitmap() != null) {
            holder.mPreview.setImageBitmap(frame.getBitmap());
        } else {
            holder.mPreview.setImageResource(frame.getDrawableId());
        }
        // Set on every bind, since a recycled holder keeps the badge state of the frame it showed
        // before.
        holder.mLock.setVisibility(frame.isLocked() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made since binding; it can
                // be RecyclerView.NO_POSITION, for example while the item is being removed.
                mListener.onFrameItemClicked(frame, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFrames.size();
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mPreview;
        private final ImageView mLock;

        FrameViewHolder(View itemView) {
            super(itemView);
            mPreview = itemView.findViewById(R.id.preview);
            mLock = itemView.findViewById(R.id.lock);
        }
    }
}
