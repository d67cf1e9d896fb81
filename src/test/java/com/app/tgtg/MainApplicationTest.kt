/*
 * Checks that onCreate converts a stored legacy radius name into its distance and removes the old
 * key. It also checks that the WorkManager configuration uses the app's own worker factory.
 */
package com.app.tgtg

import app.biodata.AppSettings2
import app.work.WorkerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startMigratesALegacyRadiusNameAndInjectsTheWorkerFactory() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        AppSettings2.getPreferences().edit().putString("_selectedRadius", "FIVE_MILES").apply()
        app.onCreate()
        // FIVE_MILES becomes 5 × 1.609 = 8.045, and the 1e-9 delta absorbs floating-point
        // rounding.
        assertEquals(8.045, AppSettings2.getRadius(), 1e-9)
        assertFalse(AppSettings2.getPreferences().contains("_selectedRadius"))
        assertTrue(app.workManagerConfiguration.workerFactory is WorkerFactory)
    }
}
