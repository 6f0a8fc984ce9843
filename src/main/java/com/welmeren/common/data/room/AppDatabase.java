package com.welmeren.common.data.room;

import androidx.room.RoomDatabase;

import dao.DownloadDao;

/**
 * Abstract. AppDatabase_Impl below builds the schema and supplies the DownloadDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadDao getDownloadDao();
}
