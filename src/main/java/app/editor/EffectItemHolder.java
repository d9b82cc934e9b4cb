/*
 * Holds one row of the photo editor's effect strip. The row has portrait and landscape variants,
 * each with frame, selection, check and image views, all looked up once at construction. The row
 * is its own click listener. A tap stores the tapped item's id in the activity's zoomLevel,
 * rebinds the whole list and, when a working bitmap exists, shows applyFilter's result for that id
 * in the photo view. The working bitmap itself is not replaced here, so the filtered image is only
 * a preview.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

import model.EffectItem;

// A row of the PhotoEditor effects strip. A tap selects the effect (zoomLevel) and previews it;
// the check mark commits it.
public final class EffectItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final EffectsListAdapter adapter;
    public final View portraitLayout;
    public final View landscapeLayout;
    public final View portraitFrame;
    public final View landscapeFrame;
    public final View portraitSelection;
    public final View landscapeSelection;
    public final ImageView portraitCheck;
    public final ImageView landscapeCheck;
    public final ImageView portraitImage;
    public final ImageView landscapeImage;

    /**
     * The inflated view should contain all ten ids. findViewById returns null for any missing one,
     * and the final field then keeps that null.
     */
    public EffectItemHolder(EffectsListAdapter adapter, ViewGroup view) {
        super(view);
        this.adapter = adapter;
        portraitLayout = view.findViewById(R.id.layPortrait);
        landscapeLayout = view.findViewById(R.id.layLandscape);
        portraitFrame = view.findViewById(R.id.imageViewFramePortrait);
        landscapeFrame = view.findViewById(R.id.imageViewFrameLandscape);
        portraitSelection = view.findViewById(R.id.viewSelectionPortrait);
        landscapeSelection = view.findViewById(R.id.viewSelectionLandscape);
        portraitCheck = view.findViewById(R.id.imageViewCheckPortrait);
        landscapeCheck = view.findViewById(R.id.imageViewCheckLandscape);
        portraitImage = view.findViewById(R.id.imageView1Portrait);
        landscapeImage = view.findViewById(R.id.imageView1Landscape);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or a layout
        // is pending. The tap is then ignored rather than indexing the list with -1.
        int position = getAdapterPosition();
        if (position == -1) {
            return;
        }
        PhotoEditorActivity activity = adapter.activity;
        activity.zoomLevel = ((EffectItem) adapter.items.get(position)).id;
        // This rebinds every row, not just the old and the new selection, so the highlight is
        // redrawn everywhere.
        adapter.notifyDataSetChanged();
        if (activity.workingBitmap != null) {
            activity.photoView.setImageBitmap(PhotoEditorActivity.applyFilter(activity.zoomLevel, activity.workingBitmap));
        }
    }
}
