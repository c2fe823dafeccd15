/*
 * Covers a switch's settings screen, opened from the room list's settings button: renaming the
 * switch, and adding and deleting alarms. alarms counts rows of the alarm details table through
 * MoodsTest.count. Both tests point the static Constant base URLs at an unreachable address to
 * force the failure messages. The rename test restores the hub URL before retrying, while the
 * alarm test changes the URLs only before its final delete.
 */
package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.button;
import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.clickIn;
import static com.app.homeautomationsystem.AppStart.date;
import static com.app.homeautomationsystem.AppStart.time;
import static com.app.homeautomationsystem.AppStart.type;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.app.utils.Constant;
import com.app.utils.TableConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A switch's settings screen: rename, and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class SwitchSettingsTest {

	static int alarms(String where) {
		return MoodsTest.count(TableConstants.TABLE_ALARMDETAILS, where);
	}

	@Test
	public void renamesTheSwitchHereAndOnTheServer() {
		SwitchingTest.logInWithPin();
		clickIn("listRoomDevices", 2, "btnRoomSwitchStatus");
		type("edSwitchNamer", "Media Socket");
		// The URL is kept so the rename can be retried against the working hub after the failure.
		String hub = Constant.BASEURLBBB;
		Constant.BASEURLBBB = "http://127.0.0.1:9"; // the hub out of reach
		click("btnSaveName");
		assertTrue(waitFor("Switch name could not be edited.", 10));
		click("button1");
		Constant.BASEURLBBB = hub;
		click("btnSaveName");
		assertTrue(waitFor("Switch name edited successfully.", 10));
		click("button1");
		click("btnSeetingBack");
		// The new name shows in the list when the screen returns, and it is still there after a
		// refresh from the server.
		assertTrue(waitFor("\"Media Socket\"", 5));
		click("icn_refresh");
		assertTrue(waitFor("#txtTitle \"Living Room\"", 30));
		assertTrue(waitFor("\"Media Socket\"", 5));
	}

	@Test
	public void addsSavesAndDeletesAlarms() {
		SwitchingTest.logInWithPin();
		clickIn("listRoomDevices", 0, "btnRoomSwitchStatus");
		// The screen opens on an existing alarm. saved counts the matching rows before any change,
		// so later checks are relative to it.
		assertTrue(waitFor("#edSetDate \"15-01-2026\"", 5));
		int saved = alarms("date='15-01-2027' AND time='8:05'");
		click("btnAddEDitFrag");
		clickIn("ll9", 0, "btnSaveSetting");
		// Saving the added row before a date is picked must be refused with this message.
		assertTrue(waitFor("Please enter valid date", 2));
		click("button1");
		clickIn("ll9", 0, "edSetDate");
		date(2027, 1, 15);
		clickIn("ll9", 0, "edSettime");
		time(8, 5);
		clickIn("ll9", 0, "btntgl_Setting");
		clickIn("ll9", 0, "btnSaveSetting");
		assertTrue(waitFor("Alarm saved successfully", 10));
		click("button1");
		// The toggle is pressed before saving, and the matching row count must grow by exactly
		// one.
		assertEquals(saved + 1, alarms("date='15-01-2027' AND time='8:05'"));

		// Row 1 is the alarm the screen opened with. After it is deleted, no row carries its date.
		clickIn("ll9", 1, "btnDeleteSetting");
		button("positive");
		assertTrue(waitFor("Alarm deleted successfully", 10));
		click("button1");
		assertEquals(0, alarms("date='15-01-2026'"));

		click("btnSeetingBack");
		click("icn_refresh");
		assertTrue(waitFor("#txtTitle \"Living Room\"", 30));
		// After the refresh from the server, the new alarm is still stored and the deleted one has
		// not come back.
		assertEquals(saved + 1, alarms("date='15-01-2027' AND time='8:05'"));
		assertEquals(0, alarms("date='15-01-2026'"));

		// Waits for every dialog left by the refresh to close before the network changes.
		AppStart.waitUntil(() -> AppStart.dialogs().isEmpty(), 30);
		AppStart.network("wifi"); // on a tablet with no mobile radio
		shadowOf((ConnectivityManager) AppStart.app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		clickIn("listRoomDevices", 0, "btnRoomSwitchStatus");
		click("btnAddEDitFrag");
		clickIn("ll9", 0, "edSetDate");
		date(2027, 1, 16);
		clickIn("ll9", 0, "edSettime");
		time(9, 10);
		clickIn("ll9", 0, "btnSaveSetting");
		assertTrue(waitFor("Alarm saved successfully", 10));
		// With the mobile network info removed, saving over Wi-Fi alone must still store exactly
		// one row.
		assertEquals(1, alarms("date='16-01-2027' AND time='9:10'"));
		click("button1");
		// Both URLs become unreachable, so deleting the alarm just saved must fail with the server
		// message.
		Constant.BASEURLBBB = Constant.BASEURL = "http://127.0.0.1:9/"; // the hub and the server out of reach
		clickIn("ll9", 1, "btnDeleteSetting");
		button("positive");
		assertTrue(waitFor("Alarm could not be deleted from the server.", 10));
	}
}
