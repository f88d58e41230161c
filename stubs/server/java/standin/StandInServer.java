// Stand-in for the property's server, which can't be had here: the JDK's HTTP server on
// 127.0.0.1:8731 (the app's Corporate_ConnectAddress). It answers POST /<Service>/<Method> with
// JSON (or XML, for the services the app calls with XML), computed by the service classes from the
// seed data in stubs/server/data and from what the app sent, and serves the placeholder pictures
// (and pages and a video) under /Content. main runs it until
// killed; tests and the start use start() and stop().
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StandInServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8731;
    /** The service address (and the connect address the app is built with). */
    public static final String ADDRESS = "http://" + HOST + ":" + PORT;
    /** Where the pictures, pages and videos are: CONTENT_ADDRESS/Images/<name>.png, CONTENT_ADDRESS/Pages/<name>.html, CONTENT_ADDRESS/Videos/<name>.mp4. */
    public static final String CONTENT_ADDRESS = ADDRESS + "/Content";
    /** The seed data, relative to the working directory (the repository root). */
    public static final String DATA_DIR = "stubs/server/data";

    /** One method of a service: the call in, the JSON answer out. */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    /** One method of a service that speaks XML (through bralaLin.Common.WebService): the request's XML in, the XML answer out. */
    public interface XmlHandler extends Handler {
        String handleXml(String body) throws Exception;

        default JsonObject handle(Call call) {
            throw new UnsupportedOperationException("an XML method");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static State state;
    private static Map<String, Handler> routes;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : DATA_DIR);
        System.out.println("Stand-in server listening at " + ADDRESS + " (seed data " + Paths.get(args.length > 0 ? args[0] : DATA_DIR).toAbsolutePath() + ")");
    }

    /** Starts the server on the seed data in DATA_DIR; does nothing when it runs already. */
    public static void start() throws IOException {
        start(DATA_DIR);
    }

    public static synchronized void start(String dataDir) throws IOException {
        if (server != null)
            return;
        state = new State(Path.of(dataDir));
        routes = new HashMap<>();
        // Each service adds its "<Service>/<Method>" routes.
        new ConnectService(state).addTo(routes);
        new CoreService(state).addTo(routes);
        new SurveyService(state, Path.of(dataDir)).addTo(routes);
        new GeneralInformationService(state, Path.of(dataDir)).addTo(routes);
        new ImageItemService(state, Path.of(dataDir)).addTo(routes);
        new RestaurantStatusService(state, Path.of(dataDir)).addTo(routes);
        new RestaurantService(state, Path.of(dataDir)).addTo(routes);
        new SatisfactionService(state, Path.of(dataDir)).addTo(routes);
        new RemoteControlService(state, Path.of(dataDir)).addTo(routes);
        new EventService(state, Path.of(dataDir)).addTo(routes);
        new AccountReviewService(state, Path.of(dataDir)).addTo(routes);
        new GuestServiceService(state, Path.of(dataDir)).addTo(routes);
        new NewsService(state, Path.of(dataDir)).addTo(routes);
        new PersonalCalendarService(state, Path.of(dataDir)).addTo(routes);
        new RoomMessagingService(state, Path.of(dataDir)).addTo(routes);
        new DailyActivityService(state, Path.of(dataDir)).addTo(routes);
        new ExcursionService(state, Path.of(dataDir)).addTo(routes);
        new SipService(state, Path.of(dataDir)).addTo(routes);
        ChatServer.start(state);

        server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/", StandInServer::exchange);
        server.start();
    }

    /** Stops the server; what the run changed is dropped, and the next start begins from the seed. */
    public static synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        ChatServer.stop();
        SipService.stopSwitch();
        server = null;
        state = null;
        routes = null;
    }

    /** The running server's data (null when stopped). */
    public static synchronized State state() {
        return state;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith("/Content/"))
                content(exchange, path.substring("/Content/".length()), uri.getQuery());
            else
                call(exchange, path.substring(1));
        } catch (Exception ex) {
            ex.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(ex).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** POST /<Service>/<Method> with the request's JSON; 404 for a method no service has. */
    private static void call(HttpExchange exchange, String route) throws Exception {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Handler handler;
        State callState;
        synchronized (StandInServer.class) {
            handler = routes == null ? null : routes.get(route);
            callState = state;
        }
        if (handler == null || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, 404, "text/plain; charset=utf-8", ("No method " + route).getBytes(StandardCharsets.UTF_8));
            return;
        }

        if (handler instanceof XmlHandler) {
            String reply;
            synchronized (callState) {
                reply = ((XmlHandler) handler).handleXml(new String(body, StandardCharsets.UTF_8));
            }
            send(exchange, 200, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            return;
        }

        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement request;
        try {
            request = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
        } catch (RuntimeException ex) {
            request = null;
        }
        if (request == null || !request.isJsonObject()) {
            send(exchange, 400, "text/plain; charset=utf-8", "The body is not a JSON object".getBytes(StandardCharsets.UTF_8));
            return;
        }

        JsonObject reply;
        // One call at a time changes or reads the data.
        synchronized (callState) {
            reply = handler.handle(new Call(request.getAsJsonObject()));
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /Content/Images/<name>.png[?w=&h=], /Content/Pages/<name>.html and /Content/Videos/<name>.mp4. */
    private static void content(HttpExchange exchange, String path, String query) throws IOException {
        if (path.startsWith("Images/") && path.endsWith(".png")) {
            String name = path.substring("Images/".length(), path.length() - ".png".length());
            int width = 128, height = 128;
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2 && keyValue[0].equals("w"))
                        width = Math.max(1, Math.min(2048, Integer.parseInt(keyValue[1])));
                    else if (keyValue.length == 2 && keyValue[0].equals("h"))
                        height = Math.max(1, Math.min(2048, Integer.parseInt(keyValue[1])));
                }
            }
            send(exchange, 200, "image/png", Images.placeholder(name, width, height));
        } else if (path.startsWith("Pages/") && path.endsWith(".html")) {
            String name = path.substring("Pages/".length(), path.length() - ".html".length())
                    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><h1>" + name.replace('-', ' ') + "</h1><img src=\"" + State.imageUrl(name, 320, 180) + "\"></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("Videos/") && path.endsWith(".mp4")) {
            // Every video is the seed data's one placeholder clip.
            send(exchange, 200, "video/mp4", Files.readAllBytes(Path.of(DATA_DIR, "placeholder.mp4")));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", ("No content " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
