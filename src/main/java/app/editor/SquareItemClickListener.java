package app.editor;

import android.util.Log;
import android.view.View;

import com.ralvarex.photoeditor.ImageSquareActivity;

/**
 * Click handler for a square-screen colour swatch: updates the selection and refills the
 * activity's background bitmap with the chosen colour.
 */
public final class SquareItemClickListener implements View.OnClickListener {
    public final SquareViewHolder holder;
    public final int mode;

    public SquareItemClickListener(SquareViewHolder squareViewHolder, int i) {
        this.mode = i;
        this.holder = squareViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The two branches are identical; mode only tells which of the portrait or landscape
        // layouts received the click.
        switch (this.mode) {
            default:
                SquareViewHolder squareViewHolder = this.holder;
                ImageSquareAdapter imageSquareAdapter = squareViewHolder.adapter;
                int position = squareViewHolder.getPosition();
                if (position != -1) {
                    try {
                        ImageSquareActivity imageSquareActivity = imageSquareAdapter.activity;
                        // The old selectedIndex is redrawn before it is overwritten, so its frame
                        // loses the highlight.
                        imageSquareActivity.colorAdapter.notifyItemChanged(imageSquareActivity.selectedIndex);
                        imageSquareActivity.selectedIndex = position;
                        // eraseColor refills the existing backgroundBitmap in place;
                        // setImageBitmap is called again so the view redraws with the new pixels.
                        imageSquareActivity.backgroundBitmap.eraseColor(((Integer) imageSquareAdapter.items.get(position)).intValue());
                        imageSquareActivity.backImage.setImageBitmap(imageSquareActivity.backgroundBitmap);
                        imageSquareActivity.colorAdapter.notifyItemChanged(imageSquareActivity.selectedIndex);
                        return;
                    } catch (Exception e) {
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
                        ImageSquareActivity imageSquareActivity2 = imageSquareAdapter2.activity;
                        imageSquareActivity2.colorAdapter.notifyItemChanged(imageSquareActivity2.selectedIndex);
                        imageSquareActivity2.selectedIndex = position2;
                        imageSquareActivity2.backgroundBitmap.eraseColor(((Integer) imageSquareAdapter2.items.get(position2)).intValue());
                        imageSquareActivity2.backImage.setImageBitmap(imageSquareActivity2.backgroundBitmap);
                        imageSquareActivity2.colorAdapter.notifyItemChanged(imageSquareActivity2.selectedIndex);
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
