/*
 * Handles taps on a collage background thumbnail. It records the tapped position as
 * backgroundScrollPosition, sets the matching photoIds drawable as collageView's background, and
 * rebinds the previous row and the new row so the blue frame moves. CollageColorViewHolder creates
 * kind 0 for the portrait image and kind 1 for the landscape image, and both branches do the same
 * work.
 */
package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.CollageActivity;

public final class ItemClickListener implements View.OnClickListener {

    public ItemClickListener(final CollageColorViewHolder holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final CollageColorViewHolder holder = this.holder;
                final EditorItemAdapter outerAdapter = holder.adapter;
                // -1 means the holder has no current adapter position, so the tap is dropped
                // instead of being used to index photoIds.
                final int position = holder.getAdapterPosition();
                if (position != -1) {
                    final CollageActivity activity = (CollageActivity) outerAdapter.host;
                    final int prevPosition = activity.backgroundScrollPosition;
                    // A backgroundScrollPosition of -1 means nothing is selected yet, so there is
                    // no old row to refresh.
                    if (prevPosition != -1) {
                        activity.backgroundAdapter.notifyItemChanged(prevPosition);
                    }
                    activity.backgroundScrollPosition = position;
                    // The thumbnail list and photoIds share positions: tapping row 3 applies
                    // photoIds.get(3), while that row shows thumbnailIds.get(3).
                    final Integer photoId = (Integer) activity.photoIds.get(position);
                    activity.collageView.setBackgroundResource(photoId);
                    activity.backgroundAdapter.notifyItemChanged(activity.backgroundScrollPosition);
                }
                return;
            }

            default: {
                final CollageColorViewHolder holder = this.holder;
                final EditorItemAdapter outerAdapter = holder.adapter;
                final int position = holder.getAdapterPosition();
                if (position != -1) {
                    final CollageActivity activity = (CollageActivity) outerAdapter.host;
                    final int prevPosition = activity.backgroundScrollPosition;
                    if (prevPosition != -1) {
                        activity.backgroundAdapter.notifyItemChanged(prevPosition);
                    }
                    activity.backgroundScrollPosition = position;
                    final Integer photoId = (Integer) activity.photoIds.get(position);
                    activity.collageView.setBackgroundResource(photoId);
                    activity.backgroundAdapter.notifyItemChanged(activity.backgroundScrollPosition);
                }
                return;
            }
        }
    }

    public final int kind;

    public final CollageColorViewHolder holder;
}
