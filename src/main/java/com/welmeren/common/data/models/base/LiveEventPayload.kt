/*
 * Makes the payload Parcelable: writeToParcel writes the nine nullable strings one after another,
 * and CREATOR reads nine strings back and passes them by position to the constructor. Parcel
 * strings keep null, so a missing text stays null across the trip.
 */
package com.welmeren.common.data.models.base

import android.os.Parcel
import android.os.Parcelable

/**
 * What a live-event card or deep link hands the live-event screen: the event id, and the texts it
 * shows until the event itself has loaded.
 */
class LiveEventPayload(
    val id: String?,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val venue: String? = null,
    val state: String? = null,
    val image: String? = null,
    val localisedDate: String? = null,
    val localisedTime: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the constructor's parameter order, because createFromParcel passes
        // the strings back by position; swapping two here silently swaps those fields.
        listOf(id, title, subtitle, description, venue, state, image, localisedDate, localisedTime)
            .forEach { dest.writeString(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveEventPayload> {
            override fun createFromParcel(source: Parcel): LiveEventPayload = LiveEventPayload(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<LiveEventPayload?> = arrayOfNulls(size)
        }
    }
}
