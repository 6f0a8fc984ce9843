/*
 * Fetches section, onboarding, newsletter-tag and article-id data from SectionsEndpoint and
 * changes newsletter subscriptions, turning every outcome into a Result. The four read methods run
 * the endpoint call through the inherited requestWrapper, convert the response with
 * SectionsMapper, a local JSON parse or a field pick, and wrap it in Result.Success. Any exception
 * becomes Result.Error via ErrorHandler, except CancellationException, which is rethrown. The
 * update method calls the endpoint directly and checks the HTTP status itself.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.SectionsService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.SectionsEndpoint
import com.renrirex.networking.mappers.SectionsMapper
import com.renrirex.networking.models.request.NewsletterPreferenceRequest
import com.renrirex.networking.models.request.NewsletterTagsRequest
import com.renrirex.networking.services.base.NetworkingService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SectionsServiceImpl @Inject constructor(
    private val sectionsMapper: SectionsMapper,
    private val sectionsEndpoint: SectionsEndpoint,
    private val errorHandler: ErrorHandler
) : NetworkingService(), SectionsService {

    override suspend fun getSectionsDetails(): Result<List<SectionDetails>> {
        return try {
            requestWrapper {
                sectionsEndpoint.getSections()
            }.run {
                sectionsMapper.mapSectionsResponseToDomainModel(this)
            }.run {
                Result.Success(this)
            }
        } catch (e: Exception) {
            // Coroutine cancellation uses this exception type, so treating it as an ordinary
            // failure would turn a cancelled call into Result.Error and stop the cancellation from
            // reaching the caller.
            if (e is CancellationException) {
                throw e // rethrow
            }
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun getOnboardingPersonalizationItems(): Result<List<OnboardingPersonalizationItem>> {
        return try {
            requestWrapper {
                sectionsEndpoint.getOnboardingSections()
            }.run {
                sectionsMapper.mapOnboardingSectionsResponseToDomainModel(this)
            }.run {
                Result.Success(this)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e // rethrow
            }
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun getNewsletterTags(userEmail: String): Result<List<String>> {
        return try {
            requestWrapper {
                sectionsEndpoint.getNewsletterTags(NewsletterTagsRequest(userEmail))
            }.run {
                // The body is read as a raw string instead of going through the mapper, because
                // parseNewsletterTags has to accept both a JSON array and a bare false; a parse
                // failure throws and lands in the catch below.
                parseNewsletterTags(string())
            }.run {
                Result.Success(this)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun getArticleIdsWithPrimarySection(
        sectionId: Long,
        limit: Int
    ): Result<List<Long>> {
        return try {
            requestWrapper {
                // Every query value is a string: limit is sent as text and sectionId is spliced
                // into the filter JSON, so sectionId 42 with limit 10 sends limit "10" and
                // filterQuery {"primary_section":{"eq":42}}.
                sectionsEndpoint.getArticleIdsWithPrimarySection(
                    mapOf(
                        "site_id" to "SITE_ID_PLACEHOLDER",
                        "uniqueIdentifier" to "root",
                        "include_fields" to "id",
                        "sort" to "{\"created_ts\":-1}",
                        "clusterName" to "Articles",
                        "limit" to limit.toString(),
                        "filterQuery" to """{"primary_section":{"eq":$sectionId}}"""
                    )
                )
            }.run {
                // Only the id of each item in data is kept, in the order the response lists them.
                data.map { it.id }
            }.run {
                Result.Success(this)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun updateNewsletterPreference(
        userEmail: String,
        newsletter: String,
        selected: Boolean
    ): Result<Unit> {
        return try {
            val request = NewsletterPreferenceRequest(
                userEmail,
                newsletter
            )

            // selected picks the call: true calls setNewsletter and false calls deleteNewsletter,
            // both with the same email and newsletter request.
            val response = if (selected) {
                sectionsEndpoint.setNewsletter(request)
            } else {
                sectionsEndpoint.deleteNewsletter(request)
            }

            // This path does not go through requestWrapper, so a non-2xx response is turned into
            // an HttpException here to reach ErrorHandler like the other methods' failures.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            Result.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    // A literal false (bare or quoted) or a blank body means there are no tags
    @Throws(IOException::class)
    private fun parseNewsletterTags(rawBody: String): List<String> {
        // Trimming first lets padded bodies still match the checks below, so a body of "false"
        // surrounded by spaces or newlines also yields an empty list.
        val normalized = rawBody.trim()
        if (normalized == "false" || normalized == "\"false\"" || normalized.isBlank()) {
            return emptyList()
        }
        val listType = Types.newParameterizedType(List::class.java, String::class.java)
        val moshi = Moshi.Builder().build()
        val parsed = moshi.adapter<List<String>>(listType).fromJson(normalized)
        // fromJson returns null when the body is the JSON literal null, which becomes an empty
        // list; malformed JSON throws instead and is turned into Result.Error by the caller.
        return parsed ?: emptyList()
    }

}
