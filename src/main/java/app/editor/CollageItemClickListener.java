/*
 * Handles a tap on a colour swatch in the collage screen and makes that swatch the selected
 * background colour. It takes the holder's adapter position and redraws the previously selected
 * row. It then stores the new position in the activity's colorsScrollPosition, sets the colour at
 * that index of colorValues as the collage background, and redraws the new row. Both mode values
 * run the same steps: CollageViewHolder gives mode 0 to the portrait image and mode 1 to the
 * landscape image.
 */
package app.editor;

import android.view.View;

import com.ralvarex.photoeditor.CollageActivity;

public final class CollageItemClickListener implements View.OnClickListener {
    public final CollageViewHolder holder;
    public final int mode;

    public CollageItemClickListener(CollageViewHolder collageViewHolder, int mode) {
        this.mode = mode;
        this.holder = collageViewHolder;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                CollageViewHolder collageViewHolder = this.holder;
                CollageActivity collageActivity = collageViewHolder.activity;
                int position = collageViewHolder.getPosition();
                // getPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not bound
                // to an adapter position, and the tap is then ignored.
                if (position != -1) {
                    int previousPosition = collageActivity.colorsScrollPosition;
                    // A stored -1 is skipped, so no row is notified for it.
                    if (previousPosition != -1) {
                        collageActivity.colorAdapter.notifyItemChanged(previousPosition);
                    }
                    collageActivity.colorsScrollPosition = position;
                    collageActivity.collageView.setBackgroundColor((Integer) collageActivity.colorValues.get(position));
                    // The old row is notified before the field changes and the new row after, e.g.
                    // moving from row 1 to row 3 rebinds row 1 and then row 3.
                    collageActivity.colorAdapter.notifyItemChanged(collageActivity.colorsScrollPosition);
                    return;
                }
                return;
            default:
                CollageViewHolder collageViewHolder2 = this.holder;
                CollageActivity collageActivity2 = collageViewHolder2.activity;
                int position2 = collageViewHolder2.getPosition();
                if (position2 != -1) {
                    int i2 = collageActivity2.colorsScrollPosition;
                    if (i2 != -1) {
                        collageActivity2.colorAdapter.notifyItemChanged(i2);
                    }
                    collageActivity2.colorsScrollPosition = position2;
                    collageActivity2.collageView.setBackgroundColor((Integer) collageActivity2.colorValues.get(position2));
                    collageActivity2.colorAdapter.notifyItemChanged(collageActivity2.colorsScrollPosition);
                    return;
                }
                return;
        }
    }
}
