/*
 * Makes the local Room database available through Hilt for the whole app. The interface's abstract
 * methods tell Hilt which class to supply when code asks for a repository or mapper interface. The
 * companion builds the single database and takes each DAO from it. A repository request therefore
 * resolves as a chain: the bound implementation's constructor asks for its DAO, and that DAO comes
 * from the one database.
 */
package com.renrirex.database.di

import android.content.Context
import androidx.room.Room
import com.renrirex.database.SelriVikDatabase
import com.renrirex.database.myfeed.MyFeedDatabaseRepositoryImpl
import com.renrirex.database.myfeed.dao.MyFeedDao
import com.renrirex.database.parametrizedCategories.ParametrizedCategoriesDatabaseRepositoryImpl
import com.renrirex.database.parametrizedCategories.dao.ParametrizedCategoryDao
import com.renrirex.database.scheduleNotification.ScheduleNotificationRepositoryImpl
import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao
import com.renrirex.database.scheduleNotification.mapper.ScheduleNotificationMapper
import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity
import com.renrirex.domain.models.ScheduleNotification
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository
import com.renrirex.domain.repositories.ScheduleNotificationRepository
import com.renrirex.domain.utils.Mapper
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface DatabaseModule {

    @Binds
    fun bindMyFeedDatabaseRepository(impl: MyFeedDatabaseRepositoryImpl): MyFeedDatabaseRepository

    @Binds
    fun bindParametrizedCategoriesDatabaseRepository(
        impl: ParametrizedCategoriesDatabaseRepositoryImpl,
    ): ParametrizedCategoriesDatabaseRepository

    @Binds
    fun bindScheduleNotificationRepository(impl: ScheduleNotificationRepositoryImpl): ScheduleNotificationRepository

    /**
     * Lets classes depend on the generic Mapper type for schedule-notification entities without
     * naming the concrete mapper.
     */
    @Binds
    fun bindScheduleNotificationMapper(
        mapper: ScheduleNotificationMapper,
    ): Mapper<ScheduleNotificationEntity, ScheduleNotification>

    companion object {
        // @Singleton keeps one database for the app process, so every DAO below works against the
        // same connection and the same table-change tracking.
        @Provides
        @Singleton
        fun provideDatabase(@ApplicationContext context: Context): SelriVikDatabase =
            Room.databaseBuilder(context, SelriVikDatabase::class.java, SelriVikDatabase.DATABASE_NAME).build()

        // This provider is unscoped, so each injection calls the DAO accessor again on the single
        // database.
        @Provides
        fun provideMyFeedDao(database: SelriVikDatabase): MyFeedDao = database.myFeedDao()

        @Provides
        fun provideParametrizedCategoryDao(database: SelriVikDatabase): ParametrizedCategoryDao =
            database.parametrizedCategoryDao()

        @Provides
        fun provideScheduleNotificationDao(database: SelriVikDatabase): ScheduleNotificationDao =
            database.scheduleNotificationDao()
    }
}
