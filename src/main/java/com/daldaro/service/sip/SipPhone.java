/*
 * Every public call and every stack event is queued as a Task on one single-thread executor, so
 * the call and registration fields are read and written from that one thread. register() starts
 * the stack when there is none (or restarts it when the switch or the local address changed) and
 * sends a REGISTER. Its answers arrive through processResponse and onRegisterResponse, which also
 * schedule the renewal. Outgoing calls go from makeCall through doMakeCall and onInviteResponse;
 * incoming ones go through onInvite, answer() and the ACK in onRequest. Each change of call state
 * reaches the Listener through setCallState or endCall.
 */
package com.daldaro.service.sip;

import android.util.Log;

import gov.nist.core.StackLogger;
import gov.nist.javax.sip.SipStackExt;
import gov.nist.javax.sip.SipStackImpl;
import gov.nist.javax.sip.address.AddressFactoryImpl;
import gov.nist.javax.sip.clientauthutils.AccountManager;
import gov.nist.javax.sip.clientauthutils.AuthenticationHelper;
import gov.nist.javax.sip.clientauthutils.UserCredentials;
import gov.nist.javax.sip.header.HeaderFactoryImpl;
import gov.nist.javax.sip.message.MessageFactoryImpl;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.ListeningPoint;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipListener;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.TimeoutEvent;
import javax.sip.Transaction;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

/**
 * The SIP user agent behind DigiSipService: one registration and at most one call, over UDP
 * through JAIN-SIP. Every request goes to the switch (the SIP address and port of Settings), which
 * is also the registrar. All SIP work, the stack's events included, runs on one background thread,
 * and the listener is called there.
 */
class SipPhone implements SipListener {

	private static final String LOG_TAG = "SipPhone";

	// The call states that CALL_CHANGED carries in its "state" extra. IncomingCall acts on 5 and 6.
	static final int CALL_NONE = 0;
	/**
	 * An INVITE has been sent and no provisional response other than 100 Trying has come back yet.
	 */
	static final int CALL_CALLING = 1;
	/**
	 * 180 Ringing has gone back to the caller, and the call now waits for answer(), hangUp() or
	 * the caller's CANCEL.
	 */
	static final int CALL_INCOMING = 2;
	/**
	 * A provisional response such as 180 or 183 has arrived for an outgoing INVITE.
	 */
	static final int CALL_EARLY = 3;
	/**
	 * The incoming call was answered with 200 OK and its ACK hasn't come yet. If the dialog ends
	 * in this state, processDialogTerminated ends the call.
	 */
	static final int CALL_CONNECTING = 4;
	/**
	 * Reached either when the 2xx to an outgoing INVITE is ACKed, or when the ACK to an incoming
	 * call's 200 arrives. Tones are only sent in this state.
	 */
	static final int CALL_CONFIRMED = 5;
	/**
	 * Only reported, never stored: when a call ends, endCall puts mCallState back to CALL_NONE and
	 * tells the listener DISCONNECTED.
	 */
	static final int CALL_DISCONNECTED = 6;

	/**
	 * Seconds asked for in each REGISTER. It is also the fallback when the registrar's answer
	 * names no expiry, giving a renewal after 1800 s.
	 */
	private static final int REGISTER_EXPIRES = 3600;

	// The device carries the call's audio, so no media is sent or played: the SDP only names this
	// port.
	private static final int AUDIO_PORT = 4000;

	/**
	 * DigiSipService implements it. Every call comes from the executor thread, either through post
	 * or from the scheduled renewal.
	 */
	interface Listener {
		/** The error is null when registered, or when unregistered on request. */
		void onRegistrationChanged(boolean registered, String error);

		/** Returns false when the guest is busy, and the call is then refused. */
		boolean onIncomingCall(String from);

		/**
		 * Receives CALL_CALLING through CALL_DISCONNECTED, never CALL_NONE.
		 */
		void onCallStateChanged(int state);

		/** The switch's count of unread voicemails (its message summary). */
		void onVoicemail(int unread);
	}

	/**
	 * Static, so stack names keep counting across SipPhone instances and stack restarts.
	 */
	private static int sStackCount = 0;

	private final Listener mListener;
	/**
	 * Tasks run one at a time in the order they were posted. The renewal is scheduled on this same
	 * thread.
	 */
	private final ScheduledExecutorService mThread = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Source of the From and To tags.
	 */
	private final Random mRandom = new Random();

	/**
	 * These are null until the first startStack. stopStack nulls mStack and mProvider, and the
	 * next register() builds them again.
	 */
	private SipStack mStack;
	private SipProvider mProvider;
	private AddressFactory mAddressFactory;
	private HeaderFactory mHeaderFactory;
	private MessageFactory mMessageFactory;
	private AuthenticationHelper mAuthHelper;

	private String mServerIp;
	private int mServerPort;
	/**
	 * The address and port the device reaches the switch from. They are found by probing in
	 * startStack and used in Via, Contact and SDP.
	 */
	private String mLocalIp;
	private int mLocalPort;
	/**
	 * Set by doRegister. createRequest, createContact and the digest credentials read them.
	 */
	private String mUser;
	private String mPassword;

	/**
	 * One Call-ID for every REGISTER of a stack, with a CSeq that rises by one per REGISTER, which
	 * the registrar expects.
	 */
	private String mRegisterCallId;
	private long mRegisterCSeq;
	private boolean mRegistered;
	/**
	 * The pending renewal. scheduleRefresh keeps at most one.
	 */
	private ScheduledFuture<?> mRefresh;

	private int mCallState = CALL_NONE;
	private Dialog mCallDialog;
	private ClientTransaction mInviteTx;
	private ServerTransaction mIncomingTx;
	/**
	 * The To tag picked once per incoming call, so 180, 200, 603 and 487 all carry the same tag
	 * and belong to one dialog.
	 */
	private String mIncomingTag;

	/**
	 * Builds no stack: that waits for the first register().
	 */
	SipPhone(Listener listener) {
		mListener = listener;
	}

	void register(final String serverIp, final int serverPort, final String user, final String password) {
		post(new Task() {
			public void run() throws Exception {
				try {
					doRegister(serverIp, serverPort, user, password);
				} catch (Exception ex) {
					mRegistered = false;
					// The failure is reported before being rethrown, so the status screen shows
					// the exception's message and post still logs it.
					mListener.onRegistrationChanged(false, "Sip registration failed: " + ex.getMessage());
					throw ex;
				}
			}
		});
	}

	void unregister() {
		post(new Task() {
			public void run() throws Exception {
				doUnregister();
			}
		});
	}

	void makeCall(final String number) {
		post(new Task() {
			public void run() throws Exception {
				try {
					doMakeCall(number);
				} catch (Exception ex) {
					// The call is reset and DISCONNECTED reported, so the screens don't stay in
					// CALL_CALLING after a failed send.
					endCall();
					throw ex;
				}
			}
		});
	}

	void answer() {
		post(new Task() {
			public void run() throws Exception {
				doAnswer();
			}
		});
	}

	void hangUp() {
		post(new Task() {
			public void run() throws Exception {
				doHangUp();
			}
		});
	}

	void sendTone(final String tone) {
		post(new Task() {
			public void run() throws Exception {
				doSendTone(tone);
			}
		});
	}

	/**
	 * Runs as a task, so tasks posted before it still run first. shutdown() lets this running task
	 * finish.
	 */
	void shutdown() {
		post(new Task() {
			public void run() throws Exception {
				stopStack();
				mThread.shutdown();
			}
		});
	}

	// SipListener: the stack's threads hand every event to the SIP thread.

	@Override
	public void processRequest(final RequestEvent event) {
		// The server transaction is made at once, so a retransmitted request is absorbed by the
		// stack instead of arriving as a new one.
		ServerTransaction st = event.getServerTransaction();
		// ACK gets no server transaction, so ACK tasks reach onRequest with a null transaction;
		// its ACK branch doesn't use it.
		if (st == null && !event.getRequest().getMethod().equals(Request.ACK)) {
			try {
				st = ((SipProvider) event.getSource()).getNewServerTransaction(event.getRequest());
			} catch (Exception ex) {
				Log.e(LOG_TAG, "Could not take " + event.getRequest().getMethod(), ex);
				// A request whose transaction can't be made is logged and dropped, and no answer
				// goes back.
				return;
			}
		}

		// A final copy, so the anonymous Task can capture it.
		final ServerTransaction transaction = st;
		post(new Task() {
			public void run() throws Exception {
				onRequest(event.getRequest(), transaction, event.getDialog());
			}
		});
	}

	@Override
	public void processResponse(final ResponseEvent event) {
		post(new Task() {
			public void run() throws Exception {
				// The client transaction can be null for a response that matches none. onResponse
				// and onInviteResponse both allow for that.
				onResponse(event.getResponse(), event.getClientTransaction());
			}
		});
	}

	@Override
	public void processTimeout(final TimeoutEvent event) {
		post(new Task() {
			public void run() throws Exception {
				// Either kind of transaction goes to onTimeout, which tells them apart by method
				// and by comparing them with mInviteTx and mIncomingTx.
				onTimeout(event.isServerTransaction() ? event.getServerTransaction() : event.getClientTransaction());
			}
		});
	}

	@Override
	public void processDialogTerminated(final DialogTerminatedEvent event) {
		post(new Task() {
			public void run() throws Exception {
				// A dialog that ends without a BYE (an answered call that never got its ACK)
				// ends the call.
				if (event.getDialog() == mCallDialog && mCallState == CALL_CONNECTING) {
					endCall();
				}
			}
		});
	}

	@Override
	public void processIOException(IOExceptionEvent event) {
		// Only logged; no registration or call state changes here.
		Log.e(LOG_TAG, "SIP I/O error with " + event.getHost() + ":" + event.getPort());
	}

	@Override
	public void processTransactionTerminated(TransactionTerminatedEvent event) {
	}

	// Registration

	private void doRegister(String serverIp, int serverPort, String user, String password) throws Exception {
		// Restarts the stack when the switch's address or port changed, or when the device now
		// reaches the switch from another local address. The short-circuit means findLocalIp is
		// only probed when a stack exists and the address and port are unchanged.
		if (mStack != null && (!serverIp.equals(mServerIp) || serverPort != mServerPort || !findLocalIp(serverIp, serverPort).equals(mLocalIp))) {
			stopStack();
		}

		if (mStack == null) {
			// A new stack brings a new Call-ID and CSeq 0, so the next REGISTER carries CSeq 1.
			startStack(serverIp, serverPort);
		}

		// Set after the stack exists and before sending, since createRequest and the digest
		// credentials read these fields.
		mUser = user;
		mPassword = password;

		sendRegister(REGISTER_EXPIRES);
	}

	private void doUnregister() throws Exception {
		if (mRefresh != null) {
			// Cancelled first, so a pending renewal can't register the extension again afterwards.
			mRefresh.cancel(false);
			mRefresh = null;
		}

		if (mStack != null && mRegistered) {
			// An expiry of 0 asks the registrar to drop the binding. Without a stack or a
			// registration nothing is sent, yet the listener still hears unregistered with a null
			// error.
			sendRegister(0);
		}

		mRegistered = false;
		mListener.onRegistrationChanged(false, null);
	}

	private void sendRegister(int expires) throws Exception {
		// Every REGISTER goes to the switch's address, outside any dialog, and reuses the stack's
		// Call-ID with the next CSeq.
		Request request = createRequest(Request.REGISTER, mAddressFactory.createSipURI(null, mServerIp), mUser, mRegisterCallId, ++mRegisterCSeq);
		request.addHeader(mHeaderFactory.createExpiresHeader(expires));

		mProvider.getNewClientTransaction(request).sendRequest();
	}

	private void onRegisterResponse(Response response, ClientTransaction ct) throws Exception {
		int status = response.getStatusCode();
		// Provisional answers are ignored; only final ones settle the registration.
		if (status < 200) {
			return;
		}

		if (status == Response.UNAUTHORIZED || status == Response.PROXY_AUTHENTICATION_REQUIRED) {
			// Example: REGISTER CSeq 1 gets 401; the helper resends it with Authorization and CSeq
			// 2; mRegisterCSeq becomes 2, so the renewal sends 3. When no retry is made, the 401
			// falls through to the failure branch.
			ClientTransaction retry = answerChallenge(response, ct);
			if (retry != null) {
				// The helper counts the CSeq on; the next REGISTER carries a higher one.
				mRegisterCSeq = ((CSeqHeader) retry.getRequest().getHeader(CSeqHeader.NAME)).getSeqNumber();
				return;
			}
		}

		// The answer to an unregister has nothing more to tell.
		if (isUnregister(ct.getRequest())) {
			return;
		}

		if (status < 300) {
			// The default is overridden by the response's Expires header, then by a positive
			// expires on its Contact. Example: Expires 600 with Contact expires=300 gives 300, and
			// a renewal after 150 s.
			int expires = REGISTER_EXPIRES;
			if (response.getExpires() != null) {
				expires = response.getExpires().getExpires();
			}
			ContactHeader contact = (ContactHeader) response.getHeader(ContactHeader.NAME);
			if (contact != null && contact.getExpires() > 0) {
				expires = contact.getExpires();
			}

			mRegistered = true;
			// Called on every 2xx, renewals included, so each renewal schedules the next.
			scheduleRefresh(expires);
			mListener.onRegistrationChanged(true, null);
		} else {
			// Any other final answer fails, including a 401 or 407 whose challenge couldn't be
			// answered.
			mRegistered = false;
			mListener.onRegistrationChanged(false, "Sip registration failed: " + status + " " + response.getReasonPhrase());
		}
	}

	/**
	 * The registration is renewed halfway through the time the registrar granted.
	 */
	private void scheduleRefresh(int expires) {
		if (mRefresh != null) {
			// Cancelling the old renewal keeps only one pending.
			mRefresh.cancel(false);
		}

		// Runs on mThread itself, outside post, so it catches and reports its own exceptions.
		mRefresh = mThread.schedule(new Runnable() {
			public void run() {
				try {
					// A renewal always asks for REGISTER_EXPIRES again, whatever was granted
					// before.
					sendRegister(REGISTER_EXPIRES);
				} catch (Exception ex) {
					Log.e(LOG_TAG, "Could not renew the SIP registration", ex);
					mRegistered = false;
					mListener.onRegistrationChanged(false, "Sip registration failed: " + ex.getMessage());
				}
			}
		}, Math.max(expires / 2, 1), TimeUnit.SECONDS);
	}

	// Calls

	private void doMakeCall(String number) throws Exception {
		if (mCallState != CALL_NONE) {
			// Only one call at a time: a second makeCall is ignored, with no state reported.
			return;
		}

		if (!mRegistered) {
			// Reported without touching mCallState, so the call screen closes while the phone
			// stays at CALL_NONE.
			mListener.onCallStateChanged(CALL_DISCONNECTED);
			return;
		}

		// The request URI is number@switch, To is the dialled number, the Call-ID is new, and the
		// CSeq starts at 1.
		Request invite = createRequest(Request.INVITE, mAddressFactory.createSipURI(number, mServerIp), number, mProvider.getNewCallId().getCallId(), 1);
		invite.setContent(createSdp(), mHeaderFactory.createContentTypeHeader("application", "sdp"));

		mInviteTx = mProvider.getNewClientTransaction(invite);
		// The dialog the stack made for this INVITE, which doHangUp uses for a BYE.
		mCallDialog = mInviteTx.getDialog();
		mInviteTx.sendRequest();

		setCallState(CALL_CALLING);
	}

	private void onInviteResponse(Response response, ClientTransaction ct) throws Exception {
		int status = response.getStatusCode();

		// A late answer to a call that is over (it was hung up as the callee answered) is
		// acknowledged and ended at once.
		if (ct == null || ct != mInviteTx) {
			// A stale 2xx on a known transaction is ACKed and then ended with a BYE. Example: the
			// guest hangs up while ringing, so CANCEL goes out and endCall nulls mInviteTx; the
			// callee's 200 then arrives here. A stale 487 or other non-2xx is dropped.
			if (status >= 200 && status < 300 && ct != null && ct.getDialog() != null) {
				Dialog dialog = ct.getDialog();
				dialog.sendAck(dialog.createAck(((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getSeqNumber()));
				dialog.sendRequest(mProvider.getNewClientTransaction(dialog.createRequest(Request.BYE)));
			}
			return;
		}

		// 100 Trying changes nothing.
		if (status == Response.TRYING) {
			return;
		}

		if (status < 200) {
			// Only the first provisional moves CALLING to EARLY; later ones leave the state as it
			// is.
			if (mCallState == CALL_CALLING) {
				setCallState(CALL_EARLY);
			}
		} else if (status < 300) {
			// Only the first 2xx is ACKed and confirms the call; the ACK carries the response's
			// CSeq, 1, or 2 after a challenge.
			if (mCallState != CALL_CONFIRMED) {
				Dialog dialog = ct.getDialog();
				dialog.sendAck(dialog.createAck(((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getSeqNumber()));
				mCallDialog = dialog;
				setCallState(CALL_CONFIRMED);
			}
		} else if ((status == Response.UNAUTHORIZED || status == Response.PROXY_AUTHENTICATION_REQUIRED) && (mInviteTx = answerChallenge(response, ct)) != null) {
			// mInviteTx now holds the authenticated retry, so its responses match ct == mInviteTx.
			// When no retry is made it is null, and the branch below, through endCall, ends the
			// call.
			mCallDialog = mInviteTx.getDialog();
		} else {
			// Any other final answer, such as 486, 404 or refused credentials, ends the call.
			endCall();
		}
	}

	private void onInvite(Request request, ServerTransaction st) throws Exception {
		FromHeader from = (FromHeader) request.getHeader(FromHeader.NAME);

		// IncomingCall takes the caller as "<sip:user@host>" and keeps the user part.
		if (mCallState != CALL_NONE || !mListener.onIncomingCall("<" + from.getAddress().getURI() + ">")) {
			// 486 Busy Here. The short-circuit means the listener is only asked when no call is
			// on.
			st.sendResponse(mMessageFactory.createResponse(Response.BUSY_HERE, request));
			return;
		}

		mIncomingTx = st;
		mCallDialog = st.getDialog();
		mIncomingTag = createTag();

		// 180 Ringing with this call's tag and Contact.
		st.sendResponse(createIncomingResponse(Response.RINGING));
		setCallState(CALL_INCOMING);
	}

	private void doAnswer() throws Exception {
		// Only a ringing call can be answered. After the first answer the state is CONNECTING, so
		// a second one is ignored.
		if (mIncomingTx == null || mCallState != CALL_INCOMING) {
			return;
		}

		Response ok = createIncomingResponse(Response.OK);
		ok.setContent(createSdp(), mHeaderFactory.createContentTypeHeader("application", "sdp"));
		mIncomingTx.sendResponse(ok);

		// Stays CONNECTING until the caller's ACK reaches onRequest.
		setCallState(CALL_CONNECTING);
	}

	/**
	 * Ends the call the way its state asks: CANCEL before the callee answers, 603 Decline to a
	 * ringing caller, BYE once answered.
	 */
	private void doHangUp() throws Exception {
		if (mCallState == CALL_NONE) {
			return;
		}

		try {
			if (mInviteTx != null && (mCallState == CALL_CALLING || mCallState == CALL_EARLY)) {
				// The CANCEL makes the callee answer the INVITE with 487; endCall has by then
				// nulled mInviteTx, so onInviteResponse drops that answer as stale.
				mProvider.getNewClientTransaction(mInviteTx.createCancel()).sendRequest();
			} else if (mIncomingTx != null && mCallState == CALL_INCOMING) {
				mIncomingTx.sendResponse(createIncomingResponse(Response.DECLINE));
			} else if (mCallDialog != null) {
				// A BYE for an answered call, whether CONNECTING or CONFIRMED.
				mCallDialog.sendRequest(mProvider.getNewClientTransaction(mCallDialog.createRequest(Request.BYE)));
			}
		} finally {
			// The state is reset even if sending throws; the exception still reaches post's log.
			endCall();
		}
	}

	/**
	 * The tone goes to the switch as an INFO request (application/dtmf-relay), since no media
	 * stream carries it.
	 */
	private void doSendTone(String tone) throws Exception {
		if (mCallState != CALL_CONFIRMED) {
			return;
		}

		Request info = mCallDialog.createRequest(Request.INFO);
		// Example: tone "5" gives the body "Signal=5" and "Duration=160", each line ending in
		// CRLF.
		info.setContent("Signal=" + tone + "\r\nDuration=160\r\n", mHeaderFactory.createContentTypeHeader("application", "dtmf-relay"));
		mCallDialog.sendRequest(mProvider.getNewClientTransaction(info));
	}

	private void onRequest(Request request, ServerTransaction st, Dialog dialog) throws Exception {
		String method = request.getMethod();

		if (method.equals(Request.INVITE)) {
			onInvite(request, st);
		} else if (method.equals(Request.ACK)) {
			// The caller's ACK confirms an answered incoming call; any other ACK changes nothing.
			if (dialog != null && dialog == mCallDialog && mCallState == CALL_CONNECTING) {
				setCallState(CALL_CONFIRMED);
			}
		} else if (method.equals(Request.BYE)) {
			// A BYE always gets 200 OK, but the call only ends when the BYE belongs to its dialog.
			st.sendResponse(mMessageFactory.createResponse(Response.OK, request));
			if (st.getDialog() == mCallDialog && mCallState != CALL_NONE) {
				endCall();
			}
		} else if (method.equals(Request.CANCEL)) {
			st.sendResponse(mMessageFactory.createResponse(Response.OK, request));
			if (mIncomingTx != null && mCallState == CALL_INCOMING && getCallId(request).equals(getCallId(mIncomingTx.getRequest()))) {
				// The CANCEL is matched to the ringing INVITE by Call-ID; the INVITE then gets 487
				// Request Terminated on its own transaction.
				mIncomingTx.sendResponse(createIncomingResponse(Response.REQUEST_TERMINATED));
				endCall();
			}
		} else if (method.equals(Request.NOTIFY) && request.getRawContent() != null) {
			// The switch's voicemail summary: "Voice-Message: <unread>/<read>".
			st.sendResponse(mMessageFactory.createResponse(Response.OK, request));
			// Example: "Voice-Message: 3/7" gives an unread count of 3. A body without that line
			// is answered 200 and reported nowhere.
			Matcher unread = Pattern.compile("Voice-Message:\\s*(\\d+)/").matcher(new String(request.getRawContent(), "UTF-8"));
			if (unread.find()) {
				mListener.onVoicemail(Integer.parseInt(unread.group(1)));
			}
		} else {
			// Other methods, such as OPTIONS or MESSAGE, get 405 Method Not Allowed.
			st.sendResponse(mMessageFactory.createResponse(Response.METHOD_NOT_ALLOWED, request));
		}
	}

	private void onResponse(Response response, ClientTransaction ct) throws Exception {
		// Responses are sorted by the method in their CSeq; answers to BYE, CANCEL and INFO are
		// ignored.
		String method = ((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getMethod();

		if (method.equals(Request.REGISTER)) {
			if (ct != null) {
				onRegisterResponse(response, ct);
			}
		} else if (method.equals(Request.INVITE)) {
			onInviteResponse(response, ct);
		}
	}

	private void onTimeout(Transaction transaction) throws Exception {
		String method = transaction.getRequest().getMethod();

		if (method.equals(Request.REGISTER)) {
			// A lost unregister changes nothing; any other REGISTER timeout marks the extension
			// unregistered.
			if (isUnregister(transaction.getRequest())) {
				return;
			}
			mRegistered = false;
			mListener.onRegistrationChanged(false, "Sip server did not answer");
		} else if ((transaction == mInviteTx || transaction == mIncomingTx) && mCallState != CALL_NONE) {
			endCall();
		}
	}

	/**
	 * Every call state except the end goes through here, stored before the listener hears it.
	 */
	private void setCallState(int state) {
		mCallState = state;
		mListener.onCallStateChanged(state);
	}

	/**
	 * Clears every call field, so the next makeCall or INVITE finds CALL_NONE.
	 */
	private void endCall() {
		mCallDialog = null;
		mInviteTx = null;
		mIncomingTx = null;
		mIncomingTag = null;
		mCallState = CALL_NONE;
		mListener.onCallStateChanged(CALL_DISCONNECTED);
	}

	// Messages

	/**
	 * A request outside any dialog, from the guest's extension to the given user, both at the
	 * switch's address.
	 */
	private Request createRequest(String method, SipURI requestUri, String toUser, String callId, long cseq) throws Exception {
		// Both From and To use the switch's address as host. A new random From tag is made on each
		// call.
		Address fromAddress = mAddressFactory.createAddress(mAddressFactory.createSipURI(mUser, mServerIp));
		Address toAddress = mAddressFactory.createAddress(mAddressFactory.createSipURI(toUser, mServerIp));

		ArrayList<ViaHeader> via = new ArrayList<ViaHeader>();
		// A null branch lets the stack pick the Via branch.
		via.add(mHeaderFactory.createViaHeader(mLocalIp, mLocalPort, ListeningPoint.UDP, null));

		CallIdHeader callIdHeader = mHeaderFactory.createCallIdHeader(callId);

		Request request = mMessageFactory.createRequest(
				requestUri,
				method,
				callIdHeader,
				mHeaderFactory.createCSeqHeader(cseq, method),
				mHeaderFactory.createFromHeader(fromAddress, createTag()),
				mHeaderFactory.createToHeader(toAddress, null),
				via,
				mHeaderFactory.createMaxForwardsHeader(70));
		request.addHeader(createContact());

		return request;
	}

	private Response createIncomingResponse(int status) throws Exception {
		// The response is built from the stored INVITE and carries the call's own To tag.
		Response response = mMessageFactory.createResponse(status, mIncomingTx.getRequest());
		((ToHeader) response.getHeader(ToHeader.NAME)).setTag(mIncomingTag);
		response.addHeader(createContact());

		return response;
	}

	private ContactHeader createContact() throws Exception {
		// Contact names the local address and port probed in startStack, not the switch.
		SipURI uri = mAddressFactory.createSipURI(mUser, mLocalIp);
		uri.setPort(mLocalPort);

		return mHeaderFactory.createContactHeader(mAddressFactory.createAddress(uri));
	}

	private String createSdp() {
		// Milliseconds since the epoch serve as both session id and version. The offer lists
		// payload types 0 (PCMU) and 8 (PCMA) on AUDIO_PORT.
		long session = System.currentTimeMillis();

		return "v=0\r\n"
				+ "o=" + mUser + " " + session + " " + session + " IN IP4 " + mLocalIp + "\r\n"
				+ "s=-\r\n"
				+ "c=IN IP4 " + mLocalIp + "\r\n"
				+ "t=0 0\r\n"
				+ "m=audio " + AUDIO_PORT + " RTP/AVP 0 8\r\n"
				+ "a=rtpmap:0 PCMU/8000\r\n"
				+ "a=rtpmap:8 PCMA/8000\r\n"
				+ "a=sendrecv\r\n";
	}

	private String createTag() {
		// The mask clears the sign bit, so the hex never starts with a minus: -1 gives
		// 7fffffffffffffff.
		return Long.toHexString(mRandom.nextLong() & Long.MAX_VALUE);
	}

	/**
	 * Used to match a CANCEL with the ringing INVITE.
	 */
	private static String getCallId(Request request) {
		return ((CallIdHeader) request.getHeader(CallIdHeader.NAME)).getCallId();
	}

	/**
	 * Sends the request again with the guest's credentials for the switch's digest challenge.
	 * Returns null when the request already carried credentials (they were refused) or none could
	 * be made.
	 */
	private ClientTransaction answerChallenge(Response response, ClientTransaction ct) throws Exception {
		// A challenge to a request that already had credentials means they were refused; returning
		// null here stops any retry loop.
		if (isAuthorized(ct.getRequest())) {
			return null;
		}

		ClientTransaction retry = mAuthHelper.handleChallenge(response, ct, mProvider, 5);
		if (!isAuthorized(retry.getRequest())) {
			return null;
		}

		// The helper returns the retry unsent, so it is sent here.
		retry.sendRequest();
		return retry;
	}

	private static boolean isUnregister(Request request) {
		// An expiry of 0 marks an unregister.
		return request.getExpires() != null && request.getExpires().getExpires() == 0;
	}

	private static boolean isAuthorized(Request request) {
		return request.getHeader("Authorization") != null || request.getHeader("Proxy-Authorization") != null;
	}

	// The stack

	/**
	 * The local address is the one the device reaches the switch from; the port is a free one.
	 */
	private void startStack(String serverIp, int serverPort) throws Exception {
		// Connecting a UDP socket sends nothing; it only makes the system pick the route, which
		// gives the local address and a port the stack then binds to.
		DatagramSocket probe = new DatagramSocket();
		try {
			probe.connect(InetAddress.getByName(serverIp), serverPort);
			mLocalIp = probe.getLocalAddress().getHostAddress();
			mLocalPort = probe.getLocalPort();
		} finally {
			probe.close();
		}

		mServerIp = serverIp;
		mServerPort = serverPort;

		// Each stack gets its own name.
		Properties properties = new Properties();
		// For example DigiSipService1, then DigiSipService2 after a restart.
		properties.setProperty("javax.sip.STACK_NAME", "DigiSipService" + (++sStackCount));
		// Every request goes to the switch whatever its request URI says.
		properties.setProperty("javax.sip.OUTBOUND_PROXY", serverIp + ":" + serverPort + "/" + ListeningPoint.UDP);
		// The stack builds the logger from this class name.
		properties.setProperty("gov.nist.javax.sip.STACK_LOGGER", StackLog.class.getName());
		// The switch's voicemail summary comes as a NOTIFY without a subscription.
		properties.setProperty("gov.nist.javax.sip.DELIVER_UNSOLICITED_NOTIFY", "true");

		// The stack is made here rather than through SipFactory, which loads it by name through
		// its own class loader: the stack's classes are then the ones this class casts to.
		mStack = new SipStackImpl(properties);
		mAddressFactory = new AddressFactoryImpl();
		mHeaderFactory = new HeaderFactoryImpl();
		mMessageFactory = new MessageFactoryImpl();

		// Listens on the probed address and port over UDP.
		mProvider = mStack.createSipProvider(mStack.createListeningPoint(mLocalIp, mLocalPort, ListeningPoint.UDP));
		mProvider.addSipListener(this);

		mAuthHelper = ((SipStackExt) mStack).getAuthenticationHelper(new AccountManager() {
			// The credentials read the fields when a challenge comes, so they are always the
			// latest register()'s.
			public UserCredentials getCredentials(ClientTransaction challengedTransaction, String realm) {
				return new UserCredentials() {
					public String getUserName() {
						return mUser;
					}

					public String getPassword() {
						return mPassword;
					}

					public String getSipDomain() {
						return mServerIp;
					}
				};
			}
		}, mHeaderFactory);

		// A new REGISTER Call-ID for each stack; the CSeq restarts at 0.
		mRegisterCallId = mProvider.getNewCallId().getCallId();
		mRegisterCSeq = 0;
	}

	private void stopStack() {
		if (mStack == null) {
			return;
		}

		if (mRefresh != null) {
			mRefresh.cancel(false);
			mRefresh = null;
		}

		// Stopping the stack also drops the registration and the call state, without calling the
		// listener.
		mStack.stop();
		mStack = null;
		mProvider = null;
		mRegistered = false;
		mCallState = CALL_NONE;
		mCallDialog = null;
		mInviteTx = null;
		mIncomingTx = null;
	}

	/**
	 * The same probe as startStack, returning only the local address.
	 */
	private static String findLocalIp(String serverIp, int serverPort) throws Exception {
		DatagramSocket probe = new DatagramSocket();
		String localIp;
		try {
			probe.connect(InetAddress.getByName(serverIp), serverPort);
			localIp = probe.getLocalAddress().getHostAddress();
		} finally {
			probe.close();
		}

		return localIp;
	}

	/**
	 * Lets posted work throw checked exceptions.
	 */
	private interface Task {
		void run() throws Exception;
	}

	private void post(final Task task) {
		mThread.execute(new Runnable() {
			public void run() {
				// Exceptions are logged here, so one failed task never stops the thread.
				try {
					task.run();
				} catch (Exception ex) {
					Log.e(LOG_TAG, "SIP error", ex);
				}
			}
		});
	}

	/**
	 * The stack's logger: errors go to the Android log. (The stack's own logger needs log4j,
	 * which the app doesn't carry.) The stack makes it by name, hence public.
	 */
	public static class StackLog implements StackLogger {

		public void logStackTrace() {
		}

		public void logStackTrace(int traceLevel) {
		}

		public int getLineCount() {
			// Nothing is counted, so 0.
			return 0;
		}

		public void logException(Throwable ex) {
			Log.e(LOG_TAG, "SIP stack error", ex);
		}

		public void logDebug(String message) {
		}

		public void logDebug(String message, Exception ex) {
		}

		public void logTrace(String message) {
		}

		public void logFatalError(String message) {
			Log.e(LOG_TAG, message);
		}

		public void logError(String message) {
			Log.e(LOG_TAG, message);
		}

		public boolean isLoggingEnabled() {
			return true;
		}

		public boolean isLoggingEnabled(int logLevel) {
			// The stack checks this before logging, so only levels up to TRACE_ERROR reach the
			// methods above.
			return logLevel <= TRACE_ERROR;
		}

		public void logError(String message, Exception ex) {
			Log.e(LOG_TAG, message, ex);
		}

		public void logWarning(String message) {
		}

		public void logInfo(String message) {
		}

		public void disableLogging() {
		}

		public void enableLogging() {
		}

		public void setBuildTimeStamp(String buildTimeStamp) {
		}

		public void setStackProperties(Properties stackProperties) {
		}

		public String getLoggerName() {
			return LOG_TAG;
		}
	}
}
