// Stand-in for the property's server: RemoteControlService, the cabin's TV sets and the ship's
// channel lineup. GetTvsAndChannels gives the TVs of the registered guest's cabin (none for a
// device that is not registered) and the lineup with its hash; CheckChannelLineupChange gives the
// lineup again only when its hash differs from the app's. Each TV set is a device whose state
// (power, channel, volume, mute, menu …) the server keeps for the run: ChangeChannel tunes it,
// SendCommand presses one key of its remote, and the answers carry the state that follows. Seed
// data: stubs/server/data/remotecontrol.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class RemoteControlService {

    /** ErrorCode of a refused call: no TV of the guest's cabin has this address, or the server can't control it. */
    public static final int NO_SUCH_TV = 3;

    // The keys, as the app numbers them (RemoteControlHome's KEY_ values).
    static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3, OK = 4, MENU = 5, BACK = 6, INFO = 7,
            PLAYPAUSE = 10, DIGIT_1 = 12, DIGIT_0 = 21, CHANNEL_UP = 26, CHANNEL_DOWN = 27,
            VOLUME_UP = 28, VOLUME_DOWN = 29, POWER = 30, MUTE = 31, CC = 33, ENTER = 34;
    static final int LAST_KEY = 34;
    private static final String[] KEY_NAMES = { "Up", "Down", "Left", "Right", "OK", "Menu", "Back", "Info", "Check",
            "Rewind", "Play/pause", "Fast forward", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Triangle", "Square",
            "Circle", "X", "Channel up", "Channel down", "Volume up", "Volume down", "Power", "Mute", "SS", "CC", "Enter" };

    /** A TV set of a cabin and, when the server controls it (smart, with an address), its state. */
    public static final class Tv {
        public String propertyCode;
        public String room;
        public JsonElement description;
        public String ip;
        public boolean smart;
        public boolean power;
        public int channel;
        public int volume;
        public boolean muted;
        public boolean captions;
        public boolean info;
        public boolean paused;
        public boolean menuOpen;
        /** The highlighted menu item, and the one opened with OK (null: the menu's list shows). */
        public int menuItem;
        public String menuPage;
        /** The digits typed since the last ENTER. */
        public String entry = "";
        /** The keys the set received, in order. */
        public final List<Integer> keys = new ArrayList<>();
    }

    private static RemoteControlService current;

    private final State state;
    public final int maxVolume;
    public final List<String> menu = new ArrayList<>();
    /** Each property's channel lineup (seed channels); a change shows in the next lineup check. */
    public final Map<String, List<JsonObject>> lineups = new HashMap<>();
    public final List<Tv> tvs = new ArrayList<>();

    public RemoteControlService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("remotecontrol.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        maxVolume = seed.get("MaxVolume").getAsInt();
        for (JsonElement item : seed.getAsJsonArray("Menu"))
            menu.add(item.getAsString());
        for (JsonElement propertyElement : seed.getAsJsonArray("Properties")) {
            JsonObject property = propertyElement.getAsJsonObject();
            String code = property.get("Code").getAsString();
            List<JsonObject> channels = new ArrayList<>();
            for (JsonElement channel : property.getAsJsonArray("Channels"))
                channels.add(channel.getAsJsonObject());
            lineups.put(code.toUpperCase(), channels);
            for (JsonElement tvElement : property.getAsJsonArray("Tvs")) {
                JsonObject seedTv = tvElement.getAsJsonObject();
                Tv tv = new Tv();
                tv.propertyCode = code;
                tv.room = seedTv.get("Room").getAsString();
                tv.description = seedTv.get("Description");
                tv.ip = seedTv.has("Ip") ? seedTv.get("Ip").getAsString() : null;
                tv.smart = seedTv.get("IsSmart").getAsBoolean();
                tv.power = seedTv.has("Power") && seedTv.get("Power").getAsBoolean();
                tv.channel = seedTv.has("Channel") ? seedTv.get("Channel").getAsInt() : 0;
                tv.volume = seedTv.has("Volume") ? seedTv.get("Volume").getAsInt() : 0;
                tvs.add(tv);
            }
        }
        synchronized (RemoteControlService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized RemoteControlService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("RemoteControlService/GetTvsAndChannels", this::getTvsAndChannels);
        routes.put("RemoteControlService/CheckChannelLineupChange", this::checkChannelLineupChange);
        routes.put("RemoteControlService/ChangeChannel", this::changeChannel);
        routes.put("RemoteControlService/SendCommand", this::sendCommand);
    }

    /** The TV set with this address at the property, or null. */
    public Tv tv(String propertyCode, String ip) {
        for (Tv tv : tvs)
            if (tv.ip != null && tv.ip.equals(ip) && tv.propertyCode.equalsIgnoreCase(propertyCode))
                return tv;
        return null;
    }

    /** The TVs of the registered guest's cabin, and the property's lineup with its hash. */
    JsonObject getTvsAndChannels(Call call) throws Exception {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();

        JsonArray tvList = new JsonArray();
        for (Tv tv : cabinTvs(call, propertyCode)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("Description", State.text(tv.description, call.language));
            answer.addProperty("Ip", tv.ip);
            answer.addProperty("IsSmart", tv.smart);
            if (controllable(tv))
                answer.add("State", stateOf(tv));
            tvList.add(answer);
        }
        JsonArray channels = channels(call, propertyCode);
        JsonObject reply = Call.ok();
        reply.add("Tvs", tvList);
        reply.add("Channels", channels);
        reply.addProperty("ChannelsHash", hash(channels));
        return reply;
    }

    /** NewChannelsHash and Channels only when the lineup (as the app would see it) differs from the hash it sent. */
    JsonObject checkChannelLineupChange(Call call) throws Exception {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonArray channels = channels(call, property.get("Code").getAsString());
        String hash = hash(channels);
        JsonObject reply = Call.ok();
        if (!hash.equals(call.string("ChannelsHash"))) {
            reply.add("Channels", channels);
            reply.addProperty("NewChannelsHash", hash);
        }
        return reply;
    }

    /** Tunes a TV of the guest's cabin to a channel of the lineup; a set that is off stays as it is. */
    JsonObject changeChannel(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        Tv tv = cabinTv(call, property.get("Code").getAsString(), call.string("Ip"));
        if (tv == null)
            return Call.failed(NO_SUCH_TV, "No TV " + call.string("Ip") + " in the guest's cabin that the server controls");
        int number = call.integer("ChannelNumber", -1);
        if (!lineupNumbers(tv.propertyCode).contains(number))
            return Call.failed(Call.BAD_REQUEST, "No channel " + number + " in the lineup");
        if (tv.power)
            tv.channel = number;
        show(tv, "tune to " + number);
        JsonObject reply = Call.ok();
        reply.add("Tv", stateOf(tv));
        return reply;
    }

    /** One key of the remote, pressed on a TV of the guest's cabin; a set that is off heeds only POWER. */
    JsonObject sendCommand(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        Tv tv = cabinTv(call, property.get("Code").getAsString(), call.string("Ip"));
        if (tv == null)
            return Call.failed(NO_SUCH_TV, "No TV " + call.string("Ip") + " in the guest's cabin that the server controls");
        int key = call.integer("Command", -1);
        if (key < 0 || key > LAST_KEY)
            return Call.failed(Call.BAD_REQUEST, "No key " + key);
        if (tv.power || key == POWER) {
            tv.keys.add(key);
            press(tv, key);
        }
        show(tv, "key " + KEY_NAMES[key]);
        JsonObject reply = Call.ok();
        reply.add("Tv", stateOf(tv));
        return reply;
    }

    /** What the set does with a key. */
    private void press(Tv tv, int key) {
        if (key >= DIGIT_1 && key <= DIGIT_0) {
            // up to three digits: a fourth starts a new number
            String digit = Integer.toString(key == DIGIT_0 ? 0 : key - DIGIT_1 + 1);
            tv.entry = tv.entry.length() < 3 ? tv.entry + digit : digit;
            return;
        }
        switch (key) {
        case POWER:
            tv.power = !tv.power;
            tv.menuOpen = false;
            tv.menuPage = null;
            tv.entry = "";
            break;
        case ENTER:
            if (!tv.entry.isEmpty() && lineupNumbers(tv.propertyCode).contains(Integer.parseInt(tv.entry)))
                tv.channel = Integer.parseInt(tv.entry);
            tv.entry = "";
            break;
        case CHANNEL_UP:
        case CHANNEL_DOWN: {
            TreeSet<Integer> numbers = lineupNumbers(tv.propertyCode);
            if (numbers.isEmpty())
                break;
            Integer next = key == CHANNEL_UP ? numbers.higher(tv.channel) : numbers.lower(tv.channel);
            tv.channel = next != null ? next : key == CHANNEL_UP ? numbers.first() : numbers.last();
            break;
        }
        case VOLUME_UP:
            tv.volume = Math.min(maxVolume, tv.volume + 1);
            tv.muted = false;
            break;
        case VOLUME_DOWN:
            tv.volume = Math.max(0, tv.volume - 1);
            tv.muted = false;
            break;
        case MUTE:
            tv.muted = !tv.muted;
            break;
        case MENU:
            tv.menuOpen = !tv.menuOpen;
            tv.menuItem = 0;
            tv.menuPage = null;
            break;
        case UP:
        case LEFT:
            if (tv.menuOpen && tv.menuPage == null)
                tv.menuItem = Math.max(0, tv.menuItem - 1);
            break;
        case DOWN:
        case RIGHT:
            if (tv.menuOpen && tv.menuPage == null)
                tv.menuItem = Math.min(menu.size() - 1, tv.menuItem + 1);
            break;
        case OK:
            if (tv.menuOpen)
                tv.menuPage = menu.get(tv.menuItem);
            break;
        case BACK:
            if (tv.menuPage != null)
                tv.menuPage = null;
            else
                tv.menuOpen = false;
            break;
        case INFO:
            tv.info = !tv.info;
            break;
        case PLAYPAUSE:
            tv.paused = !tv.paused;
            break;
        case CC:
            tv.captions = !tv.captions;
            break;
        default:
            // the other keys (rewind, fast forward, check, the shapes, SS) reach the set, which keeps no state for them
            break;
        }
    }

    /** The TVs of the cabin the device is registered to at the property: none for a device that is not registered. */
    private List<Tv> cabinTvs(Call call, String propertyCode) {
        List<Tv> list = new ArrayList<>();
        State.Registration registration = state.registration(call.deviceId, propertyCode);
        if (registration == null)
            return list;
        for (Tv tv : tvs)
            if (tv.propertyCode.equalsIgnoreCase(propertyCode) && tv.room.equals(registration.roomNumber))
                list.add(tv);
        return list;
    }

    /** The TV of the guest's cabin with this address, if the server controls it. */
    private Tv cabinTv(Call call, String propertyCode, String ip) {
        for (Tv tv : cabinTvs(call, propertyCode))
            if (controllable(tv) && tv.ip.equals(ip))
                return tv;
        return null;
    }

    private static boolean controllable(Tv tv) {
        return tv.smart && tv.ip != null;
    }

    /** The set's own screen, as far as a stand-in has one: what it was told, and its state after. */
    private void show(Tv tv, String told) {
        System.out.println("   tv:       " + State.text(tv.description, State.DEFAULT_LANGUAGE) + " of cabin " + tv.room + " (" + tv.ip + "), "
                + told + ": " + (!tv.power ? "off" : "channel " + tv.channel + ", volume " + tv.volume + (tv.muted ? " (muted)" : "")
                + (tv.menuOpen ? ", menu at " + (tv.menuPage != null ? tv.menuPage + " (open)" : menu.get(tv.menuItem)) : "")
                + (tv.entry.isEmpty() ? "" : ", typed " + tv.entry)));
    }

    private JsonObject stateOf(Tv tv) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Ip", tv.ip);
        answer.addProperty("Power", tv.power);
        answer.addProperty("Channel", tv.channel);
        answer.addProperty("Volume", tv.volume);
        answer.addProperty("Muted", tv.muted);
        answer.addProperty("Captions", tv.captions);
        answer.addProperty("Info", tv.info);
        answer.addProperty("Paused", tv.paused);
        answer.addProperty("MenuOpen", tv.menuOpen);
        if (tv.menuOpen)
            answer.addProperty("MenuItem", menu.get(tv.menuItem));
        answer.addProperty("MenuPage", tv.menuPage);
        answer.addProperty("Entry", tv.entry);
        return answer;
    }

    /** The property's lineup as the app gets it, in the asked language, by channel number. */
    private JsonArray channels(Call call, String propertyCode) {
        List<JsonObject> seed = new ArrayList<>(lineups.getOrDefault(propertyCode.toUpperCase(), new ArrayList<>()));
        seed.sort((a, b) -> Integer.compare(a.get("Number").getAsInt(), b.get("Number").getAsInt()));
        JsonArray channels = new JsonArray();
        for (JsonObject channel : seed) {
            JsonObject answer = new JsonObject();
            answer.addProperty("Number", channel.get("Number").getAsInt());
            answer.addProperty("Name", State.text(channel.get("Name"), call.language));
            answer.addProperty("IsPremiumChannel", channel.has("Premium") && channel.get("Premium").getAsBoolean());
            if (channel.has("Graphic"))
                answer.add("Graphic", State.graphic(channel.get("Graphic").getAsString(), 96, 96));
            channels.add(answer);
        }
        return channels;
    }

    private TreeSet<Integer> lineupNumbers(String propertyCode) {
        TreeSet<Integer> numbers = new TreeSet<>();
        for (JsonObject channel : lineups.getOrDefault(propertyCode.toUpperCase(), new ArrayList<>()))
            numbers.add(channel.get("Number").getAsInt());
        return numbers;
    }

    /** SHA-1 of the lineup's JSON, in hex. */
    private static String hash(JsonArray channels) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(channels.toString().getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
