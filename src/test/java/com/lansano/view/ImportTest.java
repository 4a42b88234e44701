/*
 * Drives AcSplash through a first launch and later launches. Each import must leave exactly 2
 * categories, 3 subcategories and 11 verses, must store the INIT_DATA_IMPORTED preference, and
 * must end with AcMain started and the splash finishing.
 */
package com.lansano.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lansano.AppDriver;
import com.lansano.constants.AppConst;
import com.lansano.model.db.CategoryManager;
import com.lansano.model.db.SubcategoryManager;
import com.lansano.model.db.VerseManager;
import com.lansano.utils.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /**
     * Starts a fresh process through AppDriver, then runs the splash through setup. It asserts
     * that the splash started AcMain as its next activity and is finishing.
     */
    private static Activity splash() throws Exception {
        AppDriver.newProcess();
        Activity splash = Robolectric.buildActivity(AcSplash.class).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(AcMain.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    private static void assertCounts() {
        assertEquals(2, CategoryManager.instance().countAll());
        assertEquals(3, SubcategoryManager.instance().countAll());
        assertEquals(11, VerseManager.instance().countAll());
    }

    @Test
    public void firstLaunchImportsOnceThenLaterLaunchesOpenTheHomeAtOnce() throws Exception {
        Activity splash = splash();
        assertCounts();
        assertTrue(new UserPreferences(splash).getBooleanPreference(AppConst.Prefs.INIT_DATA_IMPORTED));

        // The later launch must end with the same counts, so it adds no rows twice.
        splash();
        assertCounts();
    }

    @Test
    public void aFirstLaunchClosedDuringTheImportImportsAgainOnTheNext() throws Exception {
        AppDriver.newProcess();
        // The three reads and the first file's inserts run, then the process dies.
        final int[] ran = {0};
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // The counter lets tasks one to four run; every later task is dropped without running.
            if (++ran[0] <= 4) {
                task.run();
            }
        });
        Robolectric.buildActivity(AcSplash.class).setup();
        // Some rows are already in after the cut-off import, so the next launch finds a
        // part-filled database.
        assertTrue(CategoryManager.instance().countAll() + SubcategoryManager.instance().countAll() > 0);

        // The new launch must still reach the full counts: 2, 3 and 11.
        splash();
        assertCounts();
    }
}
