/*
 * Stand-in for the activity library's result launcher of a fragment: asks the activity for the
 * microphone permission under the request code of the registered launcher.
 */
package androidx.activity.result;

import android.Manifest;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.OnPreAttachedListener;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultLauncher {
    public final Fragment fragment;
    public final AtomicReference launcher;
    public final RequestPermission contract;
    public final int kind;

    public ResultLauncher(Fragment fragment, AtomicReference launcher, RequestPermission contract, int kind) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.contract = contract;
        this.kind = kind;
    }

    public void launch() {
        OnPreAttachedListener registration = (OnPreAttachedListener) launcher.get();
        fragment.getParentFragmentManager().activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, registration.requestCode);
    }
}
