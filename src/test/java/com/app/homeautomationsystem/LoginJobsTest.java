package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.current;
import static com.app.homeautomationsystem.AppStart.launch;
import static com.app.homeautomationsystem.AppStart.type;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertTrue;

import com.app.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in, resume, forgot and change password, log out and about, against the stand-ins (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	static final String EMAIL = "user@example.com", PASSWORD = "homepass1";

	/** Logs in from the app's start with the stand-in's user and waits for the main screen. */
	static void logIn() {
		// Every call starts from a fresh launch; up to 30 seconds covers the log-in request and
		// the loading of the room list.
		launch();
		type("edFragSettingsUsername", EMAIL);
		type("edFragSettingsPassword", PASSWORD);
		click("btnLogin");
		assertTrue(waitFor("Living Room", 30));
	}

	@Test
	public void logsInToTheRoomsAndResumesTheSession() {
		logIn();
		assertTrue(current() instanceof RoomSwichesActivity);
		// A second launch with the session stored goes straight to the rooms and skips the login
		// screen.
		launch();
		assertTrue(current() instanceof RoomSwichesActivity);
	}

	/**
	 * The network drops once the log-in is accepted: the main screen opens without rooms (and Home
	 * works), and a refresh brings them.
	 */
	@Test
	public void logInWhoseSyncFailsOpensAnEmptyMainScreen() throws Exception {
		launch();
		type("edFragSettingsUsername", EMAIL);
		type("edFragSettingsPassword", PASSWORD);
		// The button is pressed directly so the test gets control back at once and can cut the
		// network as soon as the log-in flag is stored.
		AppStart.find("btnLogin").performClick();
		// Polls up to 100 times every 100 ms, about 10 seconds, for the stored log-in flag.
		for (int i = 0; i < 100 && !Constant.pref.getBoolean(Constant.PREF_IS_LOGGEDIN, false); i++) {
			Thread.sleep(100);
		}
		AppStart.network("none");
		assertTrue(AppStart.waitUntil(() -> current() instanceof RoomSwichesActivity, 10));
		click("llHome");
		AppStart.network("mobile");
		click("icn_refresh");
		assertTrue(waitFor("#txtTitle \"Living Room\"", 30));
	}

	@Test
	public void refusesBlankOrMalformedInputAndAWrongPassword() {
		launch();
		click("btnLogin");
		assertTrue(waitFor("Username cannot be blank", 1));
		// button1 is the alert dialog's positive button; each error dialog is dismissed before the
		// next try.
		click("button1");
		type("edFragSettingsUsername", "user@example");
		click("btnLogin");
		assertTrue(waitFor("Invalid Email address", 1));
		click("button1");
		type("edFragSettingsUsername", EMAIL);
		click("btnLogin");
		assertTrue(waitFor("Password cannot be blank", 1));
		click("button1");
		type("edFragSettingsPassword", "wrong");
		click("btnLogin");
		// The wrong-password answer comes back from the server, so it gets a longer wait, and only
		// the word "password" is matched.
		assertTrue(waitFor("password", 10));
		assertTrue(current() instanceof LoginActivity);
	}

	@Test
	public void forgotPasswordAnswers() {
		launch();
		click("btnFR");
		type("edReNewPass", EMAIL);
		click("btnSendForgot");
		assertTrue(waitFor("Password Change Successfully", 10));
	}

	/** Changes the password on the login screen, logs in with it, and changes it back in Settings. */
	@Test
	public void changesPasswordOnLoginAndInSettingsThenLogsOut() {
		launch();
		click("btnRP");
		type("edReserEMail", EMAIL);
		type("edOldPass", PASSWORD);
		type("edNewPass", "homepass2");
		click("btnsendREset");
		assertTrue(waitFor("Password Reset Successfully.", 10));
		// The login screen stays open after the reset, and the new password must work before it is
		// changed back.
		click("button1");
		type("edFragSettingsUsername", EMAIL);
		type("edFragSettingsPassword", "homepass2");
		click("btnLogin");
		assertTrue(waitFor("Living Room", 30));

		click("llSettings");
		assertTrue(current() instanceof SettingsActivity);
		click("btn_ResendPassowrd");
		type("edReserEMail", EMAIL);
		type("edOldPass", "homepass2");
		// Puts PASSWORD back so the account ends the test as it started.
		type("edNewPass", PASSWORD);
		click("btnsendREset");
		assertTrue(waitFor("Successfully", 10));
		click("button1");

		click("btn_About");
		// The quotes make the version text match exactly, not as part of a longer text.
		assertTrue(waitFor("\"1.1.0\"", 1));
		click("btnvERSIONmok");
		click("btn_Logout");
		assertTrue(current() instanceof LoginActivity);
		// Launching after log-out opens the login screen again, so the stored session is gone.
		launch();
		assertTrue(current() instanceof LoginActivity);
	}
}
