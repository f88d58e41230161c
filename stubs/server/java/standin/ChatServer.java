// Stand-in for the property's chat server, which can't be had here: a socket server on
// 127.0.0.1:8732 (the ChatServerIp and ChatServerPort that ConnectService hands the app from
// properties.json) speaking the protocol as com.daldaro.service.chat.ChatEngine writes and reads it.
// A frame is a 2-byte little-endian length that counts itself, a type byte and its parts; ids are
// 16-byte GUIDs in .NET's mixed byte order, dates 17 digits "yyyyMMddHHmmssSSS".
//  - LOGIN: a device logs in with the extension of the guest it is registered to (State.registrations),
//    else LOGIN_FAIL; then it gets the chats kept for it while it was away (OFFLINE_MESSAGES, one
//    each, and OFFLINE_MESSAGESCOUNT) and the delivered receipts of its own chats that came meanwhile.
//  - SEND_MESSAGE: refused (SEND_MESSAGE_NOT_AUTHORIZED) while the property sells a chat package
//    that the sending device has not bought, and (SEND_MESSAGE_ERROR_INVALID_EXTENSION) to an
//    extension no guest of the property has; otherwise kept, answered NETWORK_SUCCESS with the date
//    and server time, and handed to the guest (RECEIVE_MESSAGE) or kept for them until they log in.
//  - CHAT_DELIVERED from the receiving app marks the chat delivered and goes on to its sender.
// Another guest is played in process: signIn(property, extension) gives a Guest that receives as an
// app does (and confirms delivery at once) and sends through the same rules. StandInServer starts
// and stops it; a new start begins with no chats.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class ChatServer {

    public static final int PORT = 8732;

    // Frame types (ChatEngine's constants; the negative ones are the wire's 0xFF, 0xFC …).
    static final byte LOGIN = 10, LOGIN_SUCCESS = 11, LOGIN_FAIL = 12, LOGOUT = 20, SEND_MESSAGE = 30,
            SEND_MESSAGE_ERROR_INVALID_EXTENSION = 31, SEND_MESSAGE_NOT_AUTHORIZED = 34, RECEIVE_MESSAGE = 50,
            OFFLINE_MESSAGES = 51, OFFLINE_MESSAGESCOUNT = 52, NETWORK_SUCCESS = -1, CHAT_DELIVERED = -4;

    /** A chat the server took: who to whom, its text and id (the sender's), when, and whether it reached the guest. */
    public static final class Message {
        public final String propertyCode, from, to, text;
        public final UUID id;
        public final Date time;
        public boolean delivered;
        /** The sender has been told of the delivery. */
        boolean receiptSent;

        Message(String propertyCode, String from, String to, String text, UUID id, Date time) {
            this.propertyCode = propertyCode;
            this.from = from;
            this.to = to;
            this.text = text;
            this.id = id;
            this.time = time;
        }
    }

    /** Someone logged in: an app on its socket, or a guest played in process. */
    private abstract static class Endpoint {
        String propertyCode, extension;

        abstract void receive(Message message, boolean offline) throws IOException;

        abstract void delivered(Message message) throws IOException;
    }

    private static ChatServer current;

    private final State state;
    private final ServerSocket server;
    private final List<Message> messages = new ArrayList<>();
    private final List<Endpoint> online = new ArrayList<>();

    private ChatServer(State state) throws IOException {
        this.state = state;
        server = new ServerSocket(PORT, 50, InetAddress.getByName(StandInServer.HOST));
        Thread accepter = new Thread(this::accept, "chat server");
        accepter.setDaemon(true);
        accepter.start();
    }

    public static synchronized void start(State state) throws IOException {
        if (current == null)
            current = new ChatServer(state);
    }

    public static synchronized void stop() {
        if (current == null)
            return;
        try {
            current.server.close();
        } catch (IOException ignored) {
        }
        synchronized (current) {
            for (Endpoint endpoint : current.online)
                if (endpoint instanceof Connection)
                    ((Connection) endpoint).close();
            current.online.clear();
        }
        current = null;
    }

    /** The running chat server (null when stopped). */
    public static synchronized ChatServer current() {
        return current;
    }

    /** Every chat taken in this run, in order. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    /** Whether someone is logged in with this extension of the property. */
    public synchronized boolean isOnline(String propertyCode, String extension) {
        return endpoint(propertyCode, extension) != null;
    }

    /** A guest of the property (by extension) logs in in process: what was kept for them arrives now. */
    public synchronized Guest signIn(String propertyCode, String extension) throws IOException {
        if (guestName(propertyCode, extension) == null)
            throw new IllegalArgumentException("No guest of " + propertyCode + " has extension " + extension);
        Guest guest = new Guest();
        loggedIn(guest, propertyCode, extension);
        return guest;
    }

    /** Another guest, played by the server: receives as the app does, confirming delivery at once. */
    public final class Guest extends Endpoint {
        public final List<Message> received = new ArrayList<>();

        /** Sends as the app does: the chat kept, or null where no guest of the ship has that extension. */
        public Message send(String toExtension, String text) throws IOException {
            synchronized (ChatServer.this) {
                Message message = take(this, null, toExtension, text, UUID.randomUUID());
                if (message != null)
                    route(message);
                return message;
            }
        }

        public void signOut() {
            synchronized (ChatServer.this) {
                online.remove(this);
            }
        }

        @Override
        void receive(Message message, boolean offline) throws IOException {
            received.add(message);
            markDelivered(message);
        }

        @Override
        void delivered(Message message) {
        }
    }

    // ---- The rules ----------------------------------------------------------------------------

    private Endpoint endpoint(String propertyCode, String extension) {
        for (Endpoint endpoint : online)
            if (endpoint.propertyCode.equalsIgnoreCase(propertyCode) && endpoint.extension.equals(extension))
                return endpoint;
        return null;
    }

    /** The full name of the property's guest with this extension, or null. */
    private String guestName(String propertyCode, String extension) {
        JsonObject property = state.property(propertyCode);
        if (property == null || propertyCode == null)
            return null;
        for (JsonElement element : property.getAsJsonArray("Guests")) {
            JsonObject guest = element.getAsJsonObject();
            if (guest.has("Extension") && guest.get("Extension").getAsString().equals(extension))
                return CoreService.fullName(guest);
        }
        return null;
    }

    /** The one logged in with this extension takes the place of any earlier one, then gets what waited. */
    private void loggedIn(Endpoint endpoint, String propertyCode, String extension) throws IOException {
        Endpoint earlier = endpoint(propertyCode, extension);
        if (earlier != null)
            online.remove(earlier);
        endpoint.propertyCode = propertyCode;
        endpoint.extension = extension;
        online.add(endpoint);
        for (Message message : messages) {
            if (message.propertyCode.equalsIgnoreCase(propertyCode) && message.to.equals(extension) && !message.delivered)
                endpoint.receive(message, true);
        }
        if (endpoint instanceof Connection)
            ((Connection) endpoint).frame(OFFLINE_MESSAGESCOUNT, guid(UUID.randomUUID()));
        for (Message message : messages) {
            if (message.propertyCode.equalsIgnoreCase(propertyCode) && message.from.equals(extension) && message.delivered && !message.receiptSent) {
                endpoint.delivered(message);
                message.receiptSent = true;
            }
        }
    }

    /**
     * Takes a chat: refused (null, the refusal's frame type in refusal[0] when the caller gives
     * one), or kept; the caller answers its sender, then hands it on (route).
     */
    private Message take(Endpoint sender, byte[] refusal, String toExtension, String text, UUID id) {
        byte refused = 0;
        synchronized (state) {
            if (!chatAllowed(sender))
                refused = SEND_MESSAGE_NOT_AUTHORIZED;
        }
        if (refused == 0 && guestName(sender.propertyCode, toExtension) == null)
            refused = SEND_MESSAGE_ERROR_INVALID_EXTENSION;
        if (refused != 0) {
            if (refusal != null)
                refusal[0] = refused;
            return null;
        }
        Message message = new Message(sender.propertyCode, sender.extension, toExtension, text, id, new Date());
        messages.add(message);
        return message;
    }

    /** The guest it is for gets the chat now when logged in; else it waits for them. */
    private void route(Message message) throws IOException {
        Endpoint receiver = endpoint(message.propertyCode, message.to);
        if (receiver != null)
            receiver.receive(message, false);
    }

    /**
     * A guest may chat where the property sells no chat package, or where the device registered to
     * them has bought it (a played guest counts as having bought it).
     */
    private boolean chatAllowed(Endpoint sender) {
        if (!(sender instanceof Connection))
            return true;
        JsonObject property = state.property(sender.propertyCode);
        boolean sold = false;
        for (JsonElement id : property.getAsJsonArray("Packages")) {
            JsonObject modulePackage = state.modulePackage(id.getAsInt());
            for (JsonElement code : modulePackage.getAsJsonArray("ModuleCodes"))
                if (code.getAsString().equalsIgnoreCase("Chat")) {
                    sold = true;
                    if (state.purchases.containsKey(State.purchaseKey(((Connection) sender).deviceId, property.get("Code").getAsString(), id.getAsInt())))
                        return true;
                }
        }
        return !sold;
    }

    /** The receiving guest has the chat: it is delivered, and its sender is told when logged in. */
    private void markDelivered(Message message) throws IOException {
        if (message.delivered)
            return;
        message.delivered = true;
        Endpoint sender = endpoint(message.propertyCode, message.from);
        if (sender != null) {
            sender.delivered(message);
            message.receiptSent = true;
        }
    }

    private Message message(UUID id) {
        for (Message message : messages)
            if (message.id.equals(id))
                return message;
        return null;
    }

    // ---- The sockets --------------------------------------------------------------------------

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Connection connection = new Connection(socket);
                Thread reader = new Thread(connection::read, "chat connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException ex) {
                // closed
            }
        }
    }

    /** An app on its socket. */
    private final class Connection extends Endpoint {
        final Socket socket;
        String deviceId;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] length = new byte[2];
                    in.readFully(length);
                    int size = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getShort();
                    if (size < 3)
                        break;
                    byte[] body = new byte[size - 2];
                    in.readFully(body);
                    synchronized (ChatServer.this) {
                        handle(body);
                    }
                }
            } catch (IOException ex) {
                // the app went away
            } finally {
                synchronized (ChatServer.this) {
                    online.remove(this);
                }
                close();
            }
        }

        private void handle(byte[] body) throws IOException {
            ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
            byte type = in.get();
            byte[] frameId = new byte[16];
            in.get(frameId);
            switch (type) {
                case LOGIN: {
                    byte[] device = new byte[16];
                    in.get(device);
                    String extension = string(in);
                    String id = uuid(device).toString();
                    State.Registration registration;
                    synchronized (state) {
                        registration = state.registrations.get(id);
                    }
                    if (registration == null || registration.extension == null || !registration.extension.equals(extension)) {
                        frame(LOGIN_FAIL, frameId);
                        break;
                    }
                    deviceId = id;
                    frame(LOGIN_SUCCESS, frameId);
                    loggedIn(this, registration.propertyCode, extension);
                    break;
                }
                case SEND_MESSAGE: {
                    String to = string(in);
                    String text = string(in);
                    if (extension == null || !online.contains(this))
                        break;
                    byte[] refusal = new byte[1];
                    Message message = take(this, refusal, to, text, uuid(frameId));
                    if (message == null) {
                        frame(refusal[0], guid(UUID.randomUUID()), frameId);
                    } else {
                        frame(NETWORK_SUCCESS, frameId, date(message.time), date(message.time));
                        route(message);
                    }
                    break;
                }
                case CHAT_DELIVERED: {
                    byte[] original = new byte[16];
                    in.get(original);
                    Message message = message(uuid(original));
                    if (message != null && message.to.equals(extension))
                        markDelivered(message);
                    break;
                }
                case LOGOUT:
                    online.remove(this);
                    close();
                    break;
                default:
                    // NETWORK_SUCCESS (the app's acknowledgement) and PING need no answer.
                    break;
            }
        }

        @Override
        void receive(Message message, boolean offline) throws IOException {
            byte[] from = message.from.getBytes(StandardCharsets.UTF_8);
            byte[] text = message.text.getBytes(StandardCharsets.UTF_8);
            frame(offline ? OFFLINE_MESSAGES : RECEIVE_MESSAGE, guid(UUID.randomUUID()), date(message.time),
                    shortBytes(from.length), from, shortBytes(text.length), text, guid(message.id), date(new Date()));
        }

        @Override
        void delivered(Message message) throws IOException {
            frame(CHAT_DELIVERED, guid(UUID.randomUUID()), guid(message.id));
        }

        void frame(byte type, byte[]... parts) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(type);
            for (byte[] part : parts)
                body.write(part);
            OutputStream out = socket.getOutputStream();
            out.write(shortBytes(body.size() + 2));
            out.write(body.toByteArray());
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- The wire's forms ---------------------------------------------------------------------

    private static String string(ByteBuffer in) {
        byte[] bytes = new byte[in.getShort()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] shortBytes(int value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) value).array();
    }

    private static byte[] date(Date time) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(time).getBytes(StandardCharsets.US_ASCII);
    }

    /** A GUID's bytes as .NET writes them: the first three groups little-endian, the last eight bytes in order. */
    static byte[] guid(UUID id) {
        byte[] big = ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()).array();
        return new byte[] { big[3], big[2], big[1], big[0], big[5], big[4], big[7], big[6],
                big[8], big[9], big[10], big[11], big[12], big[13], big[14], big[15] };
    }

    static UUID uuid(byte[] guid) {
        // The reordering is its own inverse.
        ByteBuffer big = ByteBuffer.wrap(guid(new UUID(ByteBuffer.wrap(guid, 0, 8).getLong(), ByteBuffer.wrap(guid, 8, 8).getLong())));
        return new UUID(big.getLong(), big.getLong());
    }
}
