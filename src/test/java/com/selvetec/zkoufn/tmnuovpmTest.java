/*
 * Robolectric tests drive tmnuovpm through the interface, then read what it wrote to the ua.db
 * SQLite tables and to shared preferences; poll retries its queries because the writes may not
 * have landed when the calls return.
 */
package com.selvetec.zkoufn;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.selvetec.mgvydxgsop.UmentSDKInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class tmnuovpmTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void recordsSessionAndEvents() throws Exception {
		Bundle meta = new Bundle();
		meta.putString("UMENG_APPKEY", "testkey");
		meta.putString("UMENG_CHANNEL", "test");
		// Manifest metadata is injected into the shadowed package info so that init finds an app
		// key and a channel.
		Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		UmentSDKInterface sdk = new tmnuovpm();
		sdk.init(app);
		sdk.onResume();
		sdk.onEvent("start");
		sdk.onEventValue("level");
		sdk.onPause();
		assertEquals(1, poll("select id from __is", 1).size());
		assertEquals(Arrays.asList("start", "level"), poll("select __e from __et", 2));
		assertTrue(poll("select __s from __et", 2).get(1).contains("\"__ct__\":1,\"level\":\"level\""));
		assertNotEquals(0, app.getSharedPreferences("umeng_general_config", 0).getLong("session_end_time", 0));
	}

	@Test
	public void withoutMetaDataSkipsEveryCall() throws Exception {
		tmnuovpm sdk = new tmnuovpm();
		sdk.init(app);
		sdk.onResume();
		sdk.onEvent("start");
		assertFalse(sdk.hasUmeng);
		// When nothing is written, this waits out the full poll timeout before seeing an empty
		// list.
		assertEquals(0, poll("select __e from __et", 1).size());
	}

	List<String> poll(String sql, int rows) throws Exception {
		List<String> found = new ArrayList<>();
		// Up to 200 tries, 100 ms apart (about 20 seconds), stopping once the wanted row count is
		// reached.
		for (int i = 0; i < 200 && found.size() < rows; i++, Thread.sleep(100)) {
			found.clear();
			// Querying a table that does not exist yet throws; the error is swallowed and the
			// query retried.
			try (SQLiteDatabase db = app.openOrCreateDatabase("ua.db", 0, null); Cursor c = db.rawQuery(sql, null)) {
				while (c.moveToNext()) found.add(c.getString(0));
			} catch (RuntimeException notYetWritten) {}
		}
		return found;
	}
}
