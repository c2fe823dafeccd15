package com.app.homeautomationsystem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.utils.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's start on this host. Run by the Robolectric runner, it does what Android does and no
 * more: the address settings point at the stand-ins (stubs/), the manifest's launcher activity
 * starts, the activities and services that the app starts are started, and each command read
 * from standard input (a tap, typed text, ...) is delivered to the screen, which is then printed.
 * Tests drive the app through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * The application, with the address settings written before it starts. As Android's installer
	 * does, the app's data folder is at /data/data/(package) (a link to the host's), and the
	 * phone's external storage is mounted.
	 */
	public static class Host extends ApplicationClass {
		@Override
		public void onCreate() {
			// Android keeps app data under /data/data/(package), so that path is made to point at
			// the host's data folder.
			Path data = Paths.get("/data/data", getPackageName());
			try {
				Files.createDirectories(data.getParent());
				// createSymbolicLink fails if the path already exists, so a link left by an
				// earlier run is removed first.
				Files.deleteIfExists(data);
				Files.createSymbolicLink(data, Paths.get(getApplicationInfo().dataDir));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			// Written before super.onCreate so the app finds the addresses as it starts. commit
			// writes them before it returns.
			getSharedPreferences(Constant.PREF_FILE, MODE_PRIVATE).edit()
					.putString(Constant.PREF_BASE_URL, "http://127.0.0.1:8080/api/")
					.putString(Constant.PREF_HUB_ADDRESS, "127.0.0.1")
					.putString(Constant.PREF_REMOTE_XMPP_HOST, "127.0.0.1").commit();
			super.onCreate();
		}
	}

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("smack.debuggerClass", "org.jivesoftware.smack.debugger.ConsoleDebugger");
		// Exit code 0 only when the run test passed.
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		if (Boolean.getBoolean("tablet")) {
			// Set before launch, because layouts are chosen when an activity is created; sw600dp
			// picks the tablet layouts.
			RuntimeEnvironment.setQualifiers("sw600dp");
		}
		launch();
		System.out.println(screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("commands: " + HELP);
		// Reading stops at end of input or "quit". A failing command is printed and the loop goes
		// on, and the screen is printed after every command.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			try {
				command(line.trim());
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			System.out.println(screen());
		}
	}

	static final String HELP = "type ID TEXT | click ID | clickin LIST N ID | item ID N | longitem ID N | longclick ID"
			+ " | swipe LIST N | seek ID N | seekin LIST ROW ID N | button positive|negative | date Y M D | time H M | back | wait SECONDS"
			+ " | network wifi|wifionly|mobile|none | launch | show | quit";

	static final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	public static final Map<String, Service> services = new HashMap<String, Service>();

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Android's media library on this host, with a few titles of each kind. */
	public static class Media extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each row holds one value, so the projection must have exactly one column, as
			// addTitles asks. For the audio URI (external/audio/media), path segment 1 is "audio",
			// giving "audio one", "audio two" and "audio three".
			MatrixCursor c = new MatrixCursor(projection);
			for (String title : new String[] { " one", " two", " three" }) {
				c.addRow(new Object[] { uri.getPathSegments().get(1) + title });
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Starts the manifest's launcher activity, as the launcher does, in a new process. */
	public static Activity launch() {
		// The earlier process ends first, so its timers and connections cannot reach the new
		// screens.
		newProcess();
		// Registered again on every launch under MediaStore.AUTHORITY, so the media adapters'
		// queries reach Media.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		start(i);
		settle();
		return current();
	}

	/**
	 * Ends the app's earlier process, which this JVM keeps: its timers and connections stop, its
	 * dialogs go, and the statics that hold them start empty again, as in a new process.
	 */
	public static void newProcess() {
		for (Service s : services.values()) {
			if (s instanceof SwitchesService && ((SwitchesService) s).mTimer != null) {
				((SwitchesService) s).mTimer.cancel();
			}
		}
		if (ServiceExample.mTimer != null) {
			ServiceExample.mTimer.cancel();
			ServiceExample.mTimer = null;
		}
		// Only connected connections are disconnected, but both statics are cleared either way.
		for (XMPPConnection c : new XMPPConnection[] { ApplicationClass.APP_XMPP, ApplicationClass.SEN_SEVEN_XMPP }) {
			if (c != null && c.isConnected()) {
				c.disconnect();
			}
		}
		ApplicationClass.APP_XMPP = null;
		ApplicationClass.SEN_SEVEN_XMPP = null;
		activities.clear();
		services.clear();
		ShadowDialog.reset();
	}

	static void start(Intent i) {
		try {
			Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
			// The current top is paused and stopped before the new activity is set up, in
			// Android's order.
			if (!activities.isEmpty()) {
				activities.get(activities.size() - 1).pause().stop();
			}
			activities.add(Robolectric.buildActivity(c, i).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs what the main thread has to do and starts what the app asked Android to start. */
	public static void settle() {
		// At most 20 rounds. A round ends the loop early when it starts no activity or service and
		// finishes no activity, since stopping a service alone queues no new work.
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean more = false;
			Intent i;
			while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
				ComponentName c = i.getComponent();
				// Activities of other packages are taken off the queue and not started.
				if (c != null && c.getPackageName().equals(app().getPackageName())) {
					start(i);
					more = true;
				}
			}
			while ((i = shadowOf(app()).getNextStartedService()) != null) {
				String name = i.getComponent().getClassName();
				Service s = services.get(name);
				try {
					// A service is created once per class and kept. Later starts only call
					// onStartCommand again, as Android does.
					if (s == null) {
						s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create().get();
						services.put(name, s);
					}
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				s.onStartCommand(i, 0, 1);
				more = true;
			}
			while ((i = shadowOf(app()).getNextStoppedService()) != null) {
				Service s = services.remove(i.getComponent().getClassName());
				if (s != null) {
					s.onDestroy();
				}
			}
			for (ActivityController<? extends Activity> a : new ArrayList<ActivityController<? extends Activity>>(activities)) {
				if (a.get().isFinishing()) {
					// Only a finishing top activity is paused and stopped first. The one beneath
					// it then restarts and resumes.
					boolean top = a == activities.get(activities.size() - 1);
					activities.remove(a);
					(top ? a.pause().stop() : a).destroy();
					if (top && !activities.isEmpty()) {
						activities.get(activities.size() - 1).restart().start().resume();
					}
					more = true;
				}
			}
			if (!more) {
				return;
			}
		}
	}

	/** After a touch: the screen's animations run, as they do before a person's next touch. */
	static void touched() {
		// Moves the main looper's clock 300 ms ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		settle();
	}

	/** Lets the app's threads and servers work for a while, as a person waits. */
	public static void waitFor(double seconds) {
		// Counts real time, since the app's threads and servers run on the host clock. The main
		// looper also moves 100 ms per step.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			settle();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits, as waitFor does, until the screen shows the text; false if it never does. */
	public static boolean waitFor(String text, double seconds) {
		if (waitUntil(() -> screen().contains(text), seconds)) {
			return true;
		}
		System.out.println(screen());
		return false;
	}

	/** Waits, as waitFor does, until done holds; false if it never does. */
	public static boolean waitUntil(BooleanSupplier done, double seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// done is checked before the deadline, so a condition that already holds returns true even
		// with 0 seconds.
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitFor(0.2);
		}
		return true;
	}

	public static Activity current() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
	}

	static List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				shown.add(d);
			}
		}
		return shown;
	}

	/** The view with this id name on the newest dialog that has it, else on the screen. */
	public static View find(String id) {
		List<Dialog> ds = dialogs();
		// Newest dialog first, so a dialog's view wins over a view with the same id beneath it.
		for (int k = ds.size() - 1; k >= 0; k--) {
			View v = find(ds.get(k).getWindow().getDecorView(), id);
			if (v != null) {
				return v;
			}
		}
		View v = find(current().getWindow().getDecorView(), id);
		if (v == null) {
			throw new IllegalArgumentException("no view " + id);
		}
		return v;
	}

	/** Views that are gone can't be touched; a closed drawer's (invisible) can, as by a swipe. */
	static View find(View v, String id) {
		if (v.getVisibility() == View.GONE) {
			return null;
		}
		// Views without a resource id (0 or below) never match.
		if (v.getId() > 0 && id.equals(name(v.getId()))) {
			return v;
		}
		// Rows of lists and grids are not searched, since every row repeats the same ids. row()
		// reaches them instead.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				View found = find(((ViewGroup) v).getChildAt(k), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void type(String id, String text) {
		((EditText) find(id)).setText(text);
		settle();
	}

	public static void click(String id) {
		find(id).performClick();
		touched();
	}

	/** Taps the view with this id name inside row n of a list or grid. */
	public static void clickIn(String list, int n, String id) {
		View v = find(row(find(list), n), id);
		if (v == null) {
			throw new IllegalArgumentException("no view " + id + " in row " + n);
		}
		v.performClick();
		touched();
	}

	public static void longClick(String id) {
		find(id).performLongClick();
		touched();
	}

	/** Row n of a list or grid, or child n of a plain layout. */
	static View row(View list, int n) {
		if (!(list instanceof AdapterView)) {
			return ((ViewGroup) list).getChildAt(n);
		}
		AdapterView<?> l = (AdapterView<?>) list;
		// Children are numbered from the first visible row, so row 10 with row 4 at the top is
		// child 6. A row off the screen is built by the adapter and is not attached to the list.
		View v = l.getChildAt(n - l.getFirstVisiblePosition());
		return v != null ? v : l.getAdapter().getView(n, null, l);
	}

	public static void item(String id, int n) {
		AdapterView<?> list = (AdapterView<?>) find(id);
		View row = row(list, n);
		// Rows with their own click listener, as the media adapters set, get the click. Other rows
		// go to the list's item click.
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			list.performItemClick(row, n, list.getAdapter().getItemId(n));
		}
		touched();
	}

	public static void longItem(String id, int n) {
		AdapterView<?> list = (AdapterView<?>) find(id);
		// The list must have an item long-click listener.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, n), n, list.getAdapter().getItemId(n));
		touched();
	}

	/** Swipes row n of a list from right to left, as a finger does. */
	public static void swipe(String list, int n) {
		View row = row(find(list), n);
		long t = SystemClock.uptimeMillis();
		// The finger moves 200 px left, from x 300 to x 100 at y 10, over 100 ms.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 10, 0));
		touched();
	}

	/** Drags a slider to n as a finger does: touch, move, let go. */
	public static void seek(String id, int n) {
		seek((SeekBar) find(id), n);
	}

	public static void seekIn(String list, int row, String id, int n) {
		seek((SeekBar) find(row(find(list), row), id), n);
	}

	static void seek(SeekBar bar, int n) {
		SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
		l.onStartTrackingTouch(bar);
		// setProgress may notify the listener with fromUser false. The explicit call that follows
		// marks the change as the user's.
		bar.setProgress(n);
		l.onProgressChanged(bar, n, true);
		l.onStopTrackingTouch(bar);
		settle();
	}

	public static void button(String which) {
		List<Dialog> ds = dialogs();
		// The newest shown dialog must be an AlertDialog.
		AlertDialog d = (AlertDialog) ds.get(ds.size() - 1);
		d.getButton(which.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		touched();
	}

	public static void date(int y, int m, int d) {
		List<Dialog> ds = dialogs();
		DatePicker p = (DatePicker) ds.get(ds.size() - 1).findViewById(app().getResources().getIdentifier("datePicker", "id", "android"));
		// Months are given as 1 to 12, but DatePicker counts from 0, so 3 becomes 2.
		p.updateDate(y, m - 1, d);
		button("positive");
	}

	public static void time(int h, int m) {
		List<Dialog> ds = dialogs();
		TimePicker p = (TimePicker) ds.get(ds.size() - 1).findViewById(app().getResources().getIdentifier("timePicker", "id", "android"));
		p.setHour(h);
		p.setMinute(m);
		button("positive");
	}

	public static void back() {
		current().onBackPressed();
		settle();
	}

	/**
	 * Switches the device's network, as the system does, and tells the app's receivers; wifionly
	 * is Wi-Fi on a device without a mobile radio (a tablet).
	 */
	public static void network(String kind) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifi = kind.startsWith("wifi"), mobile = kind.equals("mobile");
		NetworkInfo w = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, wifi, wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		NetworkInfo m = ShadowNetworkInfo.newInstance(mobile ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, mobile, mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// With none, there is no active network, so WebServiceRequest.isOnline returns false.
		shadowOf(cm).setActiveNetworkInfo(wifi ? w : mobile ? m : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, w);
		// wifionly leaves no mobile network at all, rather than a disconnected one.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, kind.equals("wifionly") ? null : m);
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !wifi && !mobile);
		app().sendBroadcast(change);
		settle();
	}

	static void command(String line) {
		// Split into at most three parts so the text of type keeps its spaces. Commands with more
		// arguments split the line again.
		String[] w = line.split(" +", 3);
		String c = w[0];
		if (c.equals("type")) {
			type(w[1], w.length > 2 ? w[2] : "");
		} else if (c.equals("click")) {
			click(w[1]);
		} else if (c.equals("clickin")) {
			String[] d = line.split(" +");
			clickIn(d[1], Integer.parseInt(d[2]), d[3]);
		} else if (c.equals("longclick")) {
			longClick(w[1]);
		} else if (c.equals("item")) {
			item(w[1], Integer.parseInt(w[2]));
		} else if (c.equals("longitem")) {
			longItem(w[1], Integer.parseInt(w[2]));
		} else if (c.equals("seek")) {
			seek(w[1], Integer.parseInt(w[2]));
		} else if (c.equals("swipe")) {
			swipe(w[1], Integer.parseInt(w[2]));
		} else if (c.equals("seekin")) {
			String[] d = line.split(" +");
			seekIn(d[1], Integer.parseInt(d[2]), d[3], Integer.parseInt(d[4]));
		} else if (c.equals("button")) {
			button(w[1]);
		} else if (c.equals("date")) {
			String[] d = line.split(" +");
			date(Integer.parseInt(d[1]), Integer.parseInt(d[2]), Integer.parseInt(d[3]));
		} else if (c.equals("time")) {
			time(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
		} else if (c.equals("back")) {
			back();
		} else if (c.equals("wait")) {
			waitFor(Double.parseDouble(w[1]));
		} else if (c.equals("network")) {
			network(w[1]);
		} else if (c.equals("launch")) {
			launch();
		} else if (!c.equals("show") && !c.isEmpty()) {
			System.out.println("? " + HELP);
		}
	}

	/** What the screen shows: the activity, then each open dialog, as text. */
	public static String screen() {
		StringBuilder s = new StringBuilder();
		Activity a = current();
		s.append("== ").append(a == null ? "(no screen)" : a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"").append('\n');
		if (a != null) {
			dump(a.getWindow().getDecorView(), "  ", s);
		}
		for (Dialog d : dialogs()) {
			s.append("-- dialog\n");
			dump(d.getWindow().getDecorView(), "  ", s);
		}
		return s.toString();
	}

	static void dump(View v, String indent, StringBuilder s) {
		// Invisible views are skipped along with their children, while find skips only views that
		// are gone.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = v.getId() > 0 ? name(v.getId()) : null;
		String text = null;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Empty text with a hint is shown as the hint in parentheses.
			text = t.getText().length() > 0 || t.getHint() == null ? "\"" + t.getText() + "\"" : "(" + t.getHint() + ")";
			if (v instanceof CompoundButton) {
				text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
			}
		} else if (v instanceof SeekBar) {
			text = "" + ((SeekBar) v).getProgress() + "/" + ((SeekBar) v).getMax();
		} else if (v instanceof ImageView && id != null) {
			Drawable d = ((ImageView) v).getDrawable();
			text = d == null ? "" : "<" + name(shadowOf(d).getCreatedFromResId()) + ">";
		} else if (v instanceof AdapterView) {
			text = ((AdapterView<?>) v).getCount() + " items";
		}
		// A view without an id is printed only if its text is longer than 2 characters, so an
		// empty "" (2 characters) is left out.
		if (text != null && (id != null || text.length() > 2)) {
			s.append(indent).append(v.getClass().getSimpleName());
			if (id != null) {
				s.append(" #").append(id);
			}
			s.append(' ').append(text).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			String in = v instanceof AdapterView ? indent + "  | " : indent;
			for (int k = 0; k < g.getChildCount(); k++) {
				dump(g.getChildAt(k), in, s);
			}
		}
	}

	static String name(int id) {
		try {
			return app().getResources().getResourceEntryName(id);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
