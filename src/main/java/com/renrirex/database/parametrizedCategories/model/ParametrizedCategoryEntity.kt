/*
 * Defines the Room table row for a parametrized category, with its column names held as constants
 * in the companion object.
 */
package com.renrirex.database.parametrizedCategories.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "parametrizedCategoriesTable")
data class ParametrizedCategoryEntity(
    @ColumnInfo(name = ORDER)          val order: Int,
    @ColumnInfo(name = NAME)           val name: String,
    @ColumnInfo(name = LAYOUT_CONTRACT) val layoutContract: String,
    @PrimaryKey
    @ColumnInfo(name = CATEGORY_ID)    val categoryId: String,
) {
    companion object {
        const val TABLE_NAME     = "parametrizedCategoriesTable"
        /**
         * The column is named categoryOrder rather than order, which is an SQL keyword.
         */
        const val ORDER          = "categoryOrder"
        const val NAME           = "name"
        const val LAYOUT_CONTRACT = "layoutContract"
        const val CATEGORY_ID    = "categoryId"
    }
}
