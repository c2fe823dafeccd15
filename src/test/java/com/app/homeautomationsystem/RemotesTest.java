package com.app.homeautomationsystem;

import static com.app.homeautomationsystem.AppStart.back;
import static com.app.homeautomationsystem.AppStart.click;
import static com.app.homeautomationsystem.AppStart.clickIn;
import static com.app.homeautomationsystem.AppStart.item;
import static com.app.homeautomationsystem.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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

	static final List<String> heard = new ArrayList<String>();

	/** Waits until the hub has heard one more frame, and returns it. */
	static String next() {
		int n = heard.size();
		for (int k = 0; k < 25 && heard.size() == n; k++) {
			AppStart.waitFor(0.2);
		}
		assertEquals(n + 1, heard.size());
		return heard.get(n);
	}

	static XMPPConnection start() throws Exception {
		SwitchingTest.logInWithPin();
		heard.clear();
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
			click("btn5");
			assertTrue(next().endsWith(" 0190062030000000000002005"));
			back();
			clickIn("gridREmote", 1, "btngrid");
			click("btn5");
			assertTrue(next().endsWith(" 0190062040000000000003005"));
		} finally {
			hub.disconnect();
		}
	}
}
