/*
 * Stand-in for the fragment library's deferred registerForActivityResult: registers the contract
 * and callback with the activity's registry and puts the registered launcher in the reference.
 */
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class o_2 {
    public final r_2 fragment;
    public final n_2 registry;
    public final AtomicReference launcher;
    public final b.b_2 contract;
    public final ActivityResultCallback callback;
    /** The request code the permission answer comes back under. */
    public int requestCode;

    public o_2(r_2 fragment, n_2 registry, AtomicReference launcher, b.b_2 contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registry = registry;
        this.launcher = launcher;
        this.contract = contract;
        this.callback = callback;
    }

    public void a() {
        J_2 manager = registry.a();
        requestCode = manager.registrations.size();
        manager.registrations.add(this);
        launcher.set(this);
    }
}
