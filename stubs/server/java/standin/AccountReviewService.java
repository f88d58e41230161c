// Stand-in for the property's server: AccountReviewService, the guest's account (folio) on board.
// GetOptions gives the ship's settings of the account screen (its tabs, the change of guest, the
// statement options it offers, the bell request's guest service); GetAccountDataFlat a guest's
// folio: the account number (the guest's folio number), the transactions, newest first, the
// balance (charges less credits) and the credit, and the ship's messages; GetStatementOptions and
// SetStatementOptions how the guest's statement is sent (by email, to which address, paperless),
// kept for the run. A guest's folio is given only to a device registered to the guest's stateroom.
// Seed data: stubs/server/data/accountreview.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AccountReviewService {

    /** ErrorCode of a refused call: the guest asked for is not in the stateroom the device is registered to. */
    public static final int NOT_IN_STATEROOM = 3;

    /** How a guest's statement is sent. */
    public static final class StatementOptions {
        public String emailAddress;
        public boolean enableEmail;
        public boolean enablePaperless;
    }

    private static AccountReviewService current;

    private final State state;
    // Seed data, as read.
    /** The account screen's settings, by property code. */
    public final JsonObject options;
    /** The messages of the overview, by property code. */
    public final JsonObject messages;
    /** The transactions of each guest's folio, by guest id. */
    public final Map<Integer, List<JsonObject>> transactions = new HashMap<>();
    /** Each guest's statement options, by guest id: the seed's, then what the guest saved during the run. */
    public final Map<Integer, StatementOptions> statementOptions = new HashMap<>();

    public AccountReviewService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("accountreview.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        options = seed.getAsJsonObject("Options");
        messages = seed.getAsJsonObject("Messages");
        for (JsonElement element : seed.getAsJsonArray("Folios")) {
            JsonObject folio = element.getAsJsonObject();
            int guestId = folio.get("GuestId").getAsInt();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement transaction : folio.getAsJsonArray("Transactions"))
                list.add(transaction.getAsJsonObject());
            transactions.put(guestId, list);
            if (folio.has("StatementOptions")) {
                JsonObject seedOptions = folio.getAsJsonObject("StatementOptions");
                StatementOptions kept = new StatementOptions();
                kept.emailAddress = seedOptions.get("EmailAddress").getAsString();
                kept.enableEmail = seedOptions.get("EnableEmail").getAsBoolean();
                kept.enablePaperless = seedOptions.get("EnablePaperless").getAsBoolean();
                statementOptions.put(guestId, kept);
            }
        }
        synchronized (AccountReviewService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized AccountReviewService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("AccountReviewService/GetOptions", this::getOptions);
        routes.put("AccountReviewService/GetAccountDataFlat", this::getAccountDataFlat);
        routes.put("AccountReviewService/GetStatementOptions", this::getStatementOptions);
        routes.put("AccountReviewService/SetStatementOptions", this::setStatementOptions);
    }

    /** The header's property's settings of the account screen. */
    JsonObject getOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        if (!options.has(code))
            return Call.failed(Call.BAD_REQUEST, "This ship has no account review");
        JsonObject reply = Call.ok();
        reply.add("Options", options.get(code).deepCopy());
        return reply;
    }

    /** The asked guest's folio: its transactions newest first, and the totals computed from them. */
    JsonObject getAccountDataFlat(Call call) {
        Asked asked = asked(call);
        if (asked.refusal != null)
            return asked.refusal;
        String currency = asked.property.get("Currency").getAsString();
        Locale locale = "SPA".equalsIgnoreCase(call.language) ? Locale.forLanguageTag("es") : Locale.US;
        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EEE, MMM d, h:mm a", locale);

        List<JsonObject> seed = new ArrayList<>(transactions.getOrDefault(asked.guest.get("Id").getAsInt(), List.of()));
        seed.sort(Comparator.comparing((JsonObject transaction) -> transaction.get("Date").getAsString()).reversed());
        double charges = 0, credits = 0;
        JsonArray list = new JsonArray();
        for (JsonObject item : seed) {
            JsonObject transaction = new JsonObject();
            JsonObject date = new JsonObject();
            date.addProperty("Date", LocalDateTime.parse(item.get("Date").getAsString()).format(dateFormat));
            transaction.add("TransactionDate", date);
            transaction.addProperty("Description", State.text(item.get("Description"), call.language));
            if (item.has("Debit")) {
                charges += item.get("Debit").getAsDouble();
                transaction.add("DebitAmount", amount(item.get("Debit").getAsDouble(), currency));
            }
            if (item.has("Credit")) {
                credits += item.get("Credit").getAsDouble();
                transaction.add("CreditAmount", amount(item.get("Credit").getAsDouble(), currency));
            }
            for (String name : new String[] { "ReceiptNumber", "AccountNumber" })
                if (item.has(name))
                    transaction.addProperty(name, item.get(name).getAsString());
            list.add(transaction);
        }

        JsonArray messageList = new JsonArray();
        String code = asked.property.get("Code").getAsString();
        if (messages.has(code))
            for (JsonElement message : messages.getAsJsonArray(code))
                messageList.add(State.text(message, call.language));

        JsonObject accountData = new JsonObject();
        accountData.addProperty("AccountNumber", asked.guest.get("FolioNumber").getAsString());
        accountData.addProperty("IsCrew", asked.guest.has("IsCrew") && asked.guest.get("IsCrew").getAsBoolean());
        accountData.add("Messages", messageList);
        accountData.add("Total", amount(charges - credits, currency));
        accountData.add("TotalCredit", amount(credits, currency));
        accountData.add("Transactions", list);
        JsonObject reply = Call.ok();
        reply.add("AccountData", accountData);
        return reply;
    }

    /** The asked guest's statement options as kept (none chosen when the guest has none yet). */
    JsonObject getStatementOptions(Call call) {
        Asked asked = asked(call);
        if (asked.refusal != null)
            return asked.refusal;
        StatementOptions kept = statementOptions.getOrDefault(asked.guest.get("Id").getAsInt(), new StatementOptions());
        JsonObject answer = new JsonObject();
        answer.addProperty("EmailAddress", kept.emailAddress);
        answer.addProperty("EnableEmail", kept.enableEmail);
        answer.addProperty("EnablePaperless", kept.enablePaperless);
        JsonObject reply = Call.ok();
        reply.add("StatementOptions", answer);
        return reply;
    }

    /**
     * Keeps the asked guest's statement options: those sent change, those left out stay. Refused
     * when an option is sent that the ship does not offer, when the statement is to be emailed
     * with no address, or when the address is not one.
     */
    JsonObject setStatementOptions(Call call) {
        Asked asked = asked(call);
        if (asked.refusal != null)
            return asked.refusal;
        JsonElement sentElement = call.body.get("StatementOptions");
        if (sentElement == null || !sentElement.isJsonObject())
            return Call.failed(Call.BAD_REQUEST, "No StatementOptions");
        Call sent = new Call(sentElement.getAsJsonObject());
        JsonObject shipOptions = options.getAsJsonObject(asked.property.get("Code").getAsString());
        if ((sent.string("EnableEmail") != null || sent.string("EmailAddress") != null) && !shipOptions.get("EnableEmailStatement").getAsBoolean())
            return Call.failed(Call.BAD_REQUEST, "This ship does not email statements");
        if (sent.string("EnablePaperless") != null && !shipOptions.get("EnablePaperlessStatement").getAsBoolean())
            return Call.failed(Call.BAD_REQUEST, "This ship does not offer paperless billing");

        int guestId = asked.guest.get("Id").getAsInt();
        StatementOptions kept = statementOptions.getOrDefault(guestId, new StatementOptions());
        StatementOptions changed = new StatementOptions();
        changed.emailAddress = sent.string("EmailAddress") != null ? sent.string("EmailAddress").trim() : kept.emailAddress;
        changed.enableEmail = sent.string("EnableEmail") != null ? sent.bool("EnableEmail") : kept.enableEmail;
        changed.enablePaperless = sent.string("EnablePaperless") != null ? sent.bool("EnablePaperless") : kept.enablePaperless;
        boolean noAddress = changed.emailAddress == null || changed.emailAddress.isEmpty();
        if (changed.enableEmail && noAddress)
            return Call.failed(Call.BAD_REQUEST, "An emailed statement needs an email address.");
        if (!noAddress && !changed.emailAddress.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return Call.failed(Call.BAD_REQUEST, changed.emailAddress + " is not an email address.");
        statementOptions.put(guestId, changed);
        return Call.ok();
    }

    /** Whose account a call asks for: the guest (GuestId) of the stateroom the device is registered to, or why not. */
    private static final class Asked {
        JsonObject property;
        JsonObject guest;
        JsonObject refusal;
    }

    private Asked asked(Call call) {
        Asked asked = new Asked();
        asked.property = state.property(call.propertyCode);
        if (asked.property == null) {
            asked.refusal = Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
            return asked;
        }
        State.Registration registration = state.registration(call.deviceId, asked.property.get("Code").getAsString());
        if (registration == null) {
            asked.refusal = Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
            return asked;
        }
        int guestId = call.integer("GuestId", 0);
        for (JsonObject guest : CoreService.roomGuests(asked.property, registration.roomNumber))
            if (guest.get("Id").getAsInt() == guestId)
                asked.guest = guest;
        if (asked.guest == null)
            asked.refusal = Call.failed(NOT_IN_STATEROOM, "No guest " + guestId + " in stateroom " + registration.roomNumber);
        return asked;
    }

    /** An Amount: the value and its text in the ship's currency ("$108.25", "-$10.00"). */
    private static JsonObject amount(double value, String currency) {
        value = Math.round(value * 100) / 100.0;
        JsonObject amount = new JsonObject();
        amount.addProperty("Value", (float) value);
        amount.addProperty("Text", (value < 0 ? "-" : "") + currency + String.format(Locale.ROOT, "%.2f", Math.abs(value)));
        return amount;
    }
}
