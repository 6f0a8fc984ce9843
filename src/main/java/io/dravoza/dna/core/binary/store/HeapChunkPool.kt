/*
 * Supplies the pool with heap buffers of chunkSize bytes, each backed by a byte array.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.context.bean.DnaBean

import java.nio.ByteBuffer

@DnaBean
internal class HeapChunkPool(capacity: Int, chunkSize: Int) :
    ChunkPool(capacity, chunkSize) {

    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(chunkSize)
}
