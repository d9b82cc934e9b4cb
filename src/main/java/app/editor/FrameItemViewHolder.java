/*
 * Holds one item of OrientationsAdapter: the layMain layout and its imageViewP image.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvarex.photoeditor.R;

import app.ui.input.HolderClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameItemViewHolder extends RecyclerView.ViewHolder {

    public FrameItemViewHolder(final OrientationsAdapter adapter, final ViewGroup view) {
        super(view);
        this.adapter = adapter;
        final RelativeLayout portraitFrameLayout = (RelativeLayout) view.findViewById(R.id.layMain);
        this.portraitImageView = (ImageView) view.findViewById(R.id.imageViewP);

        // ImageItemViewHolder uses the same ids with kind 7, so only the kind passed here (8) lets
        // HolderClickListener tell the two holder types apart.
        portraitFrameLayout.setOnClickListener(new HolderClickListener(8, this));
    }

    public final OrientationsAdapter adapter;

    public final ImageView portraitImageView;
}
