/*
 * Holds the URL of a config file that RemoteConfigFetcher.fetchConfig downloads with a GET
 * request.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class ExternalEventConfig(val configFileUrl: String)
