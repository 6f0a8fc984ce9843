/*
 * Builds an OffsettedExpr for name="value": VALUE passes the length of name=" and of the closing
 * quote (6 and 1 for "type"), while FULL passes zero for both.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.utils.OffsettedExpr

class XMLAttribExpr(attributeName: String, token: Int, valuePredicate: String = "*", matchMode: MatchMode = MatchMode.FULL)
    : OffsettedExpr("$attributeName=\"$valuePredicate\"", token,
    if (matchMode == MatchMode.FULL) 0 else attributeName.length + 2,
    if (matchMode == MatchMode.FULL) 0 else "\"".length) {

    enum class MatchMode {
        FULL, VALUE
    }
}
