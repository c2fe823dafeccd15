/*
 * Drives the remote screens and checks the frames the app sends, which SwitchingTest.hubHears
 * collects into the shared heard list. start logs in, clears heard and seen, and returns the
 * listening connection, which each test disconnects in finally. next reads heard in order, with
 * seen as a cursor, so frames must be consumed in the order they were sent. acState reads one
 * column of the saved state of AC 301.
 */
package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.back;
import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.clickIn;
import static com.app.homeautomationsystem.AppStart.item;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.utils.TableConstants;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The remotes: the list, TV and set-top-box keys, the AC remote and its alarms, the media server. */
@RunWith(RobolectricTestRunner.class)
public class RemotesTest {

	/**
	 * The listener thread appends to this list and the tests read from it. Only start clears it.
	 */
	static final List<String> heard = new ArrayList<String>();
	/**
	 * Index of the next unread frame in heard. It equals heard.size() once every frame has been
	 * read.
	 */
	static int seen;

	/** Waits for the next frame the hub hears, and returns it. */
	static String next() {
		AppStart.waitUntil(() -> heard.size() > seen, 5);
		// Asserts after the wait, so a missing frame fails here instead of causing an out-of-range
		// get.
		assertTrue(heard.size() > seen);
		// The post-increment returns the current frame and moves the cursor past it.
		return heard.get(seen++);
	}

	static XMPPConnection start() throws Exception {
		SwitchingTest.logInWithPin();
		heard.clear();
		seen = 0;
		return SwitchingTest.hubHears(heard);
	}

	@Test
	public void remotesListTvAndSetTopBoxKeys() throws Exception {
		XMPPConnection hub = start();
		try {
			click("llRemote");
			assertTrue(waitFor("\"Set-top Box\"", 5));
			assertTrue(waitFor("\"Media Server\"", 1));
			clickIn("gridREmote", 2, "btngrid");
			click("textSatellite");
			item("list_Satellite", 1);
			click("volPlus");
			assertTrue(next().endsWith(" 0190062040000000000003012"));
			back();
			clickIn("gridREmote", 0, "btngrid");
			FragmentRemote page = new FragmentRemote(); // another remote's page, made as a pager makes it
			Bundle b = new Bundle();
			b.putString("RBCU_Number", "204");
			page.setArguments(b);
			((FragmentActivity) AppStart.current()).getSupportFragmentManager().beginTransaction().add(page, "page").commit();
			AppStart.settle();
			click("btn5");
			assertTrue(next().endsWith(" 0190062030000000000002005"));
			back();
			clickIn("gridREmote", 1, "btngrid");
			click("btn5");
			assertTrue(next().endsWith(" 0190062040000000000003005"));
			click("llHome");
			click("btnScrollRemote");
			assertTrue(waitFor("gridMoodsAndRemotes 4 items", 5));
			// The remote at grid position 2 on the home screen must send the same frame as the
			// room grid's remote at position 1.
			clickIn("gridMoodsAndRemotes", 2, "btngrid");
			click("btn5");
			assertTrue(next().endsWith(" 0190062040000000000003005"));
		} finally {
			hub.disconnect();
		}
	}

	static String acState(String column) {
		Cursor c = ApplicationClass.dbHelper.getReadableDatabase().rawQuery("SELECT " + column + " FROM "
				+ TableConstants.TABLE_STATE_AC_REMOTES.getTableName() + " WHERE ac_id='301'", null);
		// Returns null when AC 301 has no saved state row.
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

	@Test
	public void acRemoteKeysKeepTheirStateAndSetAlarms() throws Exception {
		XMPPConnection hub = start();
		try {
			item("drawer", 1);
			assertTrue(waitFor("\"Split AC\"", 5));
			click("llRemote");
			assertTrue(waitFor("\"Bedroom AC\"", 5));
			clickIn("gridREmote", 0, "btngrid");
			click("btnAc_OnOff");
			assertTrue(next().endsWith(" 0190062020000000000001100"));
			click("btnAcPlus");
			assertTrue(next().endsWith(" 0190062020000000000001019"));
			click("btnAcMinus");
			assertTrue(next().endsWith(" 0190062020000000000001018"));
			click("btnAcFan");
			assertTrue(next().endsWith(" 0190062020000000000001120"));
			click("btnAcPlus");
			click("btnAcPlus");
			click("btnAcMinus");
			AppStart.waitFor(1);
			// None of the three presses produced a frame within one second, because seen still
			// equals heard's size. The next minus then repeats the frame the fan key sent.
			assertEquals(seen, heard.size());
			click("btnAcMinus");
			assertTrue(next().endsWith(" 0190062020000000000001120"));
			click("btnAcSwing");
			back();
			// After going back, the state table holds the fan and swing values that the key
			// presses left.
			assertEquals("2", acState("ac_fan_speed"));
			assertEquals("2", acState("ac_hswing"));
			assertEquals("1", acState("ac_vswing"));
			clickIn("gridREmote", 0, "btngrid");
			// Reopening the remote shows temperature 18, taken from the saved state.
			assertTrue(waitFor("#edAcTExt \"18\"", 2));

			click("llAcAlarm");
			MoodsTest.setAlarm(8, 5);
			// No stored code matches the current setting, so the first alarm is refused. The
			// dialog and the popup are closed before the fan setting changes.
			assertTrue(waitFor("No key is stored for this AC setting", 2));
			click("button1");
			click("btnAlarmCancel");
			click("btnAcFan");
			assertTrue(next().endsWith(" 0190062020000000000001130"));
			click("llAcAlarm");
			MoodsTest.setAlarm(8, 5);
			// With the new fan setting, the alarm goes to the hub as one frame.
			assertTrue(next().endsWith(" 0430021202701150805000001006202000000000000113000"));
			back();
			AppStart.longItem("gridREmote", 0);
			assertTrue(waitFor("lLAcAlarmInfo 1 items", 2));
			AppStart.longItem("lLAcAlarmInfo", 0);
			AppStart.button("positive");
			// Long-pressing the alarm and confirming removes it, leaving the info list with no
			// items.
			assertTrue(waitFor("lLAcAlarmInfo 0 items", 5));
		} finally {
			hub.disconnect();
		}
	}

	@Test
	public void mediaServerListsAndItsRemotes() throws Exception {
		// No hub listener is started here. Only the media lists and their animation views are
		// checked.
		SwitchingTest.logInWithPin();
		click("llRemote");
		assertTrue(waitFor("\"Media Server\"", 5));
		clickIn("gridREmote", 2, "btngrid");
		click("textMediaServer");
		click("btn1");
		assertTrue(waitFor("\"images one\"", 2));
		back();
		click("btn3");
		assertTrue(waitFor("\"video one\"", 2));
		item("list_MediaInfo", 0);
		assertTrue(waitFor("#imgVideoAnimation", 2));
		back();
		// The two backs leave the video view and the video list and return to the media server
		// keys.
		back();
		click("btn2");
		assertTrue(waitFor("\"audio one\"", 2));
		assertTrue(waitFor("\"video one\"", 2));
		item("list_MediaInfo", 0);
		assertTrue(waitFor("#imgAnimateAudio", 2));
	}
}
