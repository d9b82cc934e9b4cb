// Stand-in for the emoji2 picker's EmojiViewHolder: an emoji cell, its bound item, its variants and the picked callbacks.
package androidx.emoji2.emojipicker;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import emoji.EmojiAdapter;

public class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final EmojiAdapter adapter;
    public EmojiViewItem emojiViewItem;
    public SelectionListener selectionListener;
    public SelectionListener variantListener;
    public StickyVariants stickyVariants;
    public Item item;
    public PopupController popupController;

    public EmojiViewHolder(View itemView, EmojiAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    // Drops the variation selector, so an emoji and its plain form compare equal.
    public static String normalize(String emoji) {
        return emoji.replace("\uFE0F", "");
    }

    public interface SelectionListener {
        void onSelected(EmojiViewHolder holder, String emoji);

        default void onVariant(EmojiViewHolder holder, String emoji) {
        }
    }

    public static final class StickyVariants {
        public final Value variantMap = new Value();
        public SharedPreferences preferences;

        public static final class Value {
            public final Map<String, String> value = new HashMap<>();
        }
    }

    public static final class Item {
        public List<String> variants;
    }

    public static final class PopupController {
        public PopupWindow popupWindow;
    }
}
