// Stand-in for the property's server: ConnectService, as com.daldaro.service.connect.DigiConnectionService
// calls it. CorporateConnect (no property chosen yet) gives the addresses the brand list comes
// from; Connect gives the property's details and whether the asking device is registered there.
package standin;

import com.google.gson.JsonObject;

import java.util.Map;

public final class ConnectService {

    private final State state;

    public ConnectService(State state) {
        this.state = state;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("ConnectService/CorporateConnect", this::corporateConnect);
        routes.put("ConnectService/Connect", this::connect);
    }

    /** This server serves the brands itself: both addresses are its own. */
    JsonObject corporateConnect(Call call) {
        JsonObject reply = Call.ok();
        reply.addProperty("ServiceAddress", StandInServer.ADDRESS);
        reply.addProperty("ContentAddress", StandInServer.CONTENT_ADDRESS);
        return reply;
    }

    /** The header's property (with none, the first one) as the device sees it. */
    JsonObject connect(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();

        JsonObject reply = Call.ok();
        reply.addProperty("ServiceAddress", StandInServer.ADDRESS);
        reply.addProperty("ContentAddress", StandInServer.CONTENT_ADDRESS);
        reply.addProperty("ServerVersion", property.get("ServerVersion").getAsString());
        reply.addProperty("MinClientVersion", property.get("MinClientVersion").getAsString());
        reply.add("Languages", property.get("Languages").deepCopy());
        reply.addProperty("ChatServerIp", property.get("ChatServerIp").getAsString());
        reply.addProperty("ChatServerPort", property.get("ChatServerPort").getAsInt());
        reply.addProperty("Ssids", property.get("Ssids").getAsString());
        reply.addProperty("IsRegistered", state.registration(call.deviceId, propertyCode) != null);
        reply.add("ModulePackages", CoreService.modulePackages(state, call, property, null));
        return reply;
    }
}
