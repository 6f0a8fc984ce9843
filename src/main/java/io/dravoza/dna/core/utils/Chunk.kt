/*
 * Helpers for arrays of equal-sized ByteBuffer chunks, where a null slot is a missing chunk and
 * the first non-null chunk's capacity counts as the size of all of them.
 */
package io.dravoza.dna.core.utils

import java.nio.ByteBuffer

internal fun Array<ByteBuffer?>.chunkCapacity(): Int {
    return find { it != null }?.capacity() ?: 0
}

internal fun Array<ByteBuffer?>.copy(action: (ByteArray, Int) -> Unit) {
    // One scratch array is reused for every chunk, so action must consume the bytes before it
    // returns.
    val transferArray = ByteArray(chunkCapacity())
    forEach { chunk ->
        chunk?.asReadOnlyBuffer()?.let { buffer ->
            buffer.rewind()
            buffer.get(transferArray, 0, buffer.limit())
            action(transferArray, buffer.limit())
        }
    }
}

internal fun Array<ByteBuffer?>.moveInto(chunkArray: Array<ByteBuffer?>, offset: Int, onDelete: (ByteBuffer) -> Unit) {
    // The byte offset becomes a slot index, e.g. offset 32768 with 16384-byte chunks starts at
    // slot 2. An all-null receiver makes the divisor 0.
    val chunkOffset = offset / chunkCapacity()
    forEachIndexed { index, byteBuffer ->
        if (byteBuffer != null) {
            chunkArray[index + chunkOffset]?.let { onDelete(it) }
            chunkArray[index + chunkOffset] = byteBuffer
        }
    }
}
