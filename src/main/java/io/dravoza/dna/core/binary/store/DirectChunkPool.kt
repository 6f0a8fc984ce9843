/*
 * Supplies the pool with direct buffers of chunkSize bytes, allocated outside the Java heap.
 */
package io.dravoza.dna.core.binary.store

import io.dravoza.dna.core.context.bean.DnaBean

import java.nio.ByteBuffer

@DnaBean
internal class DirectChunkPool(capacity: Int, chunkSize: Int) :
    ChunkPool(capacity, chunkSize) {

    override fun produceInstance(): ByteBuffer = ByteBuffer.allocateDirect(chunkSize)
}
