package com.daldaro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The guest's chat history. Every message belongs to a guest history record, one per stay: a new
 * registration archives the earlier records and opens a new one, which new messages join. A
 * thread is every message exchanged with one other extension (the sender of an incoming message,
 * the recipient of an outgoing one) within one guest history record.
 */
public class ChatDataSource {
	private SqlOpenHelper mOpenHelper;
	public static final String CHAT_TABLENAME = "Chat";
	public static final String GUESTHISTORY_TABLENAME = "GuestHistory";

	// Matches the messages of the thread with one extension; takes the extension twice.
	private static final String THREAD_FILTER = "((IsIncoming = 1 and FromExtension = ?) or (IsIncoming = 0 and ToExtension = ?))";

	public ChatDataSource(Context context) {
		mOpenHelper = new SqlOpenHelper(context);
	}

	/**
	 * Stores the message in the current guest history record (0 when there is none) and returns
	 * it with its row id and that record's id set.
	 */
	public ChatMessage insert(ChatMessage chat) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		Cursor oCursor = null;
		try {
			oCursor = oDB.rawQuery("select _id from " + GUESTHISTORY_TABLENAME + " where IsArchived = 0 order by _id desc limit 1", null);
			chat.guestHistoryId = oCursor.moveToFirst() ? oCursor.getInt(0) : 0;

			ContentValues values = new ContentValues();
			values.put("FromExtension", chat.fromExtension);
			values.put("ToExtension", chat.toExtension);
			values.put("Message", chat.message);
			values.put("DateTime", chat.dateTime);
			values.put("ServerTime", chat.serverTime);
			values.put("IsRead", chat.isRead);
			values.put("IsIncoming", chat.isIncoming);
			values.put("IsPurchased", chat.isPurchased);
			values.put("Name", chat.name);
			values.put("MessageId", chat.messageId);
			values.put("Status", chat.status);
			values.put("GuestHistoryId", chat.guestHistoryId);
			chat.id = oDB.insert(CHAT_TABLENAME, null, values);
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return chat;
	}

	public boolean messageExists(String messageId) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		try {
			return DatabaseUtils.queryNumEntries(oDB, CHAT_TABLENAME, "MessageId = ?", new String[]{messageId}) > 0;
		}
		finally {
			oDB.close();
		}
	}

	public int getUnreadChatCount() {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		try {
			return (int) DatabaseUtils.queryNumEntries(oDB, CHAT_TABLENAME, "IsRead = 0");
		}
		finally {
			oDB.close();
		}
	}

	public void updateStatus(String messageId, int status) {
		ContentValues values = new ContentValues();
		values.put("Status", status);
		update(values, "MessageId = ?", new String[]{messageId});
	}

	/**
	 * The server's acknowledgement of a sent message: its dates replace the device's.
	 */
	public void updateDateTimeAndStatus(String messageId, long dateTime, long serverTime, int status) {
		ContentValues values = new ContentValues();
		values.put("DateTime", dateTime);
		values.put("ServerTime", serverTime);
		values.put("Status", status);
		update(values, "MessageId = ?", new String[]{messageId});
	}

	/**
	 * Once the chat package is bought, the messages received before it can be read too.
	 */
	public void setToPurchased() {
		ContentValues values = new ContentValues();
		values.put("IsPurchased", 1);
		update(values, "IsPurchased = 0", null);
	}

	/**
	 * A null name clears the stored one in every thread with this extension.
	 */
	public void updateName(String ext, String name) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		update(values, THREAD_FILTER, new String[]{ext, ext});
	}

	public void setToRead(String ext, int guestHistoryId) {
		ContentValues values = new ContentValues();
		values.put("IsRead", 1);
		update(values, "GuestHistoryId = ? and " + THREAD_FILTER, new String[]{String.valueOf(guestHistoryId), ext, ext});
	}

	public void delete(long id) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			oDB.delete(CHAT_TABLENAME, "_id = ?", new String[]{String.valueOf(id)});
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * Deletes a whole thread.
	 */
	public void delete(String ext, int guestHistoryId) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			oDB.delete(CHAT_TABLENAME, "GuestHistoryId = ? and " + THREAD_FILTER, new String[]{String.valueOf(guestHistoryId), ext, ext});
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * Oldest message first.
	 */
	public ArrayList<ChatMessage> getAllByExtension(String ext, int guestHistoryId) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		ArrayList<ChatMessage> aMessages = new ArrayList<ChatMessage>();
		try {
			oCursor = oDB.rawQuery("select * from " + CHAT_TABLENAME + " where GuestHistoryId = ? and " + THREAD_FILTER + " order by DateTime, _id",
					new String[]{String.valueOf(guestHistoryId), ext, ext});
			while (oCursor.moveToNext()) {
				aMessages.add(new ChatMessage(oCursor));
			}
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return aMessages;
	}

	/**
	 * The latest message of every thread, with the thread's unread count and its record's archived
	 * flag. Newest guest history record first and, within one, the latest message first: the same
	 * order as getAllGuestHistoryId.
	 */
	public ArrayList<ChatMessage> getAllLatest() {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		LinkedHashMap<String, ChatMessage> threads = new LinkedHashMap<String, ChatMessage>();
		try {
			oCursor = oDB.rawQuery("select c.*, ifnull(g.IsArchived, 0) as IsArchived from " + CHAT_TABLENAME + " c left join " + GUESTHISTORY_TABLENAME
					+ " g on g._id = c.GuestHistoryId order by c.GuestHistoryId desc, c.DateTime desc, c._id desc", null);
			while (oCursor.moveToNext()) {
				ChatMessage chat = new ChatMessage(oCursor);
				String key = chat.guestHistoryId + "/" + (chat.isIncoming == 1 ? chat.fromExtension : chat.toExtension);
				ChatMessage latest = threads.get(key);
				if (latest == null) {
					latest = chat;
					latest.isArchived = oCursor.getInt(oCursor.getColumnIndex("IsArchived"));
					latest.unreadCount = 0;
					threads.put(key, latest);
				}
				if (chat.isRead == 0) latest.unreadCount++;
			}
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return new ArrayList<ChatMessage>(threads.values());
	}

	/**
	 * The current guest history record's id when it holds a thread with this extension, else 0.
	 */
	public int getActiveChatHistoryId(String ext) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		try {
			oCursor = oDB.rawQuery("select c.GuestHistoryId from " + CHAT_TABLENAME + " c join " + GUESTHISTORY_TABLENAME
					+ " g on g._id = c.GuestHistoryId where g.IsArchived = 0 and " + THREAD_FILTER + " limit 1", new String[]{ext, ext});
			return oCursor.moveToFirst() ? oCursor.getInt(0) : 0;
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
	}

	/**
	 * 1 when the record is archived; 0 when it is current or does not exist.
	 */
	public int getIsArchived(int guestHistoryId) {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		try {
			oCursor = oDB.rawQuery("select IsArchived from " + GUESTHISTORY_TABLENAME + " where _id = ?", new String[]{String.valueOf(guestHistoryId)});
			return oCursor.moveToFirst() ? oCursor.getInt(0) : 0;
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
	}

	public void setToArchived() {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("IsArchived", 1);
			oDB.update(GUESTHISTORY_TABLENAME, values, "IsArchived = 0", null);
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * Opens the record that new messages join from now on. Call setToArchived first.
	 */
	public void createNewGuestHistoryRecord(String guestName, String voyageName) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("GuestName", guestName);
			values.put("VoyageName", voyageName);
			values.put("IsArchived", 0);
			oDB.insert(GUESTHISTORY_TABLENAME, null, values);
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * The records that hold messages, newest first.
	 */
	public ArrayList<GuestHistory> getAllGuestHistoryId() {
		SQLiteDatabase oDB = mOpenHelper.getReadableDatabase();
		Cursor oCursor = null;
		ArrayList<GuestHistory> aHistory = new ArrayList<GuestHistory>();
		try {
			oCursor = oDB.rawQuery("select * from " + GUESTHISTORY_TABLENAME + " where _id in (select GuestHistoryId from " + CHAT_TABLENAME + ") order by _id desc", null);
			while (oCursor.moveToNext()) {
				GuestHistory history = new GuestHistory();
				history.id = oCursor.getInt(oCursor.getColumnIndex("_id"));
				history.guestName = oCursor.getString(oCursor.getColumnIndex("GuestName"));
				history.voyageName = oCursor.getString(oCursor.getColumnIndex("VoyageName"));
				history.isArchived = oCursor.getInt(oCursor.getColumnIndex("IsArchived"));
				aHistory.add(history);
			}
		}
		finally {
			if (oCursor != null) oCursor.close();
			oDB.close();
		}
		return aHistory;
	}

	private void update(ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase oDB = mOpenHelper.getWritableDatabase();
		try {
			oDB.update(CHAT_TABLENAME, values, where, whereArgs);
		}
		finally {
			oDB.close();
		}
	}

	/**
	 * One chat message. Dates are milliseconds; serverTime is 0 when the server gave none. Status:
	 * 0 received, 6 sending, 7 sent (the server took it), 5 delivered, 1 send error, 2 invalid
	 * extension, 4 not authorized. isArchived and unreadCount are set by getAllLatest only.
	 */
	public class ChatMessage {
		public long id;
		public String fromExtension;
		public String toExtension;
		public String message;
		public long dateTime;
		public long serverTime;
		public Integer isRead;
		public Integer isIncoming;
		public Integer isPurchased;
		public String name;
		public String messageId;
		public int status;
		public int guestHistoryId;
		public int isArchived;
		public Integer unreadCount;

		public ChatMessage(String fromExtension, String toExtension, String message, long dateTime, long serverTime,
				Integer isRead, Integer isIncoming, Integer isPurchased, String name, String messageId, int status) {
			this.fromExtension = fromExtension;
			this.toExtension = toExtension;
			this.message = message;
			this.dateTime = dateTime;
			this.serverTime = serverTime;
			this.isRead = isRead;
			this.isIncoming = isIncoming;
			this.isPurchased = isPurchased;
			this.name = name;
			this.messageId = messageId;
			this.status = status;
		}

		private ChatMessage(Cursor cursor) {
			this(cursor.getString(cursor.getColumnIndex("FromExtension")),
					cursor.getString(cursor.getColumnIndex("ToExtension")),
					cursor.getString(cursor.getColumnIndex("Message")),
					cursor.getLong(cursor.getColumnIndex("DateTime")),
					cursor.getLong(cursor.getColumnIndex("ServerTime")),
					cursor.getInt(cursor.getColumnIndex("IsRead")),
					cursor.getInt(cursor.getColumnIndex("IsIncoming")),
					cursor.getInt(cursor.getColumnIndex("IsPurchased")),
					cursor.getString(cursor.getColumnIndex("Name")),
					cursor.getString(cursor.getColumnIndex("MessageId")),
					cursor.getInt(cursor.getColumnIndex("Status")));
			id = cursor.getLong(cursor.getColumnIndex("_id"));
			guestHistoryId = cursor.getInt(cursor.getColumnIndex("GuestHistoryId"));
		}
	}

	/**
	 * A guest history record: one stay of one guest.
	 */
	public class GuestHistory {
		public int id;
		public String guestName;
		public String voyageName;
		public int isArchived;
	}
}
