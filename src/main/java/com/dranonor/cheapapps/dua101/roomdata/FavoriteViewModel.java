/*
 * Wraps the shared database's DAO and runs each insert on a new thread, because Room rejects
 * main-thread queries; insert returns before the row is written.
 */
package com.dranonor.cheapapps.dua101.roomdata;

import android.app.Application;

import com.dranonor.cheapapps.dua101.model.Favorite;

public class FavoriteViewModel {
    private final FavoriteDao mFavoriteDao;

    public FavoriteViewModel(Application application) {
        mFavoriteDao = FavoriteRoomDatabase.getDatabase(application).favoriteDao();
    }

    public void insert(Favorite favorite) {
        new Thread(() -> mFavoriteDao.insert(favorite)).start();
    }
}
