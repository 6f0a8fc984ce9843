/*
 * Holds the label that marks a conf label as not yet assigned.
 */
package io.dravoza.dna.core.context.config

const val UNDEFINED_CONF_LABEL = "UNDEFINED"

private const val AUTHORIZATION_HEADER_KEY = "Authorization"
