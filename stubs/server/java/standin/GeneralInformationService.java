// Stand-in for the property's server: GeneralInformationService, the information books (module
// codes Book01…Book10), from the seed data in generalinformation.json: a book's active topics, a
// topic's active sections, the items of a topic or of one of its sections a page at a time, an
// item's details (with its contact-me messages and form), and the guest's contact-me requests,
// which are checked against the item and its form and kept for the run.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class GeneralInformationService {

    /** Items a page of GetItemList holds. */
    public static final int PAGE_SIZE = 20;

    /** The service of each running server's data, so that tests reach what it kept. */
    private static final Map<State, GeneralInformationService> RUNNING = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;

    // Seed data, as read.
    public final List<JsonObject> topics = new ArrayList<>();
    public final List<JsonObject> sections = new ArrayList<>();
    public final List<JsonObject> items = new ArrayList<>();

    // What the app changed during the run.
    /** The contact-me requests of the run, in the order they came. */
    public final List<ContactRequest> contactRequests = new ArrayList<>();

    /** A guest's request to be contacted about an item, with the answers of its form. */
    public static final class ContactRequest {
        public String deviceId;
        public String propertyCode;
        /** The guest's cabin when the device is registered at the property, else null. */
        public String roomNumber;
        public int itemId;
        public String moduleCode;
        public Integer topicId;
        public Integer sectionId;
        /** The form's answers by field label: the text typed, or the label of the choice. */
        public final Map<String, String> answers = new LinkedHashMap<>();
    }

    public GeneralInformationService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("generalinformation.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement topic : seed.getAsJsonArray("Topics"))
            topics.add(topic.getAsJsonObject());
        for (JsonElement section : seed.getAsJsonArray("Sections"))
            sections.add(section.getAsJsonObject());
        for (JsonElement item : seed.getAsJsonArray("Items"))
            items.add(item.getAsJsonObject());
        RUNNING.put(state, this);
    }

    /** The service answering on this server data (StandInServer.state()). */
    public static GeneralInformationService of(State state) {
        return RUNNING.get(state);
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("GeneralInformationService/GetActiveTopics", this::getActiveTopics);
        routes.put("GeneralInformationService/GetActiveSections", this::getActiveSections);
        routes.put("GeneralInformationService/GetItemList", this::getItemList);
        routes.put("GeneralInformationService/GetItemDetail", this::getItemDetail);
        routes.put("GeneralInformationService/ContactMe", this::contactMe);
    }

    /** The active topics of the book with this module code (any case), in the book's order. */
    JsonObject getActiveTopics(Call call) {
        String moduleCode = call.string("ModuleCode");
        if (moduleCode == null || moduleCode.isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A module code is needed");

        JsonArray list = new JsonArray();
        for (JsonObject seed : topics) {
            if (!seed.get("ModuleCode").getAsString().equalsIgnoreCase(moduleCode) || !active(seed))
                continue;
            JsonObject topic = new JsonObject();
            topic.addProperty("Id", seed.get("Id").getAsInt());
            topic.addProperty("Name", State.text(seed.get("Name"), call.language));
            topic.addProperty("ShowText", seed.get("ShowText").getAsBoolean());
            topic.addProperty("HasItemsOnly", seed.get("HasItemsOnly").getAsBoolean());
            if (seed.has("Graphic"))
                topic.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 240, 160));
            list.add(topic);
        }
        JsonObject reply = Call.ok();
        reply.add("Topics", pagedList(list, list.size()));
        return reply;
    }

    /** The active sections of an active topic, in the topic's order. */
    JsonObject getActiveSections(Call call) {
        JsonObject topic = find(topics, call.integer("TopicId", 0));
        if (topic == null || !active(topic))
            return Call.failed(Call.BAD_REQUEST, "No topic " + call.integer("TopicId", 0));

        JsonArray list = new JsonArray();
        for (JsonObject seed : sections) {
            if (seed.get("TopicId").getAsInt() != topic.get("Id").getAsInt() || !active(seed))
                continue;
            JsonObject section = new JsonObject();
            section.addProperty("Id", seed.get("Id").getAsInt());
            section.addProperty("Name", State.text(seed.get("Name"), call.language));
            // A section without a graphic is shown as text only: its GraphicInfo has no address.
            section.add("Graphic", seed.has("Graphic") ? State.graphic(seed.get("Graphic").getAsString(), 600, 120) : new JsonObject());
            section.addProperty("HideText", seed.has("HideText") && seed.get("HideText").getAsBoolean());
            list.add(section);
        }
        JsonObject reply = Call.ok();
        reply.add("Sections", pagedList(list, list.size()));
        return reply;
    }

    /**
     * The items of an active topic, or of one of its active sections when a SectionId is asked,
     * a page of PAGE_SIZE at PageIndex; TotalCount counts them all.
     */
    JsonObject getItemList(Call call) {
        JsonObject topic = find(topics, call.integer("TopicId", 0));
        if (topic == null || !active(topic))
            return Call.failed(Call.BAD_REQUEST, "No topic " + call.integer("TopicId", 0));
        int sectionId = call.integer("SectionId", 0);
        if (sectionId != 0) {
            JsonObject section = find(sections, sectionId);
            if (section == null || !active(section) || section.get("TopicId").getAsInt() != topic.get("Id").getAsInt())
                return Call.failed(Call.BAD_REQUEST, "No section " + sectionId + " in topic " + topic.get("Id").getAsInt());
        }
        int pageIndex = call.integer("PageIndex", 0);
        if (pageIndex < 0)
            return Call.failed(Call.BAD_REQUEST, "No page " + pageIndex);

        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject seed : items) {
            if (seed.get("TopicId").getAsInt() != topic.get("Id").getAsInt())
                continue;
            if (sectionId != 0 && (!seed.has("SectionId") || seed.get("SectionId").getAsInt() != sectionId))
                continue;
            if (seed.has("SectionId") && !active(find(sections, seed.get("SectionId").getAsInt())))
                continue;
            chosen.add(seed);
        }
        JsonArray page = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(chosen.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            JsonObject seed = chosen.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("Id", seed.get("Id").getAsInt());
            item.addProperty("Name", State.text(seed.get("Name"), call.language));
            if (seed.has("SectionId"))
                item.addProperty("SectionId", seed.get("SectionId").getAsInt());
            item.addProperty("TemplateType", seed.get("TemplateType").getAsInt());
            page.add(item);
        }
        JsonObject reply = Call.ok();
        reply.add("GeneralInformation", pagedList(page, chosen.size()));
        return reply;
    }

    /**
     * An item with its text, graphic and video, and what contact-me offers for it: the button,
     * the confirmation before sending, the form and the thank-you message.
     */
    JsonObject getItemDetail(Call call) {
        JsonObject seed = find(items, call.integer("ItemId", 0));
        if (seed == null)
            return Call.failed(Call.BAD_REQUEST, "No item " + call.integer("ItemId", 0));

        JsonObject item = new JsonObject();
        item.addProperty("Id", seed.get("Id").getAsInt());
        item.addProperty("Name", State.text(seed.get("Name"), call.language));
        if (seed.has("SectionId"))
            item.addProperty("SectionId", seed.get("SectionId").getAsInt());
        item.addProperty("TemplateType", seed.get("TemplateType").getAsInt());
        if (seed.has("Description"))
            item.addProperty("Description", State.text(seed.get("Description"), call.language));
        // The image-only template shows the graphic full screen, the others in the page.
        if (seed.has("Graphic"))
            item.add("Graphic", seed.get("TemplateType").getAsInt() == 3
                    ? State.graphic(seed.get("Graphic").getAsString(), 720, 1080)
                    : State.graphic(seed.get("Graphic").getAsString(), 600, 360));
        if (seed.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(seed.get("Video").getAsString()));
            item.add("Video", video);
        }

        JsonObject contactMe = seed.has("ContactMe") ? seed.getAsJsonObject("ContactMe") : null;
        item.addProperty("DisplayContactMe", contactMe != null);
        item.addProperty("DisplayConfirmationPopup", contactMe != null && contactMe.has("ConfirmationMessage"));
        item.addProperty("UseContactMeForms", contactMe != null && contactMe.has("Form"));
        if (contactMe != null) {
            item.addProperty("ContactMeThankYouMessage", State.text(contactMe.get("ThankYouMessage"), call.language));
            if (contactMe.has("ConfirmationMessage"))
                item.addProperty("ContactMeConfirmationMessage", State.text(contactMe.get("ConfirmationMessage"), call.language));
            if (contactMe.has("Form"))
                item.add("ContactMeForm", form(contactMe.getAsJsonObject("Form"), call.language));
        }
        JsonObject reply = Call.ok();
        reply.add("Item", item);
        return reply;
    }

    /**
     * Keeps the guest's request about an item that offers contact-me. The module code must be the
     * item's book, a topic or section sent must be the item's, and with a form every field must be
     * answered: a choice among the field's choices, or a text (which may be empty).
     */
    JsonObject contactMe(Call call) {
        int itemId = call.integer("ItemId", 0);
        JsonObject item = find(items, itemId);
        if (item == null || !item.has("ContactMe"))
            return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " takes no contact requests");
        JsonObject topic = find(topics, item.get("TopicId").getAsInt());
        String moduleCode = call.string("ModuleCode");
        if (moduleCode == null || !moduleCode.equalsIgnoreCase(topic.get("ModuleCode").getAsString()))
            return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " is not in book " + moduleCode);
        Integer topicId = call.body.has("TopicId") && !call.body.get("TopicId").isJsonNull() ? call.integer("TopicId", 0) : null;
        Integer sectionId = call.body.has("SectionId") && !call.body.get("SectionId").isJsonNull() ? call.integer("SectionId", 0) : null;
        if (topicId != null && topicId != item.get("TopicId").getAsInt())
            return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " is not in topic " + topicId);
        if (sectionId != null && (!item.has("SectionId") || sectionId != item.get("SectionId").getAsInt()))
            return Call.failed(Call.BAD_REQUEST, "Item " + itemId + " is not in section " + sectionId);

        ContactRequest request = new ContactRequest();
        JsonObject contactMe = item.getAsJsonObject("ContactMe");
        if (contactMe.has("Form")) {
            Map<Integer, JsonObject> results = new LinkedHashMap<>();
            JsonElement sent = call.body.get("FieldResults");
            if (sent != null && sent.isJsonArray())
                for (JsonElement result : sent.getAsJsonArray())
                    if (result.isJsonObject() && result.getAsJsonObject().has("FieldId"))
                        results.put(result.getAsJsonObject().get("FieldId").getAsInt(), result.getAsJsonObject());
            for (JsonElement element : contactMe.getAsJsonObject("Form").getAsJsonArray("FormFields")) {
                JsonObject field = element.getAsJsonObject();
                String label = State.text(field.get("FieldLabel"), call.language);
                JsonObject result = results.get(field.get("Id").getAsInt());
                if (result == null)
                    return Call.failed(Call.BAD_REQUEST, "No answer for " + label);
                if (field.get("FieldType").getAsInt() == 2) {
                    JsonObject choice = result.has("ChoiceId") && !result.get("ChoiceId").isJsonNull()
                            ? find(field.getAsJsonArray("FormFieldChoices"), result.get("ChoiceId").getAsInt()) : null;
                    if (choice == null)
                        return Call.failed(Call.BAD_REQUEST, "No such choice for " + label);
                    request.answers.put(label, State.text(choice.get("ChoiceLabel"), call.language));
                } else {
                    request.answers.put(label, result.has("TextEntry") && !result.get("TextEntry").isJsonNull() ? result.get("TextEntry").getAsString() : "");
                }
            }
        }

        State.Registration registration = state.registration(call.deviceId, call.propertyCode);
        request.deviceId = call.deviceId;
        request.propertyCode = call.propertyCode;
        request.roomNumber = registration != null ? registration.roomNumber : null;
        request.itemId = itemId;
        request.moduleCode = topic.get("ModuleCode").getAsString();
        request.topicId = topicId;
        request.sectionId = sectionId;
        contactRequests.add(request);
        return Call.ok();
    }

    /** A contact-me form as the app reads it (FormType), in the asked language. */
    private static JsonObject form(JsonObject seed, String language) {
        JsonArray fields = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("FormFields")) {
            JsonObject seedField = element.getAsJsonObject();
            JsonObject field = new JsonObject();
            field.addProperty("Id", seedField.get("Id").getAsInt());
            field.addProperty("FieldType", seedField.get("FieldType").getAsInt());
            field.addProperty("FieldLabel", State.text(seedField.get("FieldLabel"), language));
            JsonArray choices = new JsonArray();
            if (seedField.has("FormFieldChoices"))
                for (JsonElement choiceElement : seedField.getAsJsonArray("FormFieldChoices")) {
                    JsonObject choice = new JsonObject();
                    choice.addProperty("Id", choiceElement.getAsJsonObject().get("Id").getAsInt());
                    choice.addProperty("ChoiceLabel", State.text(choiceElement.getAsJsonObject().get("ChoiceLabel"), language));
                    choices.add(choice);
                }
            field.add("FormFieldChoices", choices);
            fields.add(field);
        }
        JsonObject form = new JsonObject();
        form.addProperty("InformationText", State.text(seed.get("InformationText"), language));
        form.add("FormFields", fields);
        return form;
    }

    private static JsonObject pagedList(JsonArray items, int totalCount) {
        JsonObject list = new JsonObject();
        list.add("Items", items);
        list.addProperty("TotalCount", totalCount);
        return list;
    }

    /** Seed entries are active unless they say "Active": false. */
    private static boolean active(JsonObject seed) {
        return seed != null && (!seed.has("Active") || seed.get("Active").getAsBoolean());
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, int id) {
        for (JsonElement element : list)
            if (element.getAsJsonObject().get("Id").getAsInt() == id)
                return element.getAsJsonObject();
        return null;
    }
}
