/*
 * Drives switches in the room and home lists and checks the results in the switch details table.
 * Frames are exchanged over XMPP through a second login on the hub's account. hub picks the server
 * domain from local(); hubSays sends one frame as a chat message and disconnects; hubHears keeps a
 * connection open whose listener appends every message body to the caller's list. expect polls the
 * table until a value appears, so each tap or frame is followed by the state it should produce.
 * Counts of timer threads taken around repeated taps check that the taps leave no extra timers.
 */
package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.app;
import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.clickIn;
import static com.app.homeautomationsystem.AppStart.item;
import static com.app.homeautomationsystem.AppStart.network;
import static com.app.homeautomationsystem.AppStart.seekIn;
import static com.app.homeautomationsystem.AppStart.type;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.utils.TableConstants;
import com.camera.simplemjpeg.VideoActivity;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching devices over XMPP through the hub stand-in, and what the hub sends on its own. */
@RunWith(RobolectricTestRunner.class)
public class SwitchingTest {

	/**
	 * switchId is bound as a query parameter, while column goes into the SQL unchanged. Returns
	 * null when the switch has no row.
	 */
	static String column(String switchId, String column) {
		Cursor c = ApplicationClass.dbHelper.getReadableDatabase().rawQuery("SELECT " + column + " FROM "
				+ TableConstants.TABLE_SWITCHDETAIL.getTableName() + " WHERE switch_id=?", new String[] { switchId });
		String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		return value;
	}

	/** Waits until the hub's answer has put the value in the app's database and the list has redrawn. */
	static void expect(String switchId, String column, String value) {
		// The wait itself never fails. The assertEquals below reports the final value.
		AppStart.waitUntil(() -> value.equals(column(switchId, column)), 10);
		// The service writes the database first, then asks the list to reload it.
		AppStart.waitFor(0.2);
		assertEquals(value, column(switchId, column));
	}

	/** Logs in and stores the door-lock PIN 1234 the main screen asks for. */
	static void logInWithPin() {
		LoginJobsTest.logIn();
		MainScreenTest.pin("1234", "1234", "Password save successfully.");
		assertTrue(waitFor("\"Ceiling Fan\"", 5));
		// Login can settle on either connection: APP_XMPP when the hub's own server answers, or
		// SEN_SEVEN_XMPP otherwise. The wait ends as soon as either one is authenticated.
		AppStart.waitUntil(() -> local() || ApplicationClass.SEN_SEVEN_XMPP != null && ApplicationClass.SEN_SEVEN_XMPP.isAuthenticated(), 20);
	}

	/** Whether the app talks to the hub through the hub's own XMPP server (on Wi-Fi). */
	static boolean local() {
		return ApplicationClass.APP_XMPP != null && ApplicationClass.APP_XMPP.isAuthenticated();
	}

	static void unlock(String pin, String answer) {
		type("edpwd", pin);
		click("layout_Save");
		// With a null answer no dialog is expected, as happens after a correct PIN.
		if (answer != null) {
			assertTrue(waitFor(answer, 2));
			click("button1");
		}
	}

	/** Threads of the app's timers now alive. */
	static long timers() {
		// java.util.Timer names its threads with a "Timer-" prefix by default, so this counts the
		// live threads of such timers.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	/** Scrolls the list to its end and back: each row but the door lock's shows its icon and settings button. */
	static void scrollKeepsTheIcons(String list) {
		ListView l = (ListView) AppStart.find(list);
		for (int step : new int[] { 1, -1 }) {
			for (int k = 0; k < l.getCount(); k++) {
				// Each step moves the list by one row height and settles, first down and then back
				// up, as many times as the list has items.
				l.scrollListBy(step * l.getChildAt(0).getHeight());
				AppStart.settle();
			}
		}
		for (int k = 0; k < l.getChildCount(); k++) {
			View row = l.getChildAt(k);
			// The "Main Door" row must have its icon and its settings button hidden, and every
			// other row on screen must show both. Only the rows visible after scrolling back are
			// checked.
			int shown = ((TextView) row.findViewById(R.id.txtRoomSwitch)).getText().toString().equals("Main Door") ? View.GONE : View.VISIBLE;
			assertEquals(shown, row.findViewById(R.id.imgRoomSwitch).getVisibility());
			assertEquals(shown, row.findViewById(R.id.btnRoomSwitchStatus).getVisibility());
		}
	}

	@Test
	public void roomListSwitchesLightFanDimmerAndCurtain() throws Exception {
		logInWithPin();
		hubSays("0130010010202000000");
		expect("102", "switch_status", "2");
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		expect("102", "switch_status", "1");
		// Taken after the first toggle. The two toggles that follow must not raise this count.
		long timers = timers();
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		expect("102", "switch_status", "2");
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		expect("102", "switch_status", "1");
		assertTrue(AppStart.waitUntil(() -> timers() <= timers, 1));
		assertTrue(waitFor("<icn_light_sel>", 2));
		// The seek value is read back unchanged as the switch's duty_cycle.
		seekIn("listRoomDevices", 0, "seekRoomSwitch", 102);
		expect("101", "duty_cycle", "102");
		seekIn("listRoomDevices", 3, "seekRoomSwitch", 100);
		expect("104", "duty_cycle", "100");
		hubSays("0130010030102000000");
		expect("105", "switch_status", "2");
		clickIn("listRoomDevices", 4, "llRoomSwitch");
		expect("105", "switch_status", "1");
	}

	@Test
	public void roomListSetsRgbAndUnlocksTheDoorWithItsPin() throws Exception {
		logInWithPin();
		hubSays("0130010040102000000");
		expect("206", "switch_status", "2");
		item("drawer", 1);
		assertTrue(waitFor("\"Split AC\"", 5));
		seekIn("listRoomDevices", 2, "seekRoomSwitch", 60);
		expect("203", "duty_cycle", "60");
		hubSays("0130030020402000000");
		expect("204", "duty_cycle", "0");
		clickIn("listRoomDevices", 3, "llRoomSwitch");
		// Tapping the row moves duty_cycle from 0 to 51.
		expect("204", "duty_cycle", "51");
		clickIn("listRoomDevices", 5, "llRoomSwitch");
		// The door lock row asks for the PIN. The three wrong entries are refused, and only the
		// PIN stored at login changes the status.
		unlock("", "Please enter password.");
		unlock("12", "Please enter 4 digit.");
		unlock("9999", "Password is incorrect.");
		unlock("1234", null);
		expect("206", "switch_status", "1");
		scrollKeepsTheIcons("listRoomDevices");
	}

	@Test
	public void homeFiltersAndItsDoorLockAsksForThePinBeforeSending() throws Exception {
		logInWithPin();
		hubSays("0130010040102000000");
		expect("206", "switch_status", "2");
		click("llHome");
		click("btnScrollLight");
		assertTrue(waitFor("listRoomDevicesHome 2 items", 2));
		click("btnScrollHome");
		assertTrue(waitFor("listRoomDevicesHome 14 items", 2));
		// Row 12 is the door lock in the home list. No status change is sent before the PIN, so
		// the value stays "2" after two seconds.
		clickIn("listRoomDevicesHome", 12, "llRoomSwitch");
		AppStart.waitFor(2);
		assertEquals("2", column("206", "switch_status"));
		unlock("1234", null);
		expect("206", "switch_status", "1");
		hubSays("0130030020502000000");
		expect("205", "duty_cycle", "0");
		long timers = timers();
		clickIn("listRoomDevicesHome", 11, "llRoomSwitch");
		expect("205", "duty_cycle", "51");
		clickIn("listRoomDevicesHome", 11, "llRoomSwitch");
		// The first tap sets duty_cycle to 51 and the second sets switch_status to "2".
		expect("205", "switch_status", "2");
		// Unlike the room list test, one extra timer thread is allowed here.
		assertTrue(AppStart.waitUntil(() -> timers() <= timers + 1, 1));
		scrollKeepsTheIcons("listRoomDevicesHome");
	}

	@Test
	public void appliesTheHubsStateAcAndDoorKnockFrames() throws Exception {
		logInWithPin();
		hubSays("0130010010201255000");
		expect("102", "switch_status", "1");
		hubSays("02600100103020000000010402255050");
		expect("103", "switch_status", "2");
		expect("104", "duty_cycle", "50");
		hubSays("0190062020000000000001130");
		// Waits until the AC frame has written the swing count into the "count" preferences, where
		// -1 means not yet written.
		AppStart.waitUntil(() -> app().getSharedPreferences("count", 0).getInt("ACSwingCount", -1) != -1, 5);
		assertEquals(2, app().getSharedPreferences("count", 0).getInt("ACSwingCount", -1));
		assertEquals(3, app().getSharedPreferences("count", 0).getInt("ACFanCount", -1));
		hubSays("000009");
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// This frame must raise a notification whose content intent opens VideoActivity.
		AppStart.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 5);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(VideoActivity.class.getName(), open.getComponent().getClassName());
	}

	/** Logs in with the hub's account on the server the app is connected to. */
	static XMPPConnection hub(String resource) throws Exception {
		// The domain depends on local(), so hub must be called after login has settled on a
		// connection.
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, local() ? "192.168.1.254" : "xmpp.example");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection hub = new XMPPConnection(config);
		hub.connect();
		hub.login("homehub", "hubpass1", resource);
		return hub;
	}

	/** Sends a frame to the app as the hub does. */
	static void hubSays(String body) throws Exception {
		XMPPConnection hub = hub("test");
		// The message is addressed to the app's account on the same domain that hub chose, and the
		// body carries a fixed time stamp before the frame.
		Message m = new Message("homeapp@" + (local() ? "192.168.1.254" : "xmpp.homecontrol.example"), Message.Type.chat);
		m.setBody("2026-12-12 10:00:00 " + body);
		hub.sendPacket(m);
		hub.disconnect();
	}

	/** Keeps what the app sends the hub, ahead of the hub stand-in (a higher priority). */
	static XMPPConnection hubHears(final List<String> heard) throws Exception {
		XMPPConnection hub = hub("hear");
		// The listener runs on the connection's thread and appends every Message body to the
		// caller's list.
		hub.addPacketListener(p -> heard.add(((Message) p).getBody()), new PacketTypeFilter(Message.class));
		Presence first = new Presence(Presence.Type.available);
		// Messages sent to a bare account go to its highest-priority available resource, so this
		// presence must be sent before any frames are expected.
		first.setPriority(10);
		hub.sendPacket(first);
		return hub;
	}

	@Test
	public void anOfflineTapIsPushedWhenTheNetworkIsBack() throws Exception {
		logInWithPin();
		hubSays("0130010010202000000");
		expect("102", "switch_status", "2");
		network("none");
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		// A tap made offline only marks the switch as pending. Reconnecting through mobile, and
		// later through Wi-Fi only, sends the tap and clears the mark.
		expect("102", "pending_status", "1");
		network("mobile");
		expect("102", "pending_status", "0");
		expect("102", "switch_status", "1");
		network("none");
		clickIn("listRoomDevices", 1, "llRoomSwitch");
		expect("102", "pending_status", "1");
		network("wifionly");
		expect("102", "pending_status", "0");
	}

	@Test
	public void bootAndConnectivityChangesStartTheService() {
		// A new process before each trigger means the service check starts with no service
		// recorded.
		AppStart.newProcess();
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppStart.settle();
		assertTrue(AppStart.services.containsKey(SwitchesService.class.getName()));
		AppStart.newProcess();
		network("mobile");
		assertTrue(AppStart.services.containsKey(SwitchesService.class.getName()));
		assertTrue(AppStart.waitUntil(() -> ApplicationClass.SEN_SEVEN_XMPP.isConnected(), 10));
		app().stopService(new Intent(app(), SwitchesService.class));
		AppStart.settle();
		ApplicationClass.SEN_SEVEN_XMPP.disconnect();
		// After the stop and the disconnect, the connection must stay down for the whole wait.
		// waitUntil returning false is the passing case.
		assertFalse("a stopped service connects again", AppStart.waitUntil(() -> ApplicationClass.SEN_SEVEN_XMPP.isConnected(), 17));
	}
}
