/*
 * Holds a pattern's predicate and token and turns a span into a Match carrying that token, or null
 * when index lies outside the string or count exceeds its length.
 */
package io.dravoza.dna.core.utils

abstract class Expr(val predicate: String, val token: Int) {

    protected fun isValid(str: String, index: Int, count: Int): Boolean {
        return (index >= 0 && (str.length - 1) >= index && count <= str.length)
    }

    open fun createMatch(str: String, index: Int, count: Int): Match? {
        return if (isValid(str, index, count)) {
            Match(index, count, token)
        } else {
            null
        }
    }
}
