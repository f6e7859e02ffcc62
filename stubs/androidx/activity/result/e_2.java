/*
 * Stand-in for the activity library's result launcher of a fragment: asks the activity for the
 * microphone permission under the request code of the registered launcher.
 */
package androidx.activity.result;

import android.Manifest;

import androidx.fragment.app.o_2;
import androidx.fragment.app.r_2;

import java.util.concurrent.atomic.AtomicReference;

public final class e_2 {
    public final r_2 fragment;
    public final AtomicReference launcher;
    public final b.b_2 contract;
    public final int kind;

    public e_2(r_2 fragment, AtomicReference launcher, b.b_2 contract, int kind) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.contract = contract;
        this.kind = kind;
    }

    public void a() {
        o_2 registration = (o_2) launcher.get();
        fragment.k().activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, registration.requestCode);
    }
}
