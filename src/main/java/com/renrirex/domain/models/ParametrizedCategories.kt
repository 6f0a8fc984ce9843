/*
 * Wraps a list of parametrized categories so they travel as one value.
 */
package com.renrirex.domain.models

data class ParametrizedCategories(val categories: List<ParametrizedCategory>)
