/*
 * Room access to parametrizedCategoriesTable: an insert that replaces any row with the same
 * primary key, a full-table delete, a lookup by categoryId and a read of every row.
 */
package com.renrirex.database.parametrizedCategories.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renrirex.database.parametrizedCategories.model.ParametrizedCategoryEntity

@Dao
interface ParametrizedCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(parametrizedCategoryEntity: ParametrizedCategoryEntity)

    @Query("DELETE FROM parametrizedCategoriesTable")
    suspend fun deleteAllCategories()

    /**
     * Matches on the categoryId column and returns null when no row has it.
     */
    @Query("SELECT * FROM parametrizedCategoriesTable WHERE categoryId = :id")
    suspend fun getCategory(id: Long): ParametrizedCategoryEntity?

    @Query("SELECT * FROM parametrizedCategoriesTable")
    fun getAllCategories(): List<ParametrizedCategoryEntity>?
}
