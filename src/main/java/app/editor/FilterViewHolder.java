/*
 * Holds the views of one aspect-ratio row in ImageSquareActivity's list. The row has a portrait
 * copy and a landscape copy, each with a frame image and a label. Each copy's layout forwards
 * clicks to FilterItemClickListener, which reaches the activity through the adapter field.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvarex.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public FilterViewHolder(ImageSquareAdapter adapter, ViewGroup view) {
        super(view);
        this.adapter = adapter;
        portraitLayout = (RelativeLayout) view.findViewById(R.id.layPortrait);
        landscapeLayout = (RelativeLayout) view.findViewById(R.id.layLandscape);
        portraitFrameView = (ImageView) view.findViewById(R.id.imageViewFramePortrait);
        portraitTextView = (TextView) view.findViewById(R.id.textView3Portrait);
        landscapeFrameView = (ImageView) view.findViewById(R.id.imageViewFrameLandscape);
        landscapeTextView = (TextView) view.findViewById(R.id.textView3Landscape);

        // The listeners are bound to the layouts rather than the images, so a tap anywhere in the
        // visible copy counts.
        portraitLayout.setOnClickListener(new FilterItemClickListener(this, 0));
        landscapeLayout.setOnClickListener(new FilterItemClickListener(this, 1));
    }

    public final ImageSquareAdapter adapter;

    public final RelativeLayout portraitLayout;

    public final RelativeLayout landscapeLayout;

    public final ImageView portraitFrameView;

    public final TextView portraitTextView;

    public final ImageView landscapeFrameView;

    public final TextView landscapeTextView;
}
