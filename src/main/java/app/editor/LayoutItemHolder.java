/*
 * Row holder for EditorItemAdapter. It finds the portrait and landscape image/text pairs so the
 * adapter can fill whichever layout it shows. Taps anywhere on the row's main layout go to
 * HolderClickListener kind 5, which receives this holder.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.R;

import app.ui.input.HolderClickListener;

public final class LayoutItemHolder extends RecyclerView.ViewHolder {
    public final LinearLayout portraitLayout;
    public final LinearLayout landscapeLayout;
    public final ImageView portraitImage;
    public final TextView portraitText;
    public final ImageView landscapeImage;
    public final TextView landscapeText;
    public final EditorItemAdapter parent;
    public LayoutItemHolder(EditorItemAdapter parent, ViewGroup view) {
        super(view);
        this.parent = parent;
        RelativeLayout layoutMain = view.findViewById(R.id.layMain);
        portraitLayout = view.findViewById(R.id.layPortrait);
        landscapeLayout = view.findViewById(R.id.layLandscape);
        portraitImage = view.findViewById(R.id.imageViewP);
        portraitText = view.findViewById(R.id.textViewP);
        landscapeImage = view.findViewById(R.id.imageViewL);
        landscapeText = view.findViewById(R.id.textViewL);
        // The click listener goes on layMain, the whole row, rather than on the portrait or
        // landscape parts, so either layout responds.
        layoutMain.setOnClickListener(new HolderClickListener(5,this));
    }
}
