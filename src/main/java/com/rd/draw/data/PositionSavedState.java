/*
 * Saved view state that carries a pager position, a scroll offset and a page count on top of the
 * superclass state. writeToParcel and the Parcel constructor must handle the three ints in the
 * same order. CREATOR lets the framework rebuild the state from the parcel.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    public int position;
    public int scrollOffset;
    public int pageCount;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order must match the read order in the Parcel constructor: position, then
        // scrollOffset, then pageCount.
        dest.writeInt(this.position);
        dest.writeInt(this.scrollOffset);
        dest.writeInt(this.pageCount);
    }

    public PositionSavedState(Parcel parcel) {
        super(parcel);
        position = parcel.readInt();
        scrollOffset = parcel.readInt();
        pageCount = parcel.readInt();
    }

    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel source) {
            return new PositionSavedState(source);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
}
