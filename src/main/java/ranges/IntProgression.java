package ranges;

/**
 * A progression of ints; {@code last} is its last value.
 */
public class IntProgression {
    public final int last;

    public IntProgression(int last) {
        this.last = last;
    }
}
