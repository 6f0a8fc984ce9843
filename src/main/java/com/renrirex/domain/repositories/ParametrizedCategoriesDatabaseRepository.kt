/*
 * Stores parametrized categories by id. getAllCategories does not suspend and returns a nullable
 * list, while getCategory may return null.
 */
package com.renrirex.domain.repositories

import com.renrirex.domain.models.ParametrizedCategory

interface ParametrizedCategoriesDatabaseRepository {
    suspend fun getCategory(id: Long): ParametrizedCategory?
    fun getAllCategories(): List<ParametrizedCategory>?
    suspend fun insertCategories(categories: List<ParametrizedCategory>)
}
