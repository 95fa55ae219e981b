// Replacement listings API server: the HTTP server with the listings API (public and Pro endpoints) and Google's place details.
package listingsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static listingsserver.ListingsData.get;
import static listingsserver.ListingsData.str;

/**
 * Serves the data set of the directory named by the system property listings.data (default
 * stubs/server/data) on 127.0.0.1. Logins, registrations and enquiries live in memory.
 */
public final class ListingsServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long TOKEN_LIFETIME_MS = 24 * 60 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern DETAIL_PRO = Pattern.compile("/api/Pro/GetProperty/AgencyId/([^/]+)/PropertyId/([^/]+)");
    private static final Pattern DETAIL = Pattern.compile("/api/Property/MobileGet/([^/]+)");
    private static final Pattern AGENCY = Pattern.compile("/api/agency/([^/]+)");
    private static final Pattern PHOTO = Pattern.compile("/photos/([\\w-]+\\.png)");

    /** An answer: status and body (none for null). */
    private static final class Reply extends RuntimeException {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, JsonElement json) {
            this(status, json == null ? null : GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] body, String type) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final class Session {
        final JsonObject account;
        final long expires;

        Session(JsonObject account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ListingsData data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<JsonObject> registrations = new CopyOnWriteArrayList<>();
    private final List<JsonObject> enquiries = new CopyOnWriteArrayList<>();

    private ListingsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        data = new ListingsData(new File(System.getProperty("listings.data", "stubs/server/data")), url());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static ListingsServer start(int port) throws IOException {
        return new ListingsServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Listings API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(400, message(String.valueOf(e)));
        }
        try {
            if (reply.status == 302) {
                ex.getResponseHeaders().set("Location", "/Account/Login");
            }
            if (reply.body == null) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", reply.type);
                ex.sendResponseHeaders(reply.status, reply.body.length);
                ex.getResponseBody().write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String request) throws IOException {
        switch (request) {
            case "POST /api/Account/Login":
                return login(body(ex));
            case "POST /api/Pro/MobilePropertySearch":
                return new Reply(200, ListingsData.pro(PropertySearch.run(data, body(ex), ownAgencies(ex))));
            case "POST /api/Search/MobilePropertySearch":
                return new Reply(200, PropertySearch.run(data, body(ex), Collections.<String>emptySet()));
            case "GET /en/search/getsearchsuggestions":
                return new Reply(200, data.suggestions(parameter(ex, "query")));
            case "POST /api/Account/Register":
                return register(body(ex));
            case "POST /api/Account/ForgotPassword":
                return new Reply(isEmail(str(body(ex), "email")) ? 200 : 400, null);
            case "POST /api/User/SendEnquiry":
                return enquiry(body(ex));
            case "GET /api/agency":
                return new Reply(200, data.directory(data.agencies, "agency_id"));
            case "GET /api/project":
                return new Reply(200, data.directory(data.projects, "project_id"));
            case "GET /api/neighborhood":
                return new Reply(200, data.directory(data.neighborhoods, "neighborhood_id"));
            case "GET /maps/api/place/details/json":
                return placeDetails(parameter(ex, "reference"), parameter(ex, "key"));
            default:
                break;
        }
        String path = ex.getRequestURI().getPath();
        Matcher m;
        if (request.startsWith("GET ") && (m = DETAIL_PRO.matcher(path)).matches()) {
            return new Reply(200, ListingsData.pro(data.detail(visible(m.group(2), ownAgencies(ex)))));
        } else if (request.startsWith("GET ") && (m = DETAIL.matcher(path)).matches()) {
            return new Reply(200, data.detail(visible(m.group(1), Collections.<String>emptySet())));
        } else if (request.startsWith("GET ") && (m = AGENCY.matcher(path)).matches()) {
            return new Reply(200, data.agencyProfile(found(get(data.agency, m.group(1)))));
        } else if (request.startsWith("GET ") && (m = PHOTO.matcher(path)).matches()) {
            File file = new File(new File(data.dir, "photos"), m.group(1));
            return new Reply(200, Files.readAllBytes(found(file.isFile() ? file : null).toPath()), "image/png");
        }
        throw new Reply(404, message("no such resource: " + request));
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        JsonElement json = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String parameter(HttpExchange ex, String name) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            }
        }
        return null;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static <T> T found(T value) {
        if (value == null) {
            throw new Reply(404, message("not found"));
        }
        return value;
    }

    private static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The agencies of the account whose token is in "Authorization: Bearer"; none without the
     * header. An unknown or expired token answers 302, which the app takes for "session expired".
     */
    private Set<String> ownAgencies(HttpExchange ex) {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (authorization == null) {
            return Collections.emptySet();
        }
        Session session = authorization.startsWith("Bearer ") ? sessions.get(authorization.substring(7).trim()) : null;
        if (session == null || session.expires < System.currentTimeMillis()) {
            throw new Reply(302, message("session expired"));
        }
        Set<String> agencies = new HashSet<>();
        for (JsonElement a : session.account.getAsJsonArray("agencies")) {
            agencies.add(a.getAsString());
        }
        return agencies;
    }

    /** The property, if published or listed by one of the agencies. */
    private JsonObject visible(String id, Set<String> agencies) {
        JsonObject p = found(get(data.property, id));
        return found(ListingsData.num(p, "state") == ListingsData.PUBLISHED || agencies.contains(str(p, "agency_id")) ? p : null);
    }

    /**
     * value is Base64 of "email:password". An unknown account or wrong password answers 400 with
     * meta code LOGIN_FAILURE (1), plus USER_SUSPENDED (2), EMAIL_NOT_CONFIRMED (4) or NOT_AGENT (8)
     * for an account that may not log in.
     */
    private Reply login(JsonObject body) {
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(String.valueOf(str(body, "value"))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            credentials = "";
        }
        int colon = credentials.indexOf(':');
        JsonObject account = null;
        for (JsonObject a : data.accounts) {
            if (colon > 0 && str(a, "email").equalsIgnoreCase(credentials.substring(0, colon))
                    && str(a, "password").equals(credentials.substring(colon + 1))) {
                account = a;
            }
        }
        int code = account == null ? 1
                : account.get("suspended").getAsBoolean() ? 1 | 2
                : !account.get("email_confirmed").getAsBoolean() ? 1 | 4
                : account.getAsJsonArray("agencies").size() == 0 ? 1 | 8 : 0;
        JsonObject meta = new JsonObject();
        meta.addProperty("status", code == 0 ? 200 : 400);
        meta.addProperty("code", code);
        JsonObject answer = new JsonObject();
        if (code == 0) {
            String token = UUID.randomUUID().toString();
            sessions.put(token, new Session(account, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
            answer.addProperty("UserId", str(account, "user_id"));
            answer.addProperty("AuthToken", token);
            answer.add("Agencies", account.get("agencies"));
        }
        answer.add("Meta", meta);
        return new Reply(code == 0 ? 200 : 400, answer);
    }

    /** Keeps a registration request: name, phone, e-mail, type 1-4, and a company for a broker (2) or developer (3). */
    private Reply register(JsonObject body) {
        String email = str(body, "contact_email");
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        if (isEmpty(str(body, "contact_name")) || isEmpty(str(body, "contact_phone")) || !isEmail(email)
                || type < 1 || type > 4 || (type == 2 || type == 3) && isEmpty(str(body, "company_name"))) {
            return new Reply(400, message("missing or invalid field"));
        }
        for (JsonObject known : data.accounts) {
            if (email.equalsIgnoreCase(str(known, "email"))) {
                return new Reply(409, message("e-mail already registered"));
            }
        }
        for (JsonObject known : registrations) {
            if (email.equalsIgnoreCase(str(known, "contact_email"))) {
                return new Reply(409, message("e-mail already registered"));
            }
        }
        registrations.add(body);
        return new Reply(200, null);
    }

    /** Keeps an enquiry about a listing of the representant agency; a missing field answers success=false. */
    private Reply enquiry(JsonObject body) {
        JsonObject sender = body.has("sender") ? body.getAsJsonObject("sender") : null;
        JsonObject representant = body.has("representant") ? body.getAsJsonObject("representant") : null;
        JsonObject property = get(data.property, str(body.getAsJsonObject("property"), "id"));
        JsonObject agency = get(data.agency, str(representant, "id"));
        String error = isEmpty(str(body, "message")) ? "The message is missing."
                : isEmpty(str(sender, "name")) ? "The sender's name is missing."
                : !isEmail(str(sender, "email")) ? "The sender's e-mail is missing or invalid."
                : isEmpty(str(sender, "phone")) ? "The sender's phone is missing."
                : agency == null ? "The representant is unknown."
                : property == null ? "The property is unknown."
                : !str(agency, "id").equals(str(property, "agency_id")) ? "The property is not listed by the representant."
                : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("success", error == null);
        answer.addProperty("error_message", error);
        if (error == null) {
            enquiries.add(body);
            answer.addProperty("representant_name", str(agency, "name"));
            answer.addProperty("representant_id", str(agency, "id"));
            answer.addProperty("sender_email", str(sender, "email"));
            answer.addProperty("property_id", str(property, "id"));
            answer.addProperty("timestamp", ListingsData.date(0));
        }
        return new Reply(200, answer);
    }

    /** Google's place details for a reference of the suggestions' google list. */
    private Reply placeDetails(String reference, String key) {
        JsonObject answer = new JsonObject();
        JsonObject place = get(data.place, reference);
        // Any non-empty key is accepted here and only a missing or empty one is refused, unlike
        // Google's Places API, which checks the key itself. The refusals also go out with HTTP 403
        // or 404, whereas Google reports REQUEST_DENIED or NOT_FOUND in the status field of an
        // HTTP 200 answer.
        if (isEmpty(key) || place == null) {
            answer.addProperty("status", isEmpty(key) ? "REQUEST_DENIED" : "NOT_FOUND");
            return new Reply(isEmpty(key) ? 403 : 404, answer);
        }
        JsonObject location = new JsonObject();
        location.add("lat", place.get("lat"));
        location.add("lng", place.get("lng"));
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        // The result holds only the location, name and reference, while a real place details
        // result from Google carries many more fields, such as the formatted address.
        JsonObject result = new JsonObject();
        result.add("geometry", geometry);
        result.addProperty("name", str(place, "name"));
        result.addProperty("reference", reference);
        answer.add("result", result);
        answer.addProperty("status", "OK");
        return new Reply(200, answer);
    }
}
