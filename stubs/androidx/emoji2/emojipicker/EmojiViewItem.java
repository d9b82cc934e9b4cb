// Stand-in for the emoji2 picker's EmojiViewItem: the emoji a picker cell shows.
package androidx.emoji2.emojipicker;

public class EmojiViewItem {
    private final String emoji;

    public EmojiViewItem(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
