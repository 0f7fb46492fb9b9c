/*
 * Declares the Room database and its two DAO accessors; InstaxDataBase_Impl builds the tables and
 * DAO instances behind them.
 */
package com.elsadex.instaxb2b.db.database;

import androidx.room.RoomDatabase;

import com.elsadex.instaxb2b.db.dao.CustomFrameDao;
import com.elsadex.instaxb2b.db.dao.PrintHistoryDao;

public abstract class InstaxDataBase extends RoomDatabase {

    public abstract CustomFrameDao customFrameDao();
    public abstract PrintHistoryDao printHistoryDao();
}
