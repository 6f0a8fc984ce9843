/*
 * Defines file-private category name strings and a public default list of twelve top-stories
 * categories. Each list entry pairs a display name with a layout contract, a numeric category id
 * and an order value.
 */
package com.renrirex.domain.models

/**
 * These name constants are private, so only code in this file can refer to them.
 */
private const val CategoryPodcasts = "Podcasts"

private const val CategoryShows = "Shows"

private const val CategoryHighlights = "Highlights"

private const val CategoryShorts = "Shorts"

private const val CategorySchedule = "Schedule"

private const val CategoryArticles = "Articles"

private const val CategoryPresenters = "Presenters"

private const val CategoryMyFeed = "My Feed"

private const val CategorySavedArticles = "Saved Articles"

private const val CategoryCatchUp = "Catch Up"

private const val CategoryLive = "Live"

private const val CategoryLoyaltyPoints = "Loyalty Points"

private const val CategoryMembership = "Membership"

private const val CategoryPuzzles = "Puzzles"

/**
 * Entries appear in list position with order 1 through 12, so the list is already sorted by order,
 * and a new entry needs both settings kept in step. Home alone uses layoutContract "home" with
 * categoryId 0, and every other entry uses "section". Ids such as 2225360012 and 2239575972 exceed
 * Int's maximum of 2147483647, so categoryId must accept Long values.
 */
val topStoriesDefaultCategoryList = listOf(
    ParametrizedCategory(
        name = "Home",
        layoutContract = "home",
        categoryId = 0,
        order = 1
    ),
    ParametrizedCategory(
        name = "US",
        layoutContract = "section",
        categoryId = 2225360012,
        order = 2
    ),
    ParametrizedCategory(
        name = "Money",
        layoutContract = "section",
        categoryId = 588563271,
        order = 3
    ),
    ParametrizedCategory(
        name = "News",
        layoutContract = "section",
        categoryId = 588563272,
        order = 4
    ),
    ParametrizedCategory(
        name = "Opinion",
        layoutContract = "section",
        categoryId = 588563273,
        order = 5
    ),
    ParametrizedCategory(
        name = "Politics",
        layoutContract = "section",
        categoryId = 588563274,
        order = 6
    ),
    ParametrizedCategory(
        name = "Royal",
        layoutContract = "section",
        categoryId = 588563275,
        order = 7
    ),

    ParametrizedCategory(
        name = "Sport",
        layoutContract = "section",
        categoryId = 588563276,
        order = 8
    ),
    ParametrizedCategory(
        name = "Celebrity",
        layoutContract = "section",
        categoryId = 588563268,
        order = 9
    ),
    ParametrizedCategory(
        name = "Lifestyle",
        layoutContract = "section",
        categoryId = 588563269,
        order = 10
    ),
    ParametrizedCategory(
        name = "Weather",
        layoutContract = "section",
        categoryId = 588563278,
        order = 11
    ),
    ParametrizedCategory(
        name = "Tech",
        layoutContract = "section",
        categoryId = 2239575972,
        order = 12
    ),
)
