/*
 * Describes one scheduled show; its dates and times stay as strings, and both presenter lists may
 * be null.
 */
package com.renrirex.domain.models

data class Schedule (
    val description : String,
    val endDateTime : String,
    val startDateTime: String,
    val showTitle : String,
    val showType : String,
    val showImage : String,
    val showSectionId : Long,
    val programDate : String,
    val presenters : List<String>?,
    val presentersSectionIds : List<Long>?,
    val memberOnly : Boolean
)
