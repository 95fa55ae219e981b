// Replacement listings API server: the property search of both search endpoints (filters, facets, sort order, count).
package listingsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static listingsserver.ListingsData.num;
import static listingsserver.ListingsData.str;

/**
 * Reads a search body in either dialect (ProPropertySearchPostBody or PropertySearchPostBody) and
 * answers a SearchResult in the public dialect.
 */
final class PropertySearch {
    /** Top price tiers of the app's price pickers: a maximum at or above them means no maximum. */
    static final long RENT_NO_MAX = 200000, SALE_NO_MAX = 50000000;
    private static final String[] RENT_RANGES = {"*-10000", "10000-20000", "20000-50000", "50000-100000", "100000-*"};
    private static final String[] SALE_RANGES = {"*-2000000", "2000000-5000000", "5000000-10000000", "10000000-20000000", "20000000-*"};
    private static final int MAX_LIST = 500;

    /** A facet that the server offers: its key, value, label and the listings it holds. */
    private static final class FacetDef {
        final String schemaName, value, label;
        final Predicate<JsonObject> test;

        FacetDef(String schemaName, String value, String label, Predicate<JsonObject> test) {
            this.schemaName = schemaName;
            this.value = value;
            this.label = label;
            this.test = test;
        }
    }

    private final ListingsData data;
    private final JsonObject body;

    private PropertySearch(ListingsData data, JsonObject body) {
        this.data = data;
        this.body = body;
    }

    private JsonElement field(String proKey, String publicKey) {
        JsonElement e = body.has(proKey) ? body.get(proKey) : body.get(publicKey);
        return e == null || e.isJsonNull() ? null : e;
    }

    private String text(String proKey, String publicKey) {
        JsonElement e = field(proKey, publicKey);
        return e == null || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private double number(String proKey, String publicKey, double otherwise) {
        JsonElement e = field(proKey, publicKey);
        return e == null ? otherwise : e.getAsDouble();
    }

    /**
     * The search. ownAgencies are the caller's agencies: their listings show in every state, any
     * other listing only when published.
     */
    static JsonObject run(ListingsData data, JsonObject body, Set<String> ownAgencies) {
        return new PropertySearch(data, body).run(ownAgencies);
    }

    private JsonObject run(Set<String> ownAgencies) {
        int contract = (int) number("ContractType", "contract_type", 0);
        String priceKey = contract == 1 ? "sale_price" : "rent_price";
        String neLat = text("NELat", "ne_lat"), neLng = text("NELong", "ne_long");
        String swLat = text("SWLat", "sw_lat"), swLng = text("SWLong", "sw_long");
        boolean bounds = neLat != null && neLng != null && swLat != null && swLng != null;
        // With map bounds the search covers the area; QueryId/QueryType then only name the viewer.
        String queryId = bounds ? null : text("QueryId", "query_id");
        String queryType = text("QueryType", "query_type");
        double minPrice = number("MinPrice", "min_price", 0), maxPrice = number("MaxPrice", "max_price", Double.MAX_VALUE);
        double minRooms = number("MinRooms", "min_rooms", 0), minBaths = number("MinBaths", "min_baths", 0);
        double minSize = number("MinSize", "min_size", 0);
        if (maxPrice >= (contract == 1 ? SALE_NO_MAX : RENT_NO_MAX)) {
            maxPrice = Double.MAX_VALUE;
        }
        Set<Integer> types = new HashSet<>();
        JsonElement typeList = field("PropertyTypes", "property_types");
        if (typeList != null) {
            for (JsonElement t : typeList.getAsJsonArray()) {
                types.add(t.getAsInt());
            }
        }

        List<JsonObject> base = new ArrayList<>();
        for (JsonObject p : data.properties) {
            double price = num(p, priceKey);
            boolean ok = (num(p, "state") == ListingsData.PUBLISHED || ownAgencies.contains(str(p, "agency_id")))
                    && (queryId == null || inScope(p, queryType, queryId))
                    && (contract != 1 && contract != 2
                        || price > 0 && price >= minPrice && price <= maxPrice)
                    && (types.isEmpty() || types.contains((int) num(p, "type")))
                    && num(p, "bedrooms") >= minRooms
                    && num(p, "bathrooms") >= minBaths
                    && num(p, "living_area") >= minSize
                    && (!bounds || between(num(p, "lat"), swLat, neLat) && between(num(p, "lng"), swLng, neLng));
            if (ok) {
                base.add(p);
            }
        }

        Map<String, List<FacetDef>> groups = facetGroups(contract);
        Set<String> selected = new HashSet<>();
        JsonElement selectedList = field("SelectedFacets", "selected_facets");
        if (selectedList != null) {
            for (JsonElement f : selectedList.getAsJsonArray()) {
                String name = str(f.getAsJsonObject(), "SchemaName");
                selected.add(name != null ? name : str(f.getAsJsonObject(), "schema_name"));
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : base) {
            if (passes(p, groups, selected, null)) {
                result.add(p);
            }
        }

        JsonArray facetGroups = new JsonArray();
        for (Map.Entry<String, List<FacetDef>> g : groups.entrySet()) {
            JsonArray facets = new JsonArray();
            for (FacetDef def : g.getValue()) {
                int count = 0;
                for (JsonObject p : base) {
                    if (def.test.test(p) && passes(p, groups, selected, g.getKey())) {
                        count++;
                    }
                }
                if (count > 0 || selected.contains(def.schemaName)) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", def.schemaName);
                    f.addProperty("schema_name", def.schemaName);
                    f.addProperty("value", def.value);
                    f.addProperty("selected", selected.contains(def.schemaName));
                    f.addProperty("display_name", def.label);
                    f.addProperty("count", count);
                    facets.add(f);
                }
            }
            if (facets.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("schema_name", g.getKey());
                group.addProperty("display_name", g.getKey().equals("amenities") ? "Features"
                        : contract == 1 ? "Sale price" : "Monthly rent");
                group.add("facets", facets);
                facetGroups.add(group);
            }
        }

        result.sort(order((int) number("SortOrder", "sort_order", 0), contract)
                .thenComparing(p -> str(p, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject p : result.subList(0, Math.min(MAX_LIST, result.size()))) {
            list.add(data.item(p));
        }
        JsonObject answer = new JsonObject();
        answer.add("facet_groups", facetGroups);
        answer.add("properties", list);
        answer.addProperty("count", result.size());
        return answer;
    }

    private boolean inScope(JsonObject p, String type, String id) {
        switch (type == null ? "" : type.toLowerCase(Locale.ROOT)) {
            case "agency":
                return id.equalsIgnoreCase(str(p, "agency_id"));
            case "project":
                return id.equalsIgnoreCase(str(p, "project_id"));
            case "neighborhood":
                return id.equalsIgnoreCase(str(p, "neighborhood_id"));
            case "developer":
                return id.equalsIgnoreCase(str(ListingsData.get(data.project, str(p, "project_id")), "developer_id"));
            default:
                return true;
        }
    }

    private static boolean between(double v, String low, String high) {
        return v >= Double.parseDouble(low) && v <= Double.parseDouble(high);
    }

    /** True if p is in one selected facet of each group that has any selected, leaving out group skip. */
    private static boolean passes(JsonObject p, Map<String, List<FacetDef>> groups, Set<String> selected, String skip) {
        for (Map.Entry<String, List<FacetDef>> g : groups.entrySet()) {
            boolean any = false, hit = false;
            for (FacetDef def : g.getValue()) {
                if (selected.contains(def.schemaName)) {
                    any = true;
                    hit |= def.test.test(p);
                }
            }
            if (any && !hit && !g.getKey().equals(skip)) {
                return false;
            }
        }
        return true;
    }

    /** Price ranges of the contract's price (price_range_sale or price_range_rent), then amenities. */
    private Map<String, List<FacetDef>> facetGroups(int contract) {
        Map<String, List<FacetDef>> groups = new LinkedHashMap<>();
        if (contract == 1 || contract == 2) {
            String group = contract == 1 ? "price_range_sale" : "price_range_rent";
            String key = contract == 1 ? "sale_price" : "rent_price";
            List<FacetDef> ranges = new ArrayList<>();
            NumberFormat format = NumberFormat.getIntegerInstance(Locale.US);
            for (String range : contract == 1 ? SALE_RANGES : RENT_RANGES) {
                String[] ends = range.split("-");
                double low = ends[0].equals("*") ? 0 : Double.parseDouble(ends[0]);
                double high = ends[1].equals("*") ? Double.MAX_VALUE : Double.parseDouble(ends[1]);
                String label = ends[0].equals("*") ? "Up to " + format.format(high) + " THB"
                        : ends[1].equals("*") ? format.format(low) + " THB and more"
                        : format.format(low) + " - " + format.format(high) + " THB";
                ranges.add(new FacetDef(group + "_" + range, range, label,
                        p -> num(p, key) > low && num(p, key) <= high));
            }
            groups.put(group, ranges);
        }
        List<FacetDef> features = new ArrayList<>();
        for (JsonObject a : data.amenities) {
            JsonElement name = a.get("schema_name");
            features.add(new FacetDef(name.getAsString(), name.getAsString(), str(a, "display_name"),
                    p -> p.getAsJsonArray("amenities").contains(name)));
        }
        groups.put("amenities", features);
        return groups;
    }

    /** 1 price low to high, 2 price high to low, 3 largest living area first, else (5, 0) newest first. */
    private static Comparator<JsonObject> order(int sortOrder, int contract) {
        String priceKey = contract == 2 ? "rent_price" : "sale_price";
        switch (sortOrder) {
            case 1:
                return Comparator.comparingDouble(p -> num(p, priceKey));
            case 2:
                return Comparator.comparingDouble((JsonObject p) -> num(p, priceKey)).reversed();
            case 3:
                return Comparator.comparingDouble((JsonObject p) -> num(p, "living_area")).reversed();
            default:
                return Comparator.comparingDouble(p -> num(p, "ad_days_ago"));
        }
    }
}
