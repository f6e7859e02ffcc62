package widget;

import android.os.Parcel;
import android.os.Parcelable;

import state.SavedState;

/**
 * The {@link Parcelable.Creator} of {@link SavedState} (kind 3): the base class holds no state of
 * its own, so only an empty super state reads back, as {@code EMPTY_STATE}.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedState.EMPTY_STATE;
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
