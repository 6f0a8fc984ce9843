/*
 * Copies id and name between the Room entity and the domain MyFeed, field for field in both
 * directions, so a round trip gives back equal values.
 */
package com.renrirex.database.myfeed.mapper

import com.renrirex.database.myfeed.model.MyFeedEntity
import com.renrirex.domain.models.MyFeed
import javax.inject.Inject

class MyFeedMapper @Inject constructor() {
    fun mapToDomain(source: MyFeedEntity): MyFeed {
        return MyFeed(
            id = source.id,
            name = source.name
        )
    }

    fun mapToEntity(source: MyFeed): MyFeedEntity {
        return MyFeedEntity(
            id = source.id,
            name = source.name
        )
    }
}
