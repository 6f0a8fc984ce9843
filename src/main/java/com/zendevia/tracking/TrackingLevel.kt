/*
 * Three tracking levels, ordered from sending all events to sending none.
 */
package com.zendevia.tracking

enum class TrackingLevel { ALL, ESSENTIAL_ONLY, NONE }
