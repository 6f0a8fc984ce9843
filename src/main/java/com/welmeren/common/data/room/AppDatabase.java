package com.welmeren.common.data.room;

import androidx.room.RoomDatabase;

import com.welmeren.common.data.room.dao.DownloadedVideoDao;

/**
 * Abstract. AppDatabase_Impl below builds the schema and supplies the DownloadedVideoDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadedVideoDao getDownloadDao();
}
