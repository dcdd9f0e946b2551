package com.zaltevio.drink.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The day ("yyyy-MM-dd") on which the rating popup last showed.
 */
@Entity
public class DemoEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String date;

    public DemoEntity(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
