/*
 * Keeps one TCP connection to a chat server and relays the frames it receives to the app as local
 * broadcasts. Every frame is a two-byte little-endian length that counts itself, then a type byte
 * and a 16-byte id in GUID byte order. startEngine connects on a worker thread, starts one
 * IncomingChatReader and logs in, and SocketCheckRunnable then pings every minute. Failures while
 * starting, pinging or reading go through stopEngine(true), which closes the socket and queues
 * SocketConnectRunnable to call startEngine again after 30 seconds. sendChat blocks its own thread
 * in a Looper until the reader sees the server's NETWORK_SUCCESS for that chat or a 5-second
 * SendChatErrorRunnable fires; mSentChats is the map the two threads share for this.
 */
package com.daldaro.service.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GSON;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.ChatDataSource;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ChatEngine
{
	// Message Type Constants
	public static final byte LOGIN = 10;
	public static final byte LOGIN_SUCCESS = 11;
	public static final byte LOGIN_FAIL = 12;
	public static final byte LOGOUT = 20;
	
	/**
	 * SEND_MESSAGE is only written by sendChat. The reader takes the failed chat's id from body
	 * bytes 17-32 for codes 31, 33 and 34, and only logs code 32.
	 */
	public static final byte SEND_MESSAGE = 30;
	public static final byte SEND_MESSAGE_ERROR_INVALID_EXTENSION = 31;
	public static final byte SEND_MESSAGE_ERROR_OFFLINE_EXTENSION = 32;
	public static final byte SEND_MESSAGE_ERROR_UNKNOWN = 33;
	public static final byte SEND_MESSAGE_NOT_AUTHORIZED = 34;
	public static final byte MESSAGE_TYPE_ROOM_MESSAGE_UNREAD_COUNT = 35;
	
	/**
	 * RECEIVE_MESSAGE frames are parsed and broadcast one at a time. OFFLINE_MESSAGES frames are
	 * collected, one per stored chat, until an OFFLINE_MESSAGESCOUNT frame releases the whole
	 * batch.
	 */
	public static final byte RECEIVE_MESSAGE = 50;
	public static final byte OFFLINE_MESSAGES = 51;
	public static final byte OFFLINE_MESSAGESCOUNT = 52;
	
	/**
	 * Negative type values arrive as the signed bytes 0xFF, 0xFE, 0xFD and 0xFC, so the reader's
	 * switch can match them directly against message[0].
	 */
	public static final byte NETWORK_SUCCESS = -1;
	public static final byte UNKNOWN_ERROR = -2;
	public static final byte PING = -3;
	public static final byte CHAT_DELIVERED = -4;
	
	/**
	 * The reader turns these into SIP broadcasts. The voicemail frame carries an unread count at
	 * body bytes 17-18.
	 */
	public static final byte SIP_REGISTER_NOTIFICATION = 70; 
	public static final byte SIP_VOICEMAIL_NOTIFICATION = 71;
	
	public static final byte LOGIN_MESSAGEID = 100;
	public static final byte LOGOUT_MESSAGEID = 101;
	
	public static final byte DELIMITER = 0x01;

	public static final byte END = 0x02;
	
	public static final byte OFFLINEMESSAGE_DELIMITER = 0x03;
	
	// Logger Tag
	private static final String LOG_TAG = "ChatEngine";

	// Socket Values
	private Socket mSocket = null;
	/**
	 * Used as the Context for every LocalBroadcastManager call, both from this class and from its
	 * inner runnables.
	 */
	private DigiChatService mService = null;
	/**
	 * Holds one reader per connection. stopEngine nulls it before closing the socket, so the
	 * reader's finally block can tell whether it was stopped from outside or lost the connection
	 * itself.
	 */
	private Thread mReaderThread = null;
	
	// Socket Handlers/Runnables
	private Handler mSocketCheckHandler = new Handler();
	/**
	 * Both Handlers take the Looper of the thread that constructs the engine, so pings and
	 * reconnect attempts run on that thread and not on the startEngine worker.
	 */
	private SocketCheckRunnable mSocketCheckRunnable = new SocketCheckRunnable();
	private Handler mSocketConnectHandler = new Handler();
	private SocketConnectRunnable mSocketConnectRunnable = new SocketConnectRunnable();
	/**
	 * All delays are in milliseconds: a ping every 60 s, a reconnect attempt 30 s after a stop.
	 */
	private int mSocketCheckDelay = 60000;
	private int mSocketConnectDelay = 30000;
	private int mSendChatTimeout = 5000; //send then receive an error if go beyond 5 seconds
	
	// Connection Values
	public String mIp = "";
	public int mPort = 0;
	/**
	 * These are copied from Settings on every startEngine run. mExtension is the sender used in
	 * both login and sendChat.
	 */
	public String mExtension = "";
	
	// Other member variables
	private Settings mSettings = Settings.getInstance();
	/**
	 * Maps a sent chat's id string to the Handler whose Looper sendChat is blocked in. Whichever
	 * comes first removes the entry: the reader's NETWORK_SUCCESS case or the
	 * SendChatErrorRunnable timeout.
	 */
	private ConcurrentHashMap<String, Handler> mSentChats = new ConcurrentHashMap<String, Handler>();
	
	/**
	 * Only stores the service. The field-initialised Handlers need a Looper on the calling thread,
	 * so the engine must be built on a Looper thread.
	 */
	public ChatEngine(DigiChatService service) throws Exception
	{			
		service.getApplicationContext();
		mService = service;
	}
	
	/**
	 * Returns at once. All socket work happens on a new thread, and the outcome is reported only
	 * through log lines, settings and broadcasts.
	 */
	public void startEngine()
	{
		Utils.log(LOG_TAG, "Trying to start chat engine");
		// Starts nothing unless a server IP, a positive port and a non-empty guest extension are
		// all configured. In that case no reconnect is queued either.
		if(mSettings.getChatServerIp() != null && mSettings.getChatServerPort() > 0 && mSettings.getGuestExtension().length() > 0)
		{
			new Thread (new Runnable()
			{
				public void run()
				{
					try
					{
						mIp = mSettings.getChatServerIp();
						mPort = mSettings.getChatServerPort();
						mExtension = mSettings.getGuestExtension();
						
						// An existing socket object is kept. It is only replaced after stopEngine
						// has closed it and set it to null.
						if(mSocket == null) 
						{	
							mSocket = new Socket();
							mSocket.setSoLinger(false, 0);
						}
						
						if(!mSocket.isConnected())
						{
							InetSocketAddress address = new InetSocketAddress(mIp, mPort);
							// Waits at most 10 seconds to connect. A timeout or refusal drops into
							// the catch below and leads to a retry.
							mSocket.connect(address, 10000);
						}
						
						// Starts a reader only when none is running, so a repeated start on the
						// same connection doesn't add a second reader on the same stream.
						if (mReaderThread == null) 
						{
							mReaderThread = new Thread(new IncomingChatReader(mSocket, mSentChats));
							mReaderThread.start();
						}
						
						// The flag is set true only by a LOGIN_SUCCESS frame and cleared by every
						// stopEngine, so each new connection sends a fresh login.
						if(mSettings.getChatServerLoggedIn() == false)
						{
							login();						
						}
						
						// Cancels any pending reconnect so a successful start isn't followed by
						// another one, then restarts the ping cycle at the full 60 seconds.
						mSocketConnectHandler.removeCallbacks(mSocketConnectRunnable);
						mSocketCheckHandler.removeCallbacks(mSocketCheckRunnable);
						
						mSocketCheckHandler.postDelayed(mSocketCheckRunnable, mSocketCheckDelay);
						
						Utils.log(LOG_TAG, "Chat engine started");
					}
					catch (Exception ex) 
					{
						// stopEngine(true) closes any half-opened socket and queues a new attempt
						// in 30 s. The error text is kept in settings for display, and the
						// broadcast tells listeners the network can't be reached.
						stopEngine(true);
						Utils.log(LOG_TAG, "Failed to start chat engine ex: " + ex.getMessage());
						
						mSettings.setSocketErrorMessage(ex.getMessage());
						
						// This lets the other apps know the network cannot be reached.
						Intent sendIntent = new Intent("bralaLin.BralaLinService.Chat.SOCKET_NETWORK_ERROR_NOTIFICATION");
						LocalBroadcastManager.getInstance(mService).sendBroadcast(sendIntent);
					}
				}
			}).start();
		}
		else
		{
			Utils.log(LOG_TAG, "Chat engine not started because we are missing a setting(either chat server IP, port, or guest extension)");
		}
	}
	
	/**
	 * With attemptConnection true, the ping cycle is cancelled and one startEngine retry is queued
	 * on the connect Handler. With false, nothing is scheduled, but pending runnables are left in
	 * place.
	 */
	public void stopEngine(boolean attemptConnection)
	{
		Utils.log(LOG_TAG, "Stopping chat engine");
		try
		{
			if(attemptConnection)
			{
				mSocketCheckHandler.removeCallbacks(mSocketCheckRunnable);
				mSocketConnectHandler.removeCallbacks(mSocketConnectRunnable);
				mSocketConnectHandler.postDelayed(mSocketConnectRunnable, mSocketConnectDelay);
			}
			
			// The reference is cleared before the socket closes. The reader then finds it no
			// longer matches its own thread and calls stopEngine(false), so no second reconnect is
			// queued.
			if(mReaderThread != null)
			{
				mReaderThread.interrupt();
				mReaderThread = null;
			}
			
			// Closing the socket is what unblocks the reader's pending read, which then ends with
			// an exception and runs its cleanup.
			if(mSocket != null)
            {
				if(!mSocket.isInputShutdown() && mSocket.isConnected())
				{
					try
					{
						mSocket.shutdownInput();
					}
					catch (Exception ex)
					{
						Utils.log(LOG_TAG, "Failed to shutdown socket input stream: " + ex.getMessage());
					}
				}	
				
				if(!mSocket.isOutputShutdown() && mSocket.isConnected())
				{
					try
					{
						mSocket.shutdownOutput();
					}
					catch (Exception ex)
					{
						Utils.log(LOG_TAG, "Failed to shutdown socket input stream: " + ex.getMessage());
					}
				}	
            	
            	mSocket.close();
            	mSocket = null;
            }
		}		
		catch (SocketException ex)
		{
			// When shutdown or close raised a SocketException, the close is retried and the socket
			// dropped anyway, so the next startEngine builds a new one.
			try
			{
            	mSocket.close();
            }
			catch (IOException i)
			{
            	Utils.log(LOG_TAG, "Failed to close socket while stopping chat engine: " + ex.getMessage());
            }
			mSocket = null;
			Utils.log(LOG_TAG, "Socket exception while stopping chat engine: " + ex.getMessage());
		}
		catch (Exception ex)
		{
			Utils.log(LOG_TAG, "Failed stop chat engine: " + ex.getMessage());
		}
		finally
		{
			// Runs on every path, so a later startEngine always sends LOGIN again.
			try {mSettings.setChatServerLoggedIn(false);} catch (Exception e) {e.printStackTrace();}
		}
	}
	
	/**
	 * Final teardown: cancels both timers, empties and drops the pending-chat map, then stops
	 * without queuing a reconnect.
	 */
	public void destroy()
	{
		try
		{  
			if(mSocketCheckRunnable != null)
			{
				mSocketCheckHandler.removeCallbacks(mSocketCheckRunnable);
			}
			
				
			if(mSocketConnectRunnable != null)
			{
				mSocketConnectHandler.removeCallbacks(mSocketConnectRunnable);
			}
			
			if(mSentChats != null)
			{
				mSentChats.clear();
				mSentChats = null;
			}
			
			stopEngine(false);
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			
			mSettings.setSocketErrorMessage(ex.getMessage());
		}  
	}
	
	/**
	 * Writes one LOGIN frame: length, type, a random message id, the device id and the
	 * length-prefixed extension. For a 4-byte extension, the length is 4 + 37 = 41, which is 2 + 1
	 * + 16 + 16 + 2 + 4. A successful write only sends the request; the reader handles the reply.
	 */
	protected void login() throws Exception
	{
		try
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// format the messages to be sent
			byte[] byteExtension = mExtension.toString().getBytes();
			short msgLength = (short) (byteExtension.length + 37);
			UUID msgId = UUID.randomUUID();
			// The stored device id must be UUID text. Otherwise UUID.fromString throws, and
			// startEngine's catch queues a retry.
			UUID deviceId = UUID.fromString(mSettings.getDeviceId());

			stream.write(getBytes(msgLength));
			stream.write(LOGIN);
			stream.write(getBytes(msgId));
			stream.write(getBytes(deviceId));
			stream.write(getBytes((short) byteExtension.length));
			stream.write(byteExtension);

			OutputStream outgoing = mSocket.getOutputStream();
			outgoing.write(stream.toByteArray());
			outgoing.flush();
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}
	
	/**
	 * Stores the chat, writes a SEND_MESSAGE frame and then blocks the calling thread for up to
	 * mSendChatTimeout. The result of the send is reported by broadcasts, not by the return value.
	 */
	public ChatDataSource.ChatMessage sendChat(Context context, String chatMessage, String toExtension)
	{		   
        ChatDataSource.ChatMessage msg = null;
        // Gives the calling thread its own Looper for the timeout Handler. Looper.prepare throws
        // if the thread already has one, and that throw happens before the try below, so sendChat
        // must run on a thread without a Looper.
        Looper.prepare();
        try
        {
			ChatDataSource dataSource = new ChatDataSource(context);
			boolean isDigiApp = true;
			int isDigiAppInt = (isDigiApp == true) ? 1 : 0;
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
	
			UUID msgId = UUID.randomUUID();
	
			String messageId = msgId.toString();
	
			AddressBookDataSource addressbookDataSource = new AddressBookDataSource(context);
			String contactName =addressbookDataSource.getNameByExt(toExtension, mSettings.getGuestId());
			// The chat is written to the database before anything is sent, so it exists locally
			// even when the send times out or the socket is closed.
			msg = dataSource.new ChatMessage(mExtension, toExtension, chatMessage, System.currentTimeMillis(), 0L, Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(isDigiAppInt), contactName, messageId, 6); 
			msg = dataSource.insert(msg);

			// start timer, if there is no response from server within 5 seconds, return error
			Handler sendChatHandler = new Handler();
			SendChatErrorRunnable errRunnable = new SendChatErrorRunnable(messageId);

			// The timeout is posted and the Handler registered in mSentChats before the frame is
			// written, so a NETWORK_SUCCESS that arrives at once still finds its entry.
			sendChatHandler.postDelayed(errRunnable, mSendChatTimeout);
			mSentChats.put(messageId, sendChatHandler);

			if(mSocket != null && !mSocket.isClosed())
			{
				byte[] byteExtension = msg.toExtension.getBytes();
				byte[] byteMessage = msg.message.getBytes();
				// 21 + 2 covers the length, type, id and both length fields. For extension "1001"
				// (4 bytes) and text "hi" (2 bytes), the length is 23 + 4 + 2 = 29.
				short msgLength = (short) (21 + 2 + byteExtension.length + byteMessage.length);    

				Utils.log("", "------------------------------------------------------1" + msgId);
				
				stream.write(getBytes(msgLength));
				stream.write(SEND_MESSAGE);
				stream.write(getBytes(msgId));
				stream.write(getBytes((short) byteExtension.length));
				stream.write(byteExtension);
				stream.write(getBytes((short) byteMessage.length));
				stream.write(byteMessage);
	
				OutputStream outgoing = mSocket.getOutputStream();
				outgoing.write(stream.toByteArray());
				outgoing.flush();
				
				// Announces the chat as sent once the bytes are written, before the server has
				// confirmed it.
				Intent sendIntent = new Intent("com.daldaro.service.chat.chat_sent");
		        sendIntent.putExtra("message", GSON.getInstance().toJson(msg, ChatDataSource.ChatMessage.class) );
		        LocalBroadcastManager.getInstance(mService).sendBroadcast(sendIntent);

				// Blocks until the reader quits this Looper on NETWORK_SUCCESS, or
				// SendChatErrorRunnable quits it after 5 seconds.
				Looper.loop();
			}
			else
			{
				Utils.log(LOG_TAG, "Chat socket is closed or null, throwing exception");
				stopEngine(true);
				// Runs the queued timeout runnable, which reports the error and quits the Looper.
				Looper.loop();
			}
		}
        catch(Exception e)
		{
        	// A write or storage failure stops the engine with a reconnect queued. Here the Looper
        	// is never entered, so the queued timeout never runs.
        	try
			{
        		stopEngine(true);
        	}
			catch(Exception ex)
			{
        		Logger.getInstance().logError(e);
        	}
        	Logger.getInstance().logError(e);
        }
			
        // Returns the chat as returned by insert, whatever the send outcome, or null when the
        // exception came before the insert.
        return msg;	
	}
	
	/**
	 * Formats the current local time as 14 digits running from year to second, with no separators.
	 */
	public static String getFormattedDateString() throws Exception
	{
		try
		{
			Date currentDate = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			return dateFormat.format(currentDate);
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
	
	/**
	 * ByteBuffer starts big-endian, so the order is switched and the short is written low byte
	 * first. For example, 41 becomes {0x29, 0x00}.
	 */
	private byte[] getBytes(short value) throws IOException
	{
		ByteBuffer bb = ByteBuffer.allocate(2);
		if(bb.order() == ByteOrder.BIG_ENDIAN)
		{
			bb.order(ByteOrder.LITTLE_ENDIAN);
		}
		
		bb.putShort(value);
		 
	    return bb.array();
	}
	
	/**
	 * Lays out a UUID in GUID byte order: the first four-byte field and the next two two-byte
	 * fields are reversed, and the last eight bytes stay in order. getUuidFromBytes applies the
	 * same swap in reverse.
	 */
	private byte[] getBytes(UUID value) throws IOException
	{
		// byte array to store them in
		byte[] byteUuId = new byte [16];

		ByteBuffer bbMostSignificant = ByteBuffer.allocate(8);
		if(bbMostSignificant.order() == ByteOrder.LITTLE_ENDIAN)
		{
			bbMostSignificant.order(ByteOrder.BIG_ENDIAN);
		}
 
        bbMostSignificant.putLong((value).getMostSignificantBits());
   	    byte[] temp = bbMostSignificant.array();
   	    // From the big-endian bytes of the high half, bytes 0-3 are reversed, then 4-5 are
   	    // swapped, then 6-7 are swapped.
   	    byte[] mostSignificatSwapped = new byte []{temp[3],temp[2],temp[1],
   		temp[0],temp[5],temp[4],temp[7],temp[6]};   		   		   		
 
		ByteBuffer bbLeastSignificant = ByteBuffer.allocate(8);
		if(bbLeastSignificant.order() == ByteOrder.LITTLE_ENDIAN)
		{
			bbLeastSignificant.order(ByteOrder.BIG_ENDIAN);
		}
		
        bbLeastSignificant.putLong((value).getLeastSignificantBits());
        byte[] leastSignificantBytes = bbLeastSignificant.array();
        // Copies the swapped high half into positions 0-7. indexer restarts at 0 at i == 8, so the
        // low half fills positions 8-15 unchanged.
        int indexer = 0;
		for(int i = 0; i < 16; i++)
		{
			if(i < 8)
			{
				byteUuId[i] = mostSignificatSwapped[indexer];
			}
			else
			{
				if(i == 8)
				{
					indexer = 0;
				}
				byteUuId[i] = leastSignificantBytes[indexer];
			}
			indexer++;
		}

	    return byteUuId;
	}
	
	/**
	 * Reads a signed little-endian short from the first two bytes. {0x10, 0x00} gives 16, and
	 * {0xFF, 0xFF} gives -1.
	 */
	protected static short getShortFromBytes(byte[] bytes)
	{
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(0);
	}
	
	/**
	 * Reads a signed little-endian int from the first four bytes. It throws if fewer than four
	 * bytes are given.
	 */
	protected static int getIntFromBytes(byte[] bytes)
	{
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}
	
	/**
	 * The inverse of getBytes(UUID). Bytes 3,2,1,0,5,4,7,6 form the high half, and bytes 8-15 form
	 * the low half as they stand.
	 */
	protected static UUID getUuidFromBytes(byte[] bytes)
	{
		byte[] mostSignificant = new byte []{bytes[3],bytes[2],bytes[1],bytes[0],bytes[5],bytes[4],bytes[7],bytes[6]};
		byte[] leastSignificant = new byte []{bytes[8],bytes[9],bytes[10],bytes[11],bytes[12],bytes[13],bytes[14],bytes[15]};

		long dataMsb = ByteBuffer.wrap(mostSignificant).order(ByteOrder.BIG_ENDIAN).asLongBuffer().get(0);
		long dataLsb = ByteBuffer.wrap(leastSignificant).order(ByteOrder.BIG_ENDIAN).asLongBuffer().get(0);

		UUID returnValue = new UUID(dataMsb, dataLsb);
		return returnValue;
	}
	
	/**
	 * Copies count bytes starting at start. Any range past the end throws
	 * IndexOutOfBoundsException, and in the reader that exception ends the connection.
	 */
	protected static byte[] copyRange(byte[] original, int start, int count)
	{
		// The check is written as a subtraction so start + count can't overflow. For a 20-byte
		// body, copyRange(body, 17, 16) fails because 17 > 20 - 16.
		if (start < 0 || count < 0 || start > original.length - count)
		{
			throw new IndexOutOfBoundsException("Range " + start + "+" + count + " exceeds message length " + original.length);
		}
		byte[] newByte = new byte[count];
		int newStart = 0;

		for (int i = start; i < start + count; i++)
		{
			newByte[newStart] = original[i];
			newStart++;
		}

		return newByte;
	}
	
	// Socket Runnable classes
	public class SendChatErrorRunnable implements Runnable
	{
		private String _messageId = null;
		
		public SendChatErrorRunnable(String messageId)
		{
			_messageId = messageId;
		}
		
		/**
		 * Runs on sendChat's Looper thread once the timeout expires. It reports the chat as failed
		 * and always quits that Looper, so sendChat returns.
		 */
		public void run()
		{
			try
			{
				if(_messageId != null)
				{
					// Removing the entry means a NETWORK_SUCCESS that arrives later finds no
					// Handler, and it sends no success broadcast for this chat.
					Handler handler = mSentChats.remove(_messageId);
					handler.removeCallbacksAndMessages(null);
					Intent outIntent = new Intent();
					outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN");
					outIntent.putExtra("MessageId", _messageId);
					LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
				}
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
			finally
			{
				Looper.myLooper().quit();
			}
		}
	}
	
	/**
	 * Posted only by stopEngine(true).
	 */
	public class SocketConnectRunnable implements Runnable
	{
		public void run()
		{
			try
			{
				Settings settings = Settings.getInstance();
				
				// Restarts the engine only when the settings report that connection state.
				// Otherwise nothing is rescheduled, and retries stop until something else calls
				// startEngine.
				if(settings.compareConnectionState(20))
				{
					startEngine();
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps the connection alive. While a socket exists it writes a ping and reposts itself, and
	 * any failure hands over to stopEngine(true).
	 */
	public class SocketCheckRunnable implements Runnable 
	{
		public void run() 
		{
			try
			{
				if(mSocket != null)
				{
					ByteArrayOutputStream pingOutputStream = new ByteArrayOutputStream();
					// 19 is the full frame size: a 2-byte length, 1 type byte and a 16-byte random
					// id.
					pingOutputStream.write(getBytes((short) 19));
					byte[] pingByte = {PING}; // Ping
					pingOutputStream.write(pingByte);
					pingOutputStream.write(getBytes(UUID.randomUUID()));
					
					OutputStream pingStream = mSocket.getOutputStream();
					pingStream.write(pingOutputStream.toByteArray());
					pingStream.flush();
					Utils.log(LOG_TAG, "Ping sent");
					// Reposts itself only after a successful write. The failure paths rely on
					// stopEngine to queue a reconnect instead.
					mSocketCheckHandler.postDelayed(this, mSocketCheckDelay);
				}
				else
				{
					stopEngine(true);
				}
			}
			catch(Exception ex)
			{
				Utils.log(LOG_TAG, "Ping failed: " + ex.getMessage());
				
				mSettings.setSocketErrorMessage(ex.getMessage());
				
				stopEngine(true);
			}
		}
	}
	
	/**
	 * Reads frames until end of stream, a non-positive length or an error. It then always closes
	 * its socket, stops the engine and broadcasts SOCKET_DISCONNECTED; a reconnect is queued only
	 * when the socket went down under it, not when stopEngine(false) or destroy ended it (they
	 * clear mReaderThread first).
	 */
	public class IncomingChatReader implements Runnable
	{
		Socket _socket = null;
		BufferedReader _reader = null;
		/**
		 * Created on the first OFFLINE_MESSAGES frame and set back to null once the batch has been
		 * broadcast.
		 */
		private ArrayList<IncomingMessage> _offlineMessages = null;
		/**
		 * The same map the engine fills in sendChat. The NETWORK_SUCCESS case removes entries from
		 * it here on the reader thread.
		 */
		private ConcurrentHashMap<String, Handler> _sentChats = null;
		
		public IncomingChatReader(Socket socket, ConcurrentHashMap<String, Handler> sentChats)
		{
			_socket = socket;
			_sentChats = sentChats;
		}
		
		/**
		 * Reads one frame per pass: the 2-byte length, then length - 2 body bytes, so body[0] is
		 * the type and body[1..16] the message id. It acknowledges each frame, then dispatches it
		 * on the type byte. Unknown types are acknowledged and otherwise ignored.
		 */
		public void run()
		{
			try 
			{
				if(_socket != null)
				{
					InputStream reader = _socket.getInputStream();
					boolean endLoop = false;
					
					while(_socket.isConnected() && endLoop == false)
					{
						byte[] messageLength = new byte[2];
						
						// If the stream ends before both length bytes arrive, the length becomes 0
						// and is handled like a close request.
						Short length = readFully(reader, messageLength) ? getShortFromBytes(messageLength) : 0;
						
						// Zero and negative lengths end the loop. Lengths of 32768 and above read
						// as negative, for example 0xFF 0xFF gives -1.
						if(length > 0)
						{
							// A frame must hold at least the two length bytes and a type byte.
							// Anything shorter throws, and that closes the connection.
							if(length < 3)
							{
								throw new IOException("Invalid message length: " + length);
							}
							
							byte[] message = new byte[length - 2];

							// The stream ending partway through a body is treated as a lost
							// connection, not as a short frame.
							if(!readFully(reader, message))
							{
								throw new EOFException("Connection closed before the whole message was received");
							}
							
							// do not send a success message for a receive message, as we send a chat delivered message instead.
							// For OFFLINE_MESSAGESCOUNT a chat delivered message is sent for each stored offline message.
	    	            	if(message[0] != RECEIVE_MESSAGE && message[0] != OFFLINE_MESSAGESCOUNT)
	    	            	{
	    	            		// Echoes body bytes 1-16 back in a NETWORK_SUCCESS frame. This is
	    	            		// done for every other type, including incoming NETWORK_SUCCESS
	    	            		// frames and unknown types.
	    	            		sendNetworkSuccess(message);
	    	            	}
	    	            	else
	    	            	{
	    	            		sendChatDeliveredMessage(message);
	    	            	}
	    	            	
	    	            	// Runs after the acknowledgement above. For OFFLINE_MESSAGESCOUNT this
	    	            	// order matters: the CHAT_DELIVERED replies are built from
	    	            	// _offlineMessages, and processOfflineMessages then clears that list.
	    	            	switch(message[0])
	    	            	{
	    	            		case LOGIN_SUCCESS:
	    	            			processLoginSuccessMessage();
	    	            			Utils.log("ChatEngine", "Login Success");
	    	            			break;
	    	            		case LOGIN_FAIL:
	    	            			processLoginFailureMessage();
	    	            			Utils.log("ChatEngine", "Login Failed");
	    	            			break;
	    	            		case SEND_MESSAGE_ERROR_UNKNOWN:
	    		            		processSendUnknownErrorMessage(message);
	    		            		Utils.log("ChatEngine", "Send message error: Unknown error");
	    		            		break;
	    	            		case SEND_MESSAGE_ERROR_OFFLINE_EXTENSION:
	    		            		Utils.log("ChatEngine", "Send message error: Offline extension");
	    		            		break;
	    	            		case SEND_MESSAGE_ERROR_INVALID_EXTENSION:
	    		            		processSendInvalidExtensionErrorMessage(message);
	    		            		break;
	    	            		case SEND_MESSAGE_NOT_AUTHORIZED:
	    	            			processSendMessageNotAuthorized(message);
	    	            			Utils.log("ChatEngine", "SEND_MESSAGE_NOT_AUTHORIZED");
	    	            			break;
	    	            		case MESSAGE_TYPE_ROOM_MESSAGE_UNREAD_COUNT:
	    	            			processRoomMessageUnreadNotification(message);
	    	            			Utils.log("ChatEngine", "MESSAGE_TYPE_ROOM_MESSAGE_UNREAD_COUNT");
	    	            			break;
	    	            		case RECEIVE_MESSAGE:
	    	            			processReceiveMessage(message);
	    	            			Utils.log("ChatEngine", "Receive Message");
	    	            			break;
	    	            		case OFFLINE_MESSAGES:
	    	            			processOfflineMessage(message);
	    	            			Utils.log("ChatEngine", "Offline Message");
	    	            			break;
	    	            		case OFFLINE_MESSAGESCOUNT:
	    	            			processOfflineMessages();
	    	            			Utils.log("ChatEngine", "Offline Message Count");
	    	            			break;
	    	            		case NETWORK_SUCCESS:
	    	            			// The server's confirmation of a sent chat. The id at bytes
	    	            			// 1-16 is matched against mSentChats.
	    	            			UUID messageId = getUuidFromBytes(copyRange(message, 1, 16));
	    	            			String msgId = messageId.toString();
	    	            			Handler handler = _sentChats.remove(msgId);
	    	            			if(handler != null)
	    	            			{
	    	            				// Body bytes 17-33 hold a 17-character date string. A
	    	            				// 51-byte body is 1 + 16 + 17 + 17, so it also carries a
	    	            				// server time at bytes 34-50.
	    	            				String dateString = new String(copyRange(message, 17, 17));
	    	            				String serverTimeString = null;
	    	            				if(message.length == 51) // message also carries the server time
	    	            				{
	    	            					serverTimeString = new String(copyRange(message, 34, 17));
	    	            				}
	    	            				// Cancels the pending timeout and quits the Looper that
	    	            				// sendChat is blocked in, so sendChat returns.
	    	            				handler.removeCallbacksAndMessages(null);
	    	            				handler.getLooper().quit();
	    	            				Utils.log(LOG_TAG, String.format("Message Id %s found, removing runnable callback", msgId));
	    	            				Intent outIntent = new Intent();
	    	            				outIntent.putExtra("MessageId", msgId);
	    	            				outIntent.putExtra("DateString", dateString);
	    	            				if(serverTimeString != null)
	    	            				{
	    	            					outIntent.putExtra("ServerTimeString", serverTimeString);
	    	            				}
	    	            				outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE");
	    	            				LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
	    	            			}
	    	            			// Also logged when no entry matched, for example for
	    	            			// confirmations of login or ping frames.
	    	            			Utils.log(LOG_TAG, String.format("Network success %s", msgId));
	    	            			break;
	    	            		case SIP_REGISTER_NOTIFICATION:
	    	            			processSipRegistrationNotification();
	    	            			Utils.log(LOG_TAG, "Processing SIP wakeup message from Chat server");
	    	            			break;
	    	            		case SIP_VOICEMAIL_NOTIFICATION:
	    	            			processSipVoicemailNotification(message);
	    	            			Utils.log(LOG_TAG, "Processing SIP voice mail notification message from Chat server");
	    	            			break;
	    	            		case CHAT_DELIVERED:
	    	            			processChatDelivered(message);
	    	            			Utils.log(LOG_TAG, "Processing chat delivered message from Chat server");
	    	            			break;
	    	            			
	    	            	}
						}
						else
						{
							Utils.log(LOG_TAG, "Received message to close socket from server, ending loop");
							endLoop = true;
						}
					}
					
					Utils.log(LOG_TAG, "Socket is no longer connected or server asked to close socket, closing socket");
				}
			}
			catch (IOException ex)
			{
				Logger.getInstance().logError(ex);
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
			finally
			{
				try
				{
					// Runs however the loop ended. It shuts the streams down and closes this
					// socket, which may already be closed if stopEngine ran first.
					if(!_socket.isInputShutdown() && _socket.isConnected())
					{
						try
						{
							_socket.shutdownInput();							
						}
						catch (Exception ex)
						{
							Utils.log(LOG_TAG, "Failed to shutdown socket input stream: " + ex.getMessage());
						}
					}	
					
					if(!_socket.isOutputShutdown() && _socket.isConnected())
					{
						try
						{
							_socket.shutdownOutput();
						}
						catch (Exception ex)
						{
							Utils.log(LOG_TAG, "Failed to shutdown socket output stream: " + ex.getMessage());
						}
					}
					
					_socket.close();					
					_socket = null;
				}
				catch (Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				// True only when this reader is still the registered one, meaning the connection
				// dropped on its own. In that case a reconnect is queued.
				stopEngine(mReaderThread == Thread.currentThread());
				mSettings.setChatServerLoggedIn(false);
				LocalBroadcastManager.getInstance(mService).sendBroadcast(new Intent("bralaLin.BralaLinService.Chat.SOCKET_DISCONNECTED"));
			}
		}
		
		/**
		 * Repeats read until the buffer is full. It returns false if the stream ends first, even
		 * when some bytes have already arrived.
		 */
		private boolean readFully(InputStream in, byte[] buffer) throws IOException
		{
			int offset = 0;
			while (offset < buffer.length)
			{
				int read = in.read(buffer, offset, buffer.length - offset);
				if (read < 0)
				{
					return false;
				}
				offset += read;
			}
			return true;
		}
		
		/**
		 * Replies with a 19-byte frame whose id is copied unchanged from the received body,
		 * without being parsed as a UUID.
		 */
		private void sendNetworkSuccess(byte[] message) throws IOException
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			
			short msgLength = (short) (19);
		    stream.write(getBytes(msgLength));
		    stream.write(NETWORK_SUCCESS);
    		stream.write(copyRange(message, 1, 16));  // take a copy of the mesage id and send it back.
		    
		    OutputStream outgoing = _socket.getOutputStream();
			outgoing.write(stream.toByteArray());
			outgoing.flush();
		}
		
		/**
		 * For RECEIVE_MESSAGE, replies with CHAT_DELIVERED, carrying the frame's id, the original
		 * chat id and the sender's extension. For OFFLINE_MESSAGESCOUNT, it sends one such reply
		 * per stored offline chat. Chats whose originalMessageId is empty get no reply.
		 */
		private void sendChatDeliveredMessage(byte[] message) throws IOException
		{
			if (message[0] == RECEIVE_MESSAGE) {
				// parse the incoming message
				IncomingMessage chatMessage = parseMessage(message);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				Utils.log("", "------------------------------------------------------2" + chatMessage.originalMessageId);
				if (!chatMessage.originalMessageId.equals("") ) {
					// send message back that message was delivered.
					short msgLength = (short) (37 + chatMessage.extension.length());
					stream.write(getBytes(msgLength));
					stream.write(CHAT_DELIVERED);
					stream.write(copyRange(message, 1, 16));
					stream.write(getBytes(UUID.fromString(chatMessage.originalMessageId))); // Original chat message id
					stream.write(getBytes((short) chatMessage.extension.length())); // Extension length
					stream.write(chatMessage.extension.getBytes()); // Extension
					OutputStream outgoing = _socket.getOutputStream();
					outgoing.write(stream.toByteArray());
					outgoing.flush();
				}
			} else if (message[0] == OFFLINE_MESSAGESCOUNT && _offlineMessages != null) {
				for (IncomingMessage chatMessage : _offlineMessages) {
					Utils.log("", "sendChatDeliveredMessage OFFLINE_MESSAGESCOUNT");
					if (!chatMessage.originalMessageId.equals("") ) {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// send message back that message was delivered.
						short msgLength = (short) (37 + chatMessage.extension.length());
						stream.write(getBytes(msgLength));
						stream.write(CHAT_DELIVERED);				
						// Every reply in the batch reuses the id of the count frame, not the id of
						// each offline frame.
						stream.write(copyRange(message, 1, 16));
						stream.write(getBytes(UUID.fromString(chatMessage.originalMessageId))); // Original chat message id
						stream.write(getBytes((short) chatMessage.extension.length())); // Extension length
						stream.write(chatMessage.extension.getBytes()); // Extension
						OutputStream outgoing = _socket.getOutputStream();
						outgoing.write(stream.toByteArray());
						outgoing.flush();
					}
				}
			}
		}
		
		/**
		 * Sets the flag that stops startEngine from sending another login on this connection.
		 */
		private void processLoginSuccessMessage() throws Exception
		{
			Settings settings = Settings.getInstance();
			settings.setChatServerLoggedIn(true);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.LOGIN_REGISTERED");			
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * Also clears the registration flag, so a rejected login marks the device as not
		 * registered.
		 */
		private void processLoginFailureMessage() throws Exception
		{
			Settings settings = Settings.getInstance();
			settings.setChatServerLoggedIn(false);
			settings.setIsRegistered(false);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.LOGIN_ERRORNOTREGISTERED");
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * Body bytes 17-32 hold the id of the chat that was delivered.
		 */
		private void processChatDelivered(byte[] message)
		{
			byte[] messageGuidBytes = copyRange(message, 17, 16);
			UUID guid = getUuidFromBytes(messageGuidBytes);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED");
			outIntent.putExtra("MessageId", guid.toString());
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * The body is parsed a second time here. sendChatDeliveredMessage already parsed it for
		 * the acknowledgement.
		 */
		private void processReceiveMessage(byte[] message)
		{
			// parse the incoming message
			IncomingMessage chatMessage = parseMessage(message);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.CHAT_RECEIVED");
			outIntent.putExtra("Message", chatMessage.message);
			outIntent.putExtra("Extension", chatMessage.extension);
			outIntent.putExtra("DateString", chatMessage.dateString);
			outIntent.putExtra("MessageId", chatMessage.messageId);
			if(!chatMessage.serverTimeString.equals(""))
			{
				outIntent.putExtra("ServerTimeString", chatMessage.serverTimeString);
			}
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		// SEND_MESSAGE_ERROR_UNKNOWN
		private void processSendUnknownErrorMessage(byte[] message)
		{
			// the id of the failed chat is 16 bytes long, starts at 17
			byte[] messageGuidBytes = copyRange(message, 17, 16);
			UUID guid = getUuidFromBytes(messageGuidBytes);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN");
			outIntent.putExtra("MessageId", guid.toString());
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		// SEND_MESSAGE_NOT_AUTHORIZED 0x22
		// message id:    1 to 16
		// chat id:       17 to 32
		private void processSendMessageNotAuthorized(byte[] message)
		{
			byte[] messageGuidBytes = copyRange(message, 17, 16);
			UUID guid = getUuidFromBytes(messageGuidBytes);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED");
			outIntent.putExtra("MessageId", guid.toString());
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		// ROOMMESSAGEUNREADCOUNT
		private void processRoomMessageUnreadNotification(byte[] message)
		{
			// The room id is parsed and then discarded. The unread count comes from bytes 17-18
			// little-endian, so 0x05 0x00 stores 5, and the broadcast itself carries no extras.
			byte[] roomIdBytes = copyRange(message, 1, 16);
			getUuidFromBytes(roomIdBytes);
			
			byte[] messageCountBytes = copyRange(message, 17, 2);
			short unreadMessageCount = getShortFromBytes(messageCountBytes);
			
			// set the unread count
			mSettings.setRoomMessagesUnreadMessageCount(unreadMessageCount);
			
			Intent outIntent = new Intent();
			outIntent.setAction("com.daldaro.roommessaging.unreadnotification");
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
				
		// SEND_MESSAGE_ERROR_INVALID_EXTENSION, the chat id starts at 17
		private void processSendInvalidExtensionErrorMessage(byte[] message)
		{
			byte[] messageGuidBytes = copyRange(message, 17, 16);
			UUID guid = getUuidFromBytes(messageGuidBytes);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION");
			outIntent.putExtra("MessageId", guid.toString());
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * Same layout as the other error frames: the failed chat's id is at body bytes 17-32.
		 */
		@Deprecated
		// SEND_MESSAGE_ERROR_OFFLINE_EXTENSION 0x20
		private void processSendOfflineExtensionErrorMessage(byte[] message)
		{
			byte[] messageGuidBytes = copyRange(message, 17, 16);
			UUID guid = getUuidFromBytes(messageGuidBytes);
			
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERROREXTENSIONOFFLINE");
			outIntent.putExtra("MessageId", guid.toString());
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}

		/**
		 * A frame that fails to parse is logged and dropped here, so it doesn't end the
		 * connection.
		 */
		private void processOfflineMessage(byte[] message)
		{
			try
			{
				if(_offlineMessages == null)
				{
					_offlineMessages = new ArrayList<IncomingMessage>();
				}				
				_offlineMessages.add(parseMessage(message));
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
		}
		
		/**
		 * Broadcasts the collected chats as one JSON array, then drops the list so the next batch
		 * starts empty. With no collected chats, nothing is broadcast.
		 */
		private void processOfflineMessages()
		{
			if(_offlineMessages != null && _offlineMessages.size()  > 0)
			{
				Intent outIntent = new Intent();
				outIntent.setAction("bralaLin.BralaLinService.Chat.CHAT_OFFLINEMESSAGES");
		        String messageString = GSON.getInstance().toJson(_offlineMessages, new TypeToken<ArrayList<IncomingMessage>>(){}.getType());
				outIntent.putExtra("Messages", messageString);
				LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
				
				_offlineMessages.clear();
				_offlineMessages = null;
			}
		}
		
		private void processSipRegistrationNotification()
		{
			Intent outIntent = new Intent();
			outIntent.setAction("com.digiSipDialer.phone.action.REGISTER");
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * The unread count is a signed little-endian short at body bytes 17-18.
		 */
		private void processSipVoicemailNotification(byte[] message)
		{
			byte[] unreadCountBytes = copyRange(message, 17, 2);
			short unreadCount = getShortFromBytes(unreadCountBytes);
			Intent outIntent = new Intent();
			outIntent.setAction("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION");
			outIntent.putExtra("UnreadCount", unreadCount);
			LocalBroadcastManager.getInstance(mService).sendBroadcast(outIntent);
		}
		
		/**
		 * currentPos counts bytes after the type byte, hence the +1 on every read. The layout is:
		 * id (16), date (17), extension length (2), extension, text length (2), text, optional
		 * original id (16), optional server time (17). For extension "1001" and text "hi",
		 * currentPos is 43 after the text. A negative or oversized length field makes copyRange
		 * throw.
		 */
		private IncomingMessage parseMessage(byte[] message)
		{
			int currentPos = 0;
			IncomingMessage chatMessage = new IncomingMessage();
			
			byte[] byteGuid = copyRange(message, currentPos+1, 16);
			currentPos += 16;
			
			UUID messageGuid = getUuidFromBytes(byteGuid);
			chatMessage.messageId = messageGuid.toString();
			
			byte[] byteDate = copyRange(message, currentPos+1, 17);
			currentPos += 17;
			
			chatMessage.dateString = new String(byteDate);
			
			byte[] byteExtensionCount = copyRange(message, currentPos+1, 2);
			currentPos += 2;
			
			short extensionCount = getShortFromBytes(byteExtensionCount);
			
			byte[] byteExtension = copyRange(message, currentPos+1, extensionCount);
			currentPos += extensionCount;
			
			chatMessage.extension = new String(byteExtension);
			
			byte[] byteMessageCount = copyRange(message, currentPos+1, 2);
			currentPos += 2;
			
			short messageCount = getShortFromBytes(byteMessageCount);
			
			byte[] byteMessage = copyRange(message, currentPos+1, messageCount);
			currentPos += messageCount;
			
			chatMessage.message = new String(byteMessage);

			
			// The original id is read whenever at least 16 bytes remain after the text.
			if(message.length >= currentPos+1+16)
			{
				byte[] byteOriginalMessageGuid = copyRange(message, currentPos+1, 16);
				currentPos += 16;
				UUID originalMessageGuid = getUuidFromBytes(byteOriginalMessageGuid);
				chatMessage.originalMessageId = originalMessageGuid.toString();
			}

			// The server time is read only when exactly 17 bytes remain. With the example above,
			// that means a 77-byte body.
			if(message.length == currentPos+1+17)
			{
				byte[] byteServerDate = copyRange(message, currentPos+1, 17);
				
				chatMessage.serverTimeString = new String(byteServerDate).toString();
			}
			
			return chatMessage;
		}		
	}
}
