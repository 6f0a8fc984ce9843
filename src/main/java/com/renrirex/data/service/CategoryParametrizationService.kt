/*
 * Callback-based contract that delivers the top-stories categories through onComplete instead of a
 * return value.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.ParametrizedCategories

interface CategoryParametrizationService {
    fun getTopStoriesCategories(onComplete: (ParametrizedCategories) -> Unit)
}
