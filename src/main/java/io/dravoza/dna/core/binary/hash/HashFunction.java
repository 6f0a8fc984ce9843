/*
 * Folds the bytes of several ByteBuffers into one 32-bit Murmur-style hash. Every buffer's 4-byte
 * little-endian blocks are mixed into one shared running value. A tail step and a final avalanche
 * then scatter the bits, and null or empty input returns the sentinel instead.
 */
package io.dravoza.dna.core.binary.hash;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HashFunction {

    static final int FAILED_HASH_VALUE = Integer.MIN_VALUE;

    static int computeHash(final ByteBuffer[] buffers, final int seed) {
        if (buffers == null || buffers.length == 0) return FAILED_HASH_VALUE;

        int hash = 0;
        int length;
        int alignedEndPosition = 0;

        // One scratch array, sized from the first buffer's capacity, is reused for every buffer.
        int bufferCapacity = buffers[0].capacity();
        byte[] buffer = new byte[bufferCapacity];

        for (final ByteBuffer byteBuffer : buffers) {
            if (byteBuffer == null) return FAILED_HASH_VALUE;

            // Rewinding a read-only view reads each buffer from position zero without moving the
            // caller's own position.
            ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            ((Buffer) readOnlyBuffer).rewind();
            readOnlyBuffer.get(buffer, 0, readOnlyBuffer.limit());

            //Compute murmur
            length = readOnlyBuffer.limit();
            int firstMultiplier = 0xcc9e2d51;
            int secondMultiplier = 0x1b873593;
            // Only whole 4-byte blocks are mixed here. A limit of 10 gives alignedEndPosition 8,
            // so bytes 0 to 7 form two blocks.
            alignedEndPosition = (length & ~0x3);

            for (int i = 0; i < alignedEndPosition; i += 4) {
                // Bytes are assembled little-endian. Masking the top byte is unneeded, since the
                // shift by 24 discards any sign bits.
                int k = (buffer[i] & 0xff) | ((buffer[i + 1] & 0xff) << 8) | ((buffer[i + 2] & 0xff) << 16) | (buffer[i + 3] << 24);
                k *= firstMultiplier;
                k = (k << 15) | (k >>> 17);
                k *= secondMultiplier;

                hash ^= k;
                hash = (hash << 13) | (hash >>> 19);
                hash *= 5;
                hash += 0xe6546b64;
            }
        }

        // Tail
        final int remaining = seed & 0x3;
        if (remaining > 0) {
            int k = 0;

            switch (remaining) {
                case 3:
                    k ^= ((buffer[alignedEndPosition + 2] & 0xff) << 16);
                case 2:
                    k ^= ((buffer[alignedEndPosition + 1] & 0xff) << 8);
                case 1:
                    k ^= (buffer[alignedEndPosition] & 0xff);
                    k *= 0xcc9e2d51;
                    k = (k << 15) | (k >>> 17);
                    k *= 0x1b873593;
                    hash ^= k;
            }
        }

        // These xor-shift and multiply steps let every input bit affect every output bit.
        hash ^= seed;
        hash ^= (hash >>> 16);
        hash *= 0x85ebca6b;
        hash ^= (hash >>> 13);
        hash *= 0xc2b2ae35;
        hash ^= (hash >>> 16);

        return hash;
    }
}
