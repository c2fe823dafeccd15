/*
 * Tests moods for one room and for the whole home, plus mood alarms, by tapping views and then
 * checking the app's SQLite tables or the frames the hub hears. count queries a table directly,
 * and its polling overload waits for an expected value before reading. setAlarm fills the alarm
 * popup that moods share with the AC remote. serversDown swaps the static XMPP connections in
 * ApplicationClass for unreachable ones, and serversBack must get the returned array before the
 * hub is used again. Tests that listen to the hub start with RemotesTest.start and disconnect the
 * listener in finally.
 */
package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.button;
import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.clickIn;
import static com.app.homeautomationsystem.AppStart.date;
import static com.app.homeautomationsystem.AppStart.item;
import static com.app.homeautomationsystem.AppStart.longItem;
import static com.app.homeautomationsystem.AppStart.time;
import static com.app.homeautomationsystem.AppStart.type;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.app.utils.TableConstants;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room moods: create, apply, edit, alarms and delete, on the hub's own network. */
@RunWith(RobolectricTestRunner.class)
public class MoodsTest {

	/**
	 * Polls for up to five units for the expected count, then returns a fresh count. On a timeout
	 * the caller's assertEquals therefore shows the real value.
	 */
	static int count(int expected, TableConstants table, String where) {
		AppStart.waitUntil(() -> count(table, where) == expected, 5);
		return count(table, where);
	}

	static int count(TableConstants table, String where) {
		// The where text goes into the SQL unchanged, so callers pass "1" to count every row, or a
		// complete quoted condition.
		Cursor c = ApplicationClass.dbHelper.getReadableDatabase().rawQuery(
				"SELECT count(*) FROM " + table.getTableName() + " WHERE " + where, null);
		// count(*) always yields exactly one row, so moveToFirst is not checked.
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** Fills the open alarm popup (moods and the AC remote share it) for 15-01-2027 and saves. */
	static void setAlarm(int hour, int minute) {
		click("edSetDateAlarmMood");
		date(2027, 1, 15);
		click("edSettimeAlarmMood");
		time(hour, minute);
		click("btnAlarmok");
	}

	/** The XMPP servers stop answering: the app's connections can't log in until they are put back. */
	static XMPPConnection[] serversDown() {
		// The live connections are stored in the order APP_XMPP then SEN_SEVEN_XMPP, and
		// serversBack reads them back by the same index.
		XMPPConnection[] up = { ApplicationClass.APP_XMPP, ApplicationClass.SEN_SEVEN_XMPP };
		// Both replacements point at port 1 on the loopback address, so no login can succeed
		// through them.
		ApplicationClass.APP_XMPP = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 1));
		ApplicationClass.SEN_SEVEN_XMPP = new XMPPConnection(new ConnectionConfiguration("127.0.0.1", 1));
		return up;
	}

	static void serversBack(XMPPConnection[] up) {
		ApplicationClass.APP_XMPP = up[0];
		ApplicationClass.SEN_SEVEN_XMPP = up[1];
	}

	static boolean lightOn() {
		return "1".equals(SwitchingTest.column("102", "switch_status"));
	}

	static void waitForLight(boolean on) {
		AppStart.waitUntil(() -> lightOn() == on, 10);
		assertEquals(on, lightOn());
	}

	@Test
	public void createsAppliesEditsSchedulesAndDeletesARoomMood() {
		AppStart.network("wifi");
		SwitchingTest.logInWithPin();
		assertTrue(SwitchingTest.local());
		// The light's starting state is recorded because every later check compares against it.
		boolean saved = lightOn();
		click("llsavemood");
		click("btnAddMood");
		type("editMoodName", "Movie");
		click("btnEditMoodName");
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		// The light has flipped away from its starting state. Applying the mood below must bring
		// it back, which shows the mood kept the starting state.
		waitForLight(!saved);

		click("llmoods");
		assertTrue(waitFor("\"MOVIE\"", 5));
		item("gridMoods", 0);
		waitForLight(saved);

		click("llswitch");
		// Returning to the switch list must show all seven devices before row 1 is tapped again.
		assertTrue(waitFor("listRoomDevices 7 items", 10));
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		waitForLight(!saved);
		click("llsavemood");
		click("btnEditMood");
		item("listMoods", 0);
		assertTrue(waitFor("listRoomDevices 7 items", 10));
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		waitForLight(saved);
		click("llmoods");
		assertTrue(waitFor("\"MOVIE\"", 5));
		item("gridMoods", 0);
		// After the edit, applying the mood gives the opposite of what the first application gave,
		// so the edit changed what the mood sets.
		waitForLight(!saved);

		longItem("gridMoods", 0);
		click("llsetalarm");
		setAlarm(8, 5);
		// The first count waits for exactly one alarm row. The second checks that the row's final
		// string contains, as digits, the date and time setAlarm entered.
		assertEquals(1, count(1, TableConstants.TABLE_MOOD_ALARM, "1"));
		assertEquals(1, count(1, TableConstants.TABLE_MOOD_ALARM, "String_final LIKE '%002120270115080500%'"));

		longItem("gridMoods", 0);
		click("llmoodInfo");
		// The row is swiped first so that its delete image can be clicked.
		AppStart.swipe("listMoodAlarm", 0);
		clickIn("listMoodAlarm", 0, "imgdelete");
		button("positive");
		// After the dialog is confirmed, the polling count must reach zero alarm rows.
		assertEquals(0, count(0, TableConstants.TABLE_MOOD_ALARM, "1"));

		longItem("gridMoods", 0);
		click("llDeleteMood");
		assertTrue(waitFor("No moods yet", 2));
		// The mood table is counted once, with no polling, right after the empty message shows.
		assertEquals(0, count(TableConstants.TABLE_MOODSONLY, "1"));
	}

	@Test
	public void homeMoodsAreCreatedAppliedEditedAndDeleted() throws Exception {
		XMPPConnection hub = RemotesTest.start();
		try {
			click("llHome");
			click("llsavemoodHOme");
			click("btnAddMood");
			type("editMoodName", "Night");
			click("btnEditMoodName");
			AppStart.waitFor(3);
			click("btnScrollMoods");
			assertTrue(waitFor("\"NIGHT\"", 10));
			// The first tap is made with both servers unreachable. After they are restored, a
			// second tap must reach the hub.
			XMPPConnection[] up = serversDown();
			item("gridMoodsAndRemotes", 0);
			AppStart.waitFor(1);
			serversBack(up);
			item("gridMoodsAndRemotes", 0);
			// next waits for at least one frame, and the pause lets the remaining frames arrive
			// before the whole heard list is checked.
			RemotesTest.next();
			AppStart.waitFor(2);
			boolean gardenSocket = false;
			for (String frame : RemotesTest.heard) {
				String[] f = frame.split(" ");
				assertTrue(frame, f.length <= 3);
				// A frame has at most three space-separated fields. When a third field exists, its
				// first three digits must equal its length minus six: a 25-character field must
				// start with 019.
				assertTrue(frame, f.length < 3 || Integer.parseInt(f[2].substring(0, 3)) == f[2].length() - 6);
				// At least one heard frame must match this pattern, or the assertion after the
				// loop fails.
				gardenSocket |= frame.matches("\\S+ \\S+ \\d{3}001.*01201.*");
			}
			assertTrue(RemotesTest.heard.toString(), gardenSocket);

			click("btnScrollHome");
			click("llsavemoodHOme");
			click("btnEditMood");
			item("listMoods", 0);
			AppStart.waitFor(3);
			click("btnScrollMoods");
			assertTrue(waitFor("\"NIGHT\"", 10));
			longItem("gridMoodsAndRemotes", 0);
			button("positive");
			assertTrue(waitFor("No moods or remotes yet", 10));
		} finally {
			hub.disconnect();
		}
	}

	@Test
	public void aRoomMoodKeepsTheKeyOfAnAcThatIsOn() throws Exception {
		XMPPConnection hub = RemotesTest.start();
		try {
			item("drawer", 1);
			assertTrue(waitFor("\"Split AC\"", 5));
			click("llRemote");
			clickIn("gridREmote", 0, "btngrid");
			click("btnAc_OnOff");
			// The AC is switched on first, so the mood made next is saved while that AC is on.
			assertTrue(RemotesTest.next().endsWith(" 0190062020000000000001100"));
			AppStart.back();
			click("llswitch");
			click("llsavemood");
			click("btnAddMood");
			type("editMoodName", "Cool");
			click("btnEditMoodName");
			click("llmoods");
			assertTrue(waitFor("\"COOL\"", 5));
			item("gridMoods", 0);
			AppStart.waitFor(2);
			// Only the last frame heard after applying the mood is checked. It must end with a
			// code that differs from the on-key code asserted above.
			assertTrue(RemotesTest.heard.toString(), RemotesTest.heard.get(RemotesTest.heard.size() - 1).endsWith(" 0190062020000000000001018"));
		} finally {
			hub.disconnect();
		}
	}

	/** With the hub out of reach a mood alarm is not set and the app says so; its date picker outlives a turn of the screen. */
	@Test
	public void aMoodAlarmSaysWhenTheHubIsAwayAndItsPickerOutlivesATurn() {
		SwitchingTest.logInWithPin();
		click("llsavemood");
		click("btnAddMood");
		type("editMoodName", "Away");
		click("btnEditMoodName");
		click("llmoods");
		assertTrue(waitFor("\"AWAY\"", 5));
		// The servers go down before the alarm is set, so saving must show the connection message
		// and store no alarm row.
		XMPPConnection[] up = serversDown();
		longItem("gridMoods", 0);
		click("llsetalarm");
		setAlarm(21, 30);
		assertTrue(waitFor("Please check your connection!", 5));
		button("positive");
		assertEquals(0, count(TableConstants.TABLE_MOOD_ALARM, "1"));
		// The servers are restored before the second part, which only checks that the date picker
		// survives.
		serversBack(up);

		longItem("gridMoods", 0);
		click("llsetalarm");
		click("edSetDateAlarmMood");
		// recreate is called on the newest entry in AppStart.activities while the picker is open.
		// The date call after the settle must still find a picker.
		AppStart.activities.get(AppStart.activities.size() - 1).recreate();
		AppStart.settle();
		date(2027, 1, 15);
	}

	/** A mood placed past its switch count in the grid still gets its alarm. */
	@Test
	public void theEighthMoodOfARoomGetsItsAlarm() {
		AppStart.network("wifi");
		SwitchingTest.logInWithPin();
		// Eight moods are made, each starting from a fresh tap on the save-mood view.
		for (int k = 1; k <= 8; k++) {
			click("llsavemood");
			click("btnAddMood");
			type("editMoodName", "Mood " + k);
			click("btnEditMoodName");
		}
		click("llmoods");
		assertTrue(waitFor("gridMoods 8 items", 5));
		// Index 7 is the eighth mood. Its alarm row must hold the 21:30 time that was entered.
		longItem("gridMoods", 7);
		click("llsetalarm");
		setAlarm(21, 30);
		assertEquals(1, count(1, TableConstants.TABLE_MOOD_ALARM, "String_final LIKE '%002120270115213000%'"));
	}
}
