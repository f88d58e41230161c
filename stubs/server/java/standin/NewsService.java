// Stand-in for the property's server: NewsService, which the app calls with XML through
// bralaLin.Common.WebService (bralaLin.News). GetEditions lists the editions the header's ship
// carries, GetEdition gives one with its sections, GetStories a page of a section's stories, all
// from stubs/server/data/news.json in the header's language. The news is sold in a package: a
// device that has not bought the ship's news package reads none.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public final class NewsService {

    /** ErrorCode of a refused call: the device has not bought the ship's news package. */
    public static final int NOT_PURCHASED = 6;

    /** .NET ticks (100 ns) from 0001-01-01 to 1970-01-01. */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;

    private final State state;
    private final List<JsonObject> editions = new ArrayList<>();

    public NewsService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("news.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement edition : seed.getAsJsonArray("Editions"))
            editions.add(edition.getAsJsonObject());
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("NewsService/GetEditions", (StandInServer.XmlHandler) this::getEditions);
        routes.put("NewsService/GetEdition", (StandInServer.XmlHandler) this::getEdition);
        routes.put("NewsService/GetStories", (StandInServer.XmlHandler) this::getStories);
    }

    /** The ship's editions in seed order, their sections too when IncludeSections is true. */
    String getEditions(String body) throws Exception {
        Element request = parse(body);
        String refused = refusal(request, "GetEditionsResponse");
        if (refused != null)
            return refused;
        String shipCode = shipCode(request), language = text(request, "LanguageCode");
        boolean sections = "true".equals(text(request, "IncludeSections"));

        StringBuilder items = new StringBuilder();
        for (JsonObject edition : editions)
            if (carries(edition, shipCode))
                items.append(edition(edition, language, sections));
        return reply("GetEditionsResponse", shipCode, "<Editions>" + items + "</Editions>");
    }

    /** The edition of this Id with its sections; refused for one the ship does not carry. */
    String getEdition(String body) throws Exception {
        Element request = parse(body);
        String refused = refusal(request, "GetEditionResponse");
        if (refused != null)
            return refused;
        String shipCode = shipCode(request);
        int id = integer(request, "Id");
        for (JsonObject edition : editions)
            if (edition.get("Id").getAsInt() == id && carries(edition, shipCode))
                return reply("GetEditionResponse", shipCode, edition(edition, text(request, "LanguageCode"), true));
        return failed("GetEditionResponse", Call.BAD_REQUEST, "No edition " + id + " on " + shipCode, shipCode);
    }

    /**
     * The stories of the section of this SectionId, from StartIndex, at most MaximumItems, with the
     * section's count; refused for a section of no edition the ship carries.
     */
    String getStories(String body) throws Exception {
        Element request = parse(body);
        String refused = refusal(request, "GetStoriesResponse");
        if (refused != null)
            return refused;
        String shipCode = shipCode(request), language = text(request, "LanguageCode");
        int sectionId = integer(request, "SectionId");
        JsonObject section = null;
        for (JsonObject edition : editions)
            if (carries(edition, shipCode))
                for (JsonElement candidate : edition.getAsJsonArray("Sections"))
                    if (candidate.getAsJsonObject().get("Id").getAsInt() == sectionId)
                        section = candidate.getAsJsonObject();
        if (section == null)
            return failed("GetStoriesResponse", Call.BAD_REQUEST, "No section " + sectionId + " on " + shipCode, shipCode);

        JsonArray stories = section.getAsJsonArray("Stories");
        int start = Math.max(0, integer(request, "StartIndex"));
        int end = Math.min(stories.size(), start + Math.max(0, integer(request, "MaximumItems")));
        StringBuilder items = new StringBuilder();
        for (int i = start; i < end; i++) {
            JsonObject story = stories.get(i).getAsJsonObject();
            items.append("<Story>").append(element("Id", story.get("Id").getAsString()))
                    .append(element("Headline", State.text(story.get("Headline"), language)))
                    .append(element("Source", State.text(story.get("Source"), language)))
                    .append(element("Body", State.text(story.get("Body"), language)))
                    .append(element("Picture", story.has("Picture") ? State.imageUrl(story.get("Picture").getAsString(), 320, 180) : null))
                    .append("</Story>");
        }
        return reply("GetStoriesResponse", shipCode, "<Stories><Items>" + items + "</Items>" + element("StartingIndex", Integer.toString(start))
                + element("TotalCount", Integer.toString(stories.size())) + "</Stories>");
    }

    /**
     * Null when the header's device may read the ship's news: the ship offers the module and
     * either sells no package with it or the device bought one; else the refusal.
     */
    private String refusal(Element request, String root) {
        String shipCode = text(request, "ShipCode");
        JsonObject property = state.property(shipCode);
        if (property == null)
            return failed(root, Call.UNKNOWN_PROPERTY, "No property " + shipCode, shipCode);
        shipCode = property.get("Code").getAsString();
        if (!property.getAsJsonArray("Modules").contains(new JsonPrimitive("News")))
            return failed(root, Call.BAD_REQUEST, shipCode + " offers no news", shipCode);

        boolean sold = false;
        for (JsonElement id : property.getAsJsonArray("Packages")) {
            if (!state.modulePackage(id.getAsInt()).getAsJsonArray("ModuleCodes").contains(new JsonPrimitive("News")))
                continue;
            if (state.purchases.containsKey(State.purchaseKey(text(request, "DeviceId"), shipCode, id.getAsInt())))
                return null;
            sold = true;
        }
        return sold ? failed(root, NOT_PURCHASED, "The news package has not been bought on this device", shipCode) : null;
    }

    /** An Edition: its publication day (and its midnight UTC in ticks), and its sections if asked. */
    private static String edition(JsonObject edition, String language, boolean withSections) {
        LocalDate day = LocalDate.parse(edition.get("PublicationDate").getAsString());
        long ticks = TICKS_AT_EPOCH + day.atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 10_000_000L;
        StringBuilder xml = new StringBuilder("<Edition>").append(element("Id", edition.get("Id").getAsString()))
                .append(element("Name", State.text(edition.get("Name"), language)))
                .append(element("PublicationDate", day.toString()))
                .append(element("PublicationDateTicks", Long.toString(ticks)))
                .append(element("Logo", State.imageUrl(edition.get("Logo").getAsString(), 96, 64)));
        if (withSections) {
            xml.append("<Sections>");
            for (JsonElement element : edition.getAsJsonArray("Sections")) {
                JsonObject section = element.getAsJsonObject();
                xml.append("<Section>").append(element("Code", section.get("Code").getAsString()))
                        .append(element("Id", section.get("Id").getAsString()))
                        .append(element("Name", State.text(section.get("Name"), language))).append("</Section>");
            }
            xml.append("</Sections>");
        }
        return xml.append("</Edition>").toString();
    }

    private static boolean carries(JsonObject edition, String shipCode) {
        for (JsonElement code : edition.getAsJsonArray("Properties"))
            if (code.getAsString().equalsIgnoreCase(shipCode))
                return true;
        return false;
    }

    /** The header's ship as this server names it (the request passed refusal(), so it has one). */
    private String shipCode(Element request) {
        return state.property(text(request, "ShipCode")).get("Code").getAsString();
    }

    private static String reply(String root, String shipCode, String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + ">" + header(true, 0, null, shipCode) + content + "</" + root + ">";
    }

    private static String failed(String root, int errorCode, String description, String shipCode) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><" + root + ">" + header(false, errorCode, description, shipCode) + "</" + root + ">";
    }

    private static String header(boolean success, int errorCode, String description, String shipCode) {
        return "<ResponseHeader>" + element("ErrorCode", Integer.toString(errorCode)) + element("ErrorDescription", description)
                + element("IsSuccess", Boolean.toString(success)) + element("ShipCode", shipCode == null ? "" : shipCode) + "</ResponseHeader>";
    }

    /**
     * The element with this text; nothing for no text. Line breaks go as character references: the
     * app reads the answer line by line and joins the lines without them.
     */
    private static String element(String name, String value) {
        if (value == null)
            return "";
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\r", "&#13;").replace("\n", "&#10;") + "</" + name + ">";
    }

    private static Element parse(String body) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** The text of the first element of this name in the request, or null. */
    private static String text(Element request, String name) {
        NodeList nodes = request.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static int integer(Element request, String name) {
        String value = text(request, name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
