/*
 * Holds the views of one collage background-thumbnail row, which carries a portrait copy and a
 * landscape copy of the same image and frame; EditorItemAdapter shows only one copy, chosen by
 * orientation. A click on either image goes to ItemClickListener, which reaches the activity
 * through this holder's adapter field and reads the holder's position.
 */
package app.editor;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvarex.photoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CollageColorViewHolder extends RecyclerView.ViewHolder {
    public CollageColorViewHolder(EditorItemAdapter adapter, ViewGroup view) {
        super(view);
        this.adapter = adapter;
        landscapeLayout = (RelativeLayout) view.findViewById(R.id.layLandscape);
        portraitLayout = (RelativeLayout) view.findViewById(R.id.layPortrait);
        portraitImageView = (ImageView) view.findViewById(R.id.imageView1Portrait);
        portraitFrameView = (ImageView) view.findViewById(R.id.imageViewFramePortrait);
        landscapeImageView = (ImageView) view.findViewById(R.id.imageView1Landscape);
        landscapeFrameView = (ImageView) view.findViewById(R.id.imageViewFrameLandscape);
        // Kind 0 and kind 1 run the same branch in ItemClickListener, so tapping the image in
        // either orientation selects the same background.
        portraitImageView.setOnClickListener(new ItemClickListener(this, 0));
        landscapeImageView.setOnClickListener(new ItemClickListener(this, 1));
    }

    public final EditorItemAdapter adapter;

    public final RelativeLayout portraitLayout;

    public final RelativeLayout landscapeLayout;

    public final ImageView portraitImageView;

    public final ImageView portraitFrameView;

    public final ImageView landscapeImageView;

    public final ImageView landscapeFrameView;
}
