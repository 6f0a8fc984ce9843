/*
 * Loads layout contracts and content lists over the network and also builds two fixed layout
 * configurations locally without any request. Each suspend call runs its request through
 * requestWrapper, converts the response to domain models, and returns Result.Success. Any other
 * exception becomes Result.Error through errorHandler; cancellation is rethrown instead.
 * getContent first rewrites its url so the response carries the extra fields listed in
 * FeaturedCardFields. The companion only holds that field list, the regex and the item counts; no
 * state changes between calls.
 */
package com.renrirex.networking.services

import com.renrirex.networking.config.BaseUrls
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.ContentImages
import com.renrirex.domain.models.ContentTeaserImage
import com.renrirex.domain.models.Layout
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.LayoutConfigElement
import com.renrirex.domain.models.LayoutContracts
import com.renrirex.domain.models.LayoutsConfig
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.LayoutContractsEndpoint
import com.renrirex.networking.mappers.LayoutContractsMapper
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject

class LayoutContractsServiceImpl @Inject constructor(
    private val layoutContractsMapper: LayoutContractsMapper,
    private val layoutContracts: LayoutContractsEndpoint,
    private val errorHandler: ErrorHandler
) : NetworkingService(), LayoutContractsService {

    override suspend fun getLayoutContracts(): Result<LayoutContracts> {
        return try {
            // The path is fixed, so the contract source can only be changed through
            // BaseUrls.content.
            val contractUrl = "${BaseUrls.content}r/kappa/api/v2/reader/app-layout-contracts-new"
            val data = requestWrapper { layoutContracts.getLayoutContracts(contractUrl) }
            Result.Success(data.let(layoutContractsMapper::mapLayoutContractsToDomainModel))
        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation keep propagating, so a cancelled caller is
            // not handed an error Result. The same check guards every network method here.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun getContent(url: String): Result<List<ContentData>> {
        return try {
            // The endpoint never sees the caller's url as given. It sees the url with the missing
            // featured card fields added to include_fields.
            val data = requestWrapper { layoutContracts.getContentDeliveryApi(withFeaturedCardFields(url)) }
            Result.Success(data.let(layoutContractsMapper::mapLayoutContractsToDomainModel))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Appends the featured card fields that the url's `include_fields` parameter
     * doesn't already list; urls without that parameter are returned unchanged.
     */
    private fun withFeaturedCardFields(url: String): String {
        // Only the first include_fields occurrence is matched. For
        // "...?include_fields=id,video&sort=x" the captured list is "id,video".
        val match = IncludeFieldsRegex.find(url) ?: return url
        // Membership is exact string equality per comma-separated entry, so an entry with extra
        // spaces or another spelling counts as missing.
        val containedPaths = match.groupValues[1].split(',')
        // Continuing the example, four fields are missing; video is skipped because it is already
        // listed.
        val missing = FeaturedCardFields.filterNot { field -> field in containedPaths }
        if (missing.isEmpty()) return url
        // Only the matched span is replaced, so the rest of the url stays as it was. The example
        // becomes
        // "include_fields=id,video,listicle.items.headline,listicle.items.published_at,image.caption,subheadline&sort=x".
        return url.replaceRange(match.range, "${match.value},${missing.joinToString(",")}")
    }

    override suspend fun getOpinionCarousel(url: String): Result<List<ContentData>> {
        return try {
            val response = requestWrapper { layoutContracts.getOpinionCarousel(url) }

            // Each item is mapped by hand with no mapper. A null headline becomes "" in both
            // headline slots, and every item gets the same Opinion section tag.
            val data = response.map {
                ContentData(
                    it.id,
                    it.headline.orEmpty(),
                    it.headline.orEmpty(),
                    TagType.ContentType.Section(TagType.ActionType.None, false, "Opinion"),
                    listOf(),
                    null,
                    ContentTeaserImage(ContentImages(it.authors?.firstOrNull()?.avatar.orEmpty())),
                    null,
                    null,
                    false,
                    false,
                    it.authors?.firstOrNull()?.id,
                    it.authors?.firstOrNull()?.title,
                    it.authors?.firstOrNull()?.avatar,
                )
            }

            Result.Success(data)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * The two search elements share one source url with an empty clusterName. One big teaser comes
     * first and is excluded from infinite scroll; nine small teasers follow and take part in it.
     */
    override fun getSearchLayoutConfig(): LayoutsConfig {
        return LayoutsConfig(
            layoutName = Layout.SEARCH.layoutName,
            layoutConfigElements = listOf(
                LayoutConfigElement(
                    items = SearchBigRegularTeasersNumber,
                    sourceType = "content-delivery-api",
                    sourceURL = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName=",
                    type = LayoutComponentType.BigRegularTeasers.type,
                    isPartOfInfiniteScroll = false
                ),
                LayoutConfigElement(
                    items = SearchSmallRegularTeasersNumber,
                    sourceType = "content-delivery-api",
                    sourceURL = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName=",
                    type = LayoutComponentType.SmallRegularTeasers.type,
                    isPartOfInfiniteScroll = true
                )
            )
        )
    }

    /**
     * The catch-up layout reads three big teasers and then one ad from the same CatchUpWoA cluster
     * url, and both elements take part in infinite scroll.
     */
    override fun getCatchUpLayoutConfig(): LayoutsConfig {
        return LayoutsConfig(
            layoutName = Layout.CATCHUP.layoutName,
            layoutConfigElements = listOf(
                LayoutConfigElement(
                    items = CatchUpBigRegularTeasersNumber,
                    sourceType = "content-delivery-api",
                    sourceURL = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName=CatchUpWoA",
                    type = LayoutComponentType.BigRegularTeasers.type,
                    isPartOfInfiniteScroll = true
                ),
                LayoutConfigElement(
                    items = CatchUpAdsNumber,
                    sourceType = "content-delivery-api",
                    sourceURL = "${BaseUrls.content}r/content-delivery-api/api/v1/posts?uniqueIdentifier=root&include_fields=id,headline,frontpage_headline,roar_specific_data.is_breaking_news,roar_specific_data.is_analysiis,roar_specific_data.is_exclusive,roar_specific_data.is_live,teaser_image.images.1245x700,image.images.1245x700,sections.id,sections.title,primary_section.id,primary_section.title&sort=%7B%22created_ts%22%3A%20-1%7D%0A%0A&clusterName=CatchUpWoA",
                    type = LayoutComponentType.Ads.Ad.type,
                    isPartOfInfiniteScroll = true
                ),
            )
        )
    }

    private companion object {
        /**
         * The capture group takes everything after include_fields= up to the next '&' or the end
         * of the url, so it can be empty.
         */
        val IncludeFieldsRegex = Regex("""include_fields=([^&]*)""")

        /**
         * These are the fields that withFeaturedCardFields guarantees appear in every getContent
         * request that already has an include_fields parameter.
         */
        val FeaturedCardFields = listOf(
            "listicle.items.headline",
            "listicle.items.published_at",
            "image.caption",
            "subheadline",
            "video"
        )

        /**
         * These counts become the items value of the matching LayoutConfigElement in the two fixed
         * layouts.
         */
        const val CatchUpBigRegularTeasersNumber = 3
        const val CatchUpAdsNumber = 1
        const val SearchBigRegularTeasersNumber = 1
        const val SearchSmallRegularTeasersNumber = 9
    }
}
