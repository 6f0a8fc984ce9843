/*
 * Assembles a JSON configuration object for the current session. Customer property values go into
 * a nested propertyParameters object. Session identity, media details, platform constants, a
 * native ratio setting and the network type sit at the top level, next to the peer agent
 * configuration from PeerAgentConfigurationFactory. Each build call reads the network type again
 * and rebuilds every part, so the result reflects the state at the moment of the call.
 */
package io.dravoza.dna.core.js

import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.system.NetworkService

import org.json.JSONObject

class PanamaConfigurationFactory(
    private val peerAgentConfigurationFactory: PeerAgentConfigurationFactory,
    private val networkService: NetworkService,
    private val nativeConf: NativeConf,
    private val customerProperties: CustomerProperties,
    private val sessionInformation: SessionInformation
) {

    fun build(): JSONObject {
        val networkType = networkService.getNetworkType()

        val propertyParameters = JSONObject()
        propertyParameters.put("name", customerProperties.name)
        propertyParameters.put("requested", sessionInformation.property)
        propertyParameters.put("detectRangeRequest", customerProperties.detectRangeRequest)
        propertyParameters.put("mobileBrowserEnabled", customerProperties.mobileBrowserEnabled)
        propertyParameters.put("ssaiEnabled", customerProperties.ssaiEnabled)
        propertyParameters.put("ssaiProvider", customerProperties.ssaiProvider)
        propertyParameters.put("ssaiVariant", customerProperties.ssaiVariant)
        propertyParameters.put("superSeederRatio", customerProperties.superSeederRatio)
        propertyParameters.put("cellularOtherUpload", customerProperties.cellularOtherUpload)
        propertyParameters.put("cellularOtherDownload", customerProperties.cellularOtherDownload)
        propertyParameters.put("wifiEthernetUpload", customerProperties.wifiEthernetUpload)
        propertyParameters.put("wifiEthernetDownload", customerProperties.wifiEthernetDownload)
        // putOpt adds ssaiOptions only when it is non-null, so otherwise the key is absent rather
        // than present with a null value.
        propertyParameters.putOpt("ssaiOptions", customerProperties.ssaiOptions)

        val panamaConfig = JSONObject()
        panamaConfig.put("dravozaKey", sessionInformation.dravozaKey)
        panamaConfig.put("contentId", sessionInformation.media.contentId)
        panamaConfig.put("streamType", sessionInformation.media.format.name)
        panamaConfig.put("manifestUrl", sessionInformation.media.originalUrl.toString())
        // analyticsToken and peerId both carry the same peer id value.
        panamaConfig.put("analyticsToken", sessionInformation.peerInfos.peerId)
        panamaConfig.put("peerId", sessionInformation.peerInfos.peerId)
        panamaConfig.put("backendToken", sessionInformation.peerInfos.peerToken)
        panamaConfig.put("platform", "android")
        panamaConfig.put("platformVersion", "3.22.0")
        panamaConfig.put("peerAgentCounter", 1)
        // The numeric native setting is converted to a double before it is stored.
        panamaConfig.put("livePlaylistLengthRatio", nativeConf.getNumericConfiguration(Configurations.LIVE_PLAYLIST_LENGTH_RATIO).toDouble())
        panamaConfig.put("propertyParameters", propertyParameters)
        // backendUrls is always written as an empty object here.
        panamaConfig.put("backendUrls", JSONObject())
        // A fresh peer agent configuration is built on every call, so memory and CPU readings are
        // current.
        panamaConfig.put("paConfig", peerAgentConfigurationFactory.build())
        // The networkType read at the top of build is stored through its panamaValue property.
        panamaConfig.put("networkType", networkType.panamaValue)

        return panamaConfig
    }
}
