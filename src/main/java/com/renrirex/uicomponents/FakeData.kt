/*
 * Builds fixed sample values for the UI components. It starts with lorem ipsum strings of three
 * lengths, then adds category, content, carousel, schedule, episode and menu samples. contentData
 * is derived from contentDataItem through copy, and three carousel samples share one drawable
 * resource. Nothing in the file reassigns these values after they are built.
 */
package com.renrirex.uicomponents

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.ContentImages
import com.renrirex.domain.models.ContentPrimarySection
import com.renrirex.domain.models.ContentTeaserImage
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.Watch
import com.renrirex.resources.R
import org.joda.time.LocalDate

/**
 * Word counts handed to getLoremIpsum; for example, the short sample asks LoremIpsum for three
 * words.
 */
private const val LoremIpsumLongLength = 200
private const val LoremIpsumMediumLength = 55
private const val LoremIpsumShortLength = 3
/**
 * These come before every sample that reads them, because top-level initializers run from top to
 * bottom.
 */
val loremIpsumShort = getLoremIpsum(LoremIpsumShortLength)
val loremIpsumMedium = getLoremIpsum(LoremIpsumMediumLength)
val loremIpsumLong = getLoremIpsum(LoremIpsumLongLength)

/**
 * LoremIpsum generates the requested number of words, and joinToString joins the entries of its
 * values sequence with the default comma-and-space separator.
 */
private fun getLoremIpsum(words: Int): String = LoremIpsum(words).values.joinToString()

/**
 * Offers every entry of Watch.list with Watch.Live preselected.
 */
val sampleCategoriesData: SelriVikCategoriesData = SelriVikCategoriesData(
    categories = Watch.list,
    selectedCategory = Watch.Live
)

/**
 * Arguments are positional in ContentData's constructor order: id 123, a Live content type, no
 * tags, a primary section with both fields null, a teaser image, two nulls, then true and false.
 */
val contentDataItem = ContentData(
    123L,
    "Headline 1",
    "Frontpage headline 1",
    TagType.ContentType.Live(),
    emptyList(),
    ContentPrimarySection(null, null),
    ContentTeaserImage(
        ContentImages(
            "https://assets.rbl.ms/34104069/origin.png"
        )
    ),
    null,
    null,
    true,
    false,
)
/**
 * Arguments are positional, so if constructor parameters of matching types are reordered, these
 * values shift without a compile error.
 */
val sampleSelriVikSectionCarouselItem = SelriVikSectionCarouselItem(
    TagType.ContentType.Section(),
    "Description",
    0L,
    false,
    false,
    ImageSource.ResId(resId = R.drawable.sample_thief),
    "Headline",
    LayoutComponentType.Carrousel.ClipsTeasers,
    false,
    2L,
)
/**
 * Uses loremIpsumMedium as its text and the blue Listen action tag, and ends with 1L where the
 * section sample ends with 2L.
 */
val sampleSelriVikStoriesCarouselItem = SelriVikStoriesCarouselItem(
    loremIpsumMedium,
    TagType.ActionType.Listen.Blue,
    0L,
    false,
    false,
    ImageSource.ResId(resId = R.drawable.sample_thief),
    LayoutComponentType.Carrousel.ClipsTeasers,
    false,
    1L,
)
/**
 * Uses a BreakingNews content tag and passes null as the final argument.
 */
val sampleSelriVikDoNotMissSectionItem = SelriVikDoNotMissCarouselItem(
    0L,
    false,
    false,
    ImageSource.ResId(resId = R.drawable.sample_thief),
    loremIpsumMedium,
    TagType.ContentType.BreakingNews(),
    false,
    null,
)
/**
 * Fifteen entries whose labels differ but whose LocalDate() values all hold the current date;
 * selectedDate is a separate instance with the labels of the eighth entry.
 */
val sampleScheduleDatesData = SelriVikScheduleDatesData(
    dates = listOf(
        SelriVikScheduleDate("50 Oct", "Wed", LocalDate()),
        SelriVikScheduleDate("51 Oct", "Thu", LocalDate()),
        SelriVikScheduleDate("52 Oct", "Fri", LocalDate()),
        SelriVikScheduleDate("53 Oct", "Sat", LocalDate()),
        SelriVikScheduleDate("54 Oct", "Sun", LocalDate()),
        SelriVikScheduleDate("55 Oct", "Mon", LocalDate()),
        SelriVikScheduleDate("56 Oct", "Tue", LocalDate()),
        SelriVikScheduleDate("57 Oct", "Wed", LocalDate()),
        SelriVikScheduleDate("58 Oct", "Thu", LocalDate()),
        SelriVikScheduleDate("59 Oct", "Fri", LocalDate()),
        SelriVikScheduleDate("60 Oct", "Sat", LocalDate()),
        SelriVikScheduleDate("61 Oct", "Sun", LocalDate()),
        SelriVikScheduleDate("62 Oct", "Mon", LocalDate()),
        SelriVikScheduleDate("63 Oct", "Tue", LocalDate()),
        SelriVikScheduleDate("64 Oct", "Wed", LocalDate()),
    ),
    selectedDate = SelriVikScheduleDate("57 Oct", "Wed", LocalDate())
)
/**
 * Three rows that are identical except for the tag: two blue Listen rows, then one blue Watch row.
 */
val previousEpisodesItemsShort = listOf(
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Listen.Blue,
    ),
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Listen.Blue,
    ),
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Watch.Blue,
    ),
)
/**
 * The same rows as the short list plus a second blue Watch row, four in all.
 */
val previousEpisodesItemLong = listOf(
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Listen.Blue,
    ),
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Listen.Blue,
    ),
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Watch.Blue,
    ),
    SelriVikEpisodeItem(
        1L,
        0L,
        "Mon 3rd Oct- 21:00",
        "Sam Porter",
        TagType.ActionType.Watch.Blue,
    ),
)

/**
 * The copy changes only headline and frontpageHeadline; every other field is taken from contentDataItem.
 */
val contentData = listOf(
    contentDataItem,
    contentDataItem.copy(
        headline = "Headline 2",
        frontpageHeadline = "Frontpage headline 2",
    ),
)

/**
 * Two sub-items with ids 1 and 2, both with "presenter" as the third argument.
 */
val menuSubItems = listOf(
    SelriVikRow.SubItem(1, "John Doe", "presenter"),
    SelriVikRow.SubItem(2, "John Doe 2", "presenter"),
)
