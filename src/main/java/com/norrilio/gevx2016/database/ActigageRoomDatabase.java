package com.norrilio.gevx2016.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.norrilio.gevx2016.database.dao.FeaturedItemDao;
import com.norrilio.gevx2016.database.dao.LeadsDao;

/**
 * The app's Room database (tables featured and leads). Room's runtime builds it as
 * ActigageRoomDatabase_Impl; one instance is shared by the app and its jobs.
 */
public abstract class ActigageRoomDatabase extends RoomDatabase {
    private static ActigageRoomDatabase instance;

    public abstract FeaturedItemDao featuredDao();

    public abstract LeadsDao leadsDao();

    public static synchronized ActigageRoomDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ActigageRoomDatabase.class, "actigage-db").build();
        }
        return instance;
    }
}
