package com.zendevia.common.video

import com.zendevia.json.SerializedName
import java.io.Serializable

/**
 * id, fileUrl and format are non-null; hasWatermark, height, width and type may be null.
 */
data class VideoFiles(
    /**
     * Unique identifier of the asset file
     */
    @SerializedName(name = "id", order = 0) val id: String,
    /**
     * URL of video file
     */
    @SerializedName(name = "fileUrl", order = 1) val fileUrl: String,
    /**
     * File format
     */
    @SerializedName(name = "format", order = 2) val format: String,
    /**
     * Does file have watermark
     */
    @SerializedName(name = "hasWatermark", order = 3) val hasWatermark: Boolean?,
    /**
     * Video height
     */
    @SerializedName(name = "height", order = 4) val height: Int?,
    /**
     * Video width
     */
    @SerializedName(name = "width", order = 5) val width: Int?,
    @SerializedName(name = "type", order = 6) val type: String?
) : Serializable {
    companion object {
        /**
         * Changing this value makes previously serialized VideoFiles unreadable by Java
         * serialization.
         */
        const val serialVersionUID = 1L
    }
}
