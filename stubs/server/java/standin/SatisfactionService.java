// Stand-in for the property's server: SatisfactionService, the guest's compliments and complaints.
// GetOptions gives the page's instructions and thank-you texts, GetData the feedback items of one
// type (1 complaint, 2 compliment), the property's venues and the staff positions, SubmitFeedback
// checks the guest's choices against those lists and keeps the feedback for the run. Seed data:
// stubs/server/data/satisfaction.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SatisfactionService {

    /** A feedback the guest sent, with the names of what was chosen (the seed's English ones, or the guest's own text for an item flagged as other). */
    public static final class Feedback {
        public String propertyCode;
        public String deviceId;
        /** The registered guest's cabin, or null. */
        public String roomNumber;
        /** 1 complaint, 2 compliment (the item's). */
        public int feedbackType;
        public int feedbackId;
        public String feedback;
        public Integer venueId;
        public String venue;
        public Integer staffPositionId;
        public String staffPosition;
        public String staffMember;
        public String comments;
    }

    private static SatisfactionService current;

    private final State state;
    // Seed data, as read.
    public final JsonObject options;
    public final List<JsonObject> feedbackItems = new ArrayList<>();
    public final List<JsonObject> venues = new ArrayList<>();
    public final List<JsonObject> staffPositions = new ArrayList<>();
    /** What the guests sent during the run, in order. */
    public final List<Feedback> submitted = new ArrayList<>();

    public SatisfactionService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("satisfaction.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        options = seed.getAsJsonObject("Options");
        for (JsonElement item : seed.getAsJsonArray("Feedback"))
            feedbackItems.add(item.getAsJsonObject());
        for (JsonElement venue : seed.getAsJsonArray("Venues"))
            venues.add(venue.getAsJsonObject());
        for (JsonElement position : seed.getAsJsonArray("StaffPositions"))
            staffPositions.add(position.getAsJsonObject());
        synchronized (SatisfactionService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized SatisfactionService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("SatisfactionService/GetOptions", this::getOptions);
        routes.put("SatisfactionService/GetData", this::getData);
        routes.put("SatisfactionService/SubmitFeedback", this::submitFeedback);
    }

    /** The instructions and both thank-you texts, in the asked language. */
    JsonObject getOptions(Call call) {
        if (state.property(call.propertyCode) == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject answer = new JsonObject();
        for (String name : new String[] { "Instructions", "ComplimentThankYou", "ComplaintThankYou" })
            answer.addProperty(name, State.text(options.get(name), call.language));
        JsonObject reply = Call.ok();
        reply.add("Options", answer);
        return reply;
    }

    /** The feedback items of the asked type, the venues of the header's property and the staff positions, in seed order. */
    JsonObject getData(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int feedbackType = call.integer("FeedbackType", 0);
        if (feedbackType != 1 && feedbackType != 2)
            return Call.failed(Call.BAD_REQUEST, "FeedbackType is 1 (complaint) or 2 (compliment)");
        String propertyCode = property.get("Code").getAsString();

        JsonArray feedback = new JsonArray();
        for (JsonObject seed : feedbackItems)
            if (seed.get("FeedbackType").getAsInt() == feedbackType)
                feedback.add(choice(seed, "Description", call.language));
        JsonArray venueList = new JsonArray();
        for (JsonObject seed : venues)
            if (atProperty(seed, propertyCode))
                venueList.add(choice(seed, "Name", call.language));
        JsonArray positions = new JsonArray();
        for (JsonObject seed : staffPositions)
            positions.add(choice(seed, "Position", call.language));

        JsonObject reply = Call.ok();
        reply.add("Feedback", feedback);
        reply.add("Venues", venueList);
        reply.add("StaffPositions", positions);
        return reply;
    }

    /**
     * Keeps the guest's feedback. Refused when the feedback item is not one of the lists, a venue
     * or a staff position is given that the property doesn't list, or an item flagged as other
     * comes without the guest's text.
     */
    JsonObject submitFeedback(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();
        JsonElement transactionElement = call.body.get("Transaction");
        if (transactionElement == null || !transactionElement.isJsonObject())
            return Call.failed(Call.BAD_REQUEST, "No Transaction");
        Call transaction = new Call(transactionElement.getAsJsonObject());

        Feedback feedback = new Feedback();
        feedback.propertyCode = propertyCode;
        feedback.deviceId = call.deviceId;
        State.Registration registration = state.registration(call.deviceId, propertyCode);
        feedback.roomNumber = registration == null ? null : registration.roomNumber;

        JsonObject item = byId(feedbackItems, transaction.integer("FeedbackId", 0));
        if (item == null)
            return Call.failed(Call.BAD_REQUEST, "No feedback item " + transaction.string("FeedbackId"));
        feedback.feedbackType = item.get("FeedbackType").getAsInt();
        feedback.feedbackId = item.get("Id").getAsInt();
        feedback.feedback = chosen(item, "Description", transaction.string("FeedbackOther"));
        if (feedback.feedback == null)
            return Call.failed(Call.BAD_REQUEST, "The feedback item needs the guest's text");

        if (transaction.string("VenueId") != null) {
            JsonObject venue = byId(venues, transaction.integer("VenueId", 0));
            if (venue == null || !atProperty(venue, propertyCode))
                return Call.failed(Call.BAD_REQUEST, "No venue " + transaction.string("VenueId") + " at " + propertyCode);
            feedback.venueId = venue.get("Id").getAsInt();
            feedback.venue = chosen(venue, "Name", transaction.string("VenueOther"));
            if (feedback.venue == null)
                return Call.failed(Call.BAD_REQUEST, "The venue needs the guest's text");
        }

        if (transaction.string("StaffPositionId") != null) {
            JsonObject position = byId(staffPositions, transaction.integer("StaffPositionId", 0));
            if (position == null)
                return Call.failed(Call.BAD_REQUEST, "No staff position " + transaction.string("StaffPositionId"));
            feedback.staffPositionId = position.get("Id").getAsInt();
            feedback.staffPosition = chosen(position, "Position", transaction.string("StaffPositionOther"));
            if (feedback.staffPosition == null)
                return Call.failed(Call.BAD_REQUEST, "The staff position needs the guest's text");
        }

        feedback.staffMember = transaction.string("StaffMember");
        feedback.comments = transaction.string("Comments");
        submitted.add(feedback);
        return Call.ok();
    }

    private static JsonObject choice(JsonObject seed, String textField, String language) {
        JsonObject choice = new JsonObject();
        choice.addProperty("Id", seed.get("Id").getAsInt());
        choice.addProperty("IsOther", isOther(seed));
        choice.addProperty(textField, State.text(seed.get(textField), language));
        return choice;
    }

    /** The seed's English name, or for an item flagged as other the guest's text (null when blank). */
    private static String chosen(JsonObject seed, String textField, String otherText) {
        if (!isOther(seed))
            return State.text(seed.get(textField), State.DEFAULT_LANGUAGE);
        return otherText == null || otherText.isBlank() ? null : otherText.trim();
    }

    private static boolean isOther(JsonObject seed) {
        return seed.has("IsOther") && seed.get("IsOther").getAsBoolean();
    }

    private static boolean atProperty(JsonObject venue, String propertyCode) {
        for (JsonElement code : venue.getAsJsonArray("Properties"))
            if (code.getAsString().equalsIgnoreCase(propertyCode))
                return true;
        return false;
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject seed : list)
            if (seed.get("Id").getAsInt() == id)
                return seed;
        return null;
    }
}
