/*
 * Keeps address-book entries (name, friendly name, extension, cabin flag, guest id) in one SQLite
 * table. Each method gets the database from the shared helper, runs one statement, and closes the
 * database in finally, so no connection stays open between calls. Read methods turn cursor rows
 * into Contact or CabinContact objects, filtered by guest id and the cabin flag. Exceptions are
 * rethrown unchanged after cleanup.
 */
package com.daldaro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldaro.common.CabinContact;
import com.daldaro.common.Contact;

import java.util.ArrayList;

public class AddressBookDataSource {
	// Database fields
	private SqlOpenHelper mOpenHelper;
	/**
	 * Table name used by every query in this class.
	 */
	public static final String ADDRESSBOOK_TABLENAME = "AddressBook";
	
	public AddressBookDataSource(Context context) {
	   mOpenHelper = new SqlOpenHelper(context);		
	}
	
	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the row could not be
	 * inserted. The cabin flag is stored as 1 or 0, and the read methods filter on it and on
	 * guestId.
	 */
	public long insert(String name, String friendlyName, String ext, boolean isCabinExt, int guestId) throws Exception{
		SQLiteDatabase oDB = null;
		long nResult = -1;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Name", name);
			values.put("FriendlyName", friendlyName);
			values.put("Ext", ext);
			values.put("IsCabinExt", isCabinExt ? 1 : 0);
			values.put("guestId", guestId);
		
			nResult = oDB.insert(ADDRESSBOOK_TABLENAME, null, values);			
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
		
		return nResult;
	}
	
	/**
	 * Matches the row by _id and always sets IsCabinExt to 0, so an edited cabin entry becomes
	 * non-cabin and leaves getAllCabinExt results. guestId is not changed, and the count of
	 * updated rows is discarded.
	 */
	public void update(String id, String name, String friendlyName, String ext) throws Exception{
		SQLiteDatabase oDB = null;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			String strFilter= "_id=?";
			ContentValues args = new ContentValues();
			args.put("Name", name);
			args.put("FriendlyName", friendlyName);
			args.put("Ext", ext);
			args.put("IsCabinExt", 0);
			oDB.update(ADDRESSBOOK_TABLENAME, args, strFilter, new String[]{id});
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
	}
	
	public void delete(Contact contact) throws Exception{
		SQLiteDatabase oDB = null;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			// Removes every row with this extension, for all guest ids and both cabin and
			// non-cabin rows.
			oDB.delete(ADDRESSBOOK_TABLENAME, "Ext = ?", new String[]{String.valueOf(contact.getExt())});
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
		
	}
	
	public void delete(String id) throws Exception{
		SQLiteDatabase oDB = null;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			String sid = "_id = ?";
			
			oDB.execSQL("delete from " + ADDRESSBOOK_TABLENAME + " where " + sid, new Object[]{id});
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
	}

	public void deleteAllCabinExt() throws Exception{
		SQLiteDatabase oDB = null;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			
			// Matches any positive flag, though insert only writes 1.
			oDB.execSQL("delete from " + ADDRESSBOOK_TABLENAME + " where IsCabinExt > 0");
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
	}
	
	@Deprecated
	public String getNameByExt(String ext) throws Exception{
		// Passes -1, which takes the branch of the overload that searches all guests.
		return getNameByExt(ext, -1);
	}
	
	public String getNameByExt(String ext, int guestId) throws Exception{
		SQLiteDatabase oDB = null;
		Cursor oCursor = null;
		String strName = "";
		
		// a null extension matches no row
		if(ext == null) return strName;
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			// A guestId above zero limits the search to that guest, while zero or less searches
			// all guests. Ordering by IsCabinExt puts flag-0 rows first, so for extension 204 with
			// a cabin row and a personal row, the personal row's name is returned.
			if(guestId > 0) oCursor = oDB.rawQuery("select * from " + ADDRESSBOOK_TABLENAME + " where Ext = ? and guestId=" + guestId + " order by IsCabinExt", new String[]{ext});
			else oCursor = oDB.rawQuery("select * from " + ADDRESSBOOK_TABLENAME + " where Ext = ? order by IsCabinExt", new String[]{ext});
			oCursor.moveToFirst();
			if(!oCursor.isAfterLast()){
				// FriendlyName wins unless it is SQL NULL. An empty friendly name is still
				// returned, and "" comes back when no row matches.
				if(!oCursor.isNull(oCursor.getColumnIndex("FriendlyName"))) strName = oCursor.getString(oCursor.getColumnIndex("FriendlyName"));
				else strName = oCursor.getString(oCursor.getColumnIndex("Name"));
			}							
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oCursor!=null) oCursor.close();
			if(oDB!=null) oDB.close();
		}
		
		return strName;
	}
	
	public ArrayList<Contact> getAllExt(int guestId) throws Exception{
		SQLiteDatabase oDB = null;
		ArrayList<Contact> aContacts = new ArrayList<Contact>();
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			// The guest id must match exactly, with no all-guests case as in getNameByExt. An
			// empty result gives an empty list.
			Cursor oCursor = oDB.rawQuery("select * from " + ADDRESSBOOK_TABLENAME + " where guestId = " + Integer.toString(guestId) + " order by FriendlyName", new String[]{});
		
			oCursor.moveToFirst();
			while (!oCursor.isAfterLast()) {
				Contact contact = new Contact(oCursor);
				aContacts.add(contact);
				oCursor.moveToNext();
			}
			
			oCursor.close();
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
		
		return aContacts;
	}
	
	public ArrayList<CabinContact> getAllCabinExt(int guestId) throws Exception{
		SQLiteDatabase oDB = null;
		ArrayList<CabinContact> aCabinContacts = new ArrayList<CabinContact>();
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			// Only rows with a positive cabin flag, ordered by friendly name.
			Cursor oCursor = oDB.rawQuery("select * from " + ADDRESSBOOK_TABLENAME + " where IsCabinExt>0 and guestId = " + Integer.toString(guestId) + " order by FriendlyName", new String[]{});
		
			oCursor.moveToFirst();
			while (!oCursor.isAfterLast()) {
				CabinContact contact = new CabinContact(oCursor);
				aCabinContacts.add(contact);
				oCursor.moveToNext();
			}
			
			oCursor.close();
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
		
		return aCabinContacts;
	}
	
	public ArrayList<Contact> getAllNonCabinExt(int guestId) throws Exception{
		SQLiteDatabase oDB = null;
		ArrayList<Contact> aNonCabinContacts = new ArrayList<Contact>();
		
		try{
			oDB = this.mOpenHelper.getWritableDatabase();
			// Sorting on LOWER(Name) and then Name gives a case-insensitive order with a
			// case-sensitive tiebreak. With SQLite's default binary collation, "Bea" sorts before
			// "bea", and both sort before "bob".
			Cursor oCursor = oDB.rawQuery("select * from " + ADDRESSBOOK_TABLENAME + " where IsCabinExt=0 and guestId = " + Integer.toString(guestId) + " order by LOWER(Name), Name", new String[]{});
		
			oCursor.moveToFirst();
			while (!oCursor.isAfterLast()) {
				Contact contact = new Contact(oCursor);
				aNonCabinContacts.add(contact);
				oCursor.moveToNext();
			}
			
			oCursor.close();
		}
		catch(Exception e){
			throw e;
		}
		finally{
			if(oDB!=null) oDB.close();
		}
		
		return aNonCabinContacts;
	}
	
}
