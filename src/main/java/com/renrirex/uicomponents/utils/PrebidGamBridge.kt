/*
 * Adds Prebid header-bidding demand to a Google Ad Manager request builder, then returns control
 * through a callback. fetchDemandForSlot turns the AdSize into positive dimensions and looks up
 * the GAM path in PrebidSlotRegistry. It returns early, still calling onComplete, when the size is
 * invalid, the path is unregistered or the Prebid context is unset. Otherwise it builds a one-shot
 * BannerAdUnit with gpid, pbAdSlot, API signals, an optional app.content.url ortb2 override and
 * imp-level display-manager JSON. It then fetches demand into the builder and destroys the unit in
 * the fetch callback. Each exit path and the fetch callback call onComplete, so callers can build
 * the request there.
 */
package com.renrirex.uicomponents.utils

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import org.json.JSONObject
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.ExternalUserId
import org.prebid.mobile.Signals
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.rendering.sdk.PrebidContextHolder
import timber.log.Timber

/**
 * Prebid demand bridge for GAM ad units.
 *
 * GAM path → (adUnitConfigId, slotIndex) canonical mapping lives in [PrebidSlotRegistry].
 * Slots not present in the registry simply skip Prebid bidding
 * and still render through GAM (no crash).
 */
object PrebidGamBridge {

    /**
     * Only resolvePrebidSize builds this, so any instance has a width and height above zero.
     */
    private data class PrebidSize(val width: Int, val height: Int)
    private data class SlotConfig(val adUnitConfigId: String, val slotIndex: Int)

    /**
     * Matched exactly against ExternalUserId.source by both logging helpers; entries from any
     * other source are ignored.
     */
    private const val SelmemexEidSource = "selmemex.com"
    private const val GooglePairEidSource = "google.com"
    private const val InvibesEidSource = "invibes.com"

    // Imp-level ORTB config naming Google as display manager with the Mobile Ads SDK version.
    // Returns null if the JSON cannot be built.
    fun impConfigAdsJson(): String? {
        val appInfo = mapOf(
            "displaymanager" to "Google",
            "displaymanagerver" to MobileAds.getVersion().toString()
        )
        // On failure this returns null, and fetchDemandForSlot then assigns null to impOrtbConfig
        // instead of aborting the fetch.
        return try {
            JSONObject(appInfo).toString()
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Logs only counts, lengths and atypes of the IDs, never the ID strings themselves.
     */
    private fun logExternalUserIdsBeforeFetchDemand(gamPath: String, prebidConfigId: String) {
        val eids: List<ExternalUserId> = TargetingParams.getExternalUserIds()
        val selmemex = eids.firstOrNull { it.source == SelmemexEidSource }
        val google = eids.firstOrNull { it.source == GooglePairEidSource }
        val invibes = eids.firstOrNull { it.source == InvibesEidSource }
        // When the selmemex.com ID is absent, google.com and invibes.com are not logged either.
        if (selmemex == null) {
            Timber.i(
                "[Prebid][AC] pre-fetchDemand gamPath=%s prebidConfigId=%s selmemex.com eid=absent " +
                    "(check Charles for user.ext.eids in outgoing PBS body)",
                gamPath,
                prebidConfigId
            )
            return
        }
        // Example: two IDs of lengths 36 and 20 log as uidLens=[36, 20].
        val uidLens = selmemex.uniqueIds.map { it.id.length }
        Timber.i(
            "[Prebid][AC] pre-fetchDemand gamPath=%s prebidConfigId=%s selmemex.com eid=present uidCount=%d uidLens=%s " +
                "google.com pair eid=%s invibes.com eid=%s " +
                "(Charles: PBS bidrequest user.ext.eids source=selmemex.com/google.com/invibes.com)",
            gamPath,
            prebidConfigId,
            selmemex.uniqueIds.size,
            uidLens,
            when {
                google == null -> "absent"
                else -> "present uidCount=${google.uniqueIds.size} " +
                    "uidLens=${google.uniqueIds.map { it.id.length }} " +
                    "atypes=${google.uniqueIds.map { it.atype }}"
            },
            if (invibes == null) "absent" else "present"
        )
    }

    /**
     * Unlike the pre-fetch log, this one always reports all three sources. resultCode is typed Any
     * and is simply formatted with %s.
     */
    private fun logExternalUserIdsAfterFetchDemand(gamPath: String, prebidConfigId: String, resultCode: Any) {
        val eids: List<ExternalUserId> = TargetingParams.getExternalUserIds()
        val selmemex = eids.firstOrNull { it.source == SelmemexEidSource }
        val google = eids.firstOrNull { it.source == GooglePairEidSource }
        val invibes = eids.firstOrNull { it.source == InvibesEidSource }
        Timber.i(
            "[Prebid][AC] post-fetchDemand gamPath=%s prebidConfigId=%s result=%s " +
                "selmemex.com eid=%s google.com pair eid=%s invibes.com eid=%s",
            gamPath,
            prebidConfigId,
            resultCode,
            if (selmemex == null) "absent" else "present uidLens=${selmemex.uniqueIds.map { it.id.length }}",
            if (google == null) "absent" else
                "present uidLens=${google.uniqueIds.map { it.id.length }} atypes=${google.uniqueIds.map { it.atype }}",
            if (invibes == null) "absent" else "present"
        )
    }

    /**
     * Example: a 320x50 AdSize gives PrebidSize(320, 50), while a zero or negative width or height
     * gives null, so bidding is skipped for that slot.
     */
    private fun resolvePrebidSize(adSize: AdSize): PrebidSize? {
        val width = adSize.getWidth()
        val height = adSize.getHeight()
        if (width <= 0 || height <= 0) return null
        return PrebidSize(width, height)
    }

    // Looks up (slotPath → PrebidSlotRegistry.SlotConfig). Slots not in the registry skip Prebid bidding.
    private fun resolveSlotConfig(gamPath: String, prebidSize: PrebidSize?): SlotConfig? {
        // A null size returns before the registry lookup, so an invalid size and an unregistered
        // path look the same to the caller.
        if (prebidSize == null) return null
        val registered = PrebidSlotRegistry.get(gamPath) ?: return null
        return SlotConfig(
            adUnitConfigId = registered.adUnitConfigId,
            slotIndex = registered.slotIndex
        )
    }

    fun fetchDemandForSlot(
        adRequestBuilder: AdManagerAdRequest.Builder,
        gamPath: String,
        adSize: AdSize,
        contentUrl: String? = null,
        onComplete: () -> Unit,
    ) {
        val prebidSize = resolvePrebidSize(adSize)
        val slotConfig = resolveSlotConfig(gamPath, prebidSize)
        // The second check is redundant at runtime, because a non-null slotConfig implies a size,
        // but it lets prebidSize be used as non-null below. The warning is logged for invalid
        // sizes as well.
        if (slotConfig == null || prebidSize == null) {
            Timber.w("[Prebid] No slot mapping found for gamPath=%s", gamPath)
            onComplete()
            return
        }

        // Strict gate: only bid if Prebid init has actually completed.
        if (PrebidContextHolder.getContext() == null) {
            Timber.d("[Prebid] SDK not initialized (strict gate); GAM-only load for gamPath=%s", gamPath)
            onComplete()
            return
        }

        logExternalUserIdsBeforeFetchDemand(gamPath, slotConfig.adUnitConfigId)

        // A new unit is made on every call and destroyed in the fetch callback, so no unit is
        // shared between requests.
        val adUnit = BannerAdUnit(slotConfig.adUnitConfigId, prebidSize.width, prebidSize.height)
        adUnit.gpid = gamPath
        // Example: path "/123/home" with the registry's default slotIndex 1 gives "/123/home#1".
        adUnit.setPbAdSlot("$gamPath#${slotConfig.slotIndex}")
        val bannerParameters = BannerParameters()
        bannerParameters.api = listOf(
            Signals.Api.MRAID_1,
            Signals.Api.MRAID_2,
            Signals.Api.MRAID_3,
            Signals.Api.OMID_1,
        )
        adUnit.bannerParameters = bannerParameters
        // Per-request global ortb2 override.
        // Shape: { "app": { "content": { "url": "<contentUrl>" } } }
        if (!contentUrl.isNullOrBlank()) {
            // If building the JSON throws, the stack trace is printed and the fetch proceeds
            // without the content URL override.
            try {
                val contentJson = JSONObject().apply {
                    put("url", contentUrl)
                }
                val appJson = JSONObject().apply {
                    put("content", contentJson)
                }
                val ortbJson = JSONObject().apply {
                    put("app", appJson)
                }
                val ortbConfig = ortbJson.toString()
                adUnit.globalOrtbConfig = ortbConfig
                Timber.i("[Prebid][AC] Setting globalOrtbConfig for gamPath=%s: %s  %s", gamPath, ortbConfig, contentUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        adUnit.impOrtbConfig = impConfigAdsJson()
        // fetchDemand receives the builder so it can add bid targeting to it. The callback
        // destroys the unit before onComplete, so the caller never sees a live unit.
        adUnit.fetchDemand(adRequestBuilder) { resultCode ->
            Timber.d("[Prebid] fetchDemand result for %s: %s", gamPath, resultCode)
            logExternalUserIdsAfterFetchDemand(gamPath, slotConfig.adUnitConfigId, resultCode)
            adUnit.destroy()
            onComplete()
        }
    }
}
