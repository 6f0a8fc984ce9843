package com.renrirex.domain.models

/**
 * Private, so these titles are visible only within this file.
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
 * Default top-stories tabs. Priority runs 1 to 12 in list order, so list position and priority
 * agree; keep both in step when inserting an entry. Home alone has type "home" and id 0; every
 * other entry is a "section" with its own id. Ids are not in ascending order (Celebrity's is below
 * Sport's), so sorting by id would not reproduce this order.
 */
val topStoriesDefaultCategoryList = listOf(
    ParametrizedCategory(
        title = "Home",
        type = "home",
        id = 0,
        priority = 1
    ),
    ParametrizedCategory(
        title = "US",
        type = "section",
        id = 2225360012,
        priority = 2
    ),
    ParametrizedCategory(
        title = "Money",
        type = "section",
        id = 588563271,
        priority = 3
    ),
    ParametrizedCategory(
        title = "News",
        type = "section",
        id = 588563272,
        priority = 4
    ),
    ParametrizedCategory(
        title = "Opinion",
        type = "section",
        id = 588563273,
        priority = 5
    ),
    ParametrizedCategory(
        title = "Politics",
        type = "section",
        id = 588563274,
        priority = 6
    ),
    ParametrizedCategory(
        title = "Royal",
        type = "section",
        id = 588563275,
        priority = 7
    ),

    ParametrizedCategory(
        title = "Sport",
        type = "section",
        id = 588563276,
        priority = 8
    ),
    ParametrizedCategory(
        title = "Celebrity",
        type = "section",
        id = 588563268,
        priority = 9
    ),
    ParametrizedCategory(
        title = "Lifestyle",
        type = "section",
        id = 588563269,
        priority = 10
    ),
    ParametrizedCategory(
        title = "Weather",
        type = "section",
        id = 588563278,
        priority = 11
    ),
    ParametrizedCategory(
        title = "Tech",
        type = "section",
        id = 2239575972,
        priority = 12
    ),
)
