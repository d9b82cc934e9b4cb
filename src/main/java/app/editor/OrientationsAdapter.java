/*
 * One adapter class serves three lists of ColorItem, chosen by kind. Kind 0 shows an image and
 * label per item, kind 1 only an image, and any other kind a color swatch. All kinds inflate the
 * same row layout and differ only in holder class and binding. Each item's value is used as a
 * drawable resource for kinds 0 and 1. For swatches it is a color, except at position 0.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvarex.photoeditor.PhotoEditorActivity;
import com.ralvarex.photoeditor.R;

import model.ColorItem;

import java.util.ArrayList;

public final class OrientationsAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final PhotoEditorActivity activity;
    public final int kind;

    public OrientationsAdapter(PhotoEditorActivity activity, ArrayList items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Every kind returns the full list size, so the count never depends on kind.
        switch (kind){
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind){
            case 0:
                OrientationItemHolder orientationHolder = (OrientationItemHolder) holder;
                ImageView imageView = orientationHolder.image;
                // In this kind, value must be a drawable resource id; setImageResource treats it
                // as one.
                imageView.setImageResource(((ColorItem) items.get(position)).value);
                TextView textView = orientationHolder.text;
                textView.setText(((ColorItem) items.get(position)).label);
                return;
            case 1:
                // Kind 1 sets only the image; no label is written.
                ImageItemViewHolder imageHolder = (ImageItemViewHolder) holder;
                imageHolder.portraitImageView.setImageResource(((ColorItem) items.get(position)).value);
                return;
            default:
                FrameItemViewHolder frameHolder = (FrameItemViewHolder) holder;
                ImageView frameImage = frameHolder.portraitImageView;
                int colorValue = ((ColorItem) items.get(position)).value;
                // The oval is built for every position but used only from position 1 on. Position
                // 0's value is shown as a drawable resource, while position 3, for example, shows
                // an oval filled with its value as a color.
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(colorValue);
                if (position == 0) {
                    frameImage.setImageResource(((ColorItem) items.get(position)).value);
                } else {
                    frameImage.setImageDrawable(circle);
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        LayoutInflater inflater;
        ViewGroup itemView;
        switch (kind){
            case 0:
                context = parent.getContext();
                inflater = LayoutInflater.from(context);
                // The same layout is inflated for all three kinds; only the holder wrapped around
                // it differs.
                itemView = (ViewGroup) inflater.inflate(R.layout.activity_photo_editor_orientations_list_items, parent, false);
                return new OrientationItemHolder(this,itemView);
            case 1:
                context = parent.getContext();
                inflater = LayoutInflater.from(context);
                itemView = (ViewGroup) inflater.inflate(R.layout.activity_photo_editor_orientations_list_items, parent, false);
                return new ImageItemViewHolder(this,itemView);
            default:
                context = parent.getContext();
                inflater = LayoutInflater.from(context);
                itemView = (ViewGroup) inflater.inflate(R.layout.activity_photo_editor_orientations_list_items, parent, false);
                return new FrameItemViewHolder(this,itemView);
        }
    }
}
