/*
 * Carries the fields of a competition between screens as an Android Parcelable, with equality,
 * hashing and text output written out by hand. Every field is nullable: thirteen strings and one
 * string list. writeToParcel and the nested Creator form a pair, and the Creator rebuilds an
 * instance by reading the values back in exactly the order they were written. equals, hashCode and
 * toString cover the same fourteen fields, so any new field must be added to all five methods.
 */
package com.welmeren.common.presentation.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to null, so callers can build a model from any subset of fields.
 */
class CompetitionUiModel(val id: String? = null,
                         val name: String? = null,
                         val channel: String? = null,
                         val mediaTypes: List<String>? = null,
                         val publishFromDate: String? = null,
                         val publishEndDate: String? = null,
                         val entryType: String? = null,
                         val terms: String? = null,
                         val backgroundImage: String? = null,
                         val editorialPromoImage: String? = null,
                         val competitionPagePromoImage: String? = null,
                         val introHeader: String? = null,
                         val introBody: String? = null,
                         val thankYouBody: String? = null) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. createFromParcel reads positionally, so reordering,
     * adding or removing a write without the same change there shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(channel)
        // Fourth slot, read back with createStringArrayList; a null list comes back as null.
        out.writeStringList(mediaTypes)
        out.writeString(publishFromDate)
        out.writeString(publishEndDate)
        out.writeString(entryType)
        out.writeString(terms)
        out.writeString(backgroundImage)
        out.writeString(editorialPromoImage)
        out.writeString(competitionPagePromoImage)
        out.writeString(introHeader)
        out.writeString(introBody)
        out.writeString(thankYouBody)
    }

    /**
     * Compares every field by value; mediaTypes uses List equality, so the same strings in the
     * same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompetitionUiModel) return false

        return this.id == other.id
                && this.name == other.name
                && this.channel == other.channel
                && this.mediaTypes == other.mediaTypes
                && this.publishFromDate == other.publishFromDate
                && this.publishEndDate == other.publishEndDate
                && this.entryType == other.entryType
                && this.terms == other.terms
                && this.backgroundImage == other.backgroundImage
                && this.editorialPromoImage == other.editorialPromoImage
                && this.competitionPagePromoImage == other.competitionPagePromoImage
                && this.introHeader == other.introHeader
                && this.introBody == other.introBody
                && this.thankYouBody == other.thankYouBody
    }

    /**
     * Kotlin's hashCode on a nullable value yields 0 for null, so null fields add nothing. With
     * only thankYouBody set, result stays 0 through the chain and ends as thankYouBody.hashCode().
     * The fields match those in equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + mediaTypes.hashCode()
        result = 31 * result + publishFromDate.hashCode()
        result = 31 * result + publishEndDate.hashCode()
        result = 31 * result + entryType.hashCode()
        result = 31 * result + terms.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + editorialPromoImage.hashCode()
        result = 31 * result + competitionPagePromoImage.hashCode()
        result = 31 * result + introHeader.hashCode()
        result = 31 * result + introBody.hashCode()
        result = 31 * result + thankYouBody.hashCode()
        return result
    }

    /**
     * Prints all fields, with nulls shown as "null".
     */
    override fun toString(): String {
        return "CompetitionUiModel(id=$id, name=$name, channel=$channel, " +
                "mediaTypes=$mediaTypes, publishFromDate=$publishFromDate, " +
                "publishEndDate=$publishEndDate, entryType=$entryType, " +
                "terms=$terms, backgroundImage=$backgroundImage, " +
                "editorialPromoImage=$editorialPromoImage, " +
                "competitionPagePromoImage=$competitionPagePromoImage, " +
                "introHeader=$introHeader, introBody=$introBody, " +
                "thankYouBody=$thankYouBody)"
    }


    /**
     * Rebuilds the model from a parcel; the constructor arguments follow the field order of
     * writeToParcel.
     */
    class Creator : android.os.Parcelable.Creator<CompetitionUiModel> {
        override fun createFromParcel(parcel: Parcel): CompetitionUiModel {
            return CompetitionUiModel(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Gives an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<CompetitionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<CompetitionUiModel> = Creator()
    }
}
