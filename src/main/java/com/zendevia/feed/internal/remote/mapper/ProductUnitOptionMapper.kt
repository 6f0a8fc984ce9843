/*
 * Declares a mapper class whose only content is a UnitOptionCategoryMapper dependency.
 */
package com.zendevia.feed.internal.remote.mapper

internal class ProductUnitOptionMapper(
    private val unitOptionCategoryMapper: UnitOptionCategoryMapper
)
