/*
 * Holds one schedule entry read from PascalCase JSON keys, keeping dates and times as unparsed
 * strings.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No adapter is generated, so the Moshi instance must supply one, and only the presenter and
 * section-id fields may be null.
 */
@JsonClass(generateAdapter = false)
data class ScheduleResponse(

    @Json(name="ProgramDate") val programDate : String,
    @Json(name="StartDateTime") val startDateTime : String,
    @Json(name="EndDateTime") val endDateTime : String,
    @Json(name="ShowTitle") val showTitle : String,
    @Json(name="ShowType") val showType : String,
    @Json(name="ShowImage") val showImage : String,
    @Json(name="Presenters") val presenters: List<String>?,
    @Json(name="Description") val description : String,
    @Json(name="ShowSectionId") val showSectionId : Long?,
    @Json(name="PresentersSectionIds") val presentersSectionIds: List<Long>?
)
