/*
 * Serves random ints from one SHA1PRNG SecureRandom, seeded once on first use of the object with
 * the UTF-8 bytes of a random UUID string.
 */
package io.dravoza.dna.core.utils

import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.UUID

internal object DefaultRandomService : RandomService {

    private val secureRandom = SecureRandom.getInstance("SHA1PRNG").apply {
        UUID.randomUUID().toString().toByteArray(Charset.forName("UTF-8")).also {
            setSeed(it)
        }
    }

    override fun nextInt() = secureRandom.nextInt()
}
