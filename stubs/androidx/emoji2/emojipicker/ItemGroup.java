// Stand-in for the emoji2 picker's ItemGroup: a category icon and its header title.
package androidx.emoji2.emojipicker;

public class ItemGroup {
    public final int iconId;
    public final Header header;

    public ItemGroup(int iconId, String title) {
        this.iconId = iconId;
        this.header = new Header(title);
    }

    public static final class Header {
        public final String title;

        Header(String title) {
            this.title = title;
        }
    }
}
