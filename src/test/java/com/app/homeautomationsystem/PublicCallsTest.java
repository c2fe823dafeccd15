package com.app.homeautomationsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.utils.DBAdapter;
import com.app.utils.Fonts;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls that no screen makes: the bundled font and DBAdapter. */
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
		Fonts.setAllFonts(group, app, Fonts.FONT_HELVETICA);
		assertNotNull(text.getTypeface());
		assertNotSame(Typeface.DEFAULT, text.getTypeface());
		assertNotSame(Typeface.DEFAULT, edit.getTypeface());
	}

	@Test
	public void dbAdapterOpensItsDatabase() throws Exception {
		DBAdapter adapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		Field f = DBAdapter.class.getDeclaredField("db");
		f.setAccessible(true);
		assertEquals(9, ((SQLiteDatabase) f.get(adapter)).getVersion());
		adapter.close();
	}
}
