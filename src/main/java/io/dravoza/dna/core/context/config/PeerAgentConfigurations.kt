/*
 * Declares peer-agent settings with Int defaults, each exposed to Java as a static getter.
 */
package io.dravoza.dna.core.context.config

object PeerAgentConfigurations {
    /**
     * The default is 20 * 1024 * 1024 = 20,971,520, computed in Int, so the type is
     * Configuration<Int>.
     */
    @JvmStatic
    val P2P_CACHE_MAX_SIZE = Configuration("P2P_CACHE_MAX_SIZE", 20 * 1024 * 1024)
    @JvmStatic
    val RESOURCE_ADAPTATION_P2P_CACHE_INCREASE = Configuration("RESOURCE_ADAPTATION_P2P_CACHE_INCREASE", 256 * 1024)
    @JvmStatic
    val RESOURCE_ADAPTATION_P2P_CACHE_MAX = Configuration("RESOURCE_ADAPTATION_P2P_CACHE_MAX", 64 * 1024 * 1024)
    @JvmStatic
    val PEER_POOL_LIMIT = Configuration("PEER_POOL_LIMIT", 16)
}
