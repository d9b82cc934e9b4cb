// Stand-in for the emoji2 picker's EmojiViewHolder: an emoji cell, its bound item and the picked callback.
package emoji;

import android.view.View;

public class EmojiPickerStore extends t1.x0 {
    public final EmojiAdapter adapter;
    public EmojiViewItem emojiViewItem;

    public EmojiPickerStore(View itemView, EmojiAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
