/*
 * Holder for OrientationsAdapter kind 0 rows, keeping only the portrait image and label views.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.R;

import app.ui.input.HolderClickListener;

/**
 * Holder that shows an image and its label, and clicks go to HolderClickListener kind 6.
 */
public final class OrientationItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView text;
    public final OrientationsAdapter parent;

    public OrientationItemHolder(OrientationsAdapter parent, ViewGroup view) {
        super(view);
        this.parent = parent;
        RelativeLayout layoutMain = view.findViewById(R.id.layMain);
        LinearLayout layoutPortrait = view.findViewById(R.id.layPortrait);
        ImageView imageView = view.findViewById(R.id.imageViewP);
        TextView textView = view.findViewById(R.id.textViewP);
        this.image = imageView;
        this.text = textView;
        layoutMain.setOnClickListener(new HolderClickListener(6, this));
        // The label is forced visible, since onBindViewHolder writes text into it for every bound
        // item.
        textView.setVisibility(View.VISIBLE);
    }
}
