/*
 * Calls app classes directly with the Robolectric application as context, with no screen started,
 * and checks what they return. The tests are independent of each other: fonts applied to a view
 * group, DBAdapter's database version read through reflection, an export and restore through
 * DbExportImport, and RoomDeviceModel reading the switches of room "1".
 */
package com.app.homeautomationsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.homeautomation.db.DatabaseHelper;
import com.app.homeautomation.db.DbExportImport;
import com.app.homeautomation.model.RoomDeviceModel;
import com.app.utils.DBAdapter;
import com.app.utils.DbTempModel;
import com.app.utils.Fonts;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls that no screen makes: the bundled font, DBAdapter, the database backup and the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	@Test
	public void fontsSetTheBundledFontOnAViewGroupsTextViews() {
		Application app = RuntimeEnvironment.getApplication();
		LinearLayout group = new LinearLayout(app);
		TextView text = new TextView(app);
		EditText edit = new EditText(app);
		group.addView(text);
		group.addView(edit);
		// Both children, a TextView and an EditText, must end up with a typeface other than the
		// default one.
		Fonts.setAllFonts(group, app, Fonts.FONT_HELVETICA);
		assertNotNull(text.getTypeface());
		assertNotSame(Typeface.DEFAULT, text.getTypeface());
		assertNotSame(Typeface.DEFAULT, edit.getTypeface());
	}

	@Test
	public void dbAdapterOpensItsDatabase() throws Exception {
		DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		// The db field is private, so reflection reads it. The opened database must report version
		// 9.
		Field f = DBAdapter.class.getDeclaredField("db");
		f.setAccessible(true);
		assertEquals(9, ((SQLiteDatabase) f.get(adapter)).getVersion());
		adapter.close();
	}

	@Test
	public void syncBackupBringsTheEarlierDataBack() {
		// With no export made yet there is nothing to restore, so restoreSyncDb returns false.
		assertFalse(DbExportImport.restoreSyncDb());
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		DbTempModel room = new DbTempModel();
		room.setMDbRoomID("1");
		room.setMDbRoomName("Living Room");
		db.insertRoomDetail(room);
		db.close();
		assertTrue(DbExportImport.exportSyncDb());
		// The room row is deleted after the export, so a count of one after the restore shows that
		// the exported data came back.
		db.deleteRoomDetail();
		db.close();
		assertTrue(DbExportImport.restoreSyncDb());
		assertEquals(1, db.getRooms().getCount());
	}

	@Test
	public void fetchDataReadsARoomsSwitchesFromTheBundledDatabase() {
		RoomDeviceModel model = new RoomDeviceModel();
		// reset runs before fetchData. The assertion expects exactly two switch names for room
		// "1", in this order.
		model.reset();
		model.fetchData("1");
		assertEquals(Arrays.asList("Fan", "Light"), model.getSwitchName());
	}
}
