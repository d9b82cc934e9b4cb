/*
 * A second dual-mode adapter. Mode 0 lists CollageActivity solid colors: each color int is painted
 * into a 500x500 bitmap, except position 0, which shows a transparent icon, and the entry at
 * colorsScrollPosition gets a blue frame. Mode 1 shows emoji picker group headers, one icon per
 * group in EmojiPickerItems. The header at the orientation index is selected, underlined and
 * announced to accessibility, and each row's click goes to HeaderClickListener with its position.
 * The fields host, items and inflater hold different types per mode, so every cast must match
 * kind.
 */
package app.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.ralvarex.photoeditor.CollageActivity;
import com.ralvarex.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import androidx.emoji2.emojipicker.ItemGroup;
import emoji.HeaderClickHandler;
import emoji.HeaderClickListener;
import emoji.HeaderViewHolder;
import androidx.emoji2.emojipicker.EmojiPickerItems;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;

public final class EmojiPickerAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 swaps the roles of the arguments. The first activity is stored in inflater, where it
     * supplies colorsScrollPosition and is used to build holders. The second is stored in host,
     * where it serves as the Context and supplies the orientation.
     */
    public EmojiPickerAdapter(final CollageActivity host, final CollageActivity inflater, final ArrayList<Integer> items) {
        super();
        this.kind = 0;
        this.inflater = host;
        this.items = items;
        this.host = inflater;
        this.orientation = inflater.getResources().getConfiguration().orientation;
    }

    /**
     * Mode 1 never sets orientation, so it stays 0 and the first group header starts out selected
     * until the field is changed.
     */
    public EmojiPickerAdapter(final Context context, final EmojiPickerItems items, final HeaderClickHandler onHeaderClicked) {
        super();
        this.kind = 1;
        this.items = items;
        this.host = onHeaderClicked;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 0: {
                return ((ArrayList<Integer>) this.items).size();
            }


            default: {
                // There is one header per group, so the count is the size of groups, not the
                // number of emoji.
                return ((List) ((EmojiPickerItems) this.items).groups).size();
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        switch (this.kind) {
            case 0: {
                final CollageViewHolder holderHolder = (CollageViewHolder) holder;
                final View landscapeFrame = holderHolder.landscapeFrame;
                final View portraitFrame = holderHolder.portraitFrame;
                final ImageView landscapeImageView = holderHolder.landscapeImage;
                final ImageView portraitImageView = holderHolder.portraitImage;
                View portraitLayout = holderHolder.portraitLayout;
                View landscapeLayout = holderHolder.landscapeLayout;
                final Context activity = (CollageActivity) this.host;
                if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    landscapeLayout.setVisibility(View.VISIBLE);
                    portraitLayout.setVisibility(View.GONE);
                } else {
                    landscapeLayout.setVisibility(View.GONE);
                    portraitLayout.setVisibility(View.VISIBLE);
                }
                // Position 0 shows the ic_transparent drawable instead of a color swatch, so the
                // color stored at index 0 is never drawn.
                if (n != 0) {
                    // Every bind allocates a new 500x500 ARGB_8888 bitmap (500 * 500 * 4 =
                    // 1,000,000 bytes) and fills it with the color. The same bitmap is shared by
                    // the portrait and landscape images.
                    final Bitmap null2ColorBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                    null2ColorBitmap.eraseColor(((Integer) ((ArrayList) this.items).get(n)).intValue());
                    portraitImageView.setImageBitmap(null2ColorBitmap);
                    landscapeImageView.setImageBitmap(null2ColorBitmap);
                } else {
                    portraitImageView.setImageResource(R.drawable.ic_transparent);
                    landscapeImageView.setImageResource(R.drawable.ic_transparent);
                }
                // Only a rebind moves this frame. CollageScrollListener updates
                // colorsScrollPosition and then calls notifyDataSetChanged on the activity's
                // colorAdapter.
                if (n == ((CollageActivity) this.inflater).colorsScrollPosition) {
                    portraitFrame.setBackgroundColor(activity.getColor(R.color.recyclerViewListItemFrameBlue));
                    landscapeFrame.setBackgroundColor(activity.getColor(R.color.recyclerViewListItemFrameBlue));
                } else {
                    portraitFrame.setBackgroundColor(activity.getColor(android.R.color.transparent));
                    landscapeFrame.setBackgroundColor(activity.getColor(android.R.color.transparent));
                }
                return;
            }

            default: {
                final EmojiPickerItems emojiPickerItems = (EmojiPickerItems) this.items;
                final View itemView = holder.itemView;
                final int header = this.orientation;
                // In mode 1, orientation holds the selected header index, so exactly one position,
                // the one equal to it, is shown as selected.
                final boolean isSelected = n == header;
                final View iconView = ViewCompat.requireViewById(itemView, R.id.emoji_picker_header_icon);
                final ImageView imageView = (ImageView) iconView;
                imageView.setImageDrawable(imageView.getContext().getDrawable(((ItemGroup) ((List) emojiPickerItems.groups).get(n)).iconId));
                imageView.setSelected(isSelected);
                imageView.setContentDescription(((ItemGroup) ((List) emojiPickerItems.groups).get(n)).header.title);
                final View selectedIcon = (ImageView) iconView;
                // The listener receives this adapter and the bound position. A new listener is set
                // on every bind, replacing the one left from the holder's previous position.
                itemView.setOnClickListener(new HeaderClickListener(this, n));
                if (isSelected) {
                    // The event is posted to the view's message queue, so it is sent after this
                    // bind returns rather than during it.
                    selectedIcon.post(() -> selectedIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED));
                }
                final View underline = ViewCompat.requireViewById(itemView, R.id.emoji_picker_header_underline);
                int visibility;
                // The underline is visible only under the selected header. GONE removes it from
                // the layout for all the others.
                if (isSelected) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                underline.setVisibility(visibility);
                underline.setSelected(isSelected);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        switch (this.kind) {
            case 0: {
                final ViewGroup view = (ViewGroup) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.image_squarer_activity_colors_list_items, recyclerView, false);
                return new CollageViewHolder((CollageActivity) this.inflater, view);
            }

            default: {
                // Mode 1 inflates with the LayoutInflater built from the constructor's Context,
                // while mode 0 inflates from the parent's context.
                final View headerView = ((LayoutInflater) this.inflater).inflate(R.layout.header_icon_holder, recyclerView, false);
                return new HeaderViewHolder(headerView);
            }
        }
    }

    // 0: collage color list, 1: emoji picker header icons
    public final int kind;

    /**
     * An ArrayList of color ints in mode 0, and EmojiPickerItems in mode 1.
     */
    public final Iterable items;

    /**
     * The activity used as the Context in mode 0, and a HeaderClickHandler in mode 1.
     */
    public final Object host;

    // CollageActivity in mode 0, LayoutInflater in mode 1
    public final Object inflater;

    // Screen orientation in mode 0, selected header index in mode 1
    public int orientation;
}
