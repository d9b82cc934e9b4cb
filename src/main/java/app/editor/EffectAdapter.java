/*
 * Binds each EffectItem's thumbnail into a row inflated from the effects list layout. It shows
 * that row's selection marker only when the item's value, turned into a string, equals the
 * activity's currentEffect. Rows are EffectItemViewHolder instances, which handle taps. The marker
 * is set only while binding, so after currentEffect changes the rows must be rebound for the
 * highlight to move.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.ImageEditorActivity;
import com.ralvarex.photoeditor.R;

import java.util.ArrayList;

import model.EffectItem;

// The sketch editor's effect list (kind 0) and sketch list (kind 1): one thumbnail per named effect,
// the current one highlighted.
public final class EffectAdapter extends RecyclerView.Adapter {
    public final ImageEditorActivity activity;
    public final Context context;
    public final ArrayList<EffectItem> items;
    public final int kind;

    public EffectAdapter(ImageEditorActivity activity, Context context, ArrayList<EffectItem> items, int kind) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectItemViewHolder row = (EffectItemViewHolder) holder;
        EffectItem item = items.get(position);
        row.image.setImageBitmap(item.thumbnail);
        // The match is by string, so a value of 3 matches a currentEffect of "3". A null
        // currentEffect matches nothing and hides every marker.
        row.selection.setVisibility(String.valueOf(item.value).equals(activity.currentEffect) ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_editor_activity_effects_list_item, parent, false);
        return new EffectItemViewHolder(this, view);
    }
}
