/*
 * Splits log messages of 3900 characters or more into numbered chunks before passing them to
 * another sink. Every chunk of one message shares an identifier. Coder's decode can read each
 * chunk back into its parts.
 */
package io.dravoza.dna.core.log

import java.util.UUID

class ChunkedSink(private val downSink: LogSink = ConsoleLogSink()) : LogSink {

    companion object {
        const val LOG_MAX_SIZE = 3900
    }

    override fun write(logLevel: LogLevel, tag: String, message: String) {
        if (Coder.shouldBeChunked(message))
            Coder.encode(message).forEach { realWrite(logLevel, tag, it) }
        else
            realWrite(logLevel, tag, message)
    }

    private fun realWrite(level: LogLevel, tag: String, message: String) =
            downSink.write(level, tag, message)

    object Coder {

        // The limit is inclusive: a message of exactly 3900 characters becomes a single prefixed
        // chunk.
        fun shouldBeChunked(message: String) = message.length >= LOG_MAX_SIZE

        fun isChunked(rawChunk: String) = rawChunk.startsWith("CHUNKED_")

        fun decode(rawChunk: String): Chunk {
            // The limit of 4 keeps underscores inside the data; the identifier uses only "-" as a
            // separator. "CHUNKED_id_2/3_a_b" gives id, 2, 3, "a_b".
            val split = rawChunk.split("_", limit = 4)
            val partNumberBreakdown = split[2].split("/")
            return Chunk(split[1], partNumberBreakdown[0].toInt(), partNumberBreakdown[1].toInt(), split[3])
        }

        fun encode(message: String): List<String> {
            val identifier = System.currentTimeMillis().toString() + "-" + UUID.randomUUID()
            // An 8000-character message yields pieces of 3900, 3900 and 200, numbered 1/3 to 3/3.
            val chunked = message.chunked(LOG_MAX_SIZE)

            return chunked.mapIndexed { index, s ->
                "CHUNKED_${identifier}_${index + 1}/${chunked.size}_$s"
            }
        }
    }

    data class Chunk(val identifier: String, val partNumber: Int, val totalParts: Int, val data: String)
}
