/*
 * Bundles role flags, session, customer and infrastructure data with a NativeConf, and reads typed
 * settings by passing each lookup to that NativeConf. Enums are the exception: they are parsed
 * here from the string value.
 */
package io.dravoza.dna.core.context.config

import io.dravoza.dna.core.context.loader.CustomerProperties
import io.dravoza.dna.core.context.loader.NativeConf

class DnaConfiguration(val isQosTester: Boolean,
                       val isStatsSender: Boolean,
                       val isControlSender: Boolean,
                       val isConnectionSender: Boolean,
                       val sessionInformation: SessionInformation,
                       val customerProperties: CustomerProperties,
                       var infrastructure: Infrastructure,
                       val nativeConf: NativeConf) {

    /**
     * This is a nullable lookup by bare name, and the enum reader below treats null as unset. A
     * string that names no constant of T makes enumValueOf throw IllegalArgumentException instead
     * of falling back.
     */
    fun getStringConfiguration(configName: String): String? = nativeConf.getStringConfiguration(configName)

    /**
     * Unlike the name overload, this returns a non-null String for a typed Configuration.
     */
    fun getStringConfiguration(config: Configuration<String>): String = nativeConf.getStringConfiguration(config)

    // Falls back to the default value when no string configuration is set
    inline fun <reified T : Enum<T>> getEnumConfiguration(config: Configuration<out T>): T =
            getStringConfiguration(config.name)?.let { enumValueOf<T>(it) } ?: config.defaultValue

    fun getNumericConfiguration(config: Configuration<out Number>): Number = nativeConf.getNumericConfiguration(config)

    fun getBooleanConfiguration(config: Configuration<Boolean>): Boolean = nativeConf.getBooleanConfiguration(config)

    fun getArrayStringConfiguration(config: ArrayConfiguration<String>): Array<String> =
            nativeConf.getArrayStringConfiguration(config)
}
