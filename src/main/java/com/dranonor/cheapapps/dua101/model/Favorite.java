/*
 * A Room entity for one saved favorite, found by category together with its page position within
 * that category.
 */
package com.dranonor.cheapapps.dua101.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Favorite {
    /**
     * The constructor leaves this at 0, so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String pronunciation;
    public String category;
    public int position;
    public String subtitle;

    public Favorite(String title, String pronunciation, String category, int position, String subtitle) {
        this.title = title;
        this.pronunciation = pronunciation;
        this.category = category;
        this.position = position;
        this.subtitle = subtitle;
    }
}
