package com.daldaro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The preset extensions (the ship's services one can call), kept from the latest server list so
 * that calls and the call log can name them and free ones can be dialled without a package.
 */
public class SipPresetExtDataSource {
	private SqlOpenHelper mOpenHelper;
	public static final String PRESETEXT_TABLENAME = "SipPresetExt";

	public SipPresetExtDataSource(Context context) {
		mOpenHelper = new SqlOpenHelper(context);
	}

	/**
	 * A null purchaseRequired is stored as NULL, which isFreeToCall treats as not free.
	 */
	public void insert(String name, String ext, Boolean purchaseRequired) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("Name", name);
			values.put("Ext", ext);
			values.put("PurchaseRequired", purchaseRequired);
			oDB.insert(PRESETEXT_TABLENAME, null, values);
		}
		finally {
			oDB.close();
		}
	}

	public void deleteAll() {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			oDB.delete(PRESETEXT_TABLENAME, null, null);
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * Returns an empty string when no preset has this extension.
	 */
	public String getNameByExt(String ext) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		String strName = "";
		try {
			oCursor = oDB.rawQuery("select Name from " + PRESETEXT_TABLENAME + " where Ext = ?", new String[]{ext});
			if (oCursor.moveToFirst() && !oCursor.isNull(0)) {
				strName = oCursor.getString(0);
			}
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return strName;
	}

	/**
	 * True when the number is a preset that needs no purchase.
	 */
	public boolean isFreeToCall(String number) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		try {
			return DatabaseUtils.queryNumEntries(oDB, PRESETEXT_TABLENAME, "Ext = ? and PurchaseRequired = 0", new String[]{number}) > 0;
		}
		finally {
			oDB.close();
		}
	}
}
