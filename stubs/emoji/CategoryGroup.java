// Stand-in for the emoji2 picker's ItemGroup: a category icon and its header title.
package emoji;

public class CategoryGroup {
    public final int iconId;
    public final Header header;

    public CategoryGroup(int iconId, String title) {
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
