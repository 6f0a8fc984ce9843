/*
 * Converts parametrized categories between the Room entity and the domain model, copying order,
 * name and layout contract unchanged and switching categoryId between its stored String form and
 * its domain Long form.
 */
package com.renrirex.database.parametrizedCategories.mapper

import com.renrirex.database.parametrizedCategories.model.ParametrizedCategoryEntity
import com.renrirex.domain.models.ParametrizedCategory

import javax.inject.Inject

class ParametrizedCategoryMapper @Inject constructor() {

    /**
     * An id that does not parse as a Long, such as "abc", becomes 0L instead of throwing, while
     * "42" becomes 42L.
     */
    fun mapToDomain(source: ParametrizedCategoryEntity): ParametrizedCategory =
        ParametrizedCategory(
            order          = source.order,
            name           = source.name,
            layoutContract = source.layoutContract,
            categoryId     = source.categoryId.toLongOrNull() ?: 0L,
        )

    fun mapToEntity(source: ParametrizedCategory): ParametrizedCategoryEntity =
        ParametrizedCategoryEntity(
            order          = source.order,
            name           = source.name,
            layoutContract = source.layoutContract,
            categoryId     = source.categoryId.toString(),
        )
}
