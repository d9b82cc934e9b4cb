package u;

// Effect numbers 1..40 of the PhotoEditor strip as switch positions: number minus one.
public class e_2 {
    public static int b(int value) {
        return value - 1;
    }
}
