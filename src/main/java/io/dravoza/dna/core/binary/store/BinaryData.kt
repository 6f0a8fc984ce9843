/*
 * Holds one block of binary data as an array of chunk buffers, some of which may be null, plus its
 * total size, under an id that by default comes from a process-wide increasing counter.
 */
package io.dravoza.dna.core.binary.store

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

data class BinaryData(val id: String = "${idCounter.incrementAndGet()}",
                               val chunks: Array<ByteBuffer?>,
                               val size: Int) {

    /**
     * Equality and hash use only id and size and leave chunks out, so two instances with the same
     * id and size are equal whatever their buffers hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BinaryData

        if (id != other.id) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + size
        return result
    }

    override fun toString(): String {
        return "BinaryData(id='$id', chunks=${chunks.size}, size=$size)"
    }

    companion object {
        private val idCounter = AtomicLong(0)
    }
}
