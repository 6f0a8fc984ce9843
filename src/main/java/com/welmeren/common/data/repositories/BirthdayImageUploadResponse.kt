/*
 * Reply to an image upload; the repository passes ref on as the entry's imageName.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

@Keep
data class BirthdayImageUploadResponse(
    val ref: String,
    val guid: String,
    val fext: String
)
