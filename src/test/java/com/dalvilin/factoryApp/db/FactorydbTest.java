package com.dalvilin.factoryApp.db;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app-info table is made on the database's first open and takes the DAO's row. */
@RunWith(RobolectricTestRunner.class)
public class FactorydbTest {
    @Test
    public void theFirstOpenMakesTheTableAndTheAppInfoIsStored() {
        Factorydb db = new Factorydb(RuntimeEnvironment.getApplication());
        new FactorydbDaoIm(db).addApplicationInfo();
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), Factorydb.APPLICATIONTABLENAME));
    }
}
