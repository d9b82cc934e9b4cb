/*
 * Handles a tap on a colour swatch row in the square-image screen: the tapped colour fills the
 * activity's blur background bitmap and becomes the active swatch. The holder gives the adapter
 * position, and the adapter gives the colour list and owning activity. The activity's colorAdapter
 * is notified for the old and new indexes so the blue frame moves. Both mode values run the same
 * steps: SquareViewHolder gives 0 to the portrait layout and 1 to the landscape layout.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

public final class SquareItemClickListener implements View.OnClickListener {
    public final SquareViewHolder holder;
    public final int mode;

    public SquareItemClickListener(SquareViewHolder squareViewHolder, int mode) {
        this.mode = mode;
        this.holder = squareViewHolder;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            default:
                SquareViewHolder squareViewHolder = this.holder;
                ImageSquareAdapter imageSquareAdapter = squareViewHolder.adapter;
                int position = squareViewHolder.getPosition();
                // A position of -1 (RecyclerView.NO_POSITION) means the holder is not currently
                // bound, and the tap is dropped.
                if (position != -1) {
                    try {
                        ImageSquareActivity imageSquareActivity = imageSquareAdapter.activity;
                        // The old activeColorIndex is redrawn before it is overwritten, so its frame
                        // loses the highlight.
                        imageSquareActivity.colorAdapter.notifyItemChanged(imageSquareActivity.activeColorIndex);
                        imageSquareActivity.activeColorIndex = position;
                        // eraseColor refills the existing blurBitmap in place;
                        // setImageBitmap is called again so the view redraws with the new pixels.
                        imageSquareActivity.blurBitmap.eraseColor(((Integer) imageSquareAdapter.items.get(position)).intValue());
                        imageSquareActivity.imageBlur.setImageBitmap(imageSquareActivity.blurBitmap);
                        // Notifying the new index after it is stored rebinds that row with the
                        // highlight. For example, moving from row 2 to row 5 rebinds row 2 and
                        // then row 5.
                        imageSquareActivity.colorAdapter.notifyItemChanged(imageSquareActivity.activeColorIndex);
                        return;
                    } catch (Exception e) {
                        // Exceptions are logged and the tap goes no further. Examples are an
                        // IllegalStateException from eraseColor on an immutable bitmap, or a
                        // non-Integer item.
                        Log.d("ImageSquareActivity", e.toString());
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                SquareViewHolder squareViewHolder2 = this.holder;
                ImageSquareAdapter imageSquareAdapter2 = squareViewHolder2.adapter;
                int position2 = squareViewHolder2.getPosition();
                if (position2 != -1) {
                    try {
                        // This is the same sequence as the default branch, reached from the
                        // landscape layout.
                        ImageSquareActivity imageSquareActivity2 = imageSquareAdapter2.activity;
                        imageSquareActivity2.colorAdapter.notifyItemChanged(imageSquareActivity2.activeColorIndex);
                        imageSquareActivity2.activeColorIndex = position2;
                        imageSquareActivity2.blurBitmap.eraseColor(((Integer) imageSquareAdapter2.items.get(position2)).intValue());
                        imageSquareActivity2.imageBlur.setImageBitmap(imageSquareActivity2.blurBitmap);
                        imageSquareActivity2.colorAdapter.notifyItemChanged(imageSquareActivity2.activeColorIndex);
                        return;
                    } catch (Exception e2) {
                        Log.d("ImageSquareActivity", e2.toString());
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
