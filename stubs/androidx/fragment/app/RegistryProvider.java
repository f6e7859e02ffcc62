/* Stand-in for the fragment library's lookup of a fragment's result registry: its manager. */
package androidx.fragment.app;

public final class RegistryProvider {
    public final Fragment fragment;

    public RegistryProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentManager apply() {
        return fragment.getParentFragmentManager();
    }
}
