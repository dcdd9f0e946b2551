/*
 * Room access to DemoEntity rows: insert one, read all rows with no ORDER BY so order is not
 * guaranteed, and update a row matched by its primary key.
 */
package com.zaltevio.drink.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zaltevio.drink.db.entity.DemoEntity;

import java.util.List;

@Dao
public interface DemoDao {
    @Insert
    void insertEntity(DemoEntity entity);

    @Query("SELECT * FROM DemoEntity")
    List<DemoEntity> getEntityList();

    @Update
    void updateEntity(DemoEntity entity);
}
