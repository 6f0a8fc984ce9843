package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityUpdateProfileCustomFieldValue
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.CustomFields
import com.renrirex.domain.models.PianoUser
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource

import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException

import timber.log.Timber

class UserRepositoryImpl(
    private val authDataStore: AuthDataStore,
    private val userCache: UserCacheService,
    private val authService: GbnAuthService,
    private val analyticsLogger: Lazy<AnalyticsLogger>,
) : UserRepository {
    private val userSavedArticlesScope =
        CoroutineScope(
            SupervisorJob() +
                Dispatchers.IO,
        )

    // Serialises read-modify-write edits of the saved articles list.
    private val savedArticlesMutex = Mutex()

    companion object {
        private const val SAVED_ARTICLES_FIELD = "saved_articles"
    }

    private suspend fun fetchSavedArticles(): Boolean {
        // No server call is made unless the user state is a Success.
        if (user.value !is Result.Success) {
            return false
        }

        // firstOrNull takes the current stored value, which may be null.
        val sessionToken = authDataStore.getSessionToken().firstOrNull()
        val accessToken = authDataStore.getAccessToken().firstOrNull()

        when (val response = authService.getUserData(sessionToken, accessToken)) {
            is Result.Success -> {
                val value = response.data.customFieldValues
                val userValue =
                    value
                        ?.firstOrNull { it.fieldName == SAVED_ARTICLES_FIELD }
                        ?.getSavedArticleIds()

                // A missing field is stored as an empty list and still counts as a successful
                // fetch.
                userCache.saveSavedArticlesIds((userValue ?: emptyList()).distinct())
                return true
            }
            else -> Unit
        }
        return false
    }

    private fun mapIdentityUpdateProfileToPianoUserData(response: GbnIdentityUpdateProfileResponse): PianoUserData {
        val value = response.customFieldValues
        val userValue =
            value?.firstOrNull { it.fieldName == SAVED_ARTICLES_FIELD }?.getSavedArticleIds()
                ?: emptyList()

        return PianoUserData(
            savedArticlesCount = 0,
            timestamp = response.updated?.toInt() ?: 0,
            user =
                PianoUser(
                    firstName = response.firstName.orEmpty(),
                    lastName = response.lastName.orEmpty(),
                    personalName = response.personalName.orEmpty(),
                    email = response.email.orEmpty(),
                    uid = response.uid.orEmpty(),
                    termsAccepted = null,
                    termsChangedRequired = response.updated?.toInt() ?: 0,
                    explicitContentToggle = false,
                    customFieldValues = response.customFieldValues?.map { it.toDomainCustomField() } ?: emptyList(),
                    savedArticlesIds = userValue,
                ),
        )
    }

    private fun GbnIdentityUpdateProfileCustomFieldValue.toDomainCustomField(): CustomFields =
        CustomFields(
            fieldName = fieldName.orEmpty(),
            value = value,
            created = created?.toString(),
            emailCreator = emailCreator,
            sortOrder = sortOrder?.toInt(),
            fieldDefinitionId = fieldDefinitionId?.toString(),
            identityId = identityId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )

    /**
     * Each array element is read as a string and may hold comma-separated ids: ["a,b"," c","a"]
     * becomes ["a","b","c"]. Null, blank or malformed JSON gives an empty list.
     */
    fun GbnIdentityUpdateProfileCustomFieldValue.getSavedArticleIds(): List<String> {
        val rawValue = value ?: return emptyList()
        if (rawValue.isBlank()) return emptyList()

        return try {
            val jsonArray = JSONArray(rawValue)
            if (jsonArray.length() == 0) return emptyList()

            buildList {
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optString(i, "")
                    addAll(item.split(","))
                }
            }.map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
        } catch (_: JSONException) {
            emptyList()
        }
    }

    private fun logLogoutIssue(
        source: LogoutIssueSource,
        reason: LogoutIssueReason,
    ) {
        Timber.tag("LogoutAnalytics").d("source=%s reason=%s", source.value, reason.value)
        // dagger.Lazy creates the logger on the first get and reuses it afterwards.
        analyticsLogger.get().log(
            AnalyticsEvent.LogoutIssue(
                source = source,
                reason = reason,
            ),
        )
    }

    override suspend fun removeSavedItem(id: String) {
        // List minus removes only the first occurrence of id.
        editSavedArticles { it - id }
    }

    override suspend fun saveItem(id: String) {
        editSavedArticles { listOf(id) + it }
    }

    // Runs under NonCancellable so an edit that has started always finishes and releases the lock.
    private suspend fun editSavedArticles(edit: (List<String>) -> List<String>) {
        withContext(NonCancellable) {
            savedArticlesMutex.withLock {
                // The list is re-read from the server inside the lock, so the edit applies to the
                // current server state rather than a stale cached copy.
                val fetchSucceeded = fetchSavedArticles()
                // syncUserData runs only when the fetch failed and there is no successful cached
                // list to fall back on.
                if (fetchSucceeded.not() && savedArticlesIds.value !is Result.Success) {
                    syncUserData()
                }
                // Without a successful list the edit is dropped, because writing edit(emptyList)
                // would replace every saved article on the server.
                val baseline = (savedArticlesIds.value as? Result.Success)?.data
                if (baseline == null) {
                    Timber.w("Saved articles unavailable; skipping edit so the server list isn't overwritten")
                    return@withLock
                }
                // saveItem prepends and distinct keeps the first copy, so re-saving an id moves it
                // to the front: saving "a" onto ["b","a"] gives ["a","b","a"], then ["a","b"].
                updateUser(edit(baseline).distinct())
            }
        }
    }
}
