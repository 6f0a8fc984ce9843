/*
 * Builds GraphQL documents as plain strings. Builder blocks append rendered text to a selections
 * list, and nested fields and fragments render their own builder first and are then wrapped in
 * braces. Parameters render into a parenthesised argument list that skips null values, with string
 * values escaped by quote. gqlQuery or gqlMutation wraps the top builder, and makeQueryString
 * joins everything on one line with single spaces.
 */
package com.zendevia.gql

/**
 * A small builder for the GraphQL documents the SDK sends to its feed endpoint. A [GqlField] is a
 * reusable selection set; [gqlQuery] and [gqlMutation] wrap selections into a document.
 */
class GqlField internal constructor(internal val selections: List<String>) {
    internal fun render(): String = selections.joinToString(" ")
}

/** One argument of a field; a null value leaves the argument out. */
sealed class GqlParameterType(val name: kotlin.String) {
    internal abstract fun renderValue(): kotlin.String?

    class String(name: kotlin.String, private val value: kotlin.String?) : GqlParameterType(name) {
        // Strings go through quote, so a value containing a quote mark stays one literal: a"b
        // renders as "a\"b".
        override fun renderValue(): kotlin.String? = value?.let(::quote)
    }

    class Int(name: kotlin.String, private val value: kotlin.Int?) : GqlParameterType(name) {
        override fun renderValue(): kotlin.String? = value?.toString()
    }

    class Boolean(name: kotlin.String, private val value: kotlin.Boolean?) : GqlParameterType(name) {
        override fun renderValue(): kotlin.String? = value?.toString()
    }

    class StringList(name: kotlin.String, private val values: List<kotlin.String>?) : GqlParameterType(name) {
        /**
         * Each item is quoted, so listOf("x", "y") renders as ["x", "y"]; an empty list gives []
         * and is kept, and only null drops the argument.
         */
        override fun renderValue(): kotlin.String? = values?.joinToString(", ", "[", "]", transform = ::quote)
    }

    /** An input object of string fields, e.g. dynamic content parameters. */
    class StringMap(name: kotlin.String, private val values: Map<kotlin.String, List<kotlin.String>>?) :
        GqlParameterType(name) {
        /**
         * Renders a list of key/values objects: mapOf("k" to listOf("v")) becomes [{key: "k",
         * values: ["v"]}], and an empty map gives [].
         */
        override fun renderValue(): kotlin.String? = values?.entries?.joinToString(", ", "[", "]") { (key, list) ->
            "{key: ${quote(key)}, values: ${list.joinToString(", ", "[", "]", transform = ::quote)}}"
        }
    }
}

class GqlParameters internal constructor(private val parameters: List<GqlParameterType>) {
    internal fun render(): String {
        // Arguments whose value renders null are dropped: gqlParamOf(Int("first", 10),
        // String("after", null)) renders (first: 10), and if every argument drops, the result is
        // an empty string with no parentheses.
        val rendered = parameters.mapNotNull { parameter -> parameter.renderValue()?.let { "${parameter.name}: $it" } }
        return if (rendered.isEmpty()) "" else rendered.joinToString(", ", "(", ")")
    }
}

fun gqlParamOf(vararg parameters: GqlParameterType): GqlParameters = GqlParameters(parameters.toList())

open class GqlFieldBuilder internal constructor() {
    internal val selections = mutableListOf<String>()

    fun field(name: String) {
        selections += name
    }

    fun field(name: String, block: GqlFieldBuilder.() -> Unit) {
        selections += "$name { ${GqlFieldBuilder().apply(block).render()} }"
    }

    fun fragment(name: String, fragment: GqlField) {
        selections += "$name { ${fragment.render()} }"
    }

    fun includeIf(condition: Boolean, block: GqlFieldBuilder.() -> Unit) {
        // Unlike field with a block, the inner selections are spliced in flat, with no wrapping
        // name or braces.
        if (condition) selections += GqlFieldBuilder().apply(block).selections
    }

    fun includeIf(condition: Boolean, fragment: GqlField) {
        // The fragment's selections are copied in flat, as if written directly in this builder.
        if (condition) selections += fragment.selections
    }

    /** A field taking [parameters], e.g. `share(baseUrl: "...") { url }`. */
    fun mutation(fieldName: String, parameters: GqlParameters, fieldBuilder: GqlField) {
        // Arguments follow the name with no space, e.g. share(baseUrl: "x") { url }; an empty
        // selection renders as share {  }.
        selections += "$fieldName${parameters.render()} { ${fieldBuilder.render()} }"
    }

    fun mutation(fieldName: String, parameters: GqlParameters, block: GqlFieldBuilder.() -> Unit) {
        mutation(fieldName, parameters, GqlField(GqlFieldBuilder().apply(block).selections))
    }

    /** `__typename` and one inline fragment per member type. */
    fun union(block: GqlUnionBuilder.() -> Unit) {
        // __typename goes in before the fragments so the response tells which member type each
        // object is.
        selections += "__typename"
        selections += GqlUnionBuilder().apply(block).fragments
    }

    internal fun render(): String = selections.joinToString(" ")
}

class GqlUnionBuilder internal constructor() {
    internal val fragments = mutableListOf<String>()

    fun fragment(typeName: String, fragment: GqlField) {
        fragments += "... on $typeName { ${fragment.render()} }"
    }
}

class GqlDocument internal constructor(private val operation: String, private val body: GqlFieldBuilder) {
    /**
     * operation is "query" or "mutation" as set by the factory functions below, and the whole
     * document renders on a single line.
     */
    fun makeQueryString(): String = "$operation { ${body.render()} }"
}

fun gqlFragment(block: GqlFieldBuilder.() -> Unit): GqlField = GqlField(GqlFieldBuilder().apply(block).selections)

fun gqlQuery(block: GqlFieldBuilder.() -> Unit): GqlDocument = GqlDocument("query", GqlFieldBuilder().apply(block))

fun gqlMutation(block: GqlFieldBuilder.() -> Unit): GqlDocument = GqlDocument("mutation", GqlFieldBuilder().apply(block))

/**
 * Only the double quote, backslash and newline are escaped; every other character is copied
 * unchanged.
 */
private fun quote(value: String): String = buildString {
    append('"')
    value.forEach { c ->
        when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            else -> append(c)
        }
    }
    append('"')
}
