// Stand-in for the merged saved-state ClassLoaderCreator; kind 2 creates TextInputSavedState.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.input.TextInputSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<TextInputSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public TextInputSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // kind is not read: every kind yields TextInputSavedState in this stub.
        return new TextInputSavedState(parcel, classLoader);
    }

    @Override
    public TextInputSavedState createFromParcel(Parcel parcel) {
        return new TextInputSavedState(parcel, null);
    }

    @Override
    public TextInputSavedState[] newArray(int size) {
        return new TextInputSavedState[size];
    }
}
