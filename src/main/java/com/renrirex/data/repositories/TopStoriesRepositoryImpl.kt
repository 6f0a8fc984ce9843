package com.renrirex.data.repositories

/**
 * These constants are private to this file, so only code in it can use them.
 */
private const val FirstQueryIndex = 0
private const val HeroItemsAfterOpinion = 1
private const val InvalidSectionId = -1
private const val LargeTeasersCountBeforeOpinion = 4
private const val OpinionCarouselItems = 4
private const val OpinionCarouselSourceUrl = "https://www.publisher.example/r/kappa/api/v2/reader/app_opinion_carousel"
private const val OpinionCarouselTitle = "Opinion & Analysis"
