/*
 * Holds the configuration labels and typed native settings from the injected configuration
 * request.
 */
package io.dravoza.dna.core.context.loader

class InjectedConf(
        val peerAgentConfLabel: String,
        val sdkConfLabel: String,
        val nativeConf: NativeConf = NativeConf())
