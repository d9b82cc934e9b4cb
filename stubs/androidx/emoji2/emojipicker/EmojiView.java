// Stand-in for the emoji2 picker's EmojiView: a cell that holds one emoji.
package androidx.emoji2.emojipicker;

import android.content.Context;
import android.widget.TextView;

public class EmojiView extends TextView {
    public CharSequence emoji;

    public EmojiView(Context context) {
        super(context);
    }
}
