// Stand-in for the emoji2 picker's EmojiPickerItems: its category groups.
package emoji;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PickerItems implements Iterable<Object> {
    public final List<Object> groups = new ArrayList<>();

    @Override
    public Iterator<Object> iterator() {
        return groups.iterator();
    }
}
