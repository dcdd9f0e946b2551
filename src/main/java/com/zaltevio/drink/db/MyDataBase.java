/*
 * Room database with one entity table, stored in drink.db and shared as a single lazily built
 * instance whose rows are reached through entityDao.
 */
package com.zaltevio.drink.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zaltevio.drink.db.dao.DemoDao;
import com.zaltevio.drink.db.entity.DemoEntity;

@Database(entities = {DemoEntity.class}, version = 1, exportSchema = false)
public abstract class MyDataBase extends RoomDatabase {
    private static MyDataBase instance;

    // synchronized so two first calls cannot build two databases; the application context keeps
    // the instance from holding an activity.
    public static synchronized MyDataBase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MyDataBase.class, "drink.db").build();
        }
        return instance;
    }

    public abstract DemoDao entityDao();
}
