/*
 * Serializable video poster reference in which id and format are optional but the URL is required.
 */
package com.zendevia.common.video

import java.io.Serializable

data class VideoPoster(val id: String?, val format: String?, val url: String) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
