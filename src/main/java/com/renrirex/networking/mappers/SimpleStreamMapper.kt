/*
 * Wraps a stream response in the domain SimpleStreamAds, together with the caller's GVS support
 * flag. Ads are mapped only when present, and midroll parameters are mapped inside them only when
 * present, so each level of nesting can end in null. Most fields copy across unchanged; the access
 * token is pulled out of a nested auth token object.
 */
package com.renrirex.networking.mappers

import com.renrirex.domain.models.Ads
import com.renrirex.domain.models.MidrollAdTagParams
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.networking.models.response.AdsResponse
import com.renrirex.networking.models.response.MidrollAdTagParameters
import com.renrirex.networking.models.response.SimpleStreamResponse
import javax.inject.Inject

class SimpleStreamMapper @Inject constructor() {

    /**
     * isGvsSupported is not read from the response; the caller supplies it and it is stored
     * unchanged.
     */
    fun mapToDomainModel(
        response: SimpleStreamResponse,
        isGvsSupported: Boolean
    ): SimpleStreamAds {
        // The stream and ads both come from the nested response.response object, and ads stays
        // null if the payload has none.
        return SimpleStreamAds(
            stream = response.response.stream, ads = response.response.ads?.let {
                mapAdsData(it)
            }, isGvsSupported = isGvsSupported
        )
    }

    private fun mapAdsData(adsResponse: AdsResponse): Ads {
        // accessToken is read from authToken.accessToken and becomes null when authToken is
        // absent; midrollAdTagParameters is renamed to midrollAdTagParams.
        return Ads(
            type = adsResponse.type,
            provider = adsResponse.provider,
            liveStreamEventId = adsResponse.liveStreamEventId,
            region = adsResponse.region,
            projectNumber = adsResponse.projectNumber,
            networkCode = adsResponse.networkCode,
            customAssetKey = adsResponse.customAssetKey,
            accessToken = adsResponse.authToken?.accessToken,
            prerollAdTag = adsResponse.prerollAdTag,
            midrollAdTag = adsResponse.midrollAdTag,
            midrollAdTagParams = adsResponse.midrollAdTagParameters?.let {
                mapMidrollAdData(it)
            }
        )
    }

    /**
     * Copies the midroll ad tag parameters one to one.
     */
    private fun mapMidrollAdData(midrollAdTagParameters: MidrollAdTagParameters): MidrollAdTagParams {
        return MidrollAdTagParams(
            customParams = midrollAdTagParameters.customParameters,
            descriptionUrl = midrollAdTagParameters.descriptionUrl,
            url = midrollAdTagParameters.url,
            vpmute = midrollAdTagParameters.vpmute,
            vpa = midrollAdTagParameters.vpa,
            gdpr = midrollAdTagParameters.gdpr,
            gdprConsent = midrollAdTagParameters.gdprConsent
        )
    }
}
