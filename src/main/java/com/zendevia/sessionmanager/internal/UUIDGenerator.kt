/*
 * The source of new session ids; SessionManagerFactory supplies random UUIDs.
 */
package com.zendevia.sessionmanager.internal

internal fun interface UUIDGenerator {
    fun generate(): String
}
