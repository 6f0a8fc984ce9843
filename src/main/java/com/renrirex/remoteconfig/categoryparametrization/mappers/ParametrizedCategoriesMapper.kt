/*
 * Converts lists of parametrized categories in both directions between a response form, which
 * holds id and order as strings, and a domain form, which holds them as numbers. Each internal
 * method maps the list wrapper and passes every element to a private overload of the same name, so
 * element order is preserved.
 */
package com.renrirex.remoteconfig.categoryparametrization.mappers

import com.renrirex.domain.models.ParametrizedCategories
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.remoteconfig.categoryparametrization.data.ParametrizedCategoriesResponse
import com.renrirex.remoteconfig.categoryparametrization.data.ParametrizedCategoryResponse
import javax.inject.Inject

class ParametrizedCategoriesMapper @Inject constructor() {

	internal fun mapToDomainModel(
		parametrizedCategoriesResponse: ParametrizedCategoriesResponse
	): ParametrizedCategories {

		return ParametrizedCategories(
			categories = parametrizedCategoriesResponse.categories.map { mapToDomainModel(it) }
		)
	}

	private fun mapToDomainModel(
		parametrizedCategoryResponse: ParametrizedCategoryResponse
	): ParametrizedCategory {
		// An id or order string that does not parse becomes 0 instead of throwing: order "x"
		// yields 0, while "3" yields 3.
		return ParametrizedCategory(
			name = parametrizedCategoryResponse.name,
			layoutContract = parametrizedCategoryResponse.layoutContract,
			categoryId = parametrizedCategoryResponse.categoryId.toLongOrNull() ?: 0,
			order = parametrizedCategoryResponse.order.toIntOrNull() ?: 0
		)
	}

	internal fun mapToApiModel(
		parametrizedCategories: List<ParametrizedCategory>
	): ParametrizedCategoriesResponse {

		return ParametrizedCategoriesResponse(
			categories = parametrizedCategories.map { mapToApiModel(it) }
		)
	}

	private fun mapToApiModel(
		parametrizedCategory: ParametrizedCategory
	): ParametrizedCategoryResponse {
		// Numbers are written back as plain decimal strings, so a response order of "03" comes
		// back from the domain model as "3".
		return ParametrizedCategoryResponse(
			name = parametrizedCategory.name,
			layoutContract = parametrizedCategory.layoutContract,
			categoryId = parametrizedCategory.categoryId.toString(),
			order = parametrizedCategory.order.toString()
		)
	}
}
