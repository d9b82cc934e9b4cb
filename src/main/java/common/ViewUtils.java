package common;

// Compares two effect numbers.
public class ViewUtils {
    public static boolean isSameId(int a, int b) {
        // Plain int equality with no range check.
        return a == b;
    }
}
