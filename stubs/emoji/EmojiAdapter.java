// Stand-in for the emoji2 picker's emoji-picked callback that an emoji cell calls on a click.
package emoji;

import androidx.emoji2.emojipicker.EmojiViewHolder;
import androidx.emoji2.emojipicker.EmojiViewItem;

public interface EmojiAdapter {
    void onEmojiSelected(EmojiViewHolder holder, EmojiViewItem item);
}
