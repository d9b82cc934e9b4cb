/*
 * Holds one OrientationsAdapter item: a clickable layMain layout and the imageViewP image that the
 * adapter fills.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvarex.photoeditor.R;

import app.ui.input.HolderClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public ImageItemViewHolder(final OrientationsAdapter adapter, final ViewGroup view) {
        super(view);
        this.adapter = adapter;
        final RelativeLayout portraitLayout = (RelativeLayout) view.findViewById(R.id.layMain);
        this.portraitImageView = (ImageView) view.findViewById(R.id.imageViewP);
        // Kind 7 sets these clicks apart from FrameItemViewHolder's kind 8, which uses identical
        // ids, so the two holder types can be routed differently.
        portraitLayout.setOnClickListener(new HolderClickListener(7, this));
    }

    public final OrientationsAdapter adapter;

    public final ImageView portraitImageView;
}
