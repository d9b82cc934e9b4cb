/*
 * Adapter that shows effect thumbnails and marks the one matching the editor's current selection.
 * Each row holds a portrait and a landscape layout, and binding shows only the one that matches
 * the orientation read at construction. Binding first resets a row to unselected. It then
 * highlights the row when activity.zoomLevel is nonzero and ViewUtils.isSameId matches it to the
 * item's id.
 */
package app.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

import common.ViewUtils;
import model.EffectItem;

import java.util.ArrayList;

public final class EffectsListAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public int lastSelected = 0;
    public final PhotoEditorActivity activity;
    public final Context context;
    public int orientation;

    public EffectsListAdapter(PhotoEditorActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.context = context;
        // Orientation is read once here, so rows bound later keep this layout choice until a new
        // adapter is built.
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectItemHolder effectHolder = (EffectItemHolder) holder;
        View view1 = effectHolder.portraitLayout;
        View view2 = effectHolder.landscapeLayout;
        // Both layouts are always written below, so switching visibility is all that changes
        // between orientations.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
        }

        View portraitView = effectHolder.portraitFrame;
        View landscapeView = effectHolder.landscapeFrame;
        View selectionP = effectHolder.portraitSelection;
        View selectionL = effectHolder.landscapeSelection;
        ImageView checkP = effectHolder.portraitCheck;
        ImageView checkL = effectHolder.landscapeCheck;
        ImageView imageP = effectHolder.portraitImage;
        ImageView imageL = effectHolder.landscapeImage;

        // Both image views get the same thumbnail, so either layout is ready whichever one is
        // visible.
        imageP.setImageBitmap(((EffectItem) items.get(position)).thumbnail);
        imageL.setImageBitmap(((EffectItem) items.get(position)).thumbnail);
        portraitView.setBackgroundColor(context.getColor(R.color.colorBackgroundRecycler));
        landscapeView.setBackgroundColor(context.getColor(R.color.colorBackgroundRecycler));

        // Holders are recycled, so the highlight from a previously bound item is cleared on every
        // bind before it is decided again.
        selectionP.setVisibility(View.GONE);
        checkP.setVisibility(View.GONE);
        selectionL.setVisibility(View.GONE);
        checkL.setVisibility(View.GONE);

        int themeId = activity.zoomLevel;
        // A zoomLevel of 0 never highlights anything, even if an item's id would match it.
        if (themeId != 0 && ViewUtils.isSameId(themeId, ((EffectItem) items.get(position)).id)){
            // Highlight the selected item
            portraitView.setBackgroundColor(context.getColor(R.color.recyclerViewListItemFrameBlue));
            selectionP.setVisibility(View.VISIBLE);
            checkP.setVisibility(View.VISIBLE);
            landscapeView.setBackgroundColor(context.getColor(R.color.recyclerViewListItemFrameBlue));
            selectionL.setVisibility(View.VISIBLE);
            checkL.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.photo_editor_activity_effects_list_item, parent, false);
        return new EffectItemHolder(this,itemView);
    }
}
