/*
 * Declares no members, so parsing JSON into it keeps no values.
 */
package com.welmeren.common.data.models.api.models.cardrounding

import com.google.gson.annotations.SerializedName

class AssetStyling
