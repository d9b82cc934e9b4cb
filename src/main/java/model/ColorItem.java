package model;

// A list entry with a label and an int value: a tool icon, a sticker drawable or a text colour.
public class ColorItem {
    public final String label;
    /**
     * Nothing in the item marks which kind of value it holds.
     */
    public final int value;

    public ColorItem(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
