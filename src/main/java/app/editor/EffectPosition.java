package app.editor;

// Effect numbers 1..40 of the PhotoEditor strip as switch positions: number minus one.
public class EffectPosition {
    public static int of(int effectNumber) {
        // Effect 1 maps to position 0, and effect 40 to 39.
        return effectNumber - 1;
    }
}
