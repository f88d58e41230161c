/*
 * Creates the SQLite file behind the data sources in this package and opens it at version 1
 * through SQLiteOpenHelper. onCreate runs only when the file does not exist yet and builds five
 * tables, taking their names from the data sources' constants and their columns from the names
 * those classes read and write. onUpgrade changes nothing.
 */
package com.daldaro.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database, with the tables of every data source in this package.
 */
public class SqlOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "guestapp.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases already created; onCreate
	 * does not run again for them.
	 */
	private static final int DATABASE_VERSION = 1;

	public SqlOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + AddressBookDataSource.ADDRESSBOOK_TABLENAME + " ("
				+ "_id integer primary key autoincrement, "
				+ "Name text, "
				+ "FriendlyName text, "
				+ "Ext text, "
				+ "IsCabinExt integer not null default 0, "
				+ "guestId integer not null default 0)");

		db.execSQL("create table " + ChatDataSource.GUESTHISTORY_TABLENAME + " ("
				+ "_id integer primary key autoincrement, "
				+ "GuestName text, "
				+ "VoyageName text, "
				+ "IsArchived integer not null default 0)");

		// GuestHistoryId defaults to 0, the value ChatDataSource.insert stores when no current
		// record exists, and 0 matches no autoincrement GuestHistory row.
		db.execSQL("create table " + ChatDataSource.CHAT_TABLENAME + " ("
				+ "_id integer primary key autoincrement, "
				+ "FromExtension text, "
				+ "ToExtension text, "
				+ "Message text, "
				+ "DateTime integer, "
				+ "ServerTime integer not null default 0, "
				+ "IsRead integer not null default 0, "
				+ "IsIncoming integer not null default 0, "
				+ "IsPurchased integer not null default 0, "
				+ "Name text, "
				+ "MessageId text, "
				+ "Status integer not null default 0, "
				+ "GuestHistoryId integer not null default 0)");

		db.execSQL("create table " + SipCallLogDataSource.CALLLOG_TABLENAME + " ("
				+ "_id integer primary key autoincrement, "
				+ "Name text, "
				+ "Ext text, "
				+ "DateTime integer, "
				+ "CallType text, "
				+ "Duration integer not null default 0, "
				+ "IsRead integer not null default 0)");

		// PurchaseRequired has no not-null default, so a null from SipPresetExtDataSource.insert
		// stays NULL and fails the PurchaseRequired = 0 test.
		db.execSQL("create table " + SipPresetExtDataSource.PRESETEXT_TABLENAME + " ("
				+ "_id integer primary key autoincrement, "
				+ "Name text, "
				+ "Ext text, "
				+ "PurchaseRequired integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only version so far.
	}
}
