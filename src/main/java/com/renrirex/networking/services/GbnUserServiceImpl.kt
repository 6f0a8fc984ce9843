/*
 * Wraps two remote user APIs behind Result-returning suspend calls, turning wire DTOs into data or
 * domain models. Calls against the loyalty base URL take the caller's access token and send it as
 * "Bearer <token>" through tokenRecoveryManager. Calls against the identity base URL pass null and
 * let nativeTokenRecoveryManager supply both a bearer value and a body token. Every public method
 * catches failures and converts them with errorHandler into Result.Error, but rethrows
 * cancellation. Favourites are written as a JSON-array string inside one custom field, and read
 * back by a tolerant parser that checks several nesting levels.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.LoyaltyApiBaseUrl
import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import com.renrirex.data.service.GbnMembershipPlan
import com.renrirex.data.service.GbnMembershipResponse
import com.renrirex.data.service.GbnUserMeResponse
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.GbnUserPreferences
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.ConsentUpdateRequest
import com.renrirex.networking.models.request.GbnIdentityCustomFieldValue
import com.renrirex.networking.models.request.GbnIdentityCustomFieldsRequest
import com.renrirex.networking.models.request.LikeArticleRequest
import com.renrirex.networking.models.request.UserPreferencesRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Both base URLs are plain prefixes with no trailing path, so each method appends its relative
 * path directly and the injected values must end with a slash.
 */
class GbnUserServiceImpl @Inject constructor(
    @LoyaltyApiBaseUrl private val loyaltyApiBaseUrl: String,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String,
    internal val endpoint: AuthEndpoint,
    private val tokenRecoveryManager: GbnTokenRecoveryManager,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler,
) : NetworkingService(), GbnUserService {

    override suspend fun getMe(gbnAccessToken: String): Result<GbnUserMeResponse> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/me"
        // Only the network call runs inside the retry block, so a 401 can trigger a retry with a
        // recovered token; the raw response is unwrapped afterwards.
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.getMe(
                url = url,
                authorization = "Bearer $validToken",
            )
        }
        // requestWrapper receives the response that has already been fetched and yields the
        // decoded body DTO used below.
        val dto = requestWrapper { response }
        // The user may arrive at the top level or under "data"; if both are absent, error() throws
        // IllegalStateException, which the catch below turns into Result.Error.
        val user = dto.user ?: dto.data?.user ?: error("GBN /user/me response missing 'user'")
        Result.Success(
            GbnUserMeResponse(
                user = com.renrirex.data.service.GbnUserMe(
                    id = user.id,
                    email = user.email,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    gbnUserId = user.gbnUserId,
                    createdAt = user.createdAt,
                    permissions = user.permissions,
                    wallet = user.wallet?.let { com.renrirex.data.service.GbnWallet(it.coins, it.loyaltyPoints) },
                    tier = user.tier?.let { com.renrirex.data.service.GbnTier(it.tierId, it.label) },
                    activeMembership = user.activeMembership?.let { com.renrirex.data.service.GbnActiveMembership(it.id, it.name) },
                    gamificationConsent = user.gamificationConsent,
                    leaderboardConsent = user.leaderboardConsent,
                ),
            ),
        )
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation propagating instead of reporting it as an
        // ordinary error result.
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    override suspend fun getMembership(gbnAccessToken: String): Result<GbnMembershipResponse> = try {
        val url = "${identityApiBaseUrl}gbnid/api/v1/users/me/membership"
        // Here requestWrapper runs inside the retry block, so unwrapping the body is part of each
        // attempt.
        val dto = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(null) { bearer, bodyToken ->
            requestWrapper { endpoint.getMembership(url, bearer, bodyToken) }
        }
        // Missing lists become empty lists and a missing isMember becomes false, but a missing
        // "data" block fails the whole call.
        val memberData = dto.data ?: error("GBN /user/me/membership response missing 'data'")
        Result.Success(
            GbnMembershipResponse(
                activePlan = memberData.activePlan?.let { mapToDataPlan(it) },
                allPlans = memberData.allPlans.orEmpty().map { mapToDataPlan(it) },
                otherSubscriptions = memberData.otherSubscriptions.orEmpty(),
                isMember = memberData.isMember ?: false,
                planTier = memberData.planTier,
            ),
        )
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    /**
     * Copies the networking plan field for field into the data-layer type of the same simple name;
     * the fully qualified parameter type tells the two apart.
     */
    private fun mapToDataPlan(plan: com.renrirex.networking.models.response.GbnMembershipPlan) = GbnMembershipPlan(
        subscriptionId = plan.subscriptionId,
        rid = plan.rid,
        planCode = plan.planCode,
        tier = plan.tier,
        name = plan.name,
        category = plan.category,
        platform = plan.platform,
        source = plan.source,
        status = plan.status,
        cancelAtPeriodEnd = plan.cancelAtPeriodEnd,
        startedAt = plan.startedAt,
        renewalDate = plan.renewalDate,
        cancelledAt = plan.cancelledAt,
        accessEndsAt = plan.accessEndsAt,
        updatedAt = plan.updatedAt,
    )

    override suspend fun getPreferences(gbnAccessToken: String): Result<GbnUserPreferences> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/preferences"
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.getPreferences(
                url = url,
                authorization = "Bearer $validToken",
            )
        }
        val dto = requestWrapper { response }
        // Unlike getMe, a missing "data" or "preferences" block is not an error: every set simply
        // comes back empty.
        val preferences = dto.data?.preferences
        Result.Success(
            GbnUserPreferences(
                shows = parseCsvIds(preferences?.shows),
                topics = parseCsvIds(preferences?.topics),
                presenters = parseCsvIds(preferences?.presenters),
            ),
        )
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    override suspend fun syncPushwooshRegistrationMembership(gbnAccessToken: String): Result<Unit> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/pushwoosh/sync"
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.syncPushwooshRegistrationMembership(
                url = url,
                authorization = "Bearer $validToken",
            )
        }
        // A non-2xx status becomes an HttpException, so it reaches errorHandler on the same path
        // as transport failures.
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    /**
     * The map is sent as it is inside UserPreferencesRequest; no keys are checked or reshaped
     * here.
     */
    override suspend fun updatePreferences(
        gbnAccessToken: String,
        preferences: Map<String, String>,
    ): Result<Unit> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/preferences"
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.updatePreferences(
                url = url,
                authorization = "Bearer $validToken",
                request = UserPreferencesRequest(preferences = preferences),
            )
        }
        // The body of a successful write is ignored, so only the status code decides between
        // success and error.
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    override suspend fun getFavourites(): Result<Favourites> = try {
        val url = "${identityApiBaseUrl}gbnid/api/v1/users/me"
        // The body is taken as raw text and not as a typed DTO, because parseFavourites must cope
        // with several response layouts.
        val body = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(null) { bearer, bodyToken ->
            requestWrapper { getFavouritesBodyCall(url, bearer, bodyToken) }
        }
        // string() reads the whole body into memory in a single pass.
        Result.Success(parseFavourites(body.string()))
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    override suspend fun saveFavourites(kind: FavouriteKind, entries: List<String>): Result<Unit> = try {
        val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/userinfo"
        // The stored custom-field name is derived from the kind, so one call replaces exactly one
        // of the three favourite lists.
        val field = kind.customFieldName
        // Entries are stored as a JSON string, so ["12","34"] is sent as the text ["12","34"];
        // optFavouriteEntries accepts this string form when reading.
        val request = GbnIdentityCustomFieldsRequest(
            customFieldValues = listOf(
                GbnIdentityCustomFieldValue(
                    fieldName = field,
                    value = JSONArray(entries).toString(),
                ),
            ),
        )
        // Only the bearer is used for this write; the body token supplied by the recovery manager
        // is ignored.
        nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(null) { bearer, _ ->
            requestWrapper { saveFavouritesCall(url, bearer, request) }
        }
        Result.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    /**
     * Either consent flag may be null and is passed through unchanged in ConsentUpdateRequest.
     */
    override suspend fun updateConsent(
        gbnAccessToken: String,
        gamificationConsent: Boolean?,
        leaderboardConsent: Boolean?,
    ): Result<Unit> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/me/consent"
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.updateConsent(
                url = url,
                authorization = "Bearer $validToken",
                request = ConsentUpdateRequest(
                    gamificationConsent = gamificationConsent,
                    leaderboardConsent = leaderboardConsent,
                ),
            )
        }
        // As with the other loyalty writes, only the status code is checked.
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    /**
     * action is forwarded as free text in LikeArticleRequest; no value is checked here.
     */
    override suspend fun likeArticle(
        gbnAccessToken: String,
        articleId: String,
        action: String,
    ): Result<Unit> = try {
        val url = "${loyaltyApiBaseUrl}api/v1/user/profile/like-articles"
        val response = tokenRecoveryManager.executeWithRetryOnUnauthorized(gbnAccessToken) { validToken ->
            endpoint.likeArticle(
                url = url,
                authorization = "Bearer $validToken",
                request = LikeArticleRequest(
                    articleId = articleId,
                    action = action,
                ),
            )
        }
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(Unit)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.Error(errorHandler.getError(e))
    }

    private fun parseFavourites(json: String): Favourites {
        val root = JSONObject(json)
        // opt-style lookups return null rather than throwing, so missing wrappers just drop out of
        // the candidate list.
        val data = root.optJSONObject("data")
        // Favourites may sit at the root, under "data" or "user", or inside a nested "interests" object.
        val objects = listOfNotNull(
            root,
            data,
            root.optJSONObject("user"),
            data?.optJSONObject("user"),
        ).flatMap { object_ ->
            listOfNotNull(
                object_,
                object_.optJSONObject("interests"),
            )
        }

        // The first object that carries the key wins.
        fun entries(key: String): List<String> =
            objects.firstNotNullOfOrNull { it.optFavouriteEntries(key) } ?: emptyList()

        // Candidates are searched in this order: root, root.interests, data, data.interests,
        // root.user, its interests, data.user, its interests. An empty array found earlier is a
        // non-null result and stops the search, hiding any values further down.
        return Favourites(
            topics = entries("favouriteTopics"),
            presenters = entries("favouritePresenters"),
            shows = entries("favouriteShows"),
        )
    }

    // Accepts either a JSON array or a string holding a JSON array.
    private fun JSONObject.optFavouriteEntries(key: String): List<String>? {
        // A missing key returns null so the search continues; a JSON null value is
        // JSONObject.NULL, not null, and falls through to the else branch below.
        val rawValue = opt(key) ?: return null
        // A string that does not parse as a JSON array yields null, so malformed text is skipped
        // and the search moves on rather than failing.
        val array = when (rawValue) {
            is JSONArray -> rawValue
            is String -> runCatching { JSONArray(rawValue) }.getOrNull()
            else -> null
        } ?: return null
        // Null elements are dropped, numbers become text, and values are trimmed with blanks
        // removed, so [" 5", null, "", 7] becomes ["5", "7"].
        return (0 until array.length())
            .mapNotNull { index ->
                array.opt(index)
                    .takeUnless { it == JSONObject.NULL }
                    ?.toString()
                    ?.trim()
            }
            .filter { it.isNotEmpty() }
    }

    /**
     * The when is an expression with no else branch, so adding a FavouriteKind value stops
     * compilation until it gets a field name here.
     */
    private val FavouriteKind.customFieldName: String
        get() = when (this) {
            FavouriteKind.Topics -> "favourite_topics"
            FavouriteKind.Presenters -> "favourite_presenters"
            FavouriteKind.Shows -> "favourite_shows"
        }

    /**
     * Null or empty input gives an empty set. Non-numeric parts are dropped and duplicates
     * collapse, so " 12, ,abc,12,7" becomes {12, 7}.
     */
    private fun parseCsvIds(raw: String?): Set<Long> {
        return (raw ?: "").split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .mapNotNull { it.toLongOrNull() }
            .toSet()
    }
}
