// Stand-in for the emoji2 picker's emoji-picked callback that an emoji cell calls on a click.
package emoji;

public interface EmojiAdapter {
    void onEmojiSelected(EmojiPickerStore holder, EmojiViewItem item);
}
