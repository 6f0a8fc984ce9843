/*
 * Reads and writes unsigned 8- and 16-bit values at the buffer's position. The masking turns a
 * stored byte 0xFF into 255, not -1.
 */
package io.dravoza.dna.core.utils

import java.nio.ByteBuffer

internal fun ByteBuffer.unsignedShort(): Int {
    return getShort().toInt() and 0xFFFF
}

internal fun ByteBuffer.putUnsignedShort(value: Int): ByteBuffer {
    return putShort((value and 0xFFFF).toShort())
}

internal fun ByteBuffer.unsignedByte(): Int {
    return get().toInt() and 0xFF
}

internal fun ByteBuffer.putUnsignedByte(value: Int): ByteBuffer {
    return put((value and 0xFF).toByte())
}
