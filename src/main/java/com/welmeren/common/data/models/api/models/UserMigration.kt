/*
 * Gson model of four nullable texts: title, subtitle, and a migration description and button
 * label, each null when its key is missing.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class UserMigration(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("migration_description")
    var migrationDescription: String? = null,
    @SerializedName("migration_button_text")
    var migrationButtonText: String? = null
)
