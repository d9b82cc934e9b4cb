/*
 * Holds the views of one colour swatch row for ImageSquareAdapter. The row layout has portrait and
 * landscape variants, each with an image, a frame and a text label. Taps on either variant's whole
 * layout go to a SquareItemClickListener, which changes the active colour in the owning activity.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvarex.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SquareViewHolder extends RecyclerView.ViewHolder {
    /**
     * Click listeners reach the colour list and the owning activity through this adapter.
     */
    public final ImageSquareAdapter adapter;
    public final RelativeLayout landscapeLayout;
    public final ImageView landscapeFrame;
    public final ImageView landscapeImage;
    public final RelativeLayout portraitLayout;
    public final ImageView portraitFrame;
    public final ImageView portraitImage;

    public SquareViewHolder(ImageSquareAdapter imageSquareAdapter, ViewGroup viewGroup) {
        super(viewGroup);
        this.adapter = imageSquareAdapter;
        this.portraitLayout = (RelativeLayout) viewGroup.findViewById(R.id.layPortrait);
        this.landscapeLayout = (RelativeLayout) viewGroup.findViewById(R.id.layLandscape);
        this.portraitImage = (ImageView) viewGroup.findViewById(R.id.imageView1Portrait);
        this.portraitFrame = (ImageView) viewGroup.findViewById(R.id.imageViewFramePortrait);
        TextView textView = (TextView) viewGroup.findViewById(R.id.textView3Portrait);
        this.landscapeImage = (ImageView) viewGroup.findViewById(R.id.imageView1Landscape);
        this.landscapeFrame = (ImageView) viewGroup.findViewById(R.id.imageViewFrameLandscape);
        TextView textView2 = (TextView) viewGroup.findViewById(R.id.textView3Landscape);
        // The shared layout includes text labels used by the ratio list; swatch rows hide them.
        textView.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        // Listeners go on the whole layouts rather than only the images as in the collage rows, so
        // a tap anywhere in the visible variant selects the swatch.
        this.portraitLayout.setOnClickListener(new SquareItemClickListener(this, 0));
        this.landscapeLayout.setOnClickListener(new SquareItemClickListener(this, 1));
    }
}
