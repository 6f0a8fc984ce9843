/*
 * Abstract TV guide programme: subclasses supply the raw fields, and this class lazily caches the
 * start and end times, their HH:mm strings and epoch milliseconds. The end string and millis are
 * both derived through endDateTime(), so fixEndDate can swap the end time and make them recompute.
 */
package com.welmeren.common.data.models.tvguide

import org.joda.time.DateTime

abstract class Show : Playable() {

    /**
     * Each cache stays null until its getter first runs; after that the getter returns the stored
     * value without calling the abstract source again.
     */
    private var mStartDateTime: DateTime? = null
    private var mEndDateTime: DateTime? = null
    private var mStartHHmmFormatted: String? = null
    private var mEndHHmmFormatted: String? = null
    private var mStartInMillis: Long? = null
    private var mEndInMillis: Long? = null

    abstract fun channelId(): Int
    abstract fun id(): String
    abstract fun title(): String
    abstract fun subtitle(): String?
    abstract fun showDescription(): String
    abstract fun thumbnail(): String
    abstract fun season(): Int?
    abstract fun episode(): Int?
    abstract fun category(): String
    abstract fun start(): DateTime
    abstract fun end(): DateTime
    abstract fun getAirAt(): DateTime?
    abstract fun getAvailableUntil(): DateTime?

    override fun getId(): String = id()

    fun endDateTime(): DateTime {
        if (mEndDateTime == null) {
            mEndDateTime = end()
        }
        return mEndDateTime!!
    }

    fun startDateTime(): DateTime {
        if (mStartDateTime == null) {
            mStartDateTime = start()
        }
        return mStartDateTime!!
    }

    fun start_HHmmFormatted(): String {
        if (mStartHHmmFormatted == null) {
            mStartHHmmFormatted = TvGuideUtils.parseDateTime2String_HHmm(start())
        }
        return mStartHHmmFormatted!!
    }

    fun end_HHmmFormatted(): String {
        if (mEndHHmmFormatted == null) {
            mEndHHmmFormatted = TvGuideUtils.parseDateTime2String_HHmm(endDateTime())
        }
        return mEndHHmmFormatted!!
    }

    fun startInMillis(): Long {
        if (mStartInMillis == null) {
            mStartInMillis = startDateTime().millis
        }
        return mStartInMillis!!
    }

    fun endInMillis(): Long {
        if (mEndInMillis == null) {
            mEndInMillis = endDateTime().millis
        }
        return mEndInMillis!!
    }

    /**
     * Equality is by identity, so two instances with the same id are not equal; hashCode by id
     * still agrees, since an object always shares its own id.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * Overrides end() and clears the values built from it, so the next end_HHmmFormatted or
     * endInMillis call recomputes from this time; the start caches are left as they are.
     */
    fun fixEndDate(dateTime: DateTime) {
        mEndDateTime = dateTime
        mEndHHmmFormatted = null
        mEndInMillis = null
    }

    override fun hashCode(): Int {
        return getId().hashCode()
    }

}
