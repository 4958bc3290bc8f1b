package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the REST server behind app.api.AlrelioApi), for local runs and
 * tests: the real server can't be had. An HTTP server on 127.0.0.1 that answers the app's
 * endpoints in the AlrelioResponse shape ({success, msg, data, errorCode, statusCode}), keeping
 * its data in memory, loaded at start from seed.json beside this file ("${baseUrl}" in it becomes
 * this server's own address, "${today}" the day it starts, "${yesterday}" the day before, "${tomorrow}" the day after). Sessions and OTPs are issued and checked here; OTPs that would go
 * out by SMS or email are printed and kept for sentOtp().
 */
public final class BackendServer {

    /** Answers one endpoint; returns the response's data (null for none) or throws Refused. */
    interface Endpoint {
        JsonElement answer(Call call) throws Refused;
    }

    /** A refused call: success false with this message and error code. */
    static final class Refused extends Exception {
        final String errorCode;

        Refused(String message) {
            this("", message);
        }

        Refused(String errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** One request: its body and headers, and the message to answer with. */
    static final class Call {
        final JsonObject body;
        private final HttpExchange exchange;
        String message = "";
        /** Fields the answer carries beside data, such as the masked-data flag. */
        final JsonObject envelope = new JsonObject();

        Call(JsonObject body, HttpExchange exchange) {
            this.body = body;
            this.exchange = exchange;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String text(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString().trim();
        }

        Long number(String key) {
            String value = text(key);
            try {
                return value == null || value.isEmpty() ? null : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        boolean flag(String key) {
            return "true".equalsIgnoreCase(text(key));
        }
    }

    private static final class Session {
        final long userId;
        final Instant created;
        final long ttlSeconds;

        Session(long userId, Instant created, long ttlSeconds) {
            this.userId = userId;
            this.created = created;
            this.ttlSeconds = ttlSeconds;
        }
    }

    private static final class Otp {
        final List<Long> userIds;
        final String[] destinations;
        String code;
        Instant expires;

        Otp(List<Long> userIds, String[] destinations) {
            this.userIds = userIds;
            this.destinations = destinations;
        }
    }

    static final String SESSION_EXPIRED = "sys1008";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Path seed;
    private HttpServer server;
    private String baseUrl;
    private JsonObject data;
    /** The document service stand-in served beside the endpoints, where the backend keeps the files it makes. */
    final DocumentService documents = new DocumentService(this);

    public BackendServer() {
        this(null);
    }

    /** @param seed the seed file; null finds stubs/backend/seed.json (or -Dbackend.seed). */
    public BackendServer(Path seed) {
        this.seed = seed;
        SessionEndpoints.register(this);
        StoreEndpoints.register(this);
        AdvancePayEndpoints.register(this);
        TokenEndpoints.register(this);
        DeviceEndpoints.register(this);
        ServiceEndpoints.register(this);
        PlanEndpoints.register(this);
        PaymentEndpoints.register(this);
        TradeInEndpoints.register(this);
        TradeInDiagnosisEndpoints.register(this);
        GarmevoEndpoints.register(this);
        TradeInQuoteEndpoints.register(this);
        AreaEndpoints.register(this);
        HomeEndpoints.register(this);
        ConsumerEndpoints.register(this);
        PayJustEndpoints.register(this);
        DiagnosisSdkEndpoints.register(this);
        RaiseRequestEndpoints.register(this);
        FulfilmentEndpoints.register(this);
        MmxEndpoints.register(this);
        TradeInDocumentEndpoints.register(this);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts answering. */
    public BackendServer start() throws IOException {
        return start(0);
    }

    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            String text = new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("${baseUrl}", baseUrl).replace("${today}", java.time.LocalDate.now().toString())
                    .replace("${yesterday}", java.time.LocalDate.now().minusDays(1).toString())
                    .replace("${tomorrow}", java.time.LocalDate.now().plusDays(1).toString())).getAsJsonObject();
            documents.hold(list("tradeInRequests"), seedFile().toAbsolutePath().resolveSibling("files"));
            documents.hold(list("serviceRequests"), seedFile().toAbsolutePath().resolveSibling("files"));
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        server.createContext("/", this::handle);
        server.createContext("/docService/", documents);
        server.createContext("/files/", this::file);
        server.createContext("/gateway/", new GatewayPages(this));
        server.createContext("/crackd/", new CrackClassifier(this));
        server.start();
        return this;
    }

    /** The base URL the app's Retrofit client takes, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** Stops outside the lock: a call being answered needs it to finish, and stop waits for it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The live data, as loaded from the seed and changed by the calls since. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The last OTP sent to a mobile number (without phone code) or an email address, or null. */
    public synchronized String sentOtp(String destination) {
        return outbox.get(destination == null ? null : destination.toLowerCase());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 1 ? Paths.get(args[1]) : null);
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in answering at " + backend.baseUrl());
    }

    private Path seedFile() throws IOException {
        if (seed != null) {
            return seed;
        }
        String property = System.getProperty("backend.seed");
        if (property != null) {
            return Paths.get(property);
        }
        // Looks from the working folder upwards, so runs from the checkout or below it find it.
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/backend/seed.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        throw new IOException("stubs/backend/seed.json not found; pass its path or -Dbackend.seed");
    }

    void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    /** Serves the files kept beside the seed (stubs/backend/files), such as the countries' flags; 404 for any other. */
    private void file(HttpExchange exchange) throws IOException {
        Path file = seedFile().resolveSibling(exchange.getRequestURI().getPath().substring(1));
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(bytes.length > 0 ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer of the POST endpoint at the path to this call: what one endpoint takes from another, such as a price. */
    JsonElement answer(String path, Call call) throws Refused {
        return routes.get("POST " + path).answer(call);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        JsonObject reply;
        String page = null;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Endpoint endpoint = routes.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                reply = reply(false, "No such endpoint: " + path, null, "404", "404");
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                Call call = new Call(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), exchange);
                // A list sent whole (TradeIn/addDocuments) is read as the body's "items".
                if (body.isJsonArray()) call.body.add("items", body);
                // A link's query (a device opening it) is read as the body's fields.
                String query = exchange.getRequestURI().getQuery();
                for (String field : query == null ? new String[0] : query.split("&")) call.body.addProperty(field.split("=", 2)[0], field.substring(field.indexOf('=') + 1));
                synchronized (this) {
                    try {
                        JsonElement answer = endpoint.answer(call);
                        nameStatuses(answer);
                        reply = reply(true, call.message, answer, "", "200");
                        // A GET answered with text is a web page (an outside site's stand-in).
                        if (exchange.getRequestMethod().equals("GET") && answer != null && answer.isJsonPrimitive()) page = answer.getAsString();
                    } catch (Refused refused) {
                        reply = reply(false, refused.getMessage(), null, refused.errorCode, "400");
                    }
                    // The envelope's fields, such as a refusal's own status code.
                    for (Map.Entry<String, JsonElement> field : call.envelope.entrySet()) {
                        reply.add(field.getKey(), field.getValue());
                    }
                }
            }
        } catch (JsonParseException e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            reply = reply(false, "Malformed request body", null, "400", "400");
        }
        byte[] bytes = (page != null ? page : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page != null ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The display names of the trade-in statuses that the stand-in reaches, as the app's status texts (GarmevoRequest.Status) word them. */
    private static final Map<String, String> STATUS_NAMES = Map.ofEntries(Map.entry("REQUEST_INITIATED", "Request started"), Map.entry("AMOUNT_CALCULATED", "Amount calculated"),
            Map.entry("PENDING_FOR_CONFIRMATION", "Pending confirmation"), Map.entry("CONFIRMED", "Confirmed"), Map.entry("COMPLETED", "Completed"), Map.entry("CANCELLED", "Cancelled"),
            Map.entry("GARMEVO_REJECTED", "Requote rejected"), Map.entry("DEVICE_DUE_FOR_DISPATCH", "Due for dispatch"), Map.entry("DEVICE_DISPATCHED", "Device dispatched"),
            Map.entry("DEVICE_RETURNED", "Device returned"), Map.entry("GARMEVO_AUTO_APPROVED", "Requote auto-approved"), Map.entry("GARMEVO_DEVICE_DELIVERED", "Requoted device delivered"),
            Map.entry("NOT_TRADED_IN", "Not traded in"), Map.entry("DIAGNOSIS_COMPLETED", "Diagnosis completed"));

    /** The display names of the trade-in types, as the app's own texts (trade_in, home_pickup, abb) word them. */
    private static final Map<String, String> TYPE_NAMES = Map.of("TRADE_IN", "Trade-in", "HOME_PICKUP", "Home pickup", "ABB", "ABB");

    /**
     * Gives each trade-in request (statusDisplayName) and requote (StatusDisplayName) in the answer its status's display name,
     * and each trade-in request its type's (tradeInDisplayType).
     */
    private static void nameStatuses(JsonElement element) {
        if (element != null && element.isJsonArray()) element.getAsJsonArray().forEach(BackendServer::nameStatuses);
        if (element == null || !element.isJsonObject()) return;
        JsonObject object = element.getAsJsonObject();
        object.entrySet().forEach(field -> nameStatuses(field.getValue()));
        String key = object.has("tradeInRequestId") ? "status" : object.has("GarmevoRequestID") ? "Status" : null;
        JsonElement status = key == null ? null : object.get(key);
        String name = status != null && status.isJsonPrimitive() ? STATUS_NAMES.get(status.getAsString()) : null;
        if (name != null) object.addProperty(key + "DisplayName", name);
        JsonElement type = object.get("tradeInType");
        if (type != null && type.isJsonPrimitive() && TYPE_NAMES.containsKey(type.getAsString())) object.addProperty("tradeInDisplayType", TYPE_NAMES.get(type.getAsString()));
    }

    private static JsonObject reply(boolean success, String message, JsonElement answer, String errorCode, String statusCode) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", message);
        reply.add("data", answer);
        reply.addProperty("errorCode", errorCode);
        reply.addProperty("statusCode", statusCode);
        return reply;
    }

    // Data

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first entry of a seed list whose field equals the value (numbers compared as numbers). */
    JsonObject find(String listName, String field, Object value) {
        for (JsonElement element : list(listName)) {
            JsonObject entry = element.getAsJsonObject();
            JsonElement own = entry.get(field);
            if (own != null && own.isJsonPrimitive() && value != null) {
                boolean same = value instanceof Number
                        ? own.getAsJsonPrimitive().isNumber() && own.getAsLong() == ((Number) value).longValue()
                        : own.getAsString().equals(value.toString());
                if (same) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Adds the consumer to the consumers, numbered after the others (from 3001), and returns it. */
    JsonObject addConsumer(JsonObject consumer) {
        long id = 3001;
        for (JsonElement element : list("consumers")) {
            id = Math.max(id, element.getAsJsonObject().get("ConsumerID").getAsLong() + 1);
        }
        consumer.addProperty("ConsumerID", id);
        list("consumers").add(consumer);
        return consumer;
    }

    long setting(String name, long fallback) {
        return data.has(name) ? data.get(name).getAsLong() : fallback;
    }

    // Sessions

    /** Opens a session for the user; the token is what the app sends back as its access token. */
    String openSession(JsonObject user) {
        String token = randomToken();
        sessions.put(token, new Session(user.get("userId").getAsLong(), Instant.now(), setting("sessionTtlSeconds", 1209600)));
        return token;
    }

    Instant sessionCreated(String token) {
        return sessions.get(token).created;
    }

    long sessionTtl(String token) {
        return sessions.get(token).ttlSeconds;
    }

    /**
     * The token the call carries: its Authorization header, else the "authorization" or
     * "access_token" body field.
     */
    static String token(Call call) {
        String token = call.header("Authorization");
        if (token == null || token.isEmpty()) {
            token = call.text("authorization");
        }
        if (token == null || token.isEmpty()) {
            token = call.text("access_token");
        }
        return token == null ? null : token.replaceFirst("^(?i)bearer\\s+", "");
    }

    /** The user of the call's session; refuses with the session-expired code otherwise. */
    JsonObject sessionUser(Call call) throws Refused {
        String token = token(call);
        Session session = token == null ? null : sessions.get(token);
        if (session != null && Instant.now().isAfter(session.created.plusSeconds(session.ttlSeconds))) {
            sessions.remove(token);
            session = null;
        }
        JsonObject user = session == null ? null : find("users", "userId", session.userId);
        if (user == null) {
            throw new Refused(SESSION_EXPIRED, "Your session has expired. Please log in again.");
        }
        return user;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    // OTPs

    /** Sends a new OTP for the key to the destinations; it stands for the given users. */
    void sendOtp(String key, List<Long> userIds, String... destinations) {
        Otp otp = new Otp(userIds, destinations);
        otps.put(key, otp);
        resend(otp);
    }

    boolean resendOtp(String key) {
        Otp otp = otps.get(key);
        if (otp != null) {
            resend(otp);
        }
        return otp != null;
    }

    private void resend(Otp otp) {
        otp.code = String.format("%06d", random.nextInt(1000000));
        otp.expires = Instant.now().plusSeconds(setting("otpValidSeconds", 300));
        for (String destination : otp.destinations) {
            if (destination != null && !destination.isEmpty()) {
                outbox.put(destination.toLowerCase(), otp.code);
                System.out.println("[backend] OTP " + otp.code + " sent to " + destination);
            }
        }
    }

    /** Checks the code sent for the key; once it matches it is used up and its users returned. */
    List<Long> checkOtp(String key, String code) throws Refused {
        Otp otp = otps.get(key);
        if (otp == null) {
            throw new Refused("No OTP was requested. Please request a new OTP.");
        }
        if (Instant.now().isAfter(otp.expires)) {
            otps.remove(key);
            throw new Refused("The OTP has expired. Please request a new OTP.");
        }
        if (code == null || !code.equals(otp.code)) {
            throw new Refused("Invalid OTP. Please try again.");
        }
        otps.remove(key);
        return new ArrayList<>(otp.userIds);
    }

    String randomToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        return token.toString();
    }
}
