package com.renrirex.domain.repositories

import com.renrirex.domain.models.ParametrizedCategory

interface ParametrizedCategoriesDatabaseRepository {
    suspend fun getCategory(id: Long): ParametrizedCategory?
    val allCategories: List<ParametrizedCategory>
    suspend fun insertCategories(categories: List<ParametrizedCategory>)
}
