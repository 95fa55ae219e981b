// Replacement listings API server: its data set (the JSON files of the data directory) and the JSON that the app reads from it.
package listingsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds the records as read (snake_case keys of its own) and builds the answers in the public,
 * snake_case dialect; {@link #pro} turns one into the PascalCase dialect of the /api/Pro endpoints.
 */
final class ListingsData {
    static final int PUBLISHED = 1;

    final File dir;
    private final String base;
    final List<JsonObject> properties, agencies, accounts, projects, neighborhoods, developers, places, amenities;
    final Map<String, JsonObject> property, agency, project, neighborhood, developer, place;

    ListingsData(File dir, String base) throws IOException {
        this.dir = dir;
        this.base = base;
        properties = load("properties.json");
        agencies = load("agencies.json");
        accounts = load("accounts.json");
        projects = load("projects.json");
        neighborhoods = load("neighborhoods.json");
        developers = load("developers.json");
        places = load("places.json");
        amenities = load("amenities.json");
        property = index(properties, "id");
        agency = index(agencies, "id");
        project = index(projects, "id");
        neighborhood = index(neighborhoods, "id");
        developer = index(developers, "id");
        place = index(places, "reference");
    }

    private List<JsonObject> load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static Map<String, JsonObject> index(List<JsonObject> list, String key) {
        Map<String, JsonObject> map = new HashMap<>();
        for (JsonObject o : list) {
            map.put(str(o, key).toLowerCase(Locale.ROOT), o);
        }
        return map;
    }

    static JsonObject get(Map<String, JsonObject> map, String id) {
        return id == null ? null : map.get(id.toLowerCase(Locale.ROOT));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    String photo(String path) {
        return base + "/" + path;
    }

    private String firstPhoto(JsonObject o) {
        return photo(o.getAsJsonArray("photos").get(0).getAsString());
    }

    static String date(long daysAgo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /** A price in THB, or null (left out of the answer) for none. */
    static JsonObject price(double value) {
        if (value <= 0) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("value", String.valueOf(Math.round(value)));
        o.addProperty("currency", "THB");
        return o;
    }

    private JsonArray images(JsonObject o, String title) {
        JsonArray a = new JsonArray();
        JsonArray photos = o.getAsJsonArray("photos");
        for (int i = 0; i < photos.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", photo(photos.get(i).getAsString()));
            image.addProperty("title", title);
            image.addProperty("description", "Photo " + (i + 1) + " of " + photos.size());
            a.add(image);
        }
        return a;
    }

    private static JsonObject coord(JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("lat", num(p, "lat"));
        c.addProperty("lon", num(p, "lng"));
        return c;
    }

    private double minPrice(String projectId, String key) {
        double min = 0;
        for (JsonObject p : properties) {
            double v = num(p, key);
            if (projectId.equals(str(p, "project_id")) && num(p, "state") == PUBLISHED && v > 0 && (min == 0 || v < min)) {
                min = v;
            }
        }
        return min;
    }

    private int published(String key, String id) {
        int n = 0;
        for (JsonObject p : properties) {
            if (id.equals(str(p, key)) && num(p, "state") == PUBLISHED) {
                n++;
            }
        }
        return n;
    }

    /** One search result item (Property). */
    JsonObject item(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("property_id", str(p, "id"));
        o.addProperty("title", str(p, "title"));
        o.addProperty("type", (int) num(p, "type"));
        o.addProperty("bed_rooms", (int) num(p, "bedrooms"));
        o.addProperty("bath_rooms", (int) num(p, "bathrooms"));
        o.addProperty("living_area", num(p, "living_area"));
        o.addProperty("unparsed_address", str(p, "address"));
        o.addProperty("neighborhood_name", str(get(neighborhood, str(p, "neighborhood_id")), "name"));
        o.addProperty("representant_id", str(p, "agency_id"));
        o.addProperty("agreement", (int) num(p, "agreement"));
        o.addProperty("ad_date", date((long) num(p, "ad_days_ago")));
        o.addProperty("modified_date", date((long) num(p, "modified_days_ago")));
        o.addProperty("image_file", firstPhoto(p));
        o.addProperty("thumb_file", firstPhoto(p));
        o.add("sales_price", price(num(p, "sale_price")));
        o.add("rental_price", price(num(p, "rent_price")));
        o.add("coord", coord(p));
        JsonObject pj = get(project, str(p, "project_id"));
        if (pj != null) {
            JsonObject j = new JsonObject();
            j.addProperty("project_id", str(pj, "id"));
            j.addProperty("name", str(pj, "name"));
            j.addProperty("image_name", firstPhoto(pj));
            j.addProperty("thumb_name", firstPhoto(pj));
            j.addProperty("schema_name", str(pj, "schema_name"));
            j.add("min_rent_price", price(minPrice(str(pj, "id"), "rent_price")));
            j.add("min_sale_price", price(minPrice(str(pj, "id"), "sale_price")));
            o.add("project", j);
        }
        return o;
    }

    /** The property detail (PropertyDetail) with its neighbourhood, project and representant. */
    JsonObject detail(JsonObject p) {
        double area = num(p, "living_area");
        JsonObject o = new JsonObject();
        o.addProperty("aggregate_id", str(p, "id"));
        o.addProperty("title", str(p, "title"));
        o.addProperty("description", str(p, "description"));
        o.add("images", images(p, str(p, "title")));
        JsonArray attributes = new JsonArray();
        for (JsonObject a : amenities) {
            if (p.getAsJsonArray("amenities").contains(a.get("schema_name"))) {
                attributes.add(a);
            }
        }
        o.add("attributes", attributes);
        JsonObject nb = get(neighborhood, str(p, "neighborhood_id"));
        if (nb != null) {
            JsonObject n = new JsonObject();
            n.addProperty("neighborhood_id", str(nb, "id"));
            n.addProperty("name", str(nb, "name"));
            n.addProperty("short_description", str(nb, "description"));
            n.addProperty("thumb_file", firstPhoto(nb));
            n.addProperty("seo_name", str(nb, "seo_name"));
            n.add("images", images(nb, str(nb, "name")));
            o.add("neighborhood", n);
        }
        JsonObject location = new JsonObject();
        location.addProperty("unparsed_address", str(p, "address"));
        location.add("map_coord", coord(p));
        o.add("property_location", location);
        o.addProperty("living_area", area);
        o.addProperty("bath_rooms", (int) num(p, "bathrooms"));
        o.addProperty("rooms", (int) num(p, "bedrooms"));
        o.addProperty("parking_spaces", (int) num(p, "parking"));
        JsonObject pj = get(project, str(p, "project_id"));
        if (pj != null) {
            JsonObject j = new JsonObject();
            j.addProperty("id", str(pj, "id"));
            j.addProperty("name", str(pj, "name"));
            j.addProperty("short_description", str(pj, "description"));
            j.add("images", images(pj, str(pj, "name")));
            j.addProperty("thumb_file", firstPhoto(pj));
            j.add("sinking_fund", price(num(pj, "sinking_fund")));
            j.add("common_fee", price(num(pj, "common_fee")));
            j.addProperty("land_size", num(pj, "land_size"));
            j.addProperty("unit_count", (int) num(pj, "unit_count"));
            j.addProperty("schema_name", str(pj, "schema_name"));
            j.addProperty("ownership_type", str(pj, "ownership_type"));
            j.add("min_rent_price", price(minPrice(str(pj, "id"), "rent_price")));
            j.add("min_sale_price", price(minPrice(str(pj, "id"), "sale_price")));
            o.add("project", j);
            o.add("sinking_fund", price(num(pj, "sinking_fund") * area));
            o.add("common_fees", price(num(pj, "common_fee") * area));
        }
        o.addProperty("type", (int) num(p, "type"));
        o.add("representant", representant(p));
        o.addProperty("ad_date", date((long) num(p, "ad_days_ago")));
        JsonObject state = new JsonObject();
        state.addProperty("current_state", (int) num(p, "state"));
        state.addProperty("last_state_changed", date((long) num(p, "modified_days_ago")));
        o.add("state", state);
        o.add("price_sale", price(num(p, "sale_price")));
        o.add("price_rent", price(num(p, "rent_price")));
        o.addProperty("floor", (int) num(p, "floor"));
        o.add("price_per_sqm", price(area > 0 ? num(p, "sale_price") / area : 0));
        o.addProperty("ownership_type", (int) num(p, "ownership_type"));
        o.addProperty("category", (int) num(p, "category"));
        o.addProperty("external_property_id", str(p, "external_id"));
        o.addProperty("agreement", (int) num(p, "agreement"));
        return o;
    }

    private JsonObject representant(JsonObject p) {
        JsonObject a = get(agency, str(p, "agency_id"));
        JsonObject user = null;
        for (JsonElement u : a.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(str(p, "contact_user_id"))) {
                user = u.getAsJsonObject();
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", str(a, "id"));
        r.addProperty("company_name", str(a, "name"));
        r.addProperty("company_phone", str(a, "phone"));
        r.addProperty("company_email", str(a, "email"));
        r.addProperty("company_url", str(a, "url"));
        r.addProperty("company_logo", photo(str(a, "logo")));
        r.addProperty("representant_picture", user == null ? null : photo(str(user, "photo")));
        r.addProperty("contact_id", str(user, "user_id"));
        r.addProperty("contact_name", str(user, "name"));
        r.addProperty("contact_email", str(user, "email"));
        r.addProperty("contact_phone", str(user, "phone"));
        r.addProperty("contact_photo_url", user == null ? null : photo(str(user, "photo")));
        return r;
    }

    /** The agency (Agency, PascalCase) with its users. */
    JsonObject agencyProfile(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", str(a, "name"));
        o.addProperty("Email", str(a, "email"));
        o.addProperty("PhoneNumber", str(a, "phone"));
        o.addProperty("Url", str(a, "url"));
        o.addProperty("ThumbFile", photo(str(a, "logo")));
        JsonArray users = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("users")) {
            JsonObject u = new JsonObject();
            u.addProperty("UserId", str(e.getAsJsonObject(), "user_id"));
            u.addProperty("Email", str(e.getAsJsonObject(), "email"));
            u.addProperty("Name", str(e.getAsJsonObject(), "name"));
            u.addProperty("PhoneNumber", str(e.getAsJsonObject(), "phone"));
            users.add(u);
        }
        o.add("Users", users);
        return o;
    }

    /** A directory list; total_properties counts the published listings whose key is the entry's id. */
    JsonArray directory(List<JsonObject> entries, String key) {
        JsonArray a = new JsonArray();
        for (JsonObject e : entries) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "id"));
            o.addProperty("name", str(e, "name"));
            o.addProperty("image", e.has("logo") ? photo(str(e, "logo")) : firstPhoto(e));
            o.addProperty("description", str(e, "description"));
            o.addProperty("total_properties", published(key, str(e, "id")));
            a.add(o);
        }
        return a;
    }

    /** Places, projects (and developers), neighbourhoods and agencies whose name contains the text. */
    JsonObject suggestions(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        o.add("google", suggest(places, q, 0));
        JsonArray developerRows = suggest(developers, q, 8);
        JsonArray buildings = suggest(projects, q, 14);
        buildings.addAll(developerRows);
        o.add("buildings", buildings);
        o.add("neighborhoods", suggest(neighborhoods, q, 4));
        o.add("agencies", suggest(agencies, q, 7));
        o.add("developers", developerRows);
        return o;
    }

    private JsonArray suggest(List<JsonObject> entries, String q, int type) {
        JsonArray a = new JsonArray();
        for (JsonObject e : entries) {
            if (a.size() < 10 && str(e, "name").toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject nb = get(neighborhood, str(e, "neighborhood_id"));
                JsonObject s = new JsonObject();
                s.addProperty("label", str(e, "name"));
                s.addProperty("value", e.has("reference") ? str(e, "reference") : str(e, "id"));
                s.addProperty("type", type);
                s.addProperty("location", nb != null ? str(nb, "name") : str(get(place, str(e, "place")), "name"));
                s.addProperty("description", str(e, "description"));
                s.addProperty("image", e.has("logo") ? photo(str(e, "logo")) : e.has("photos") ? firstPhoto(e) : null);
                a.add(s);
            }
        }
        return a;
    }

    /** The PascalCase ("pro") form of an answer built in the snake_case form. */
    static JsonElement pro(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(pro(x));
            }
            return a;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            o.add(proKey(entry.getKey()), pro(entry.getValue()));
        }
        return o;
    }

    /** properties is AllProperties, min_rent_price minRentPrice, any other a_b AB. */
    private static String proKey(String key) {
        if (key.equals("properties")) {
            return "AllProperties";
        }
        StringBuilder b = new StringBuilder();
        for (String word : key.split("_")) {
            b.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return key.startsWith("min_") ? Character.toLowerCase(b.charAt(0)) + b.substring(1) : b.toString();
    }
}
