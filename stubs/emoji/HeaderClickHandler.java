// Stand-in for the emoji2 picker's header-click callback.
package emoji;

public interface HeaderClickHandler {
    void onHeaderClicked(int index);
}
