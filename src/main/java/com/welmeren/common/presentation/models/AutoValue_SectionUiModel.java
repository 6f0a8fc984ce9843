/*
 * Makes the section model Parcelable by writing each property in a fixed sequence and reading the
 * properties back in exactly that sequence. Each nullable value is preceded by an int flag: 1
 * means null, and 0 means the value follows. Enums travel as their constant names, and lists go
 * through writeList and readArrayList. Any change to the properties must be made in writeToParcel
 * and createFromParcel together, or every later field is read from the wrong position.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.LinkType;

import java.util.List;

final class AutoValue_SectionUiModel extends $AutoValue_SectionUiModel {

    public final static Parcelable.Creator<AutoValue_SectionUiModel> CREATOR = new Parcelable.Creator<AutoValue_SectionUiModel>() {


        @Override
        public AutoValue_SectionUiModel createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each read takes the next value in
            // the parcel and lands in the matching constructor parameter. For example, a null
            // thumbnailUrl was written as the single int 1, so readInt() returns 1 and no string
            // is read.
            return new AutoValue_SectionUiModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0?in.readString(): null,
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    Enum.valueOf(com.welmeren.common.data.models.DisplayType.class, in.readString()),
                    (in.readInt() == 0? in.readString() : null),
                    Enum.valueOf(com.welmeren.common.data.models.LinkType.class, in.readString()),
                    (in.readInt() == 0? in.readInt() : null),
                    in.readInt() == 0?in.readString(): null,
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    (in.readInt() == 0? (in.readInt() == 1) : null),
                    (in.readInt() == 0? (in.readInt() == 1) : null),
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    in.readInt() == 0?in.readString(): null
            );
        }

        @Override
        public AutoValue_SectionUiModel[] newArray(int size) {
            return new AutoValue_SectionUiModel[size];
        }

    };

    public AutoValue_SectionUiModel(
            String key,
            String title,
            String subtitle,
            String description,
            String thumbnailUrl,
            List channels,
            List items,
            com.welmeren.common.data.models.DisplayType displayType,
            String linkUrl,
            LinkType linkType,
            Integer totalItems,
            String linkTitle,
            List actions,
            Boolean isFeatured,
            Boolean isHidden,
            List tiers,
            List episodes,
            String shortDescription) {
        super(key, title, subtitle, description, thumbnailUrl, channels, items, displayType, linkUrl, linkType, totalItems, linkTitle, actions, isFeatured, isHidden, tiers, episodes, shortDescription);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // key, title, subtitle and description carry no null flag; they rely on writeString and
        // readString alone.
        dest.writeString(key());
        dest.writeString(title());
        dest.writeString(subtitle());
        dest.writeString(description());
        if (thumbnailUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(thumbnailUrl());
        }
        dest.writeList(channels());
        dest.writeList(items());
        // displayType and linkType must be non-null here because name() is called on them. On
        // reading, Enum.valueOf throws if the stored name no longer matches a constant.
        dest.writeString(displayType().name());
        if (linkUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(linkUrl());
        }
        dest.writeString(linkType().name());
        if (totalItems() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // totalItems is unboxed only after the null check, and the reader's readInt boxes it
            // back to an Integer.
            dest.writeInt(totalItems());
        }
        if (linkTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(linkTitle());
        }
        dest.writeList(actions());
        if (isFeatured() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The Boolean is stored as a null flag followed by 1 for true or 0 for false, so a
            // false isFeatured writes 0 and then 0.
            dest.writeInt(isFeatured() ? 1 : 0);
        }
        if (isHidden() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(isHidden() ? 1 : 0);
        }
        dest.writeList(tiers());
        dest.writeList(episodes());
        if (shortDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(shortDescription());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
