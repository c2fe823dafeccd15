/*
 * Checks under Robolectric that the manifest's application class runs on start, setting
 * Constant.pref and building the database through ApplicationClass.dbHelper.
 */
package com.app.homeautomationsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.app.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

	@Test
	public void startsFromTheManifestAndCreatesTheDatabase() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
		assertNotNull(Constant.pref);
		// Counts only the app's own tables, excluding Android's metadata table and SQLite's
		// internal ones, so adding or dropping a table changes the expected 13.
		Cursor c = ApplicationClass.dbHelper.getReadableDatabase().rawQuery(
				"SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'", null);
		c.moveToFirst();
		assertEquals(13, c.getInt(0));
		c.close();
	}
}
