/*
 * Keeps Prebid's external user IDs and its initialization in step with the user's consent, login
 * and email state, fetching and caching identity envelopes over HTTP. start combines three flows
 * into a GateSnapshot, and each distinct snapshot either opens the gate (consent read, envelope
 * resolved off the main thread, IDs applied) or closes it (job cancelled, IDs and Prebid context
 * cleared). Envelopes are cached per SHA-256 of the normalized email in a private
 * SharedPreferences file, expire after 15 days and are refreshed after 15 minutes. The envelopeJob
 * field and the prebidInitialized flag are shared between the open and close paths, which both run
 * on the main thread.
 */
package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.ObserveIsUserLoggedInUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.json.JSONArray
import org.json.JSONObject
import org.prebid.mobile.ExternalUserId
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.rendering.sdk.PrebidContextHolder
import timber.log.Timber

/**
 * Singleton so that the one-shot start guard, the single envelopeJob and the initialization flag
 * are shared app-wide.
 */
@Singleton
class SelmemexPrebidStrictGate @Inject constructor(
    @ApplicationContext private val application: Context,
    private val onboardingPreferences: OnboardingPreferences,
    private val observeIsUserLoggedInUseCase: ObserveIsUserLoggedInUseCase,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val prebidInitializer: PrebidInitializer,
) {
    /**
     * SupervisorJob keeps one failed envelope job from cancelling the scope and with it the gate
     * collector; Main.immediate lets the collector run without a re-dispatch when already on the
     * main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards start so that a second call cannot launch a second collector.
     */
    private val started = AtomicBoolean(false)
    /**
     * Set after the first successful applyEnvelope and reset by closeGate, so Prebid is
     * initialized again after each close and reopen.
     */
    @Volatile private var prebidInitialized = false
    /**
     * At most one envelope lookup is live; opening again or closing cancels the previous one.
     */
    private var envelopeJob: Job? = null

    fun start() {
        // compareAndSet succeeds for exactly one caller; every later call returns here.
        if (!started.compareAndSet(false, true)) return

        scope.launch {
            // Re-emits on any change in the three inputs. The gate opens only when consent was
            // answered, the user is logged in and the email is non-blank; an email of "  " counts
            // as absent.
            combine(
                onboardingPreferences.cmpRequestAnsweredFlow(),
                observeIsUserLoggedInUseCase(),
                getUserEmailUseCase(),
            ) { cmpAnswered, loggedIn, email ->
                GateSnapshot(
                    shouldEnable = cmpAnswered && loggedIn && !email.isNullOrBlank(),
                    email = email?.takeIf { it.isNotBlank() },
                    cmpAnswered = cmpAnswered,
                    loggedIn = loggedIn,
                    emailNonBlank = !email.isNullOrBlank(),
                )
            }
                .distinctUntilChanged()
                .collect { snapshot ->
                    Timber.i(
                        "[Selmemex/Prebid] gate cmp=%b loggedIn=%b emailNonBlank=%b shouldEnable=%b",
                        snapshot.cmpAnswered,
                        snapshot.loggedIn,
                        snapshot.emailNonBlank,
                        snapshot.shouldEnable,
                    )
                    // The non-null assertion holds because shouldEnable and a non-null email are
                    // both derived from the same non-blank check.
                    if (snapshot.shouldEnable) {
                        runOnMain { openGate(snapshot.email!!) }
                    } else {
                        runOnMain { closeGate() }
                    }
                }
        }
    }

    /**
     * Runs the block inline when already on the main looper and otherwise posts it, so gate
     * changes never run on a background thread.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /**
     * Resets everything openGate sets up, so a later open starts from scratch, including a fresh
     * Prebid initialization.
     */
    private fun closeGate() {
        Timber.i("[Selmemex/Prebid] strict gate closed; clearing SelmeMex EID and Prebid context")
        envelopeJob?.cancel()
        envelopeJob = null
        TargetingParams.setExternalUserIds(null)
        PrebidContextHolder.clearContext()
        prebidInitialized = false
    }

    /**
     * Resolves an envelope for the email on the IO dispatcher, then applies it back on the main
     * thread.
     */
    private fun openGate(email: String) {
        val consent = consent(application)
        val tcf = consent.tcf
        // Without a TCF string no request is made; this also guarantees the non-null assertion in
        // addConsent.
        if (tcf.isNullOrBlank()) {
            Timber.w("[Selmemex/Prebid] IABTCF_TCString missing; do not request ATS envelopes")
            return
        }

        val accountKey = sha256(normalizeEmail(email))
        // Cancelling first means that a quick email change cannot apply the older lookup's result.
        envelopeJob?.cancel()
        // The cancellation check as withContext resumes keeps a cancelled job from reaching
        // applyEnvelope, even after its network call has finished.
        envelopeJob = scope.launch {
            val envelope = withContext(Dispatchers.IO) {
                val stored = envelopeStore.get(accountKey)
                when {
                    // A missing entry, or one whose created time is more than 15 days old, is
                    // dropped and fetched anew; a stored created time of 0 always counts as
                    // expired.
                    stored == null || stored.isExpired() -> {
                        envelopeStore.remove(accountKey)
                        retrieveEnvelope(email, consent)
                    }
                    // Tries a refresh first, then a full retrieve, and keeps the stale stored
                    // envelope only if both return null.
                    stored.needsRefresh() -> refreshEnvelope(stored, consent) ?: retrieveEnvelope(email, consent) ?: stored
                    else -> stored
                }
            }
            applyEnvelope(email, envelope)
        }
    }

    /**
     * A null envelope or a blank primary clears the IDs rather than leaving earlier ones in place.
     */
    private fun applyEnvelope(email: String, envelope: AtsEnvelope?) {
        val primary = envelope?.primary
        if (envelope == null || primary.isNullOrBlank()) {
            Timber.i("[Selmemex/Prebid] no ATS envelope available; clearing SelmeMex EID")
            TargetingParams.setExternalUserIds(null)
            return
        }

        // The list always holds the primary and hashed-email entries and adds the pair entry only
        // when segments exist, so it has two or three entries.
        val ids = buildList {
            add(
                ExternalUserId(
                    PrebidSelmemexSource,
                    listOf(ExternalUserId.UniqueId(primary, 3)),
                )
            )
            add(
                ExternalUserId(
                    PrebidInvibesSource,
                    listOf(ExternalUserId.UniqueId(sha256(normalizeEmail(email)), 3)),
                )
            )
            if (envelope.pairSegments.isNotEmpty()) {
                add(
                    ExternalUserId(
                        PrebidGooglePairSource,
                        envelope.pairSegments.map { ExternalUserId.UniqueId(it, PrebidGooglePairAtype) },
                    )
                )
            }
        }

        TargetingParams.setExternalUserIds(ids)
        Timber.i("[Selmemex/Prebid] ATS envelope applied; pairIds=%d", envelope.pairSegments.size)

        // Prebid is initialized only once valid IDs have been set, and only once per open period.
        if (!prebidInitialized) {
            prebidInitializer.initialize()
            prebidInitialized = true
        }
    }

    /**
     * A successful result is cached under the same hashed-email key that openGate computes.
     */
    private fun retrieveEnvelope(email: String, consent: Consent): AtsEnvelope? =
        request(EnvelopePath, identifierQuery(email, consent))
            .toEnvelopeOrNull()
            ?.also { envelope ->
                envelopeStore.put(sha256(normalizeEmail(email)), envelope)
            }

    /**
     * The refresh request sends the cached primary value as the identifier instead of the hashed
     * email.
     */
    private fun refreshEnvelope(cached: AtsEnvelope, consent: Consent): AtsEnvelope? {
        val query = buildList {
            add("pid" to PlacementId)
            add("it" to "19")
            add("iv" to cached.primary)
            addConsent(consent)
        }
        val response = request(RefreshPath, query)
        // A 204 means no new envelope, so the caller falls through to a full retrieve.
        if (response.code == 204) return null
        // The refreshed envelope gets fresh created and refresh times from its defaults, so a
        // successful refresh also restarts the 15-day expiry.
        return response.toEnvelopeOrNull()?.also { refreshed ->
            envelopeStore.put(cached.accountKey, refreshed)
        }
    }

    /**
     * The raw email is never sent, only its normalized SHA-256 hex.
     */
    private fun identifierQuery(email: String, consent: Consent): List<Pair<String, String>> = buildList {
        add("pid" to PlacementId)
        add("it" to HashedEmailType.toString())
        add("iv" to sha256(normalizeEmail(email)))
        addConsent(consent)
    }

    /**
     * GPP values are added only when the consent platform stored them.
     */
    private fun MutableList<Pair<String, String>>.addConsent(consent: Consent) {
        add("atype" to AtsApiCallType.toString())
        add("ct" to TcfConsentType.toString())
        // Safe only because openGate returns early on a null or blank TCF string before any
        // request is built.
        add("cv" to consent.tcf!!)
        consent.gpp?.let { add("gpp" to it) }
        consent.gppSid?.let { add("gpp_sid" to it) }
    }

    /**
     * Network, URL and I/O errors become code -1 with an empty body, so callers never see an
     * exception.
     */
    private fun request(path: String, query: List<Pair<String, String>>): ApiResponse {
        // Only values are URL-encoded; names are fixed ASCII literals.
        val queryString = query.joinToString("&") { (name, value) ->
            "$name=${URLEncoder.encode(value, Charsets.UTF_8.name())}"
        }
        val endpoint = "$AtsApiBaseUrl$path?$queryString"
        return runCatching {
            val connection = (URL(endpoint).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = RequestTimeoutMillis
                readTimeout = RequestTimeoutMillis
                setRequestProperty("origin", "https://publisher.example")
                setRequestProperty("accept", "application/json")
            }
            val code = connection.responseCode
            // Error responses read the error stream, which may be null; orEmpty turns that into an
            // empty body.
            val body = (if (code in 200..299) connection.inputStream else connection.errorStream)
                ?.bufferedReader(Charsets.UTF_8)
                ?.use { it.readText() }
                .orEmpty()
            connection.disconnect()
            ApiResponse(code, body)
        }.getOrElse { error ->
            Timber.w(error, "[Selmemex/Prebid] ATS API request failed")
            ApiResponse(-1, "")
        }
    }

    /**
     * Only an exact 200 is parsed; for example, 201 or the -1 from a failed request is logged and
     * yields null.
     */
    private fun ApiResponse.toEnvelopeOrNull(): AtsEnvelope? {
        if (code == 204) return null
        if (code != 200) {
            Timber.w("[Selmemex/Prebid] ATS API returned HTTP %d", code)
            return null
        }
        return runCatching {
            val envelopes = JSONObject(body).getJSONArray("envelopes")
            // If a type appears twice, the later value wins; a missing value becomes an empty
            // string through optString.
            val byType = buildMap {
                envelopes.asSequence().forEach { item ->
                    put(item.getInt("type"), item.optString("value"))
                }
            }
            // The return exits only the runCatching block, so a missing or blank primary yields
            // null without being logged as a parse error.
            val primary = byType[PrimaryEnvelopeType]?.takeIf { it.isNotBlank() } ?: return@runCatching null
            // accountKey is left empty here; retrieveEnvelope and refreshEnvelope pass the key to
            // the store themselves.
            AtsEnvelope(
                primary = primary,
                pairSegments = decodeApiSegments(byType[PairEnvelopeType].orEmpty()),
                accountKey = "",
            )
        }.getOrElse { error ->
            Timber.w(error, "[Selmemex/Prebid] invalid ATS API response")
            null
        }
    }

    /**
     * Exposes a JSONArray as a lazy sequence of objects; a non-object element throws, which
     * toEnvelopeOrNull catches.
     */
    private fun JSONArray.asSequence(): Sequence<JSONObject> = sequence {
        for (i in 0 until length()) yield(getJSONObject(i))
    }

    /**
     * Pair segments arrive as URL-safe Base64 of a JSON string array; any decode or parse failure,
     * including an empty input, gives an empty list.
     */
    private fun decodeApiSegments(encoded: String): List<String> {
        return runCatching {
            val decoded = Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP)
                .toString(Charsets.UTF_8)
            JSONArray(decoded).stringValues().filter { it.isNotBlank() }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the IAB consent keys from the app's default SharedPreferences file, named after the
     * package.
     */
    private fun consent(context: Context): Consent {
        val prefs = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        return Consent(
            tcf = prefs.getString(IABTCF_TCStringKey, null),
            gpp = prefs.getString(IABGPP_GppStringKey, null),
            gppSid = prefs.getString(IABGPP_GppSidKey, null),
        )
    }

    private fun normalizeEmail(email: String): String = email.trim().lowercase(Locale.ROOT)

    /**
     * Produces 64 lowercase hex characters; Java's formatter maps negative bytes into 0 to 255, so
     * each byte gives two digits.
     */
    private fun sha256(value: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /**
     * Each access builds a new wrapper over the same preferences file, so no cached state is held
     * between calls.
     */
    private val envelopeStore: EnvelopeStore
        get() = EnvelopeStore(application)

    /**
     * Throws if any element is not convertible to a string; decodeApiSegments catches that.
     */
    private fun JSONArray.stringValues(): List<String> = List(length(), ::getString)

    private data class ApiResponse(
        val code: Int,
        val body: String,
    )

    private data class Consent(
        val tcf: String?,
        val gpp: String?,
        val gppSid: String?,
    )

    /**
     * Both timestamps default to the construction time, so a freshly fetched envelope is neither
     * expired nor due for refresh.
     */
    private data class AtsEnvelope(
        val primary: String,
        val pairSegments: List<String>,
        val accountKey: String,
        val createdAt: Long = System.currentTimeMillis(),
        val lastRefreshTime: Long = System.currentTimeMillis(),
    ) {
        // With a TTL of 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, an envelope created 16 days
        // ago is expired.
        fun isExpired(now: Long = System.currentTimeMillis()): Boolean =
            now - createdAt > EnvelopeTtlMillis
        // With the 900,000 ms interval, an envelope last refreshed 20 minutes ago needs a refresh.
        fun needsRefresh(now: Long = System.currentTimeMillis()): Boolean =
            now - lastRefreshTime > RefreshIntervalMillis
    }

    /**
     * Data-class equality lets distinctUntilChanged drop repeats; a changed email alone still
     * produces a new snapshot.
     */
    private data class GateSnapshot(
        val shouldEnable: Boolean,
        val email: String?,
        val cmpAnswered: Boolean,
        val loggedIn: Boolean,
        val emailNonBlank: Boolean,
    )

    private companion object {
        private const val AtsApiBaseUrl = "https://api.rlcdn.com/api/identity/v2"
        private const val EnvelopePath = "/envelope"
        private const val RefreshPath = "/envelope/refresh"
        private const val PlacementId = "14571"
        private const val HashedEmailType = 4
        private const val AtsApiCallType = 2
        private const val TcfConsentType = 4
        private const val PrimaryEnvelopeType = 19
        private const val PairEnvelopeType = 25
        private const val RequestTimeoutMillis = 10_000
        private const val PrebidSelmemexSource = "selmemex.com"
        private const val PrebidInvibesSource = "invibes.com"
        private const val PrebidGooglePairSource = "google.com"
        private const val PrebidGooglePairAtype = 571187
        private const val IABTCF_TCStringKey = "IABTCF_TCString"
        private const val IABGPP_GppStringKey = "IABGPP_HDR_GppString"
        private const val IABGPP_GppSidKey = "IABGPP_HDR_GppSID"
        private const val EnvelopePreferences = "selmemex_ats_envelopes"
        private const val EnvelopeTtlMillis = 15L * 24 * 60 * 60 * 1000
        private const val RefreshIntervalMillis = 15L * 60 * 1000
    }

    /**
     * Each envelope is stored as four entries named "<accountKey>.primary", ".pair", ".created"
     * and ".refresh".
     */
    private class EnvelopeStore(context: Context) {
        private val preferences = context.getSharedPreferences(EnvelopePreferences, Context.MODE_PRIVATE)

        /**
         * An entry without a primary counts as absent; missing timestamps read as 0.
         */
        fun get(accountKey: String): AtsEnvelope? {
            val prefix = "$accountKey."
            val primary = preferences.getString(prefix + "primary", null) ?: return null
            return AtsEnvelope(
                primary = primary,
                pairSegments = decodeStoredSegments(preferences.getString(prefix + "pair", null).orEmpty()),
                accountKey = accountKey,
                createdAt = preferences.getLong(prefix + "created", 0L),
                lastRefreshTime = preferences.getLong(prefix + "refresh", 0L),
            )
        }

        /**
         * The refresh time is written as the current time rather than taken from the envelope, so
         * every put restarts the 15-minute interval.
         */
        fun put(accountKey: String, envelope: AtsEnvelope) {
            val prefix = "$accountKey."
            preferences.edit()
                .putString(prefix + "primary", envelope.primary)
                .putString(prefix + "pair", JSONArray(envelope.pairSegments).toString())
                .putLong(prefix + "created", envelope.createdAt)
                .putLong(prefix + "refresh", System.currentTimeMillis())
                .apply()
        }

        /**
         * Removes all four entries so that no partial envelope is left behind.
         */
        fun remove(accountKey: String) {
            val prefix = "$accountKey."
            preferences.edit()
                .remove(prefix + "primary")
                .remove(prefix + "pair")
                .remove(prefix + "created")
                .remove(prefix + "refresh")
                .apply()
        }

        /**
         * An empty or malformed string yields an empty list instead of throwing.
         */
        private fun decodeStoredSegments(encoded: String): List<String> =
            runCatching {
                val array = JSONArray(encoded)
                List(array.length(), array::getString)
            }.getOrDefault(emptyList())
    }
}
