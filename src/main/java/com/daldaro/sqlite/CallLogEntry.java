package com.daldaro.sqlite;

import android.database.Cursor;

import com.daldaro.common.Contact;

import java.util.GregorianCalendar;

/**
 * One call of the phone's call log: the other party, when, which kind and how many seconds.
 */
public class CallLogEntry {
	public enum CallType { Incoming, IncomingMissed, Outgoing, OutgoingMissed }

	private Contact mContact = new Contact();
	private GregorianCalendar mDateTime = new GregorianCalendar();
	private CallType mCallType;
	private long mDuration;

	/**
	 * Reads the current row of a cursor over the call log table.
	 */
	public CallLogEntry(Cursor cursor) {
		mContact.setId(cursor.getInt(cursor.getColumnIndex("_id")));
		mContact.setName(cursor.getString(cursor.getColumnIndex("Name")));
		mContact.setExt(cursor.getString(cursor.getColumnIndex("Ext")));
		mDateTime.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("DateTime")));
		mCallType = CallType.valueOf(cursor.getString(cursor.getColumnIndex("CallType")));
		mDuration = cursor.getLong(cursor.getColumnIndex("Duration"));
	}

	public Contact getContact() {
		return mContact;
	}

	public GregorianCalendar getDateTimeCalendar() {
		return mDateTime;
	}

	public CallType getCallType() {
		return mCallType;
	}

	/**
	 * Whole seconds.
	 */
	public long getDuration() {
		return mDuration;
	}
}
