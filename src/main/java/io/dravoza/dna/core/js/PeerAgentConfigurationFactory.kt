/*
 * Produces the peer agent configuration JSON by merging the native peer agent configuration and
 * then adjusting settings from device resources. Cache limits come from memoryService.maxMemory
 * times configured ratios, computed in BigDecimal and truncated to Long. The peer pool limit is
 * raised in proportion to the CPU core count only when there is no CPU watcher and the override
 * flag is on. build creates a new object on every call, and each internal adapt method writes into
 * the JSONObject it is given.
 */
package io.dravoza.dna.core.js

import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.context.config.PeerAgentConfigurations
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.core.utils.merge
import io.dravoza.dna.core.utils.put

import java.math.BigDecimal
import java.math.MathContext

import org.json.JSONObject

class PeerAgentConfigurationFactory(
    private val nativeConf: NativeConf,
    private val memoryService: MemoryService,
    private val cpuService: CpuService,
    private val hasCpuWatcher: Boolean) {

    fun build(): JSONObject {
        val peerAgentConfigurations = JSONObject()
        // The native configuration is merged first. Inside the insert("config") block, the
        // JSONObject receiver is then passed to the three adapt steps, in order.
        return peerAgentConfigurations
            .merge(nativeConf.peerAgentConfiguration)
            .insert("config") {
                adaptResourceAdaptationConfiguration(this)
                adaptCacheConfiguration(this)
                adaptPeerPoolConfiguration(this)
            }
    }

    internal fun adaptResourceAdaptationConfiguration(peerAgentConfiguration: JSONObject) {
        val maxMemoryRatio = nativeConf.getNumericConfiguration(Configurations.MAX_MEMORY_USAGE_RATIO).toDouble()
        val memoryIncrementRatio = nativeConf.getNumericConfiguration(Configurations.MEMORY_USAGE_INCREMENT).toDouble()
        val maxMemory = memoryService.maxMemory

        // The ratio goes through its decimal string, which avoids binary fraction error. For
        // example, 268435456 times 0.25 gives exactly 67108864, and any fractional remainder is
        // truncated by toLong.
        val maxCacheSize = BigDecimal(maxMemory, MathContext.DECIMAL64)
            .multiply(BigDecimal(maxMemoryRatio.toString(), MathContext.DECIMAL64))
            .round(MathContext.DECIMAL64)
            .toLong()

        val cacheIncrease = BigDecimal(maxMemory, MathContext.DECIMAL64)
            .multiply(BigDecimal(memoryIncrementRatio.toString(), MathContext.DECIMAL64))
            .round(MathContext.DECIMAL64)
            .toLong()

        peerAgentConfiguration.put(PeerAgentConfigurations.RESOURCE_ADAPTATION_P2P_CACHE_INCREASE, cacheIncrease)
        peerAgentConfiguration.put(PeerAgentConfigurations.RESOURCE_ADAPTATION_P2P_CACHE_MAX, maxCacheSize)
    }

    internal fun adaptCacheConfiguration(peerAgentConfiguration: JSONObject) {
        val memoryUsageRatio = nativeConf.getNumericConfiguration(Configurations.MEMORY_USAGE_RATIO).toDouble()

        val cacheSize = BigDecimal(memoryService.maxMemory, MathContext.DECIMAL64)
            .multiply(BigDecimal(memoryUsageRatio.toString(), MathContext.DECIMAL64))
            .round(MathContext.DECIMAL64)
            .toLong()

        peerAgentConfiguration.put(PeerAgentConfigurations.P2P_CACHE_MAX_SIZE, cacheSize)
        // The same size is written at the top level and again inside the LIVE object.
        peerAgentConfiguration.getOrInsertJSONObject("LIVE").put(PeerAgentConfigurations.P2P_CACHE_MAX_SIZE, cacheSize)
    }

    internal fun adaptPeerPoolConfiguration(peerAgentConfiguration: JSONObject) {
        // The limit is left untouched unless there is no CPU watcher and the override flag is set.
        if (!hasCpuWatcher && nativeConf.getBooleanConfiguration(Configurations.OVERRIDE_PEER_POOL_LIMIT_WHEN_NO_CPU_WATCHER)) {
            val basePeerPoolLimit = nativeConf.getNumericConfiguration(Configurations.BASE_PEER_POOL_LIMIT).toInt()
            val peerPerCpuCoreRatio = nativeConf.getNumericConfiguration(Configurations.PEER_PER_CPU_CORE_RATIO).toDouble()
            // The core share is truncated. For example, base 10 with ratio 1.5 and 3 cores adds 4
            // (from 4.5), giving a limit of 14.
            val addToBasePeerLimit = (cpuService.coreCount * peerPerCpuCoreRatio).toInt()

            peerAgentConfiguration.put(PeerAgentConfigurations.PEER_POOL_LIMIT, basePeerPoolLimit + addToBasePeerLimit)
        }
    }
}
