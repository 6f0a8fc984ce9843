/*
 * Makes the home screen model Parcelable. writeToParcel stores the sections list and then the
 * service messages, and CREATOR reads them back in the same order to rebuild an instance through
 * the constructor.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;

final class AutoValue_HomeUiModel extends $AutoValue_HomeUiModel {

    public final static Parcelable.Creator<AutoValue_HomeUiModel> CREATOR = new Parcelable.Creator<AutoValue_HomeUiModel>() {


        @Override
        public AutoValue_HomeUiModel createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the list is read before the parcelable,
            // matching writeToParcel. Both reads use this class loader to resolve element classes.
            return new AutoValue_HomeUiModel(
                    in.readArrayList(HomeUiModel.class.getClassLoader()),
                    in.readParcelable(HomeUiModel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_HomeUiModel[] newArray(int size) {
            return new AutoValue_HomeUiModel[size];
        }

    };

    public AutoValue_HomeUiModel(
            List sections,
            ServiceMessages serviceMessages) {
        super(sections, serviceMessages);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(getSections());
        dest.writeParcelable(getServiceMessages(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
