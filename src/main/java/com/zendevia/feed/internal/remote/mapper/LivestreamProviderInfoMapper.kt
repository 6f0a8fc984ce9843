/*
 * Holds a LivestreamProviderMapper and declares no methods of its own.
 */
package com.zendevia.feed.internal.remote.mapper

internal class LivestreamProviderInfoMapper(
    private val livestreamProviderMapper: LivestreamProviderMapper
)
