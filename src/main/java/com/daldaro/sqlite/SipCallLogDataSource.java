/*
 * Stores and reads the phone's call log in the SipCallLog table of the shared database. insert
 * adds an unread row and returns its id, and updateDuration takes that id to rewrite the row's
 * Duration. updateAllToRead marks every row read, while getNotReadIncomingMissedCount counts the
 * unread missed incoming calls. getAll turns each row into a CallLogEntry, whose constructor reads
 * the same column names insert writes. Each method opens its own database handle and closes it in
 * a finally block.
 */
package com.daldaro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * The phone's call log. A row is unread until the call log screen is shown (updateAllToRead).
 */
public class SipCallLogDataSource {
	private SqlOpenHelper mOpenHelper;
	public static final String CALLLOG_TABLENAME = "SipCallLog";

	public SipCallLogDataSource(Context context) {
		mOpenHelper = new SqlOpenHelper(context);
	}

	/**
	 * The call type is stored by its name. Returns the new row id.
	 */
	public long insert(String name, String ext, GregorianCalendar dateTime, CallLogEntry.CallType callType, long duration) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("Name", name);
			values.put("Ext", ext);
			values.put("DateTime", dateTime.getTimeInMillis());
			// The stored name, e.g. "IncomingMissed", is what getNotReadIncomingMissedCount
			// matches and what CallLogEntry turns back with CallType.valueOf, which throws
			// IllegalArgumentException for a name the enum no longer has.
			values.put("CallType", callType.name());
			values.put("Duration", duration);
			// Each new row starts unread, so it counts toward getNotReadIncomingMissedCount until
			// updateAllToRead runs.
			values.put("IsRead", 0);
			// SQLiteDatabase.insert returns -1 when the row could not be added.
			return oDB.insert(CALLLOG_TABLENAME, null, values);
		}
		finally {
			oDB.close();
		}
	}

	public void updateDuration(long id, long duration) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("Duration", duration);
			// An id that matches no row, such as -1, changes nothing.
			oDB.update(CALLLOG_TABLENAME, values, "_id = ?", new String[]{String.valueOf(id)});
		}
		finally {
			oDB.close();
		}
	}

	public void updateAllToRead() {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("IsRead", 1);
			oDB.update(CALLLOG_TABLENAME, values, "IsRead = 0", null);
		}
		finally {
			oDB.close();
		}
	}

	public int getNotReadIncomingMissedCount() {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		try {
			// Only rows whose CallType is the IncomingMissed name are counted; missed outgoing
			// calls and rows already read are left out.
			return (int) DatabaseUtils.queryNumEntries(oDB, CALLLOG_TABLENAME, "IsRead = 0 and CallType = ?",
					new String[]{CallLogEntry.CallType.IncomingMissed.name()});
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * Newest call first.
	 */
	public ArrayList<CallLogEntry> getAll() {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		ArrayList<CallLogEntry> aEntries = new ArrayList<CallLogEntry>();
		Cursor oCursor = null;
		try {
			// _id desc breaks ties, so calls with the same DateTime list the later-inserted one
			// first.
			oCursor = oDB.rawQuery("select * from " + CALLLOG_TABLENAME + " order by DateTime desc, _id desc", null);
			while (oCursor.moveToNext()) {
				aEntries.add(new CallLogEntry(oCursor));
			}
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return aEntries;
	}
}
