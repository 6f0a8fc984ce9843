/*
 * Finds the occurrences of every predicate in one left-to-right pass. Each Expr gets a Matcher
 * whose matched field counts consumed characters and whose indexLookup points into the predicate,
 * and all matchers advance together on each character. A '*' consumes characters until the one
 * after it in the predicate shows up. Matches of one predicate never overlap because its state
 * resets after each hit.
 */
package io.dravoza.dna.core.utils

class ExprMatcher private constructor(map: HashMap<String, Expr>) {
    private val matchers = map.values.map(::Matcher)

    val size = matchers.size

    fun eval(str: String): List<Match> {
        val listMatched = mutableListOf<Match>()

        // Each call starts from a clean state.
        for (matcher in matchers) {
            matcher.matched = 0
            matcher.indexLookup = 0
        }

        val length = str.length
        for (index in 0 until length) {
            val char = str[index]

            for (matcher in matchers) {
                val predicate = matcher.expr.predicate
                // '*' consumes characters until the next predicate character is found
                if (predicate[matcher.indexLookup] == '*') {
                    matcher.matched++
                    if (index == str.length - 1 && matcher.indexLookup == predicate.length - 1) {
                        // A trailing '*' that reaches the end of the string closes the match: "a*"
                        // on "abc" gives start 2-(3-1)=0 and count 3.
                        matcher.expr.createMatch(str, index - (matcher.matched - 1), matcher.matched)?.let { listMatched.add(it) }
                        continue
                    } else if (matcher.indexLookup < predicate.length - 1 && char == predicate[matcher.indexLookup + 1]) {
                        // Steps past both the '*' and the character that ended it.
                        matcher.indexLookup += 2
                    }
                } else if (char == predicate[matcher.indexLookup]) {
                    matcher.matched++
                    matcher.indexLookup++
                } else {
                    // The mismatching char is retried as a new start: "ab" in "aab" is found.
                    matcher.matched = 0
                    matcher.indexLookup = 0
                    if (predicate[0] != '*' && char == predicate[0]) {
                        matcher.matched = 1
                        matcher.indexLookup = 1
                    }
                }

                if (matcher.indexLookup == predicate.length) {
                    // The start is the end index minus (matched-1): "a*c" on "xabc" ends at index
                    // 3 with matched 3, giving Match(1, 3, token).
                    matcher.expr.createMatch(str, index - (matcher.matched - 1), matcher.matched)?.let { listMatched.add(it) }
                    matcher.matched = 0
                    matcher.indexLookup = 0
                }
            }
        }

        return listMatched;
    }

    class Builder {
        private val exprsMap = HashMap<String, Expr>()

        fun registerExpr(expr: Expr) = apply {
            // Empty predicates are skipped because eval reads predicate[indexLookup] from index 0,
            // and a repeated predicate replaces the earlier Expr.
            if (expr.predicate.isNotEmpty()) {
                exprsMap[expr.predicate] = expr
            }
        }

        fun build(): ExprMatcher = ExprMatcher(exprsMap)
    }
}
