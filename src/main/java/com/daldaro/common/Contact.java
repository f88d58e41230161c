package com.daldaro.common;

import android.database.Cursor;

/**
 * An address book entry: a row of the AddressBook table, or a placeholder row of the list.
 */
public class Contact implements ContactListItem {
	private int mId = 0;
	private String mName = "";
	private String mFriendlyName = null;
	private String mExt = "";
	private boolean mIsPlaceholder = false;

	public Contact() {
	}

	/**
	 * Reads the current row of a cursor over the AddressBook table. FriendlyName may be NULL.
	 */
	public Contact(Cursor cursor) {
		mId = cursor.getInt(cursor.getColumnIndex("_id"));
		mName = cursor.getString(cursor.getColumnIndex("Name"));
		mFriendlyName = cursor.getString(cursor.getColumnIndex("FriendlyName"));
		mExt = cursor.getString(cursor.getColumnIndex("Ext"));
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getFriendlyName() {
		return mFriendlyName;
	}

	public void setFriendlyName(String friendlyName) {
		mFriendlyName = friendlyName;
	}

	public String getExt() {
		return mExt;
	}

	public void setExt(String ext) {
		mExt = ext;
	}

	public boolean isPlaceholder() {
		return mIsPlaceholder;
	}

	public void setIsPlaceholder(boolean isPlaceholder) {
		mIsPlaceholder = isPlaceholder;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isCabinContact() {
		return false;
	}

	@Override
	public boolean isAddedContact() {
		return true;
	}
}
