// Stand-in for the ship's SIP switch (registrar and exchange), which can't be had here: JAIN-SIP
// over UDP at the address and port of the Sip module's data (modules.json). It registers the
// guests' extensions (properties.json: Extension, SipPassword) after a digest challenge; answers a
// call to a number it knows (an extension, a ship's service, voicemail, the outside line) as that
// number's phone would: it rings, then answers; keeps the tones (INFO application/dtmf-relay) and
// hang-ups it gets; and, when a test asks, rings a registered extension (ring), hangs up from the
// other end (hangUp) and leaves a voicemail. It tells a registered extension its unread voicemail
// (NOTIFY message-summary) when it first registers with some waiting and when the count changes; calling voicemail hears
// them. No audio: the SDP only names a port.
package standin;

import gov.nist.core.StackLogger;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.ListeningPoint;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipFactory;
import javax.sip.SipListener;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.header.AuthorizationHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.header.WWWAuthenticateHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

public final class SipSwitch implements SipListener {

    /** The realm of the switch's digest challenge. */
    public static final String REALM = "ship";
    /** How long a called number rings before it answers. */
    public static final long ANSWER_AFTER_MS = 300;
    private static final int REGISTER_EXPIRES = 3600;

    /** A call through the switch, as the switch saw it. */
    public static final class SwitchCall {
        public final String from, to;
        /** True for a call the switch rang the app with. */
        public final boolean toApp;
        /** "ringing", "answered", "ended", "cancelled", "declined", "busy", "not found", "refused" or "failed". */
        public volatile String status = "ringing";
        /** Who hung up an answered call: "app" or "switch". */
        public volatile String endedBy;
        /** The tones the app sent during the call, in order. */
        public final StringBuffer tones = new StringBuffer();

        final String callId;
        Dialog dialog;
        ServerTransaction invite;
        ClientTransaction inviteToApp;
        String tag;
        ScheduledFuture<?> answer;

        SwitchCall(String callId, String from, String to, boolean toApp) {
            this.callId = callId;
            this.from = from;
            this.to = to;
            this.toApp = toApp;
        }
    }

    private static int stackCount = 0;

    private final String host;
    private final int port;
    private final Map<String, String> passwords;
    private final Set<String> numbers;
    private final Set<String> voicemailNumbers;
    private final String outsideLinePrefix;
    private final Map<String, Integer> voicemail;
    /** The registered extensions and where each is reached. */
    private final Map<String, SipURI> bindings = new HashMap<>();
    private final Set<String> nonces = new HashSet<>();
    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    /** Every call, in the order it began. */
    public final List<SwitchCall> calls = new CopyOnWriteArrayList<>();

    private final SipStack stack;
    private final SipProvider provider;
    private final AddressFactory addresses;
    private final HeaderFactory headers;
    private final MessageFactory messages;
    private long cseq;

    /**
     * Listens at host:port. passwords: each extension's; numbers: those it answers (besides
     * voicemail's and the outside line's: the prefix and 10 digits or more); voicemail: the unread
     * messages of each extension.
     */
    public SipSwitch(String host, int port, Map<String, String> passwords, Set<String> numbers, Set<String> voicemailNumbers,
            String outsideLinePrefix, Map<String, Integer> voicemail) {
        this.host = host;
        this.port = port;
        this.passwords = passwords;
        this.numbers = numbers;
        this.voicemailNumbers = voicemailNumbers;
        this.outsideLinePrefix = outsideLinePrefix;
        this.voicemail = voicemail;
        try {
            SipFactory factory = SipFactory.getInstance();
            factory.setPathName("gov.nist");
            Properties properties = new Properties();
            properties.setProperty("javax.sip.STACK_NAME", "StandInSipSwitch" + (++stackCount));
            properties.setProperty("gov.nist.javax.sip.STACK_LOGGER", Log.class.getName());
            stack = factory.createSipStack(properties);
            addresses = factory.createAddressFactory();
            headers = factory.createHeaderFactory();
            messages = factory.createMessageFactory();
            provider = stack.createSipProvider(stack.createListeningPoint(host, port, ListeningPoint.UDP));
            provider.addSipListener(this);
        } catch (Exception ex) {
            throw new IllegalStateException("The SIP switch cannot listen at " + host + ":" + port, ex);
        }
    }

    public void stop() {
        timer.shutdownNow();
        stack.stop();
    }

    public synchronized boolean isRegistered(String extension) {
        return bindings.containsKey(extension);
    }

    public synchronized int unreadVoicemail(String extension) {
        return voicemail.getOrDefault(extension, 0);
    }

    /** The last call through the switch, or null. */
    public SwitchCall lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /** Rings the registered extension to, as a call from the number from. */
    public synchronized SwitchCall ring(String from, String to) throws Exception {
        SipURI contact = bindings.get(to);
        if (contact == null)
            throw new IllegalStateException(to + " is not registered");
        Request invite = request(Request.INVITE, contact, from, to, provider.getNewCallId().getCallId());
        invite.addHeader(contact(from));
        invite.setContent(sdp(), headers.createContentTypeHeader("application", "sdp"));
        SwitchCall call = new SwitchCall(callId(invite), from, to, true);
        call.inviteToApp = provider.getNewClientTransaction(invite);
        call.dialog = call.inviteToApp.getDialog();
        calls.add(call);
        call.inviteToApp.sendRequest();
        return call;
    }

    /** The other end hangs up: a call to the app that still rings is cancelled, an answered one ended. */
    public synchronized void hangUp(SwitchCall call) throws Exception {
        if (call.status.equals("ringing") && call.toApp) {
            provider.getNewClientTransaction(call.inviteToApp.createCancel()).sendRequest();
            call.status = "cancelled";
        } else if (call.status.equals("answered")) {
            call.dialog.sendRequest(provider.getNewClientTransaction(call.dialog.createRequest(Request.BYE)));
            call.status = "ended";
            call.endedBy = "switch";
        }
    }

    /** A new voicemail for the extension, which hears of it when registered. */
    public synchronized void leaveVoicemail(String extension) throws Exception {
        voicemail.merge(extension, 1, Integer::sum);
        notifyVoicemail(extension);
    }

    // SipListener: the stack's threads; one event at a time changes the switch.

    @Override
    public void processRequest(RequestEvent event) {
        Request request = event.getRequest();
        try {
            ServerTransaction st = event.getServerTransaction();
            if (st == null && !request.getMethod().equals(Request.ACK))
                st = provider.getNewServerTransaction(request);
            synchronized (this) {
                switch (request.getMethod()) {
                    case Request.REGISTER: register(request, st); break;
                    case Request.INVITE: invite(request, st); break;
                    case Request.ACK: break;
                    case Request.BYE: bye(request, st); break;
                    case Request.CANCEL: cancel(request, st); break;
                    case Request.INFO: info(request, st); break;
                    default: st.sendResponse(messages.createResponse(Response.METHOD_NOT_ALLOWED, request));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void processResponse(ResponseEvent event) {
        Response response = event.getResponse();
        if (!((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getMethod().equals(Request.INVITE))
            return;
        try {
            synchronized (this) {
                SwitchCall call = call(callId(response));
                int status = response.getStatusCode();
                if (call == null || status < 200)
                    return;
                Dialog dialog = event.getClientTransaction() != null ? event.getClientTransaction().getDialog() : event.getDialog();
                if (status < 300) {
                    dialog.sendAck(dialog.createAck(((CSeqHeader) response.getHeader(CSeqHeader.NAME)).getSeqNumber()));
                    call.dialog = dialog;
                    if (call.status.equals("ringing"))
                        call.status = "answered";
                } else if (call.status.equals("ringing")) {
                    call.status = status == Response.BUSY_HERE ? "busy" : status == Response.DECLINE ? "declined"
                            : status == Response.REQUEST_TERMINATED ? "cancelled" : "failed";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void processTimeout(TimeoutEvent event) {
    }

    @Override
    public void processIOException(IOExceptionEvent event) {
    }

    @Override
    public void processTransactionTerminated(TransactionTerminatedEvent event) {
    }

    @Override
    public void processDialogTerminated(DialogTerminatedEvent event) {
    }

    // The requests of the extensions

    /**
     * Challenges a REGISTER without credentials (or with a nonce it didn't give), refuses a wrong
     * password (403) and an extension it doesn't know (404), and otherwise keeps the contact for
     * the time asked (0 ends the registration).
     */
    private void register(Request request, ServerTransaction st) throws Exception {
        String extension = user(((ToHeader) request.getHeader(ToHeader.NAME)).getAddress().getURI());
        String password = passwords.get(extension);
        if (password == null) {
            st.sendResponse(messages.createResponse(Response.NOT_FOUND, request));
            return;
        }
        AuthorizationHeader authorization = (AuthorizationHeader) request.getHeader(AuthorizationHeader.NAME);
        if (authorization == null || !nonces.contains(authorization.getNonce())) {
            String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            nonces.add(nonce);
            WWWAuthenticateHeader challenge = headers.createWWWAuthenticateHeader("Digest");
            challenge.setRealm(REALM);
            challenge.setNonce(nonce);
            challenge.setAlgorithm("MD5");
            Response response = messages.createResponse(Response.UNAUTHORIZED, request);
            response.addHeader(challenge);
            st.sendResponse(response);
            return;
        }
        String expected = md5(md5(extension + ":" + REALM + ":" + password) + ":" + authorization.getNonce() + ":"
                + md5(Request.REGISTER + ":" + authorization.getURI()));
        if (!extension.equals(authorization.getUsername()) || !expected.equals(authorization.getResponse())) {
            st.sendResponse(messages.createResponse(Response.FORBIDDEN, request));
            return;
        }

        ContactHeader contact = (ContactHeader) request.getHeader(ContactHeader.NAME);
        int expires = contact != null && contact.getExpires() >= 0 ? contact.getExpires()
                : request.getExpires() != null ? request.getExpires().getExpires() : REGISTER_EXPIRES;
        Response ok = messages.createResponse(Response.OK, request);
        boolean fresh = !bindings.containsKey(extension);
        if (expires == 0 || contact == null) {
            bindings.remove(extension);
        } else {
            expires = Math.min(expires, REGISTER_EXPIRES);
            bindings.put(extension, (SipURI) contact.getAddress().getURI().clone());
            ContactHeader granted = (ContactHeader) contact.clone();
            granted.setExpires(expires);
            ok.addHeader(granted);
        }
        ok.addHeader(headers.createExpiresHeader(expires));
        st.sendResponse(ok);
        if (fresh && bindings.containsKey(extension) && voicemail.getOrDefault(extension, 0) > 0)
            notifyVoicemail(extension);
    }

    /**
     * A call of a registered extension: to a number the switch knows, it rings, and answers after
     * ANSWER_AFTER_MS; to another, 404; from an extension that is not registered, 403.
     */
    private void invite(Request request, ServerTransaction st) throws Exception {
        String from = user(((FromHeader) request.getHeader(FromHeader.NAME)).getAddress().getURI());
        String to = user(request.getRequestURI());
        SwitchCall call = new SwitchCall(callId(request), from, to, false);
        calls.add(call);
        if (!bindings.containsKey(from)) {
            call.status = "refused";
            st.sendResponse(messages.createResponse(Response.FORBIDDEN, request));
            return;
        }
        if (!numbers.contains(to) && !voicemailNumbers.contains(to) && !(to.startsWith(outsideLinePrefix) && to.length() - outsideLinePrefix.length() >= 10)) {
            call.status = "not found";
            st.sendResponse(messages.createResponse(Response.NOT_FOUND, request));
            return;
        }
        call.invite = st;
        call.dialog = st.getDialog();
        call.tag = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        st.sendResponse(response(call, Response.RINGING));
        call.answer = timer.schedule(() -> answer(call), ANSWER_AFTER_MS, TimeUnit.MILLISECONDS);
    }

    /** The called number picks up; when it is voicemail, the caller's messages are heard. */
    private synchronized void answer(SwitchCall call) {
        if (!call.status.equals("ringing"))
            return;
        try {
            Response ok = response(call, Response.OK);
            ok.setContent(sdp(), headers.createContentTypeHeader("application", "sdp"));
            call.invite.sendResponse(ok);
            call.status = "answered";
            if (voicemailNumbers.contains(call.to) && voicemail.getOrDefault(call.from, 0) > 0) {
                voicemail.put(call.from, 0);
                notifyVoicemail(call.from);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bye(Request request, ServerTransaction st) throws Exception {
        st.sendResponse(messages.createResponse(Response.OK, request));
        SwitchCall call = call(callId(request));
        if (call != null && call.status.equals("answered")) {
            call.status = "ended";
            call.endedBy = "app";
        }
    }

    /** The app hangs up before the number answers. */
    private void cancel(Request request, ServerTransaction st) throws Exception {
        st.sendResponse(messages.createResponse(Response.OK, request));
        SwitchCall call = call(callId(request));
        if (call != null && call.status.equals("ringing") && !call.toApp) {
            call.answer.cancel(false);
            call.invite.sendResponse(response(call, Response.REQUEST_TERMINATED));
            call.status = "cancelled";
        }
    }

    /** A tone of the call (Signal=…). */
    private void info(Request request, ServerTransaction st) throws Exception {
        st.sendResponse(messages.createResponse(Response.OK, request));
        SwitchCall call = call(callId(request));
        String body = request.getRawContent() == null ? "" : new String(request.getRawContent(), StandardCharsets.UTF_8);
        for (String line : body.split("\r?\n"))
            if (call != null && line.startsWith("Signal="))
                call.tones.append(line.substring("Signal=".length()).trim());
    }

    /** Tells a registered extension how many voicemails wait (RFC 3842's message summary). */
    private void notifyVoicemail(String extension) throws Exception {
        SipURI contact = bindings.get(extension);
        if (contact == null)
            return;
        int unread = voicemail.getOrDefault(extension, 0);
        Request notify = request(Request.NOTIFY, contact, "voicemail", extension, provider.getNewCallId().getCallId());
        notify.addHeader(headers.createEventHeader("message-summary"));
        notify.addHeader(headers.createSubscriptionStateHeader("active"));
        notify.addHeader(contact("voicemail"));
        notify.setContent("Messages-Waiting: " + (unread > 0 ? "yes" : "no") + "\r\nVoice-Message: " + unread + "/0\r\n",
                headers.createContentTypeHeader("application", "simple-message-summary"));
        provider.getNewClientTransaction(notify).sendRequest();
    }

    // Messages

    private Request request(String method, SipURI target, String from, String to, String callId) throws Exception {
        List<ViaHeader> via = new ArrayList<>();
        via.add(headers.createViaHeader(host, port, ListeningPoint.UDP, null));
        return messages.createRequest((SipURI) target.clone(), method, headers.createCallIdHeader(callId),
                headers.createCSeqHeader(++cseq, method),
                headers.createFromHeader(addresses.createAddress(addresses.createSipURI(from, host)), Long.toHexString(random.nextLong() & Long.MAX_VALUE)),
                headers.createToHeader(addresses.createAddress(addresses.createSipURI(to, host)), null),
                via, headers.createMaxForwardsHeader(70));
    }

    private Response response(SwitchCall call, int status) throws Exception {
        Response response = messages.createResponse(status, call.invite.getRequest());
        ((ToHeader) response.getHeader(ToHeader.NAME)).setTag(call.tag);
        response.addHeader(contact(call.to));
        return response;
    }

    private ContactHeader contact(String user) throws Exception {
        SipURI uri = addresses.createSipURI(user, host);
        uri.setPort(port);
        return headers.createContactHeader(addresses.createAddress(uri));
    }

    private String sdp() {
        return "v=0\r\no=switch 1 1 IN IP4 " + host + "\r\ns=-\r\nc=IN IP4 " + host + "\r\nt=0 0\r\nm=audio 4000 RTP/AVP 0\r\na=sendrecv\r\n";
    }

    private SwitchCall call(String callId) {
        for (SwitchCall call : calls)
            if (call.callId.equals(callId))
                return call;
        return null;
    }

    private static String callId(javax.sip.message.Message message) {
        return ((CallIdHeader) message.getHeader(CallIdHeader.NAME)).getCallId();
    }

    private static String user(javax.sip.address.URI uri) {
        return uri instanceof SipURI ? ((SipURI) uri).getUser() : null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The stack's logger (its own needs log4j): errors go to standard error. The stack makes it by name. */
    public static final class Log implements StackLogger {
        public void logStackTrace() {}
        public void logStackTrace(int traceLevel) {}
        public int getLineCount() { return 0; }
        public void logException(Throwable ex) { ex.printStackTrace(); }
        public void logDebug(String message) {}
        public void logDebug(String message, Exception ex) {}
        public void logTrace(String message) {}
        public void logFatalError(String message) { System.err.println("SIP switch: " + message); }
        public void logError(String message) { System.err.println("SIP switch: " + message); }
        public boolean isLoggingEnabled() { return true; }
        public boolean isLoggingEnabled(int logLevel) { return logLevel <= TRACE_ERROR; }
        public void logError(String message, Exception ex) { System.err.println("SIP switch: " + message + ": " + ex); }
        public void logWarning(String message) {}
        public void logInfo(String message) {}
        public void disableLogging() {}
        public void enableLogging() {}
        public void setBuildTimeStamp(String buildTimeStamp) {}
        public void setStackProperties(Properties stackProperties) {}
        public String getLoggerName() { return "SipSwitch"; }
    }
}
