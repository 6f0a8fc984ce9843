package io.dravoza.dna.core.utils

fun <T> execute(commands: Array<String>, block: (Sequence<String>) -> T): T =
    Runtime.getRuntime().exec(commands).useLines(block)

/**
 * Only stdout is read. The sequence must be consumed inside block, since the reader closes when it
 * returns.
 */
fun <T> Process.useLines(block: (Sequence<String>) -> T): T {
    val result = try {
        inputStream.bufferedReader().use { block(it.lineSequence()) }
    } catch (e: Throwable) {
        // keep the original failure, attach any error raised while destroying the process
        try {
            destroy()
        } catch (destroyError: Throwable) {
            e.addSuppressed(destroyError)
        }
        throw e
    }
    destroy()
    return result
}
