// Stand-in for the property's server: SurveyService, the guest surveys. GetAvailableSurveys lists
// the surveys of the header's property; CreateTransaction starts a guest's pass through one (or
// gives back the guest's unfinished one); GetSurveyNextItem keeps the answer to the current item
// and moves on by it (an answer may lead to another item, or stop the survey), GetSurveyPreviousItem
// goes back the way the guest came, GetTransactionDetail tells where a pass stands, and
// GetSurveyItemById, GetRatingScaleGroupItems and CheckForSurveyAvailability give the seed's items
// and surveys. Seed data: stubs/server/data/survey.json.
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SurveyService {

    /** As SurveyItem.AnswerType names them. */
    static final int NO_ANSWER = 1, MULTIPLE_CHOICE = 2, NUMERIC = 3, RATING_SCALE = 4, TEXT_ENTRY = 5, RATING_SCALE_GROUP = 6;

    /** An answer the guest gave: the choice's id (multiple choice only) and the value. */
    public static final class Answer {
        public Integer answerId;
        public String value;
    }

    /** One guest's pass through a survey. */
    public static final class Transaction {
        public int id;
        public int surveyId;
        public String propertyCode;
        /** "guest <id>" for a registered guest, else "device <id>". */
        public String guest;
        public boolean completed;
        /** The items shown, from the first to the current one. */
        public final List<Integer> path = new ArrayList<>();
        /** The answers by item id, kept when the guest goes back. */
        public final Map<Integer, Answer> answers = new LinkedHashMap<>();
    }

    private static SurveyService current;

    private final State state;
    /** Seed data, as read. */
    public final List<JsonObject> surveys = new ArrayList<>();
    /** The passes of the run, by id. */
    public final Map<Integer, Transaction> transactions = new LinkedHashMap<>();

    public SurveyService(State state, Path dataDir) throws IOException {
        this.state = state;
        for (JsonElement survey : JsonParser.parseString(Files.readString(dataDir.resolve("survey.json"), StandardCharsets.UTF_8)).getAsJsonArray())
            surveys.add(survey.getAsJsonObject());
        synchronized (SurveyService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized SurveyService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("SurveyService/GetAvailableSurveys", this::getAvailableSurveys);
        routes.put("SurveyService/CheckForSurveyAvailability", this::checkForSurveyAvailability);
        routes.put("SurveyService/CreateTransaction", this::createTransaction);
        routes.put("SurveyService/GetTransactionDetail", this::getTransactionDetail);
        routes.put("SurveyService/GetSurveyItemById", this::getSurveyItemById);
        routes.put("SurveyService/GetSurveyNextItem", this::getSurveyNextItem);
        routes.put("SurveyService/GetSurveyPreviousItem", this::getSurveyPreviousItem);
        routes.put("SurveyService/GetRatingScaleGroupItems", this::getRatingScaleGroupItems);
    }

    /** The surveys the header's property offers. */
    JsonObject getAvailableSurveys(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonArray list = new JsonArray();
        for (JsonObject seed : surveys) {
            if (!offered(seed, property))
                continue;
            JsonObject survey = new JsonObject();
            survey.addProperty("Id", seed.get("Id").getAsInt());
            survey.addProperty("DisplayName", State.text(seed.get("DisplayName"), call.language));
            survey.addProperty("AllowGoBack", seed.get("AllowGoBack").getAsBoolean());
            survey.addProperty("AllowRepeats", seed.get("AllowRepeats").getAsBoolean());
            list.add(survey);
        }
        JsonObject reply = Call.ok();
        reply.add("Surveys", list);
        return reply;
    }

    /** The survey's schedule when the header's property offers it, else none. */
    JsonObject checkForSurveyAvailability(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject seed = survey(call.integer("SurveyId", 0));
        JsonObject reply = Call.ok();
        if (seed != null && offered(seed, property)) {
            JsonObject schedule = new JsonObject();
            schedule.addProperty("Id", seed.get("Id").getAsInt());
            schedule.addProperty("DisplayName", State.text(seed.get("DisplayName"), call.language));
            schedule.addProperty("AllowRepeats", seed.get("AllowRepeats").getAsBoolean());
            reply.add("Schedule", schedule);
        }
        return reply;
    }

    /**
     * The guest's unfinished pass through the survey, else a new one. CompletedByGuest tells
     * whether the guest finished it before; then a survey without repeats gets no new pass.
     */
    JsonObject createTransaction(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject seed = survey(call.integer("SurveyId", 0));
        if (seed == null || !offered(seed, property))
            return Call.failed(Call.BAD_REQUEST, "The survey is not offered here");
        int surveyId = seed.get("Id").getAsInt();
        String propertyCode = property.get("Code").getAsString();
        int guestId = call.integer("GuestId", 0);
        String guest = guestId > 0 ? "guest " + guestId : "device " + call.deviceId;

        boolean completed = false;
        Transaction open = null;
        for (Transaction transaction : transactions.values()) {
            if (transaction.surveyId == surveyId && transaction.propertyCode.equals(propertyCode) && transaction.guest.equals(guest)) {
                if (transaction.completed)
                    completed = true;
                else
                    open = transaction;
            }
        }
        if (open == null && !(completed && !seed.get("AllowRepeats").getAsBoolean())) {
            open = new Transaction();
            open.id = transactions.size() + 1;
            open.surveyId = surveyId;
            open.propertyCode = propertyCode;
            open.guest = guest;
            transactions.put(open.id, open);
        }
        JsonObject reply = Call.ok();
        reply.addProperty("TransactionId", open == null ? 0 : open.id);
        reply.addProperty("CompletedByGuest", completed);
        return reply;
    }

    /** The items passed on the way to the current one, the last passed first (the app goes on from it). */
    JsonObject getTransactionDetail(Call call) {
        Transaction transaction = transactions.get(call.integer("TransactionId", 0));
        if (transaction == null)
            return Call.failed(Call.BAD_REQUEST, "No survey transaction " + call.integer("TransactionId", 0));
        JsonArray details = new JsonArray();
        for (int i = transaction.path.size() - 2; i >= 0; i--) {
            JsonObject detail = new JsonObject();
            detail.addProperty("ItemId", transaction.path.get(i));
            details.add(detail);
        }
        JsonObject reply = Call.ok();
        reply.add("TransactionDetail", details);
        return reply;
    }

    /** The item (none for id 0, where a pass starts) and the number of the survey's items. */
    JsonObject getSurveyItemById(Call call) {
        JsonObject seed = survey(call.integer("SurveyId", 0));
        if (seed == null)
            return Call.failed(Call.BAD_REQUEST, "No survey " + call.integer("SurveyId", 0));
        int itemId = call.integer("ItemId", 0);
        JsonArray list = new JsonArray();
        if (itemId != 0) {
            int index = indexOf(seed, itemId);
            if (index < 0)
                return Call.failed(Call.BAD_REQUEST, "No item " + itemId + " in survey " + seed.get("Id").getAsInt());
            list.add(item(seed, index, null, call.language));
        }
        JsonObject reply = Call.ok();
        reply.add("Item", list);
        reply.addProperty("DetailCount", items(seed).size());
        return reply;
    }

    /**
     * Keeps the answer to the current item (the one sent, else the one kept before; an item that
     * asks for one needs one) and gives the item it leads to: the answer's own next item, else the
     * next one of the survey. A stopping answer, or the last item, ends the pass (item id 0).
     * Without a current item the pass starts at the first item.
     */
    JsonObject getSurveyNextItem(Call call) {
        Transaction transaction = transaction(call);
        if (transaction == null)
            return Call.failed(Call.BAD_REQUEST, "No survey transaction " + call.integer("SurveyTransactionId", 0) + " of survey " + call.integer("SurveyId", 0));
        JsonObject seed = survey(transaction.surveyId);
        List<JsonObject> items = items(seed);

        int next;
        if (call.integer("CurrentSurveyItemId", 0) == 0) {
            transaction.path.clear();
            next = 0;
        } else {
            int itemId = call.integer("CurrentSurveyItemId", 0);
            int at = transaction.path.lastIndexOf(itemId);
            if (at < 0)
                return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " has not been reached");
            JsonObject item = items.get(indexOf(seed, itemId));
            int answerType = item.get("AnswerType").getAsInt();

            Answer answer = transaction.answers.get(itemId);
            if (call.string("CurrentAnswerValue") != null || call.integer("CurrentSurveyAnswerId", 0) != 0) {
                answer = new Answer();
                answer.answerId = answerType == MULTIPLE_CHOICE ? call.integer("CurrentSurveyAnswerId", 0) : null;
                answer.value = call.string("CurrentAnswerValue");
            }
            String problem = answerType == NO_ANSWER ? null : check(item, answer, call.language);
            if (problem != null)
                return Call.failed(Call.BAD_REQUEST, problem);
            if (answer != null)
                transaction.answers.put(itemId, answer);
            while (transaction.path.size() > at + 1)
                transaction.path.remove(transaction.path.size() - 1);

            JsonObject choice = answerType == MULTIPLE_CHOICE ? choice(item, answer.answerId) : null;
            if (choice != null && choice.has("Stopper") && choice.get("Stopper").getAsBoolean())
                next = items.size();
            else if (choice != null && choice.has("NextItemId"))
                next = indexOf(seed, choice.get("NextItemId").getAsInt());
            else
                next = indexOf(seed, itemId) + 1;
        }

        JsonObject reply = Call.ok();
        if (next >= items.size()) {
            transaction.completed = true;
            JsonObject end = new JsonObject();
            end.addProperty("Id", 0);
            end.addProperty("DisplayOrder", items.size() + 1);
            end.addProperty("PercentageCompleted", 100);
            reply.add("Item", end);
            reply.add("Answer", new JsonArray());
        } else {
            transaction.path.add(items.get(next).get("Id").getAsInt());
            putItem(reply, seed, next, transaction, call.language);
        }
        return reply;
    }

    /** The item the guest came to the current one from (the current one when it was the first); the answers stay. */
    JsonObject getSurveyPreviousItem(Call call) {
        Transaction transaction = transaction(call);
        if (transaction == null)
            return Call.failed(Call.BAD_REQUEST, "No survey transaction " + call.integer("SurveyTransactionId", 0) + " of survey " + call.integer("SurveyId", 0));
        JsonObject seed = survey(transaction.surveyId);
        if (!seed.get("AllowGoBack").getAsBoolean())
            return Call.failed(Call.BAD_REQUEST, "This survey does not go back");
        int at = transaction.path.lastIndexOf(call.integer("SurveyItemId", 0));
        if (at < 0)
            return Call.failed(Call.BAD_REQUEST, "Item " + call.integer("SurveyItemId", 0) + " has not been reached");
        while (transaction.path.size() > Math.max(at, 1))
            transaction.path.remove(transaction.path.size() - 1);

        JsonObject reply = Call.ok();
        putItem(reply, seed, indexOf(seed, transaction.path.get(transaction.path.size() - 1)), transaction, call.language);
        return reply;
    }

    /** The items that a rating scale group item asks the guest to rate. */
    JsonObject getRatingScaleGroupItems(Call call) {
        int itemId = call.integer("ItemId", 0);
        for (JsonObject seed : surveys) {
            int index = indexOf(seed, itemId);
            if (index < 0)
                continue;
            JsonObject group = items(seed).get(index);
            if (group.get("AnswerType").getAsInt() != RATING_SCALE_GROUP)
                return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " is not a rating scale group");
            JsonArray list = new JsonArray();
            JsonArray children = group.getAsJsonArray("Items");
            for (int i = 0; i < children.size(); i++) {
                JsonObject child = children.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("Id", child.get("Id").getAsInt());
                item.addProperty("ParentId", itemId);
                item.addProperty("DisplayOrder", i + 1);
                item.addProperty("Description", State.text(child.get("Description"), call.language));
                item.addProperty("TemplateType", 1);
                item.addProperty("AnswerType", RATING_SCALE);
                putScale(item, child, null, call.language);
                list.add(item);
            }
            JsonObject reply = Call.ok();
            reply.add("Item", list);
            return reply;
        }
        return Call.failed(Call.BAD_REQUEST, "No item " + itemId);
    }

    /** Why the answer does not fit the item, or null when it does. */
    private static String check(JsonObject item, Answer answer, String language) {
        String value = answer == null ? null : answer.value;
        switch (item.get("AnswerType").getAsInt()) {
            case MULTIPLE_CHOICE:
                return answer == null || choice(item, answer.answerId) == null ? "Choose one of the item's answers" : null;
            case NUMERIC:
                return inRange(value, item.get("MinValue").getAsInt(), item.get("MaxValue").getAsInt()) ? null
                        : "A number from " + item.get("MinValue").getAsInt() + " to " + item.get("MaxValue").getAsInt() + " is needed";
            case RATING_SCALE:
                return inRange(value, 1, item.get("ScaleRange").getAsInt()) ? null : "A rating from 1 to " + item.get("ScaleRange").getAsInt() + " is needed";
            case RATING_SCALE_GROUP:
                // "id=rating,…": each of the group's items rated once, within its scale
                Map<Integer, String> ratings = new HashMap<>();
                for (String pair : value == null || value.isEmpty() ? new String[0] : value.split(",")) {
                    String[] idValue = pair.split("=", 2);
                    if (idValue.length == 2 && idValue[0].trim().matches("\\d+"))
                        ratings.put(Integer.parseInt(idValue[0].trim()), idValue[1]);
                }
                JsonArray children = item.getAsJsonArray("Items");
                if (ratings.size() != children.size())
                    return "Each of the " + children.size() + " items needs a rating";
                for (JsonElement element : children) {
                    JsonObject child = element.getAsJsonObject();
                    if (!inRange(ratings.get(child.get("Id").getAsInt()), 1, child.get("ScaleRange").getAsInt()))
                        return State.text(child.get("Description"), language) + " needs a rating from 1 to " + child.get("ScaleRange").getAsInt();
                }
                return null;
            default:
                return value == null ? "An answer is needed" : null;
        }
    }

    private static boolean inRange(String value, int min, int max) {
        try {
            int number = Integer.parseInt(value == null ? "" : value.trim());
            return number >= min && number <= max;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** The item at index of the survey with its answers to choose from; a rating scale starts at the guest's kept rating. */
    private static void putItem(JsonObject reply, JsonObject seed, int index, Transaction transaction, String language) {
        JsonObject item = items(seed).get(index);
        Answer kept = transaction.answers.get(item.get("Id").getAsInt());
        reply.add("Item", item(seed, index, kept, language));
        JsonArray answers = new JsonArray();
        if (item.has("Answers")) {
            for (JsonElement element : item.getAsJsonArray("Answers")) {
                JsonObject choice = element.getAsJsonObject();
                JsonObject answer = new JsonObject();
                answer.addProperty("Id", choice.get("Id").getAsInt());
                answer.addProperty("Description", State.text(choice.get("Description"), language));
                // 2: choosing it ends the survey
                answer.addProperty("Stopper", choice.has("Stopper") && choice.get("Stopper").getAsBoolean() ? 2 : 1);
                answers.add(answer);
            }
        }
        reply.add("Answer", answers);
    }

    private static JsonObject item(JsonObject seed, int index, Answer kept, String language) {
        JsonObject item = items(seed).get(index);
        JsonObject result = new JsonObject();
        result.addProperty("Id", item.get("Id").getAsInt());
        result.addProperty("DisplayOrder", index + 1);
        result.addProperty("Description", State.text(item.get("Description"), language));
        result.addProperty("TemplateType", item.get("TemplateType").getAsInt());
        if (item.has("Graphic"))
            result.add("SurveyGraphic", State.graphic(item.get("Graphic").getAsString(), 320, 180));
        if (item.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(item.get("Video").getAsString()));
            result.add("Video", video);
        }
        result.addProperty("AnswerType", item.get("AnswerType").getAsInt());
        if (item.has("MinValue")) {
            result.addProperty("MinValue", item.get("MinValue").getAsInt());
            result.addProperty("MaxValue", item.get("MaxValue").getAsInt());
        }
        if (item.has("ScaleRange"))
            putScale(result, item, item.get("AnswerType").getAsInt() == RATING_SCALE && kept != null ? kept.value : null, language);
        result.addProperty("PercentageCompleted", index * 100 / items(seed).size());
        return result;
    }

    private static void putScale(JsonObject result, JsonObject item, String rating, String language) {
        result.addProperty("ScaleStart", State.text(item.get("ScaleStart"), language));
        result.addProperty("ScaleEnd", State.text(item.get("ScaleEnd"), language));
        result.addProperty("ScaleRange", item.get("ScaleRange").getAsInt());
        result.addProperty("ScaleStartPosition", rating != null ? Integer.parseInt(rating) : item.get("ScaleStartPosition").getAsInt());
    }

    private static JsonObject choice(JsonObject item, Integer answerId) {
        if (answerId != null && item.has("Answers"))
            for (JsonElement element : item.getAsJsonArray("Answers"))
                if (element.getAsJsonObject().get("Id").getAsInt() == answerId)
                    return element.getAsJsonObject();
        return null;
    }

    /** The request's transaction, when it is one of the request's survey. */
    private Transaction transaction(Call call) {
        Transaction transaction = transactions.get(call.integer("SurveyTransactionId", 0));
        return transaction != null && transaction.surveyId == call.integer("SurveyId", 0) ? transaction : null;
    }

    private JsonObject survey(int id) {
        for (JsonObject survey : surveys)
            if (survey.get("Id").getAsInt() == id)
                return survey;
        return null;
    }

    private static boolean offered(JsonObject survey, JsonObject property) {
        for (JsonElement code : survey.getAsJsonArray("Properties"))
            if (code.getAsString().equalsIgnoreCase(property.get("Code").getAsString()))
                return true;
        return false;
    }

    private static List<JsonObject> items(JsonObject survey) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : survey.getAsJsonArray("Items"))
            items.add(item.getAsJsonObject());
        return items;
    }

    private static int indexOf(JsonObject survey, int itemId) {
        List<JsonObject> items = items(survey);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).get("Id").getAsInt() == itemId)
                return i;
        return -1;
    }
}
