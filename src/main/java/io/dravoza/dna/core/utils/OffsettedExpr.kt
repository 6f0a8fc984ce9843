/*
 * Expr that shifts matching ranges: start 2, end 10 and offsets 1 and 3 become 3 and 6.
 */
package io.dravoza.dna.core.utils

open class OffsettedExpr(predicate: String, index: Int, private val offsetStart: Int, private val offsetEnd: Int) :
    Expr(predicate, index) {

    override fun createMatch(str: String, start: Int, end: Int): Match? {
        return super.createMatch(str, start + offsetStart, end - offsetEnd - offsetStart)
    }
}
