/*
 * Drives the phone's main screen under Robolectric. Each test logs in through LoginJobsTest.logIn,
 * then acts on views by id and checks shown text, icons, the current activity and stored
 * preferences. The pin helper fills and saves the door-lock PIN form, then dismisses the answer
 * dialog, and other test classes reuse it after login. The second test moves through the drawer,
 * home, camera, refresh, network changes and settings in a fixed order, and each step relies on
 * the screen the previous step left. The third test sets a large-screen qualifier before login so
 * that the tablet activities are used.
 */
package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.current;
import static com.app.homeautomationsystem.AppStart.item;
import static com.app.homeautomationsystem.AppStart.type;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.homeautomationsystemtablet.RoomSwitchesActivityTablet;
import com.app.utils.PreferenceHelper;
import com.camera.simplemjpeg.MjpegActivity;
import com.camera.simplemjpeg.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's main screen, the network icon, the door-lock PIN, the tablet and the camera links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Types the PIN and its repeat, saves, and asserts that the expected answer appears within one
	 * second. It then clicks button1 so the next call starts from the same form. If the dialog is
	 * missing, the assertion fails before the click.
	 */
	static void pin(String pin, String again, String answer) {
		type("edpwd", pin);
		type("edretypepwd", again);
		click("layout_Save");
		assertTrue(waitFor(answer, 1));
		click("button1");
	}

	@Test
	public void doorLockPinIsCheckedAndSaved() {
		LoginJobsTest.logIn();
		// The cases run in this order: empty, mismatched, too short, then valid. Each rejected
		// attempt is followed by another one on the same form.
		pin("", "", "Please enter password.");
		pin("1234", "1243", "password mismatch.");
		pin("12", "12", "Please enter 4 digit.");
		pin("1234", "1234", "Password save successfully.");
		// The stored password is read back from the preferences and must equal the PIN that was
		// accepted last.
		assertEquals("1234", new PreferenceHelper(RuntimeEnvironment.getApplication()).getPASSWORD());
	}

	@Test
	public void drawerRoomsHomeNetworkIconRefreshSettingsAndIpCam() {
		LoginJobsTest.logIn();
		pin("1234", "1234", "Password save successfully.");
		assertTrue(waitFor("#icn_network <icn_web_service>", 15));
		item("drawer", 1);
		assertTrue(waitFor("\"Split AC\"", 5));
		assertTrue(waitFor("#txtTitle \"Bedroom\"", 2));
		click("llHome");
		assertTrue(waitFor("#txtTitle \"HOME\"", 2));
		assertTrue(waitFor("listRoomDevicesHome 14 items", 5));
		click("llIPCam");
		// The activity is kept so the test can show that the refresh below replaces it with a new
		// instance.
		Activity main = current();
		assertTrue(main instanceof RoomSwichesActivity);
		click("icn_refresh");
		assertTrue(waitFor("#txtTitle \"Living Room\"", 30));
		assertNotSame(main, current());
		assertTrue(waitFor("#icn_network <icn_web_service>", 15));
		// The network icon follows connectivity: wifi gives the green image and none gives the
		// gray image.
		AppStart.network("wifi");
		assertTrue(waitFor("#icn_network <icn_web_service_green>", 15));
		AppStart.network("none");
		assertTrue(waitFor("#icn_network <icn_web_service_gray>", 15));
		Activity offline = current();
		click("icn_refresh");
		// A refresh made while offline must still bring up a different activity within the limit.
		assertTrue(AppStart.waitUntil(() -> current() != offline, 10));
		click("llSettings");
		assertTrue(current() instanceof SettingsActivity);
		click("btn_ResendPassowrd");
		type("edReserEMail", LoginJobsTest.EMAIL);
		type("edOldPass", LoginJobsTest.PASSWORD);
		type("edNewPass", "homepass2");
		click("btnsendREset");
		// The network is still "none" from the earlier step, so the reset request ends with the
		// no-connection message.
		assertTrue(waitFor("Please Connect to Internet", 5));
	}

	@Test
	public void tabletScreenListsRoomsAndOpensTheCameraLinks() {
		// The qualifier is set before login so that the first activity already uses the tablet
		// layouts.
		RuntimeEnvironment.setQualifiers("sw600dp");
		LoginJobsTest.logIn();
		assertTrue(current() instanceof RoomSwitchesActivityTablet);
		click("btnActivityRoomSwitchesLogout");
		assertTrue(current() instanceof LoginActivity);
		type("edFragSettingsUsername", LoginJobsTest.EMAIL);
		type("edFragSettingsPassword", LoginJobsTest.PASSWORD);
		click("btnLogin");
		assertTrue(waitFor("listViewRoomTablet 2 items", 30));
		item("listViewRoomTablet", 1);
		assertTrue(waitFor("Bedroom", 5));
		click("llIPCam");
		assertTrue(current() instanceof MjpegActivity);
		assertTrue(waitFor("gridCamLinks 1 items", 2));
		// The one camera link listed carries room id "2", read from CameraLinksActivity's static
		// data_Links.
		assertEquals("2", CameraLinksActivity.data_Links.get(0).getmLinkroomId());
		item("gridCamLinks", 0);
		assertTrue(current() instanceof VideoActivity);
	}
}
