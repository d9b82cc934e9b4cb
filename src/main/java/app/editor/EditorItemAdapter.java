/*
 * One RecyclerView adapter with two modes, chosen by the constructor. Mode 0 lists CollageActivity
 * background thumbnails from thumbnailIds and marks the one at backgroundScrollPosition with a
 * blue frame. Mode 1 lists PhotoEditorActivity tool items, each with an icon resource and a label
 * taken from a ColorItem list. Each row holds a portrait copy and a landscape copy of the item,
 * and only the copy that matches the orientation read at construction is shown. Every callback
 * branches on kind and casts newOrientation to a different type per mode, so the stored object
 * must match kind.
 */
package app.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import model.ColorItem;
import androidx.recyclerview.widget.RecyclerView;

public final class EditorItemAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0: both arguments are later cast to CollageActivity. The second one serves as the
     * Context for frame colors and as the source of the orientation.
     */
    public EditorItemAdapter(final CollageActivity host, final CollageActivity newOrientation) {
        super();
        this.kind = 0;
        this.host = host;
        this.newOrientation = newOrientation;
        // The orientation is read once here, and binding uses this stored value, so a
        // configuration change only shows up when a new adapter is built or this field is
        // reassigned.
        this.orientation = newOrientation.getResources().getConfiguration().orientation;
    }

    public EditorItemAdapter(final PhotoEditorActivity host, final PhotoEditorActivity newOrientation, final ArrayList<ColorItem> items) {
        super();
        this.kind = 1;
        this.host = host;
        // Mode 1 stores the item list in newOrientation; the activity argument only supplies the
        // orientation.
        this.newOrientation = items;
        this.orientation = newOrientation.getResources().getConfiguration().orientation;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0: {
                // ItemClickListener indexes photoIds by these same positions, so photoIds needs at
                // least as many entries as thumbnailIds.
                return ((CollageActivity) this.host).thumbnailIds.size();
            }

            default: {
                return ((ArrayList<ColorItem>) this.newOrientation).size();
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        switch (this.kind) {
            case 0: {
                CollageColorViewHolder colorHolder = (CollageColorViewHolder) holder;
                View colorLayoutPortrait = colorHolder.portraitLayout;
                View colorLayoutLandscape = colorHolder.landscapeLayout;
                CollageActivity host = (CollageActivity) this.host;
                Context context = (CollageActivity) this.newOrientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    colorLayoutLandscape.setVisibility(View.VISIBLE);
                    colorLayoutPortrait.setVisibility(View.GONE);
                } else {
                    colorLayoutLandscape.setVisibility(View.GONE);
                    colorLayoutPortrait.setVisibility(View.VISIBLE);
                }
                ImageView colorImagePortrait = colorHolder.portraitImageView;
                View colorFrameLandscape = colorHolder.landscapeFrameView;
                View colorFramePortrait = colorHolder.portraitFrameView;
                colorImagePortrait.setImageResource((int) host.thumbnailIds.get(index));
                colorHolder.landscapeImageView.setImageResource((int) host.thumbnailIds.get(index));
                // The highlight follows backgroundScrollPosition. ItemClickListener and
                // CollageScrollListener update that field before they notify the activity's
                // backgroundAdapter.
                if (index == host.backgroundScrollPosition) {
                    colorFramePortrait.setBackgroundColor(context.getColor(R.color.recyclerViewListItemFrameBlue));
                    colorFrameLandscape.setBackgroundColor(context.getColor(R.color.recyclerViewListItemFrameBlue));
                } else {
                    // Rows that are not selected are reset to transparent because a recycled
                    // holder may still carry the blue frame from an earlier binding.
                    colorFramePortrait.setBackgroundColor(context.getColor(android.R.color.transparent));
                    colorFrameLandscape.setBackgroundColor(context.getColor(android.R.color.transparent));
                }
                return;
            }

            default: {
                LayoutItemHolder layoutHolder = (LayoutItemHolder) holder;
                ImageView imagePortrait = layoutHolder.portraitImage;
                View portraitLayout = layoutHolder.portraitLayout;
                View landscapeLayout = layoutHolder.landscapeLayout;
                ArrayList<ColorItem> items = (ArrayList<ColorItem>) this.newOrientation;
                // Each ColorItem supplies value as a drawable resource id and label as the text,
                // and both orientation copies get the same content.
                imagePortrait.setImageResource(items.get(index).value);
                layoutHolder.portraitText.setText((items.get(index)).label);
                layoutHolder.landscapeImage.setImageResource((items.get(index)).value);
                layoutHolder.landscapeText.setText((items.get(index)).label);
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    landscapeLayout.setVisibility(View.VISIBLE);
                    portraitLayout.setVisibility(View.GONE);
                } else {
                    landscapeLayout.setVisibility(View.GONE);
                    portraitLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0: {
                // This layout must contain the ids that CollageColorViewHolder looks up, such as
                // layPortrait and imageView1Landscape.
                ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.image_squarer_activity_colors_list_items, parent, false);
                return new CollageColorViewHolder(this, view);
            }

            default: {
                ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_photo_editor_list_items, parent, false);
                return new LayoutItemHolder(this, view);
            }

        }
    }

    // 0: collage background thumbnails, 1: photo editor tool items
    public final int kind;

    public final AppCompatActivity host;

    // Context in mode 0, item list in mode 1
    public final Object newOrientation;

    /**
     * ORIENTATION_LANDSCAPE selects the landscape copies. Any other value, including undefined,
     * shows the portrait copies.
     */
    public int orientation;
}
