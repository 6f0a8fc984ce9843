/*
 * Checks the Room-backed top-stories category repository on the database built by the app's
 * DatabaseModule. Categories go in through insertCategories and come back through getAllCategories
 * and getCategory. Each test instance gets its own database, which is closed after the test.
 */
package com.renrirex.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renrirex.database.di.DatabaseModule
import com.renrirex.database.parametrizedCategories.ParametrizedCategoriesDatabaseRepositoryImpl
import com.renrirex.database.parametrizedCategories.mapper.ParametrizedCategoryMapper
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room store of top-stories categories: a stored list comes back whole and replaces the last. */
@RunWith(RobolectricTestRunner::class)
class CategoriesDatabaseTest {
    private val database = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())
    private val repository = ParametrizedCategoriesDatabaseRepositoryImpl(
        DatabaseModule.provideParametrizedCategoryDao(database),
        ParametrizedCategoryMapper(),
    )

    @After
    fun close() = database.close()

    @Test
    fun storedCategoriesReadBackAndReplaceEarlierOnes() = runBlocking {
        repository.insertCategories(topStoriesDefaultCategoryList)
        // The second, shorter insert must leave only these three, so inserting replaces the
        // earlier rows rather than adding to them.
        repository.insertCategories(topStoriesDefaultCategoryList.take(3))

        // The query runs on Dispatchers.IO because Room rejects main-thread queries by default.
        // The rows are sorted by order because row order is not guaranteed, and orEmpty makes a
        // null result fail the comparison.
        val stored = withContext(Dispatchers.IO) { repository.getAllCategories() }.orEmpty().sortedBy { it.order }
        assertEquals(
            topStoriesDefaultCategoryList.take(3).map { Triple(it.name, it.layoutContract, it.categoryId) },
            stored.map { Triple(it.name, it.layoutContract, it.categoryId) },
        )
        // Lookup by id of one of the three kept categories.
        assertEquals("Money", repository.getCategory(588563271)?.name)
        // This id is expected to be absent after the replacing insert.
        assertNull(repository.getCategory(588563269))
    }
}
