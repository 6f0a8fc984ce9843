package io.dravoza.dna.core.js

/**
 * The builder writes the whole script into one buffer, which then runs as a single call.
 */
fun CallExecutor.buildAndExecute(builderAction: StringBuilder.() -> Unit) {
    execute(StringBuilder().apply(builderAction).toString())
}

suspend inline fun CallExecutor.buildAndExecuteString(builderAction: StringBuilder.() -> Unit): String? {
    return executeString(StringBuilder().apply(builderAction).toString())
}
