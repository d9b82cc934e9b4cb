// Stand-in for the emoji2 picker's EmojiPickerItems: its category groups.
package androidx.emoji2.emojipicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmojiPickerItems implements Iterable<Object> {
    public final List<Object> groups = new ArrayList<>();

    @Override
    public Iterator<Object> iterator() {
        return groups.iterator();
    }
}
