/*
 * Three log severities, each paired with its lowercase name as a string value.
 */
package com.zendevia.remotelogger

enum class Severity(val value: String) { INFO("info"), WARNING("warning"), CRITICAL("critical") }
