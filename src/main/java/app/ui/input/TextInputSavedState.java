/*
 * Carries a text input layout's error text and end-icon checked flag through view state saving and
 * restoring. The Parcel constructor must read fields in the same order writeToParcel writes them:
 * parent state, the error as a CharSequence, then the flag as an int. The Parcelable constructor
 * is used when saving and leaves error null and the flag false until the caller sets them.
 */
package app.ui.input;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.SavedStateCreator;
import androidx.customview.view.AbsSavedState;

public final class TextInputSavedState extends AbsSavedState {
    /**
     * Parcelable requires this static CREATOR field, which is used to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(2);
    public CharSequence error;
    public boolean endIconChecked;

    public TextInputSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // The flag is stored as an int with 1 for true; any other value reads back as false.
        this.endIconChecked = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        TextUtils.writeToParcel(this.error, parcel, i);
        parcel.writeInt(this.endIconChecked ? 1 : 0);
    }

    public TextInputSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
