package state;

/**
 * The state with no super state: {@link SavedState#EMPTY_STATE}.
 */
public final class EmptyState extends SavedState {
}
