package com.zendevia.feed.internal.remote.mapper

/** Unit option categories; ProductMapper maps them itself. */
internal class UnitOptionCategoryMapper
