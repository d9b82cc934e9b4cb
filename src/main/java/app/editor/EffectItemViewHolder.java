package app.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.R;

import app.ui.input.HolderClickListener;

// A row of the sketch editor's effect and sketch lists; a tap picks the effect (HolderClickListener 4).
public final class EffectItemViewHolder extends RecyclerView.ViewHolder {
    public final EffectAdapter adapter;
    public final ImageView image;
    public final View selection;

    public EffectItemViewHolder(EffectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Only the portrait views of the shared row layout are used.
        image = view.findViewById(R.id.imageView1Portrait);
        selection = view.findViewById(R.id.viewSelectionPortrait);
        // The listener gets the holder, so the tap can be resolved to its adapter position.
        view.setOnClickListener(new HolderClickListener(4, this));
    }
}
