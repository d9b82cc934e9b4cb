/*
 * Holds the views of one collage swatch row, which has a portrait and a landscape variant of the
 * same cell. Taps on either image go to a CollageItemClickListener, which changes the owning
 * activity's background colour.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CollageViewHolder extends RecyclerView.ViewHolder {
    /**
     * The click listener reads the selected index, colour list, adapter and collage view through
     * this reference.
     */
    public final CollageActivity activity;
    public final RelativeLayout landscapeLayout;
    public final ImageView landscapeFrame;
    public final ImageView landscapeImage;
    public final RelativeLayout portraitLayout;
    public final ImageView portraitFrame;
    public final ImageView portraitImage;

    public CollageViewHolder(CollageActivity collageActivity, ViewGroup viewGroup) {
        super(viewGroup);
        this.activity = collageActivity;
        this.portraitLayout = (RelativeLayout) viewGroup.findViewById(R.id.layPortrait);
        this.landscapeLayout = (RelativeLayout) viewGroup.findViewById(R.id.layLandscape);
        this.portraitImage = (ImageView) viewGroup.findViewById(R.id.imageView1Portrait);
        this.portraitFrame = (ImageView) viewGroup.findViewById(R.id.imageViewFramePortrait);
        this.landscapeImage = (ImageView) viewGroup.findViewById(R.id.imageView1Landscape);
        this.landscapeFrame = (ImageView) viewGroup.findViewById(R.id.imageViewFrameLandscape);
        // Only the two image views get listeners. Mode 0 marks portrait and 1 marks landscape, and
        // both modes run the same selection steps.
        this.portraitImage.setOnClickListener(new CollageItemClickListener(this, 0));
        this.landscapeImage.setOnClickListener(new CollageItemClickListener(this, 1));
    }
}
