package com.daldaro.common;

import android.database.Cursor;

/**
 * A guest of the cabin, as the server lists them: a cabin row of the AddressBook table.
 */
public class CabinContact implements ContactListItem {
	private String mGuestName;
	private String mFriendlyName;
	private String mExtension;

	/**
	 * Reads the current row of a cursor over the AddressBook table. FriendlyName may be NULL.
	 */
	public CabinContact(Cursor cursor) {
		mGuestName = cursor.getString(cursor.getColumnIndex("Name"));
		mFriendlyName = cursor.getString(cursor.getColumnIndex("FriendlyName"));
		mExtension = cursor.getString(cursor.getColumnIndex("Ext"));
	}

	public String getGuestName() {
		return mGuestName;
	}

	public String getFriendlyName() {
		return mFriendlyName;
	}

	public String getExtension() {
		return mExtension;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isCabinContact() {
		return true;
	}

	@Override
	public boolean isAddedContact() {
		return false;
	}
}
