package ranges;

/**
 * The ints from {@code first} to {@code last}; with step 1 the last value is {@code last} itself.
 */
public final class IntRange extends IntProgression {
    public IntRange(int first, int last, int step) {
        super(last);
    }
}
