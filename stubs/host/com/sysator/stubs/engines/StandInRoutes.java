// Stand-in for the navigation core's routing and guidance (native library behind
// com.sysator.libmi9.cor3.Cor3Jni): itineraries, straight-line routes and the guidance along them.
package com.sysator.stubs.engines;

import com.sysator.stubs.engines.Cor3Text.Call;
import com.sysator.stubs.engines.Cor3Text.Word;
import com.sysator.stubs.reports.ReportsServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

/**
 * A route is the straight line through its waypoints, driven at a fixed speed; its alternatives bend off
 * its first leg, and while guiding, a shorter way on from the position is suggested. Navigation and
 * demonstration both move along it, one second of driving per tick (times the demonstration's speed
 * multiplier), and tell the monitor's route observers until the destination is reached.
 */
final class StandInRoutes {
    /** Metres per second: 50 km/h. */
    static final double SPEED = 50 / 3.6;
    /** Legal limits, metres per second: 50 km/h within 2 km of a route's towns (its points), 90 km/h between. */
    private static final double TOWN_LIMIT = 50 / 3.6;
    private static final double ROAD_LIMIT = 90 / 3.6;
    /** Lanes and signposts are told for the maneuver ahead from this distance on. */
    private static final double ANNOUNCE = 500;
    private static final long TICK_MS = 1000;

    private static final class Itinerary {
        final String name;
        final Map<String, double[]> waypoints = new LinkedHashMap<>();
        /** Names of the places the waypoints were picked from, by waypoint name. */
        final Map<String, String> labels = new HashMap<>();
        /** The route's points (lon, lat), their place names, the distance reached at each point. */
        List<double[]> points;
        List<String> names;
        double[] marks;
        List<String> instructionIds;
        /** The road the route mostly runs on. */
        String road;

        Itinerary(String name) {
            this.name = name;
        }

        double length() {
            return marks[marks.length - 1];
        }
    }

    private final StandInCore core;
    private final Map<String, Itinerary> itineraries = new HashMap<>();
    /** Last location told to each navigation monitor. */
    private final Map<String, double[]> positions = new HashMap<>();
    /** The navigation monitors told a fix (UpdateToLocation) so far. */
    private final Set<String> located = new HashSet<>();
    private int instructionCount;
    private String guidedMonitor;
    private Itinerary guided;
    private double travelled;
    private double multiplier;
    /** Metres per second driven in the last tick. */
    private double speed;
    private ScheduledFuture<?> ticker;
    /** The itinerary a better route was laid into during this guidance. */
    private Itinerary suggested;

    StandInRoutes(StandInCore core) {
        this.core = core;
    }

    boolean handle(Call c) {
        Map<String, Object> args = Cor3Text.dict(c.arg(0));
        switch (c.verb) {
            case "AddWaypoint":
                Map<String, Object> waypoint = Cor3Text.dict(c.arg(1));
                double[] at = Cor3Text.point(waypoint.get("location"));
                if (at == null) {
                    core.status(c.id, "kErrInvalidArgument");
                } else {
                    itinerary(c.path).waypoints.put(Cor3Text.str(c.arg(0)), at);
                    itinerary(c.path).labels.put(Cor3Text.str(c.arg(0)), core.places.nameOf(Cor3Text.str(waypoint.get("search_id"))));
                    core.ok(c);
                }
                return true;
            case "RemoveWaypoint":
                boolean removed = itinerary(c.path).waypoints.remove(Cor3Text.str(c.arg(0))) != null;
                core.status(c.id, removed ? "kErrNone" : "kErrNotFound");
                return true;
            case "Clear":
                if (!itineraries.containsKey(Cor3Text.leaf(c.path))) return false;
                itinerary(c.path).waypoints.clear();
                itinerary(c.path).points = null;
                core.ok(c);
                return true;
            case "Calculate":
                List<double[]> points = new ArrayList<>(itinerary(c.path).waypoints.values());
                List<String> names = new ArrayList<>();
                for (String name : itinerary(c.path).waypoints.keySet()) names.add(itinerary(c.path).labels.get(name));
                double[] here = positions.get(Cor3Text.str(args.get("monitor")));
                if (points.size() == 1 && here != null) {
                    points.add(0, here);
                    names.add(0, "");
                }
                route(c, itinerary(c.path), points, names);
                return true;
            case "ReRoute":
                reRoute(c, itinerary(c.path), positions.get(Cor3Text.str(c.arg(0))));
                return true;
            case "InitFromItineraryAlternative":
                Itinerary from = itineraries.get(Cor3Text.leaf(Cor3Text.str(c.arg(0))));
                if (from == null || from.points == null) {
                    core.status(c.id, "kErrRoutingInvalidStartPoint");
                } else {
                    itinerary(c.path).waypoints.putAll(from.waypoints);
                    itinerary(c.path).labels.putAll(from.labels);
                    // Its route n (0 the route itself): bent off the middle of the first leg, n times 0.3 of the leg to the left (odd n) or right
                    double n = Cor3Text.num(c.arg(1), 0);
                    List<double[]> bent = new ArrayList<>(from.points);
                    List<String> bentNames = new ArrayList<>(from.names);
                    double[] a = bent.get(0), b = bent.get(1);
                    double side = (n % 2 == 1 ? 0.3 : -0.3) * n;
                    if (n > 0) bent.add(1, new double[]{(a[0] + b[0]) / 2 - side * (b[1] - a[1]), (a[1] + b[1]) / 2 + side * (b[0] - a[0])});
                    if (n > 0) bentNames.add(1, "");
                    route(c, itinerary(c.path), bent, bentNames);
                }
                return true;
            case "GetInstructions":
                // Asked of the itinerary or of its roadbook, whose parent it is.
                Itinerary book = itineraries.get(Cor3Text.leaf(c.path));
                if (book == null) book = itineraries.get(Cor3Text.leaf(c.path.substring(0, Math.max(0, c.path.lastIndexOf('.')))));
                // One data line per roadbook entry: from the route's start, or (FromManeuver) from
                // the given instruction on; at most the count asked for.
                if (book != null && book.points != null) {
                    String fromId = Cor3Text.str(c.arg(1));
                    int first = Cor3Text.str(c.arg(0)) != null && Cor3Text.str(c.arg(0)).equals("FromManeuver") && fromId != null
                            ? Math.max(0, book.instructionIds.indexOf(fromId)) : 0;
                    long count = (long) Cor3Text.num(c.arg(2), Integer.MAX_VALUE);
                    for (int i = first + 1; i < book.points.size() && i - first <= count; i++) {
                        double length = book.marks[i] - book.marks[i - 1];
                        core.data(c.id, Cor3Text.map("route_instruction_id", book.instructionIds.get(i - 1),
                                "instruction", maneuver(book, i), "distance", length, "time", length / SPEED,
                                "destination_street_name", book.names.get(i)));
                    }
                }
                core.ok(c);
                return true;
            case "UpdateToLocation":
                positions.put(c.path, Cor3Text.point(Cor3Text.list(c.arg(0)).isEmpty() ? null : Cor3Text.list(c.arg(0)).get(0)));
                core.ok(c);
                core.follow(c.path, positions.get(c.path));
                // The first fix: the monitor's route observers learn the signal is there.
                if (located.add(c.path)) {
                    for (int id : core.streamsOf("CreateObserver", c.path).keySet()) core.data(id, Cor3Text.map("gps_signal_lost", false));
                }
                return true;
            case "UpdateToLastKnownLocation":
                positions.put(c.path, Cor3Text.point(c.arg(0)));
                core.ok(c);
                core.follow(c.path, positions.get(c.path));
                return true;
            case "NavigateItinerary":
                guide(c, Cor3Text.str(c.arg(0)), 1, null);
                return true;
            case "DemonstrateItinerary":
                guide(c, Cor3Text.str(args.get("itinerary")), Cor3Text.num(args.get("speed_multiplier"), 1),
                        Cor3Text.str(args.get("begin_instruction")));
                return true;
            case "SetDemonstrationSpeedMultiplier":
                multiplier = Math.max(1, Cor3Text.num(c.arg(0), 1));
                core.ok(c);
                return true;
            case "StopItineraryNavigation":
            case "StopItineraryDemonstration":
                if (guided != null) tellObservers(Cor3Text.map("route_instruction", ""));
                stopGuidance();
                core.ok(c);
                return true;
            case "GetSignpostData":
                // O<instruction id>: the sign before the guided route's point that instruction leads to, naming the
                // place it leads to; a new route's instructions have new ids, so its signs do too.
                String sign = Cor3Text.str(c.arg(0));
                int point = guided != null && sign != null && sign.startsWith("O") ? guided.instructionIds.indexOf(sign.substring(1)) + 1 : -1;
                if (guided == null || point < 1 || point >= guided.points.size() || guided.names.get(point).isEmpty()) {
                    core.status(c.id, "kErrNotFound");
                } else {
                    core.ok(c, Cor3Text.map("color_info", Cor3Text.map("classification", "local"),
                            "data", StandInCore.listOf(Cor3Text.map(point == guided.points.size() - 1 ? "NamedPlace" : "OtherDestinations",
                                    guided.names.get(point), "row", 0L, "col", 0L))));
                }
                return true;
            case "SkipToNextItineraryCheckpoint":
                if (guided != null) {
                    travelled = guided.marks[nextMark()];
                    tick(false);
                }
                core.ok(c);
                return true;
            default:
                return false;
        }
    }

    /** The last location told to the navigation monitor (none: null). */
    double[] position(String monitor) {
        return positions.get(monitor);
    }

    /** Whether the itinerary's route passes within {@code radius} metres of the point (none: no). */
    boolean near(String itineraryId, double[] point, double radius) {
        Itinerary itinerary = itineraries.get(Cor3Text.leaf(itineraryId));
        if (itinerary == null || itinerary.points == null) return false;
        for (int i = 1; i < itinerary.points.size(); i++) {
            // The nearest point of each leg, on a flat map around the point (a degree east is cos(lat) of one north)
            double[] a = itinerary.points.get(i - 1);
            double[] b = itinerary.points.get(i);
            double k = Math.cos(Math.toRadians(point[1]));
            double dx = (b[0] - a[0]) * k, dy = b[1] - a[1];
            double f = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, ((point[0] - a[0]) * k * dx + (point[1] - a[1]) * dy) / (dx * dx + dy * dy)));
            if (ReportsServer.distance(point, new double[]{a[0] + f * (b[0] - a[0]), a[1] + f * dy}) <= radius) return true;
        }
        return false;
    }

    private Itinerary itinerary(String path) {
        return itineraries.computeIfAbsent(Cor3Text.leaf(path), Itinerary::new);
    }

    private void reRoute(Call c, Itinerary itinerary, double[] here) {
        if (here == null) {
            core.status(c.id, "kErrRoutingInvalidStartPoint");
            return;
        }
        if (itinerary.points == null) {
            core.status(c.id, "kErrReRoutingCallCalculate");
            return;
        }
        // From here to the waypoints not yet passed.
        int next = itinerary == guided ? nextMark() : 1;
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        points.add(here);
        names.add("");
        points.addAll(itinerary.points.subList(next, itinerary.points.size()));
        names.addAll(itinerary.names.subList(next, itinerary.names.size()));
        route(c, itinerary, points, names);
        if (itinerary == guided) travelled = 0;
    }

    private void route(Call c, Itinerary itinerary, List<double[]> points, List<String> names) {
        if (points.size() < 2) {
            core.status(c.id, points.isEmpty() ? "kErrRoutingInvalidStartPoint" : "kErrRoutingInvalidEndPoint");
            return;
        }
        double[] marks = new double[points.size()];
        for (int i = 1; i < points.size(); i++) marks[i] = marks[i - 1] + ReportsServer.distance(points.get(i - 1), points.get(i));
        double length = marks[marks.length - 1];
        if (length < 10) {
            core.status(c.id, "kErrRoutingEndpointsTooClose");
            return;
        }
        itinerary.points = new ArrayList<>(points);
        itinerary.names = new ArrayList<>(names);
        itinerary.marks = marks;
        itinerary.instructionIds = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) itinerary.instructionIds.add("I" + (++instructionCount));
        double time = length / SPEED;
        // Named by the road it mostly runs on: the street its longest stretch leads to
        Map<String, Double> roads = new HashMap<>();
        for (int i = 1; i < points.size(); i++) roads.merge(names.get(i), marks[i] - marks[i - 1], Double::sum);
        roads.remove("");
        itinerary.road = roads.isEmpty() ? "" : Collections.max(roads.entrySet(), Map.Entry.comparingByValue()).getKey();
        core.data(c.id, Cor3Text.map("itinerary_route_finder_progress", 100L, "master_estimated_time", String.valueOf(time),
                "master_estimated_delay", "0"));
        Map<String, Object> route = Cor3Text.map("route_distance", length, "route_time", time, "route_tmc_delay_time", 0.0,
                "crosses", new HashMap<>(), "violates", new HashMap<>(), "legal_violations", new ArrayList<>());
        List<Object> tbt = new ArrayList<Object>(itinerary.instructionIds);
        core.ok(c, Cor3Text.map("itinerary_routes", StandInCore.listOf(route), "total_distance", length, "total_time", time,
                "total_tmc_delay_time", 0.0, "num_alternatives", 0L, "num_routes", 1L, "itinerary_name", itinerary.road,
                "tbt", tbt));
    }

    /** Instructions from the n-th route point on, with their distances from {@code from} metres. */
    private List<Object> instructions(Itinerary itinerary, double from, int max) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i < itinerary.points.size() && list.size() < max; i++) {
            if (itinerary.marks[i] < from) continue;
            list.add(Cor3Text.map("instruction_id", new Word(itinerary.instructionIds.get(i - 1)),
                    "instruction", maneuver(itinerary, i), "instruction_distance", itinerary.marks[i] - from,
                    "instruction_next_street", itinerary.names.get(i)));
        }
        return list;
    }

    /** The end is the destination, a waypoint a checkpoint; a bend (of an alternative route) a turn. */
    private static String maneuver(Itinerary itinerary, int point) {
        return point == itinerary.points.size() - 1 ? "Destination" : itinerary.waypoints.containsValue(itinerary.points.get(point))
                ? "Checkpoint" : turn(itinerary, point) < 0 ? "GoLeft" : "GoRight";
    }

    // ---- guidance

    private void guide(Call c, String itineraryId, double speedMultiplier, String beginInstruction) {
        Itinerary itinerary = itineraries.get(Cor3Text.leaf(itineraryId));
        if (itinerary == null || itinerary.points == null) {
            core.status(c.id, "kErrNotInitialized");
            return;
        }
        stopGuidance();
        guidedMonitor = c.path;
        guided = itinerary;
        multiplier = Math.max(1, speedMultiplier);
        int begin = itinerary.instructionIds.indexOf(beginInstruction);
        travelled = begin > 0 ? itinerary.marks[begin] : 0;
        core.ok(c);
        tick(false);
        ticker = core.every(TICK_MS, () -> tick(true));
    }

    private void stopGuidance() {
        // Guidance ends: a suggestion made during it is withdrawn from each suggestion observer.
        if (guided != null) {
            for (int id : core.streamsOf("CreateSuggestionObserver", null).keySet()) core.data(id, Cor3Text.map("enabled", false));
        }
        if (ticker != null) ticker.cancel(false);
        ticker = null;
        suggested = null;
        guided = null;
        guidedMonitor = null;
    }

    /** Index of the next route point ahead. */
    private int nextMark() {
        int i = 1;
        while (i < guided.marks.length - 1 && guided.marks[i] <= travelled) i++;
        return i;
    }

    private void tick(boolean drive) {
        if (guided == null) return;
        double before = travelled;
        if (drive) travelled = Math.min(guided.length(), travelled + SPEED * multiplier * TICK_MS / 1000);
        speed = (travelled - before) * 1000 / TICK_MS;
        positions.put(guidedMonitor, positionAt(travelled));
        core.follow(guidedMonitor, positions.get(guidedMonitor));
        boolean arrived = travelled >= guided.length();
        for (Map.Entry<Integer, Call> e : core.streamsOf("CreateObserver", guidedMonitor).entrySet()) {
            core.data(e.getKey(), state(e.getValue()));
        }
        // A better route: straight on from here through the waypoints ahead, laid into an itinerary that holds no
        // route and told to its suggestion observer, while it leaves more than 50 m less to drive
        List<double[]> ahead = new ArrayList<>();
        List<String> aheadNames = new ArrayList<>();
        ahead.add(positions.get(guidedMonitor));
        aheadNames.add("");
        double direct = 0;
        for (int i = nextMark(); i < guided.points.size(); i++) {
            if (i < guided.points.size() - 1 && !guided.waypoints.containsValue(guided.points.get(i))) continue;
            direct += ReportsServer.distance(ahead.get(ahead.size() - 1), guided.points.get(i));
            ahead.add(guided.points.get(i));
            aheadNames.add(guided.names.get(i));
        }
        double gain = guided.length() - travelled - direct;
        for (Map.Entry<Integer, Call> e : core.streamsOf("CreateSuggestionObserver", null).entrySet()) {
            Itinerary free = itineraries.get(Cor3Text.leaf(e.getValue().path));
            if (free == null || free == guided || (suggested == null ? gain <= 50 || free.points != null : free != suggested)) continue;
            if (suggested == null) route(Cor3Text.parseCall("0," + e.getValue().path + ".Calculate"), suggested = free, ahead, aheadNames);
            core.data(e.getKey(), Cor3Text.map("enabled", gain > 50, "itinerary_name", free.road, "distance_improvement", gain,
                    "time_improvement", gain / SPEED));
        }
        if (arrived) {
            // At the destination: stopped there, and the guidance is over.
            tellObservers(Cor3Text.map("speed", 0.0, "navigation_should_abort", true));
            stopGuidance();
        }
    }

    void observerStarted(int id, Call maker) {
        if (guided != null && maker.path.equals(guidedMonitor)) core.data(id, state(maker));
        // Outside guidance: whether its monitor has had a fix yet.
        else core.data(id, Cor3Text.map("gps_signal_lost", !located.contains(maker.path)));
    }

    private void tellObservers(Map<String, Object> delta) {
        for (int id : core.streamsOf("CreateObserver", guidedMonitor).keySet()) core.data(id, delta);
    }

    /** What the route observer made by {@code observer} is told now. */
    private Map<String, Object> state(Call observer) {
        int next = nextMark();
        double toNext = guided.marks[next] - travelled;
        double leg = guided.marks[next] - guided.marks[next - 1];
        int visible = (int) Cor3Text.num(Cor3Text.dict(observer.arg(1)).get("instruction_visibility_count"), 2);
        boolean near = toNext <= ANNOUNCE;
        return Cor3Text.map("speed", speed, "legal_speed_limit", limitAt(travelled),
                "lane_info", near ? lanes(next) : new ArrayList<>(), "towards", guided.names.get(next),
                "signposts_active", near && !guided.names.get(next).isEmpty() ? StandInCore.listOf("O" + guided.instructionIds.get(next - 1)) : new ArrayList<>(),
                "route_instruction_id", new Word(guided.instructionIds.get(next - 1)),
                "route_instruction", maneuver(guided, next), "distance_to_instruction", toNext,
                "time_to_instruction", toNext / SPEED, "progress_to_instruction", leg > 0 ? 100 * (1 - toNext / leg) : 100.0,
                "distance_to_checkpoint", toNext, "time_to_checkpoint", toNext / SPEED, "delay_to_checkpoint", 0.0,
                "route_travelled_distance", travelled, "total_distance", (long) travelled,
                "instruction_visibility_count", (long) visible, "instructions", instructions(guided, travelled, visible));
    }

    /** The town limit near any of the route's points (its towns), the road limit between. */
    private double limitAt(double distance) {
        for (double mark : guided.marks) {
            if (Math.abs(mark - distance) <= 2000) return TOWN_LIMIT;
        }
        return ROAD_LIMIT;
    }

    /**
     * Two lanes at the route's n-th point: the one on the side the route turns to there is active for
     * that turn, the other goes straight on; where the route goes on straight (or ends) the left lane
     * is active and the right one turns off right.
     */
    private List<Object> lanes(int point) {
        double turn = turn(guided, point);
        if (Math.abs(turn) < 30) {
            return StandInCore.listOf(Cor3Text.map("active_directions", StandInCore.listOf(new Word("Straight"))),
                    Cor3Text.map("inactive_directions", StandInCore.listOf(new Word("Right"))));
        }
        Object other = Cor3Text.map("inactive_directions", StandInCore.listOf(new Word("Straight")));
        Object turning = Cor3Text.map("active_directions", StandInCore.listOf(new Word(turn < 0 ? "Left" : "Right")));
        return turn < 0 ? StandInCore.listOf(turning, other) : StandInCore.listOf(other, turning);
    }

    /** Degrees the route turns at its n-th point (right positive), 0 at its end. */
    private static double turn(Itinerary itinerary, int point) {
        double turn = point + 1 < itinerary.points.size()
                ? bearing(itinerary.points.get(point), itinerary.points.get(point + 1)) - bearing(itinerary.points.get(point - 1), itinerary.points.get(point))
                : 0;
        return (turn + 540) % 360 - 180;
    }

    /** Initial bearing in degrees (0 north, 90 east) from one {lon, lat} point to another. */
    private static double bearing(double[] a, double[] b) {
        double dLon = Math.toRadians(b[0] - a[0]);
        double y = Math.sin(dLon) * Math.cos(Math.toRadians(b[1]));
        double x = Math.cos(Math.toRadians(a[1])) * Math.sin(Math.toRadians(b[1]))
                - Math.sin(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.cos(dLon);
        return Math.toDegrees(Math.atan2(y, x));
    }

    private double[] positionAt(double distance) {
        for (int i = 1; i < guided.marks.length; i++) {
            if (distance <= guided.marks[i] || i == guided.marks.length - 1) {
                double leg = guided.marks[i] - guided.marks[i - 1];
                double f = leg > 0 ? Math.min(1, (distance - guided.marks[i - 1]) / leg) : 1;
                double[] a = guided.points.get(i - 1);
                double[] b = guided.points.get(i);
                return new double[]{a[0] + f * (b[0] - a[0]), a[1] + f * (b[1] - a[1])};
            }
        }
        return guided.points.get(0);
    }

}
