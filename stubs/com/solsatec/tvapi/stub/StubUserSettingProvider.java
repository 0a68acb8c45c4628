/*
 * STAND-IN for the TV: the TV's user-setting provider cannot be had off the device. This plain
 * replacement answers its systemsetting table from the stand-in TV service's systemsetting values.
 * It is on the tests' classpath only, never in the library's jar.
 */
package com.solsatec.tvapi.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

/**
 * content://mstar.tv.usersetting/systemsetting: one row, one column per systemsetting key.
 */
public class StubUserSettingProvider extends ContentProvider {
	public static final String AUTHORITY = "mstar.tv.usersetting";

	public boolean onCreate() {
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (!"systemsetting".equals(uri.getLastPathSegment())) {
			return null;
		}
		Map<String, Integer> values = StubTvService.get().tv.systemsetting;
		MatrixCursor cursor = new MatrixCursor(values.keySet().toArray(new String[0]));
		cursor.addRow(values.values().toArray());
		return cursor;
	}

	public String getType(Uri uri) {
		return null;
	}

	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
