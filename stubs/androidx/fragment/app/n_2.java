/* Stand-in for the fragment library's lookup of a fragment's result registry: its manager. */
package androidx.fragment.app;

public final class n_2 {
    public final r_2 fragment;

    public n_2(r_2 fragment) {
        this.fragment = fragment;
    }

    public J_2 a() {
        return fragment.k();
    }
}
