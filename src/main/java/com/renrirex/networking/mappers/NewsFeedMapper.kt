/*
 * Copies a news feed response into the domain NewsFeed, field for field, with no renaming,
 * defaults or checks, so each response value passes through unchanged.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.NewsFeed
import com.renrirex.networking.models.response.NewsFeedResponse
import javax.inject.Inject

class NewsFeedMapper @Inject constructor() {

    /**
     * Each of the six fields is read straight from the response, so any nulls carry over as they
     * are.
     */
    internal fun mapToDomainModel(newsFeedResponse: NewsFeedResponse) =
        NewsFeed(
            id = newsFeedResponse.id,
            title = newsFeedResponse.title,
            publishedUrl = newsFeedResponse.publishedUrl,
            frontCropURL = newsFeedResponse.frontCropURL,
            createdByName = newsFeedResponse.createdByName,
            created = newsFeedResponse.created
        )
}
