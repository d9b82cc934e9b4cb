package model;

import android.graphics.Bitmap;

// An effect thumbnail: the PhotoEditor strip knows it by number, the sketch editor by name.
public class EffectItem {
    public int id;
    public String value;
    public final Bitmap thumbnail;

    /**
     * With this constructor the value stays null; with the other, the id stays 0.
     */
    public EffectItem(int id, Bitmap thumbnail) {
        this.id = id;
        this.thumbnail = thumbnail;
    }

    public EffectItem(String value, Bitmap thumbnail) {
        this.value = value;
        this.thumbnail = thumbnail;
    }
}
