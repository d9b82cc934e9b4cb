/*
 * Runs two different lists for the square-image screen from one RecyclerView adapter, with the
 * mode chosen at construction. Mode 0 binds text labels into FilterViewHolder rows. Other modes
 * fill SquareViewHolder rows with solid colour bitmaps. Both modes inflate the same row layout,
 * which has portrait and landscape variants, and show the one that matches the stored orientation.
 * Which row is selected lives in the activity, and on bind the row at the selected index gets a
 * blue frame.
 */
package app.editor;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvarex.photoeditor.ImageSquareActivity;
import com.ralvarex.photoeditor.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageSquareAdapter extends RecyclerView.Adapter {
    public final ImageSquareActivity activity;
    /**
     * Holds CharSequence labels in mode 0 and Integer colours in other modes; onBindViewHolder
     * casts items to those types.
     */
    public final ArrayList items;
    /**
     * Both activity and context are stored. Binding reads the selection indexes from activity and
     * the colours from context.
     */
    public final ImageSquareActivity context;
    // 0: ratio labels, otherwise: colour swatches
    public final int mode;
    /**
     * Read once from the configuration; any orientation other than landscape binds the portrait
     * layout.
     */
    public int orientation;

    public ImageSquareAdapter(ImageSquareActivity activity, ImageSquareActivity context, ArrayList items, int mode) {
        this.mode = mode;
        // Every mode stores the same fields. Because orientation is captured only here, a rotation
        // changes the shown layout only when a new adapter is created.
        switch (mode) {
            default:
                this.activity = activity;
                this.items = items;
                this.context = context;
                this.orientation = context.getResources().getConfiguration().orientation;
                return;
            case 1:
                this.activity = activity;
                this.items = items;
                this.context = context;
                this.orientation = context.getResources().getConfiguration().orientation;
                return;
        }
    }

    /**
     * Both modes report the size of the same items list.
     */
    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // Each bound row sets both the layout visibility and the frame colour, so a recycled
        // holder never keeps state from its previous position.
        switch (this.mode) {
            case 0:
                FilterViewHolder filterViewHolder = (FilterViewHolder) recyclerViewHolder;
                RelativeLayout relativeLayout = filterViewHolder.portraitLayout;
                RelativeLayout relativeLayout2 = filterViewHolder.landscapeLayout;
                // Exactly one of the two layouts is shown.
                if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    relativeLayout2.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout2.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                TextView textView = filterViewHolder.portraitTextView;
                ImageView imageView = filterViewHolder.landscapeFrameView;
                ImageView imageView2 = filterViewHolder.portraitFrameView;
                ArrayList arrayList = this.items;
                // The same label is written to both variants, so it is shown whichever layout is
                // visible.
                textView.setText((CharSequence) arrayList.get(i));
                filterViewHolder.landscapeTextView.setText((CharSequence) arrayList.get(i));
                int selectedRatio = this.activity.aspectRatioIndex;
                ImageSquareActivity imageSquareActivity = this.context;
                // The row whose position equals the activity's aspectRatioIndex gets a blue frame; every
                // other row is reset to transparent, which matters because holders are recycled.
                if (i == selectedRatio) {
                    imageView2.setBackgroundColor(imageSquareActivity.getColor(R.color.recyclerViewListItemFrameBlue));
                    imageView.setBackgroundColor(imageSquareActivity.getColor(R.color.recyclerViewListItemFrameBlue));
                    return;
                }
                imageView2.setBackgroundColor(imageSquareActivity.getColor(android.R.color.transparent));
                imageView.setBackgroundColor(imageSquareActivity.getColor(android.R.color.transparent));
                return;
            default:
                SquareViewHolder squareViewHolder = (SquareViewHolder) recyclerViewHolder;
                ImageView imageView3 = squareViewHolder.landscapeFrame;
                ImageView imageView4 = squareViewHolder.portraitFrame;
                RelativeLayout relativeLayout3 = squareViewHolder.portraitLayout;
                RelativeLayout relativeLayout4 = squareViewHolder.landscapeLayout;
                if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    relativeLayout4.setVisibility(View.VISIBLE);
                    relativeLayout3.setVisibility(View.GONE);
                } else {
                    relativeLayout4.setVisibility(View.GONE);
                    relativeLayout3.setVisibility(View.VISIBLE);
                }
                try {
                    // A new 500x500 ARGB_8888 bitmap is made on every bind (500 * 500 * 4 =
                    // 1,000,000 bytes), filled with the swatch colour, and set on both image
                    // views.
                    Bitmap createBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                    createBitmap.eraseColor(((Integer) this.items.get(i)).intValue());
                    squareViewHolder.portraitImage.setImageBitmap(createBitmap);
                    squareViewHolder.landscapeImage.setImageBitmap(createBitmap);
                } catch (Exception e) {
                    // An exception here, such as a ClassCastException from a non-Integer item, is
                    // logged, and the row keeps whatever image it had.
                    Log.d("ImageSquareActivity", e.toString());
                }
                int selectedColor = this.activity.activeColorIndex;
                ImageSquareActivity imageSquareActivity2 = this.context;
                // Highlight follows the activity's activeColorIndex rather than aspectRatioIndex, so the
                // two modes track separate selections.
                if (i == selectedColor) {
                    imageView4.setBackgroundColor(imageSquareActivity2.getColor(R.color.recyclerViewListItemFrameBlue));
                    imageView3.setBackgroundColor(imageSquareActivity2.getColor(R.color.recyclerViewListItemFrameBlue));
                    return;
                }
                imageView4.setBackgroundColor(imageSquareActivity2.getColor(android.R.color.transparent));
                imageView3.setBackgroundColor(imageSquareActivity2.getColor(android.R.color.transparent));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is not used: mode alone picks the holder type, and both holder
        // types inflate the same layout.
        switch (this.mode) {
            case 0:
                ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_squarer_activity_ratio_list_items, viewGroup, false);
                return new FilterViewHolder(this, viewGroup2);
            default:
                ViewGroup viewGroup3 = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_squarer_activity_ratio_list_items, viewGroup, false);
                return new SquareViewHolder(this, viewGroup3);
        }
    }
}
