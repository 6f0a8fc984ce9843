/*
 * Checks that the category service answers with the built-in top-stories list until a readable
 * categories_parametrization value is published, and that it then maps the published JSON into
 * names and numeric ids. fetchCategories builds a fresh service for each call, and idles the main
 * looper so that the callback has run before the result is read. The two fallback tests publish an
 * entry with fields missing and a value that is not JSON, and expect the default list's size.
 */
package com.renrirex.remoteconfig

import android.os.Looper
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.renrirex.domain.models.ParametrizedCategories
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import com.renrirex.networking.di.RetrofitModule
import com.renrirex.remoteconfig.categoryparametrization.configuration.CategoryParametrizationServiceImpl
import com.renrirex.remoteconfig.categoryparametrization.mappers.ParametrizedCategoriesMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Top-stories categories from Remote Config: the built-in list until a list is published. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesCategoriesTest {
    private fun fetchCategories(): ParametrizedCategories {
        var categories: ParametrizedCategories? = null
        CategoryParametrizationServiceImpl(RetrofitModule.provideMoshi(), ParametrizedCategoriesMapper())
            .getTopStoriesCategories { categories = it }
        // The callback arrives through the main looper; without this idle, categories would still
        // be null.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! throws if the callback never ran, which fails the test.
        return categories!!
    }

    @Test
    fun defaultsUntilPublishedThenPublishedCategories() {
        val defaults = fetchCategories().categories
        // Compares names only, in order.
        assertEquals(topStoriesDefaultCategoryList.map { it.name }, defaults.map { it.name })

        RemoteConfigServer.publish(
            mapOf(
                "categories_parametrization" to """{"categories":[
                    {"name":"Home","layout_contract":"home","category_id":"0","order":"1"},
                    {"name":"Weather","layout_contract":"section","category_id":"588563278","order":"2"}]}""",
            ),
        )
        val published = fetchCategories().categories
        // The category_id strings become Long values; list equality is positional, so the
        // published order matters too.
        assertEquals(listOf("Home" to 0L, "Weather" to 588563278L), published.map { it.name to it.categoryId })
    }

    @Test
    fun unreadablePublishedValueFallsBackToDefaults() {
        // The single entry has a name but no layout_contract, category_id or order.
        RemoteConfigServer.publish(mapOf("categories_parametrization" to """{"categories":[{"name":"Home"}]}"""))
        assertEquals(topStoriesDefaultCategoryList.size, fetchCategories().categories.size)
    }

    @Test
    fun malformedPublishedValueFallsBackToDefaults() {
        RemoteConfigServer.publish(mapOf("categories_parametrization" to "categories: Home, Weather"))
        assertEquals(topStoriesDefaultCategoryList.size, fetchCategories().categories.size)
    }
}
