/*
 * Base class for parcelable view state that wraps a parent's saved state, with EMPTY_STATE
 * standing for no parent state. Constructors map EMPTY_STATE to null when given from code, and map
 * null back to EMPTY_STATE when reading from a parcel.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import widget.SavedStateCreator;

public abstract class SavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(3);
    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            // A caller with no parent state must pass EMPTY_STATE rather than null.
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writeToParcel writes null for it.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public SavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A null read from the parcel becomes EMPTY_STATE, so superState is never null after this
        // constructor.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
