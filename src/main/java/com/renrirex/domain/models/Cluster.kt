/*
 * Links each cluster to the name string it carries, and finds a cluster from a source URL by
 * reading that name from the URL's end. A lookup that matches nothing returns null instead of
 * throwing.
 */
package com.renrirex.domain.models

enum class Cluster(val clusterName: String) {
    HOMEPAGE("HomepageWoA"),
    DONT_MISS_CATCHUP("DontMissCatchUpWoA"),
    ARTICLES("ArticlesAndLiveblogsWoA"),
    JUST_ARTICLES("ArticlesWoA"),
    MEMBERSHIP("MembershipWoA"),
    ALL_CONTENT_TYPES("AllContentTypesWoA"),
    ARTICLES_AND_CLIPS("ArticlesAndClipsAndLiveblogsWoA"),
    ALL_CONTENT_TYPES_WITHOUT_NON_CONTENT("AllContentTypesWithoutNonContentWoA"),
    LATEST_READS("LatestReadsWoA"),
    DONT_MISS_ARTICLES("DontMissArticlesWoA"),
    MOST_READS("MostReadWoA"),
    CLIPS("ClipsWoA"),
    CATCHUP("CatchUpWoA");

    companion object {
        /**
         * Example: "...?c=ClipsWoA" gives CLIPS. A URL with no "=" is matched as a whole, and null
         * or unknown names give null.
         */
        fun fromSourceUrl(sourceURL: String?): Cluster? {
            return sourceURL?.substringAfterLast("=")
                ?.let { fromName(it) }
        }

        /**
         * Uses exact, case-sensitive equality and returns the first match.
         */
        private fun fromName(clusterName: String): Cluster? {
            return entries.find { it.clusterName == clusterName }
        }
    }
}
