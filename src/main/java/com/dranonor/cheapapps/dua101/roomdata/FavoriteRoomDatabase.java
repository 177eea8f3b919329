/*
 * A Room database holding the Favorite table. Callers share one process-wide instance stored in a
 * file named favorites, which is built on first request.
 */
package com.dranonor.cheapapps.dua101.roomdata;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.dranonor.cheapapps.dua101.model.Favorite;

@Database(entities = {Favorite.class}, version = 1, exportSchema = false)
public abstract class FavoriteRoomDatabase extends RoomDatabase {
    private static FavoriteRoomDatabase INSTANCE;

    public abstract FavoriteDao favoriteDao();

    // Synchronized on the class, so concurrent first calls cannot build two databases. The
    // application context keeps the singleton from holding on to an activity.
    public static synchronized FavoriteRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), FavoriteRoomDatabase.class, "favorites").build();
        }
        return INSTANCE;
    }
}
