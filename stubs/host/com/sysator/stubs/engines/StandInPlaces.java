// Stand-in for the navigation core's search and user index (native library behind
// com.sysator.libmi9.cor3.Cor3Jni): a few places it holds, searched by text or around a point, and the
// IndexManager's indexes, categories and items kept in memory.
package com.sysator.stubs.engines;

import com.sysator.stubs.engines.Cor3Text.Call;
import com.sysator.stubs.engines.Cor3Text.Word;
import com.sysator.stubs.places.PlacesServer;
import com.sysator.stubs.reports.ReportsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The search object's calls (any object path): {@code SetFormats {<type code>:[field,..],..}} names
 * the fields a result of each type carries, in order; {@code SetPosition [C,lon,lat]} sets the point
 * distances are measured from. {@code Search "query",{types:"LP",limit:n,position:[C,..],radius:m,itinerary:name}}
 * (also TextSearch; a radius keeps the places that near the point and the itinerary's route),
 * {@code SearchAround [C,lon,lat],radius,{types,limit}} (also ReverseGeocode, which also
 * names the areas whose extent holds the point) and
 * {@code GetByIds [ids]} answer one data line per place, {@code <id>,<field values>}, the id's first
 * letter being its type code; then the final status. A place whose type has no format is left out; a
 * map object's id (U) is answered alone.
 * {@code SearchByFields {field:text,..},{types}} finds the places whose address holds every word given;
 * an {@code ids} option keeps the POIs of those categories and the crossings on those streets.
 */
final class StandInPlaces {

    private static final class Place {
        final String id;
        final String name;
        final double[] point;
        final String street;
        final String postal;
        final String city;
        final String state;
        final String country;
        final String category;
        final long rank;

        Place(String row, long rank) {
            String[] f = row.split("\\|", -1);
            id = f[0];
            name = f[1];
            point = new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3])};
            street = f[4];
            postal = f[5];
            city = f[6];
            state = f[7];
            country = f[8];
            category = f[9];
            this.rank = rank;
        }
    }

    // id|name|lon|lat|street|postal code|city|state|country|POI category
    private static final String[] ROWS = {
            "C1|Portugal|-8.2245|39.3999|||||Portugal|",
            "S1|Lisboa|-9.1393|38.7223||||Lisboa|Portugal|",
            "S2|Porto|-8.6291|41.1579||||Porto|Portugal|",
            "S3|Coimbra|-8.4103|40.2033||||Coimbra|Portugal|",
            "S4|Faro|-7.9304|37.0194||||Faro|Portugal|",
            "L1|Lisboa|-9.1393|38.7223||||Lisboa|Portugal|",
            "L2|Porto|-8.6291|41.1579||||Porto|Portugal|",
            "L3|Coimbra|-8.4103|40.2033||||Coimbra|Portugal|",
            "L4|Faro|-7.9304|37.0194||||Faro|Portugal|",
            "R1|Avenida da Liberdade|-9.1456|38.7197||1250-096|Lisboa|Lisboa|Portugal|",
            "R2|Rua de Santa Catarina|-8.6063|41.1496||4000-447|Porto|Porto|Portugal|",
            "Z1|1250-096|-9.1456|38.7197||1250-096|Lisboa|Lisboa|Portugal|",
            "P1|Torre de Belém|-9.2160|38.6916|Avenida Brasília|1400-038|Lisboa|Lisboa|Portugal|T1",
            "P2|Estação de São Bento|-8.6106|41.1456|Praça de Almeida Garrett|4000-069|Porto|Porto|Portugal|T2",
            "P3|Universidade de Coimbra|-8.4254|40.2078|Paço das Escolas|3004-531|Coimbra|Coimbra|Portugal|T3",
            "P4|Aeroporto de Faro|-7.9659|37.0144||8006-901|Faro|Faro|Portugal|T4",
            "P5|Oceanário de Lisboa|-9.0938|38.7635|Esplanada Dom Carlos I|1990-005|Lisboa|Lisboa|Portugal|T1",
            "P6|Estação do Rossio|-9.1412|38.7142|Rua 1º de Dezembro|1249-970|Lisboa|Lisboa|Portugal|T5",
            "P7|Parque da Batalha|-8.6062|41.1453|Praça da Batalha|4000-101|Porto|Porto|Portugal|T214",
            "P8|Parque da Trindade|-8.6108|41.1518|Rua de Camões|4000-144|Porto|Porto|Portugal|T214",
            "P9|Parque do Dragão|-8.5837|41.1616|Via Futebol Clube do Porto|4350-415|Porto|Porto|Portugal|T213",
            "P10|Parque dos Restauradores|-9.1418|38.7157|Praça dos Restauradores|1250-188|Lisboa|Lisboa|Portugal|T214",
            "P11|Parque Marquês de Pombal|-9.1499|38.7253|Praça Marquês de Pombal|1250-160|Lisboa|Lisboa|Portugal|T213",
            // crossings: the crossing street's name, the street crossed in the street column
            "X1|Rua Rodrigues Sampaio|-9.1462|38.7210|Avenida da Liberdade|1250-096|Lisboa|Lisboa|Portugal|",
            "X2|Rua das Pretas|-9.1440|38.7188|Avenida da Liberdade|1250-096|Lisboa|Lisboa|Portugal|",
            "X3|Rua Passos Manuel|-8.6060|41.1470|Rua de Santa Catarina|4000-447|Porto|Porto|Portugal|",
    };
    // POI categories: id|parent id (empty for a main one)|name|visible
    private static final String[] CATEGORIES = {
            "T1||Sights|1", "T2||Transport|1", "T3||Education|1",
            "T4|T2|Airports|1", "T5|T2|Railway stations|1", "T6|T1|Viewpoints|0",
            "T213|T2|Car parks|1", "T214|T2|Parking garages|1",
    };
    private static final Map<String, Place> PLACES = new LinkedHashMap<>();

    static {
        for (int i = 0; i < ROWS.length; i++) {
            Place place = new Place(ROWS[i], i + 1);
            PLACES.put(place.id, place);
        }
    }

    private final StandInCore core;
    private final Map<Character, List<Object>> formats = new HashMap<>();
    private double[] reference;
    // The user index: index path to id, category id to {index, data}, item id to {index, category, point, data}.
    private final Map<String, String> indexes = new HashMap<>();
    private final Map<String, String[]> categories = new LinkedHashMap<>();
    private final Map<String, Object[]> items = new LinkedHashMap<>();
    private int count;

    StandInPlaces(StandInCore core) {
        this.core = core;
    }

    String nameOf(String id) {
        Place place = id == null ? null : PLACES.get(id);
        return place == null ? "" : place.name;
    }

    boolean handle(Call c) {
        switch (c.verb) {
            case "SetFormats":
                for (Object arg : c.args) setFormats(arg);
                core.ok(c);
                return true;
            case "SetPosition":
                reference = Cor3Text.point(c.arg(0));
                core.ok(c);
                return true;
            case "Search":
            case "TextSearch":
                Map<String, Object> filters = filters(c);
                String query = PlacesServer.normal(Cor3Text.str(c.arg(0)));
                double[] from = Cor3Text.point(filters.get("position")) != null ? Cor3Text.point(filters.get("position")) : reference;
                // radius: within that many metres of the point searched from and, with an itinerary, of its route
                double within = Cor3Text.num(filters.get("radius"), Double.MAX_VALUE);
                String along = Cor3Text.str(filters.get("itinerary"));
                answer(c, from, filters, p -> matches(p, query) && (from == null || ReportsServer.distance(from, p.point) <= within)
                        && (along == null || core.routes.near(along, p.point, within)));
                return true;
            case "SearchAround":
            case "ReverseGeocode":
                double[] center = Cor3Text.point(c.arg(0));
                double radius = Cor3Text.num(c.arg(1), 1000);
                if (center == null) {
                    core.status(c.id, "kErrInvalidArgument");
                } else {
                    boolean areas = c.verb.equals("ReverseGeocode");
                    answer(c, center, filters(c), p -> ReportsServer.distance(center, p.point) <= Math.max(radius, areas ? extent(p) : 0));
                }
                return true;
            case "GetByIds":
                List<Object> ids = Cor3Text.list(c.arg(0));
                List<Place> coordinates = new ArrayList<>();
                for (Object id : ids) {
                    if (String.valueOf(id).startsWith("W")) coordinates.add(coordinate(String.valueOf(id)));
                    if (String.valueOf(id).startsWith("U")) core.data(c.id, new Word(String.valueOf(id)));
                }
                answer(c, reference, filters(c), coordinates, p -> ids.contains(p.id));
                return true;
            case "SearchByFields":
                // Every word of every field given is in the place's address.
                Map<String, Object> fields = Cor3Text.dict(c.arg(0));
                answer(c, reference, Cor3Text.dict(c.arg(1)), p -> {
                    for (Object value : fields.values()) {
                        if (!matches(PlacesServer.normal(join(p.name, p.street, p.postal, p.city, p.state, p.country)), PlacesServer.normal(Cor3Text.str(value)))) return false;
                    }
                    return true;
                });
                return true;
            case "SearchCategories":
                categories(c, Cor3Text.dict(c.arg(0)));
                return true;
            default:
                return false;
        }
    }

    private interface Test {
        boolean accept(Place place);
    }

    private Map<String, Object> filters(Call c) {
        for (Object arg : c.args) {
            if (arg instanceof Map) setFormats(arg);
        }
        for (Object arg : c.args) {
            if (arg instanceof Map && !isFormats(arg)) return Cor3Text.dict(arg);
        }
        return new HashMap<>();
    }

    private static boolean isFormats(Object arg) {
        for (String key : Cor3Text.dict(arg).keySet()) {
            if (key.length() != 1) return false;
        }
        return !Cor3Text.dict(arg).isEmpty();
    }

    private void setFormats(Object arg) {
        if (!isFormats(arg)) return;
        for (Map.Entry<String, Object> e : Cor3Text.dict(arg).entrySet()) formats.put(e.getKey().charAt(0), Cor3Text.list(e.getValue()));
    }

    private void answer(Call c, double[] from, Map<String, Object> filters, Test test) {
        answer(c, from, filters, new ArrayList<>(), test);
    }

    /** {@code more}: places beyond those held (the points a pick named) that the test may accept too. */
    private void answer(Call c, double[] from, Map<String, Object> filters, List<Place> more, Test test) {
        String types = String.valueOf(filters.get("types") == null ? "" : filters.get("types")).replaceAll("[^A-Za-z]", "");
        // ids: a POI of one of these categories (or of their children), a crossing on one of these streets
        List<String> ids = new ArrayList<>();
        for (Object id : Cor3Text.list(filters.get("ids"))) ids.add(String.valueOf(id));
        List<Place> found = new ArrayList<>();
        List<Place> candidates = new ArrayList<>(PLACES.values());
        candidates.addAll(more);
        for (Place place : candidates) {
            boolean typeOk = types.isEmpty() || types.indexOf(place.id.charAt(0)) >= 0;
            boolean idsOk = ids.isEmpty() || ids.contains(place.id.charAt(0) == 'X' ? streetId(place) : place.category)
                    || ids.contains(parentOf(place.category));
            if (typeOk && idsOk && formats.containsKey(place.id.charAt(0)) && test.accept(place)) found.add(place);
        }
        if (from != null) found.sort(Comparator.comparingDouble(p -> ReportsServer.distance(from, p.point)));
        // Asked by ids, the places come in the order asked (a pick's: nearest the finger first)
        if (c.verb.equals("GetByIds")) found.sort(Comparator.comparingInt(p -> Cor3Text.list(c.arg(0)).indexOf(p.id)));
        long limit = (long) Cor3Text.num(filters.get("limit"), 100);
        for (int i = 0; i < found.size() && i < limit; i++) {
            Place place = found.get(i);
            List<Object> values = new ArrayList<>();
            values.add(new Word(place.id));
            // Searched around a point, a place ranks by its order here, nearest first
            for (Object key : formats.get(place.id.charAt(0))) values.add(from != null && "rank".equals(key) ? (long) i + 1 : field(place, String.valueOf(key), from));
            core.data(c.id, values.toArray());
        }
        core.ok(c);
    }

    private Object field(Place p, String key, double[] from) {
        String area = p.city.isEmpty() || p.city.equals(p.name) ? p.state : p.city;
        switch (key) {
            case "primary_name":
                return p.name;
            case "rank":
            case "shield_priority":
                return key.equals("rank") ? p.rank : 0L;
            case "point":
                return Cor3Text.pointValue(p.point[0], p.point[1]);
            case "distance":
                return from == null ? 0.0 : ReportsServer.distance(from, p.point);
            case "area_id":
                return new Word(areaId(p));
            case "area_address":
                List<Object> chain = new ArrayList<>();
                for (String name : new String[]{p.city, p.state, p.country}) {
                    if (!name.isEmpty() && !name.equals(p.name) && !chain.contains(name)) chain.add(name);
                }
                return chain;
            case "formatted_address":
                return join(p.name, p.street, join(p.postal, area), p.country);
            case "formated_area_address":
                return join(area, p.country);
            case "formatted_address_without_postalcode_and_country":
                return join(p.name, p.street, area);
            case "formatted_area_address_postalcode":
                return join(p.postal, area);
            case "formatted_area_address_without_country":
                return join(area, p.state.equals(area) ? "" : p.state);
            case "category_id":
                return p.category;
            case "street_id":
                return new Word(streetId(p));
            case "poi_address_country":
                return p.country;
            case "poi_address_state":
                return p.state;
            case "poi_address_city":
                return p.city;
            case "poi_address_street":
            case "street_name":
            case "formatted_street":
                return p.street;
            case "poi_address_postal_code":
                return p.postal;
            case "have_states":
            case "have_postalcodes":
                return true;
            case "have_house_numbers":
                return false;
            case "abbreviation":
                return p.name.substring(0, Math.min(3, p.name.length())).toUpperCase(Locale.ROOT);
            default:
                return "";
        }
    }

    /** How far an area reaches from its point: a reverse geocode names the country, state and city around a point. */
    private static double extent(Place p) {
        switch (p.id.charAt(0)) {
            case 'C':
                return 400000;
            case 'S':
                return 60000;
            case 'L':
                return 15000;
            default:
                return 0;
        }
    }

    /**
     * A pick at a map point: the places within {@code radius} metres, nearest first, then the point itself
     * as a coordinate id ({@code W<lon>_<lat>} in millionths of a degree), which GetByIds answers.
     */
    List<Object> pick(double[] point, double radius) {
        List<Place> near = new ArrayList<>();
        for (Place place : PLACES.values()) {
            if (place.id.charAt(0) != 'C' && ReportsServer.distance(point, place.point) <= radius) near.add(place);
        }
        near.sort(Comparator.comparingDouble(p -> ReportsServer.distance(point, p.point)));
        List<Object> ids = new ArrayList<>();
        for (Place place : near) ids.add(new Word(place.id));
        ids.add(new Word("W" + Math.round(point[0] * 1e6) + "_" + Math.round(point[1] * 1e6)));
        return ids;
    }

    /** A coordinate id's point, named by its latitude and longitude, in the address of the nearest town. */
    private static Place coordinate(String id) {
        String[] lonLat = id.substring(1).split("_");
        double[] at = {Long.parseLong(lonLat[0]) / 1e6, Long.parseLong(lonLat[1]) / 1e6};
        Place town = null;
        for (Place place : PLACES.values()) {
            if (place.id.charAt(0) == 'L' && (town == null || ReportsServer.distance(at, place.point) < ReportsServer.distance(at, town.point))) {
                town = place;
            }
        }
        return new Place(String.format(Locale.ROOT, "%s|%.6f, %.6f|%.6f|%.6f|||%s|%s|%s|", id, at[1], at[0], at[0], at[1],
                town.city, town.state, town.country), 0);
    }

    /** The id of the street a crossing lies on. */
    private static String streetId(Place p) {
        for (Place place : PLACES.values()) {
            if (place.id.charAt(0) == 'R' && place.name.equals(p.street)) return place.id;
        }
        return "N";
    }

    private static String parentOf(String category) {
        for (String row : CATEGORIES) {
            if (row.startsWith(category + "|")) return row.split("\\|", -1)[1];
        }
        return "";
    }

    /**
     * SearchCategories {mode,visibility,category}: the main categories, the children of a category,
     * one category or all; visible, invisible or all. A line per category:
     * {@code <id>,parent,name,has children,has visible children,main,display class}.
     */
    private void categories(Call c, Map<String, Object> options) {
        String mode = Cor3Text.str(options.get("mode"));
        String visibility = Cor3Text.str(options.get("visibility"));
        String of = Cor3Text.str(options.get("category"));
        for (String row : CATEGORIES) {
            String[] f = row.split("\\|", -1);
            boolean visible = f[3].equals("1");
            boolean wanted = "MAIN_CATEGORIES_IN_MAPS".equals(mode) ? f[1].isEmpty()
                    : "CHILDREN_IN_MAPS".equals(mode) ? f[1].equals(of)
                    : "CATEGORY".equals(mode) ? f[0].equals(of) : true;
            if (!wanted || ("VISIBLE".equals(visibility) && !visible) || ("INVISIBLE".equals(visibility) && visible)) continue;
            boolean children = false;
            boolean visibleChildren = false;
            for (String other : CATEGORIES) {
                String[] o = other.split("\\|", -1);
                children |= o[1].equals(f[0]);
                visibleChildren |= o[1].equals(f[0]) && o[3].equals("1");
            }
            core.data(c.id, new Word(f[0]), f[1], f[2], children, visibleChildren, f[1].isEmpty(), 0L);
        }
        core.ok(c);
    }

    private static String areaId(Place p) {
        char type = p.id.charAt(0);
        String parentName = type == 'C' ? "" : type == 'S' ? p.country : type == 'L' ? p.state : p.city;
        char parentType = type == 'S' ? 'C' : type == 'L' ? 'S' : 'L';
        for (Place place : PLACES.values()) {
            if (place.id.charAt(0) == parentType && place.name.equals(parentName)) return place.id;
        }
        return "N";
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(part);
        }
        return sb.toString();
    }

    /** Every word of the query is in the place's name, street or town. */
    private static boolean matches(Place p, String query) {
        return matches(PlacesServer.normal(p.name + " " + p.street + " " + p.city), query);
    }

    private static boolean matches(String text, String query) {
        for (String word : query.split("[^\\p{L}\\p{N}]+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    // ---- IndexManager

    void index(Call c) {
        Map<String, Object> args = Cor3Text.dict(c.arg(1));
        switch (c.verb) {
            case "CreateIndex":
            case "LoadIndex":
                String path = Cor3Text.str(c.arg(0));
                if (c.verb.equals("LoadIndex") && !indexes.containsKey(path)) {
                    core.status(c.id, "kErrNotFound");
                } else {
                    core.ok(c, new Word(indexes.computeIfAbsent(path, k -> "b" + (++count))));
                }
                return;
            case "CreateCategory":
                String categoryId = "c" + (++count);
                categories.put(categoryId, new String[]{Cor3Text.str(c.arg(0)), Cor3Text.str(args.get("data"))});
                core.ok(c, new Word(categoryId));
                return;
            case "AddItem":
            case "UpdateItem":
                String itemId = c.verb.equals("AddItem") ? "B" + (++count) : Cor3Text.str(c.arg(0));
                if (c.verb.equals("UpdateItem") && !items.containsKey(itemId)) {
                    core.status(c.id, "kErrNotFound");
                    return;
                }
                String index = c.verb.equals("AddItem") ? Cor3Text.str(c.arg(0)) : (String) items.get(itemId)[0];
                items.put(itemId, new Object[]{index, Cor3Text.str(args.get("category_identifier")),
                        Cor3Text.point(args.get("location")), Cor3Text.str(args.get("data"))});
                core.ok(c, new Word(itemId));
                return;
            case "RemoveItem":
                core.status(c.id, items.remove(Cor3Text.str(c.arg(0))) != null ? "kErrNone" : "kErrNotFound");
                return;
            case "GetCategories":
                List<Object> of = Cor3Text.list(c.arg(0));
                for (Map.Entry<String, String[]> e : categories.entrySet()) {
                    if (of.contains(e.getValue()[0])) core.data(c.id, new Word(e.getKey()), Cor3Text.map("data", e.getValue()[1]));
                }
                core.ok(c);
                return;
            case "GetItems":
                List<Object> wanted = Cor3Text.list(c.arg(0));
                for (Map.Entry<String, Object[]> e : items.entrySet()) {
                    if (wanted.contains(e.getKey())) core.data(c.id, new Word(e.getKey()), item(e.getValue(), null));
                }
                core.ok(c);
                return;
            case "Search":
                searchIndex(c, PlacesServer.normal(Cor3Text.str(c.arg(0))), args);
                return;
            default:
                core.ok(c);
        }
    }

    private void searchIndex(Call c, String query, Map<String, Object> args) {
        double[] from = Cor3Text.point(args.get("location_reference"));
        List<Object> fields = Cor3Text.list(args.get("search_fields"));
        List<Object> only = Cor3Text.list(args.get("filter_identifiers"));
        boolean whole = Boolean.TRUE.equals(args.get("word_full_match"));
        List<Map.Entry<String, Object[]>> found = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : items.entrySet()) {
            Object[] item = e.getValue();
            if (!only.isEmpty() && !only.contains(item[0]) && !only.contains(item[1])) continue;
            if (query.isEmpty() || indexText(item[3], fields, whole).contains(whole ? " " + query + " " : query)) {
                found.add(e);
            }
        }
        if (from != null) found.sort(Comparator.comparingDouble(e -> ReportsServer.distance(from, (double[]) e.getValue()[2])));
        for (Map.Entry<String, Object[]> e : found) core.data(c.id, new Word(e.getKey()), item(e.getValue(), from));
        core.ok(c);
    }

    /** The searched text of an item's JSON data: the named fields, or every value. */
    private static String indexText(Object data, List<Object> fields, boolean padded) {
        StringBuilder sb = new StringBuilder(" ");
        try {
            JSONObject json = new JSONObject(String.valueOf(data));
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (fields.isEmpty() || fields.contains(key)) sb.append(PlacesServer.normal(json.optString(key))).append(' ');
            }
        } catch (JSONException e) {
            sb.append(PlacesServer.normal(String.valueOf(data)));
        }
        return padded ? sb.toString().replaceAll("[^\\p{L}\\p{N}]+", " ") : sb.toString();
    }

    private static Map<String, Object> item(Object[] item, double[] from) {
        double[] at = (double[]) item[2];
        return Cor3Text.map("category_identifier", item[1] == null ? null : new Word((String) item[1]),
                "distance", from == null || at == null ? null : ReportsServer.distance(from, at), "rank", 0L,
                "location", at == null ? null : Cor3Text.pointValue(at[0], at[1]), "data", item[3]);
    }
}
