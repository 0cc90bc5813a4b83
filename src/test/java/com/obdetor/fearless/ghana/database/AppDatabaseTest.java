package com.obdetor.fearless.ghana.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Room checks every table against the schema the database expects only after a migration, so
     * the file it created is marked one version older and opened again through a migration that
     * changes nothing.
     */
    @Test
    public void createdDatabasePassesItsOwnSchemaValidation() {
        AppDatabase created = Room.databaseBuilder(context, AppDatabase.class, "schema-test.db")
                .allowMainThreadQueries()
                .build();
        created.getOpenHelper().getWritableDatabase().setVersion(15);
        created.close();

        AppDatabase reopened = Room.databaseBuilder(context, AppDatabase.class, "schema-test.db")
                .allowMainThreadQueries()
                .addMigrations(new Migration(15, 16) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                    }
                })
                .build();

        assertEquals(16, reopened.getOpenHelper().getWritableDatabase().getVersion());
        assertNull(reopened.userDao().getUser());
        reopened.close();
    }
}
