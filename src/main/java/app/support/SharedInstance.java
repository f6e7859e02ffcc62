package app.support;

/**
 * The instance that the first {@code Table} creates and later ones share.
 */
public final class SharedInstance {
    public static SharedInstance current;

    public final int value;

    public SharedInstance(int value) {
        this.value = value;
    }
}
