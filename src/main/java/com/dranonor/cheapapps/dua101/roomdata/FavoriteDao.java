/*
 * A Room DAO whose lookup and delete both match on position plus category. The table has no unique
 * constraint on that pair, so duplicates can be inserted, and delete removes all of them.
 */
package com.dranonor.cheapapps.dua101.roomdata;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.dranonor.cheapapps.dua101.model.Favorite;

@Dao
public interface FavoriteDao {
    @Insert
    void insert(Favorite favorite);

    /**
     * Returns null when no row matches; with duplicates it returns only one of them.
     */
    @Query("SELECT * FROM Favorite WHERE position = :position AND category = :category")
    Favorite getFavoritePosition(int position, String category);

    @Query("DELETE FROM Favorite WHERE position = :position AND category = :category")
    void delFavoritePosition(int position, String category);
}
