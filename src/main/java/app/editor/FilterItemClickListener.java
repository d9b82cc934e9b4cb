/*
 * Handles a tap on an aspect-ratio row of ImageSquareActivity. It makes the tapped position the
 * new aspectRatioIndex, resizes the preview, and refreshes both the old row and the new row so
 * only the new one is highlighted. FilterViewHolder creates kind 0 for the portrait layout and
 * kind 1 for the landscape layout, and both branches do the same work.
 */
package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

public final class FilterItemClickListener implements View.OnClickListener {

    public FilterItemClickListener(final FilterViewHolder holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final FilterViewHolder holder = this.holder;
                final ImageSquareAdapter outerAdapter = holder.adapter;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, for example during removal, so such taps are ignored.
                final int position = holder.getAdapterPosition();
                if (position != -1) {
                    final ImageSquareActivity activity = outerAdapter.activity;
                    // Refreshes the old ratio item before aspectRatioIndex changes so its highlight
                    // clears, then resizes the preview and refreshes the new item.
                    activity.aspectRatioAdapter.notifyItemChanged(activity.aspectRatioIndex);
                    activity.aspectRatioIndex = position;
                    // This is called after aspectRatioIndex is assigned, so any read of that index
                    // inside it sees the tapped position.
                    activity.updatePreviewSize();
                    activity.aspectRatioAdapter.notifyItemChanged(activity.aspectRatioIndex);
                }
                return;
            }

            default: {
                final FilterViewHolder holder = this.holder;
                final ImageSquareAdapter outerAdapter = holder.adapter;
                final int position = holder.getAdapterPosition();
                if (position != -1) {
                    final ImageSquareActivity activity = outerAdapter.activity;
                    activity.aspectRatioAdapter.notifyItemChanged(activity.aspectRatioIndex);
                    activity.aspectRatioIndex = position;
                    activity.updatePreviewSize();
                    activity.aspectRatioAdapter.notifyItemChanged(activity.aspectRatioIndex);
                }
                return;
            }
        }
    }

    public final int kind;

    public final FilterViewHolder holder;
}
