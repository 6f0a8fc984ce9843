/*
 * Builds paged list URLs by appending &limit=, &offset= and a &filterQuery= JSON filter to a
 * source URL. Each invoke overload serves one caller shape: plain paging, an arrayAny filter on a
 * single id, a filter chosen by QueryConditions, an id string matched with equalAny, or a list of
 * ids. The JSON comes from string templates whose placeholders are replaced as plain text. Every
 * parameter starts with '&', so sourceURL must already carry a query part.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.utils.FilterQueryType
import java.net.URLEncoder
import javax.inject.Inject

class GetQueryUrlUseCase @Inject constructor() {

    /**
     * Offset 0 is left out of the URL. ("u", 20) gives u&limit=20, while offset 40 gives
     * u&limit=20&offset=40.
     */
    operator fun invoke(sourceURL: String, limit: Int, offset: Int = 0): String {
        return if (offset != 0) {
            "$sourceURL$QUERY_LIMIT_PARAM$limit$QUERY_OFFSET_PARAM$offset"
        } else {
            "$sourceURL$QUERY_LIMIT_PARAM$limit"
        }
    }

    operator fun invoke(
        filterQueryType: FilterQueryType,
        sourceURL: String,
        limit: Int,
        offset: Int = 0,
        id: Long
    ): String {
        // Unlike the plain overload, this one writes offset even when it is 0. The filter is an
        // arrayAny on the single id, URL-encoded as UTF-8.
        return "$sourceURL$QUERY_LIMIT_PARAM$limit$QUERY_OFFSET_PARAM$offset" +
            "$QUERY_FILTER_QUERY" +
            URLEncoder.encode(getFormedQueryForArrayAny(id, filterQueryType), "UTF-8")
    }

    operator fun invoke(
        filterQueryType: FilterQueryType? = null,
        queryConditions: QueryConditions,
        sourceURL: String,
        limit: Int,
        offset: Int,
        sectionId: Long? = null,
        excludedIds: List<Long> = emptyList(),
        itemId: Long? = null,
    ): String {
        var url = sourceURL
        // Cuts off any earlier &filterQuery= and everything after it. A URL this method already
        // produced can therefore be re-paged or re-filtered without ending up with two filters.
        if (url.contains(QUERY_FILTER_QUERY)) {
            url = url.substringBefore(QUERY_FILTER_QUERY)
        }
        val updatedQuery = when (queryConditions) {
            // A null sectionId becomes -1 in the arrayAny list.
            QueryConditions.ArrayAny -> getFormedQueryForArrayAny(sectionId ?: -1L, filterQueryType)
            // The replacement order matters. The bare and key is first quoted as "$and". Then
            // excludedIds becomes a comma list, or 0 if it is empty. After that %s becomes the
            // section id, and the filterQueryType key becomes the type's parameter, or an empty
            // key when the type is null.
            QueryConditions.NotEqualsAndArrayAny -> queryConditions
                .conditions
                .replace("and", "\"\$and\"")
                .replace("excludedIds", buildIdsQuery(excludedIds))
                .replace("%s", sectionId.toString())
                .replace("filterQueryType", filterQueryType?.queryParameter ?: "")
            QueryConditions.NotEqualsAny -> queryConditions
                .conditions
                .replace("%s", buildIdsQuery(excludedIds))

            QueryConditions.EqualAny -> queryConditions
                .conditions
                .replace("%s", itemId.toString())
        }
        return "$url$QUERY_LIMIT_PARAM$limit$QUERY_OFFSET_PARAM$offset" +
            "$QUERY_FILTER_QUERY" +
            URLEncoder.encode(updatedQuery, "UTF-8")
    }

    operator fun invoke(sourceURL: String, limit: Int, offset: Int = 0, ids: String): String {
        return "$sourceURL$QUERY_LIMIT_PARAM$limit$QUERY_OFFSET_PARAM$offset" +
            "$QUERY_FILTER_QUERY" +
            ids.equalAnyQuery()
    }

    operator fun invoke(sourceURL: String, ids: String): String {
        return "$sourceURL$QUERY_FILTER_QUERY${ids.equalAnyQuery()}"
    }

    operator fun invoke(
        filterQueryType: FilterQueryType,
        queryConditions: QueryConditions,
        sourceURL: String,
        limit: Int,
        offset: Int = 0,
        ids: List<Long>
    ): String {
        val idsStr = buildIdsQuery(ids)
        val query = when (queryConditions) {
            QueryConditions.ArrayAny -> idsStr.toFilteredQuery(filterQueryType)
            QueryConditions.EqualAny -> idsStr.equalAnyQuery()
            else -> ""
        }
        // Empty ids give paging only, with no filter, and offset 0 leaves out &offset=. For
        // example, ids [3, 7] with ArrayAny, limit 10 and offset 0 give url&limit=10&filterQuery=
        // followed by the arrayAny JSON on 3, 7. Conditions other than ArrayAny and EqualAny leave
        // the filter value empty.
        return when {
            ids.isEmpty() && offset == 0 -> {
                sourceURL.applyPagination(limit, offset)
            }

            offset == 0 -> {
                sourceURL.applyPagination(limit) + QUERY_FILTER_QUERY + query
            }

            ids.isEmpty() -> { // only pagination query
                sourceURL.applyPagination(limit, offset)
            }

            else ->
                sourceURL.applyPagination(limit, offset) + QUERY_FILTER_QUERY + query
        }
    }

    /**
     * Puts the id into the arrayAny template, then swaps the filterQueryType key for the type's
     * parameter, or for an empty key when the type is null.
     */
    private fun getFormedQueryForArrayAny(id: Long, filterQueryType: FilterQueryType?): String {
        return "{\"filterQueryType\":{\"arrayAny\": [%s]}}"
            .replace("%s", id.toString())
            .replace(PARAM_FILTER, filterQueryType?.queryParameter ?: "")
    }

    private fun String.toFilteredQuery(filterQueryType: FilterQueryType): String =
        QUERY_FILTER_QUERY_ARRAY_ANY
            .replace("%s", this)
            .replace(PARAM_FILTER, filterQueryType.queryParameter)

    private fun String.applyPagination(limit: Int, offset: Int = 0) = if (offset == 0) {
        this + QUERY_LIMIT_PARAM + limit
    } else {
        this + QUERY_LIMIT_PARAM + limit + QUERY_OFFSET_PARAM + offset
    }

    private fun String.equalAnyQuery() =
        QUERY_FILTER_EQUAL_ANY.replace("%s", this)

    /**
     * Joins the ids with a comma and a space, so [5, 9, 12] gives 5, 9, 12. An empty list yields
     * 0, so the JSON array is never empty.
     */
    private fun buildIdsQuery(ids: List<Long>): String {
        return if (ids.isEmpty()) {
            "0"
        } else {
            val sb = StringBuilder()
            ids.forEachIndexed { index, id ->
                if (index != ids.lastIndex) {
                    sb.append("$id, ")
                } else {
                    sb.append(id.toString())
                }
            }
            sb.toString()
        }
    }

    /**
     * These are the JSON templates read by the QueryConditions overload. Their placeholder words
     * are replaced as plain text, so the template text must not contain those words anywhere else.
     */
    sealed class QueryConditions(val conditions: String) {
        data object ArrayAny :
            QueryConditions("""{"filterQueryType":{"arrayAny": [%s]}}""")

        data object NotEqualsAndArrayAny :
            QueryConditions(
                """{and: [{"id": {"notEqualsAny": [excludedIds]}},{"filterQueryType": {"arrayAny": [%s]}}]}"""
            )

        data object NotEqualsAny :
            QueryConditions("{\"id\":{\"notEqualsAny\": [%s]}}")

        data object EqualAny :
            QueryConditions("{\"id\":{\"equalAny\": [%s]}}")
    }

    companion object {
        private const val QUERY_LIMIT_PARAM = "&limit="
        private const val QUERY_OFFSET_PARAM = "&offset="
        private const val QUERY_FILTER_QUERY = "&filterQuery="
        private const val QUERY_FILTER_EQUAL_ANY = "{\"id\":{\"equalAny\": [%s]}}"
        private const val QUERY_FILTER_NOT_EQUALS_ANY = "{\"id\":{\"notEqualsAny\": [%s]}}"
        private const val QUERY_FILTER_QUERY_ARRAY_ANY = "{\"filterQueryType\":{\"arrayAny\": [%s]}}"
        private const val QUERY_FILTER_QUERY_NOT_EQUALS_AND_ARRAY_ANY =
            "{and: [{\"id\": {\"notEqualsAny\": [excludedIds]}},{\"filterQueryType\": {\"arrayAny\": [%s]}}]}"
        private const val PARAM_FILTER = "filterQueryType"
    }
}
