/*
 * Stand-in for the fragment library's deferred registerForActivityResult: registers the contract
 * and callback with the activity's registry and puts the registered launcher in the reference.
 */
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import java.util.concurrent.atomic.AtomicReference;

public final class OnPreAttachedListener {
    public final Fragment fragment;
    public final RegistryProvider registry;
    public final AtomicReference launcher;
    public final RequestPermission contract;
    public final ActivityResultCallback callback;
    /** The request code the permission answer comes back under. */
    public int requestCode;

    public OnPreAttachedListener(Fragment fragment, RegistryProvider registry, AtomicReference launcher, RequestPermission contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.registry = registry;
        this.launcher = launcher;
        this.contract = contract;
        this.callback = callback;
    }

    public void onPreAttached() {
        FragmentManager manager = registry.apply();
        requestCode = manager.registrations.size();
        manager.registrations.add(this);
        launcher.set(this);
    }
}
