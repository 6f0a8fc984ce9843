package io.dravoza.dna.core.context.loader

import org.json.JSONObject

/**
 * Flat structure of customer-configurable properties.
 */
data class CustomerProperties(
    val name: String?,
    val detectRangeRequest: Boolean?,
    val mobileBrowserEnabled: Boolean?,
    val activationRatio: Double,
    val ssaiEnabled: Boolean?,
    val ssaiProvider: String?,
    var ssaiVariant: String = "",
    val superSeederRatio: Double?,
    var cellularOtherUpload: Boolean,
    var cellularOtherDownload: Boolean,
    var wifiEthernetUpload: Boolean,
    var wifiEthernetDownload: Boolean,
    var ssaiOptions: JSONObject?,
)
