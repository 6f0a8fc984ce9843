/*
 * Backs the domain categories repository with the Room DAO, passing each row through the mapper in
 * both directions. A write replaces the whole table, and reads return domain models or null.
 */
package com.renrirex.database.parametrizedCategories

import com.renrirex.database.parametrizedCategories.dao.ParametrizedCategoryDao
import com.renrirex.database.parametrizedCategories.mapper.ParametrizedCategoryMapper
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository
import javax.inject.Inject

class ParametrizedCategoriesDatabaseRepositoryImpl @Inject constructor(
    private val parametrizedCategoryDao: ParametrizedCategoryDao,
    private val parametrizedCategoryMapper: ParametrizedCategoryMapper
) : ParametrizedCategoriesDatabaseRepository {
    override suspend fun insertCategories(categories: List<ParametrizedCategory>) {
        // Clearing first makes the stored rows exactly the given list, so an empty list leaves the
        // table empty.
        parametrizedCategoryDao.deleteAllCategories()
        categories.forEach {
            val cat = parametrizedCategoryMapper.mapToEntity(it)
            parametrizedCategoryDao.insertCategory(cat)
        }
    }

    override suspend fun getCategory(id: Long): ParametrizedCategory? {
        // Null when no row has this id; otherwise the single entity is mapped.
        return parametrizedCategoryDao.getCategory(id)?.let {
            parametrizedCategoryMapper.mapToDomain(it)
        }
    }

    override fun getAllCategories(): List<ParametrizedCategory>? {
        // Stays null only when the DAO returns null; otherwise each entity is mapped in the order
        // the query returned it.
        return parametrizedCategoryDao.getAllCategories()?.let {
            it.map { entity ->
                parametrizedCategoryMapper.mapToDomain(entity)
            }
        }
    }
}
