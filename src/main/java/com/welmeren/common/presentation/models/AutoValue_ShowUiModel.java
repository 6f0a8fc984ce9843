/*
 * Makes the show model Parcelable by writing each property to a Parcel in a fixed sequence that
 * CREATOR reads back position by position. Each nullable property gets a leading int flag: 1 means
 * null, and 0 means the value follows. Primitives and several strings are written bare, enums go
 * as names, AnalyticsV2 and DateTime values use Java serialization, and lists go through
 * writeList. Reader and writer share no state beyond this sequence, so adding, removing or
 * reordering a property means editing both methods in step.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.api.models.AnalyticsV2;

import java.util.List;

import org.joda.time.DateTime;

final class AutoValue_ShowUiModel extends $AutoValue_ShowUiModel {

    /**
     * Recreates instances from a Parcel. The framework locates it through the public static field
     * named CREATOR.
     */
    public final static Parcelable.Creator<AutoValue_ShowUiModel> CREATOR = new Parcelable.Creator<AutoValue_ShowUiModel>() {


        @Override
        public AutoValue_ShowUiModel createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads happen in parameter order and
            // must mirror writeToParcel exactly; one missing flag read shifts every later field.
            // For example, a show with slug "abc" and no title writes 0, "abc", 1. The second
            // argument reads 0 and then "abc", and the third reads 1 and yields null.
            return new AutoValue_ShowUiModel(
                    in.readString(),
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0?in.readString(): null,
                    Enum.valueOf(com.welmeren.common.data.mappers.enums.LogoPosition.class, in.readString()),
                    in.readString(),
                    (in.readInt() == 0? (AnalyticsV2) in.readSerializable() : null),
                    Enum.valueOf(com.welmeren.common.data.mappers.enums.TileType.class, in.readString()),
                    Enum.valueOf(com.welmeren.common.data.mappers.enums.AssetType.class, in.readString()),
                    (in.readInt() == 0? (DateTime) in.readSerializable() : null),
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readInt(),
                    in.readInt(),
                    (in.readInt() == 1),
                    (in.readInt() == 0? (DateTime) in.readSerializable() : null),
                    (in.readInt() == 0? in.readLong() : null),
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    (in.readInt() == 0? in.readInt() : null),
                    (in.readInt() == 0? in.readInt() : null),
                    in.readInt() == 0?in.readString(): null,
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readInt() == 0?in.readString(): null,
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readInt() == 0?in.readString(): null,
                    in.readInt() == 0?in.readString(): null,
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readInt() == 0?in.readString(): null
            );
        }

        @Override
        public AutoValue_ShowUiModel[] newArray(int size) {
            return new AutoValue_ShowUiModel[size];
        }

    };

    /**
     * Passes every value straight to the superclass constructor in the same order, and CREATOR
     * supplies them in this parameter order.
     */
    public AutoValue_ShowUiModel(
            String id,
            String slug,
            String title,
            String shortDescription,
            String description,
            String posterUrl,
            String landscapeUrl,
            String portraitUrl,
            String wideUrl,
            String logoUrl,
            String theme,
            int sortOrder,
            String genre,
            String relativeUrl,
            String thumbnailUrl,
            com.welmeren.common.data.mappers.enums.LogoPosition logoPosition,
            String label,
            AnalyticsV2 analytics,
            com.welmeren.common.data.mappers.enums.TileType tileType,
            com.welmeren.common.data.mappers.enums.AssetType assetType,
            DateTime releaseDate,
            String productId,
            String label1,
            String label2,
            int rating,
            int ratingCount,
            boolean preVodProcessing,
            org.joda.time.DateTime expiry,
            Long duration,
            List episodes,
            List seasons,
            String categoryId,
            String categoryName,
            Integer contentTypeId,
            Integer seasonCount,
            String crew,
            List artistIds,
            String advisory,
            List actorIds,
            String displaySeason,
            String seasonName,
            List shows,
            String image) {
        super(id, slug, title, shortDescription, description, posterUrl, landscapeUrl, portraitUrl, wideUrl, logoUrl, theme, sortOrder, genre, relativeUrl, thumbnailUrl, logoPosition, label, analytics, tileType, assetType, releaseDate, productId, label1, label2, rating, ratingCount, preVodProcessing, expiry, duration, episodes, seasons, categoryId, categoryName, contentTypeId, seasonCount, crew, artistIds, advisory, actorIds, displaySeason, seasonName, shows, image);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        // slug follows the nullable pattern: null writes 1 alone, otherwise 0 is written and then
        // the string.
        if (slug() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(slug());
        }
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (shortDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(shortDescription());
        }
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        // id, the four image URLs, genre, relativeUrl and label are written without a null flag,
        // so the reader takes each of them with a plain readString.
        dest.writeString(posterUrl());
        dest.writeString(landscapeUrl());
        dest.writeString(portraitUrl());
        dest.writeString(wideUrl());
        if (logoUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(logoUrl());
        }
        if (theme() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(theme());
        }
        // sortOrder is a primitive int, written bare and read with readInt.
        dest.writeInt(sortOrder());
        dest.writeString(genre());
        dest.writeString(relativeUrl());
        if (thumbnailUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(thumbnailUrl());
        }
        // logoPosition, tileType and assetType must be non-null because name() is called on them.
        // On reading, Enum.valueOf throws IllegalArgumentException if a stored name matches no
        // constant.
        dest.writeString(logoPosition().name());
        dest.writeString(label());
        if (analytics() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The reader casts the result of readSerializable back to AnalyticsV2, so the stored
            // object must be of that type.
            dest.writeSerializable(analytics());
        }
        dest.writeString(tileType().name());
        dest.writeString(assetType().name());
        if (releaseDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // DateTime values such as releaseDate and expiry also travel through Java
            // serialization behind a null flag.
            dest.writeSerializable(releaseDate());
        }
        if (productId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(productId());
        }
        if (label1() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(label1());
        }
        if (label2() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(label2());
        }
        // rating and ratingCount are primitive ints, written bare in this order.
        dest.writeInt(rating());
        dest.writeInt(ratingCount());
        // preVodProcessing is a primitive boolean, so it gets no null flag. True writes 1, false
        // writes 0, and the reader treats only 1 as true.
        dest.writeInt(preVodProcessing() ? 1 : 0);
        if (expiry() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(expiry());
        }
        if (duration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // duration is a nullable Long. After the 0 flag it is unboxed into writeLong and read
            // back with readLong, so 90000L is written as 0 followed by 90000.
            dest.writeLong(duration());
        }
        // Lists are written with writeList and read with readArrayList using this class loader, so
        // their elements must be types that a Parcel can write.
        dest.writeList(episodes());
        dest.writeList(seasons());
        if (categoryId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(categoryId());
        }
        if (categoryName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(categoryName());
        }
        if (contentTypeId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // contentTypeId and seasonCount are nullable Integers: null writes just 1, while 5
            // writes 0 and then 5.
            dest.writeInt(contentTypeId());
        }
        if (seasonCount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(seasonCount());
        }
        if (crew() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(crew());
        }
        dest.writeList(artistIds());
        if (advisory() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(advisory());
        }
        dest.writeList(actorIds());
        if (displaySeason() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(displaySeason());
        }
        if (seasonName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(seasonName());
        }
        dest.writeList(shows());
        // image is written last, so it must stay the final argument read in createFromParcel.
        if (image() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(image());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares no special contents such as file descriptors.
        return 0;
    }

}
