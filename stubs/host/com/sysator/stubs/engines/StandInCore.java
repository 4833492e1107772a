// Stand-in for the navigation core (native library behind com.sysator.libmi9.cor3.Cor3Jni): answers the
// client's line protocol (cor3/client, cor3/value) from a daemon thread. ShadowCor3Jni attaches it.
package com.sysator.stubs.engines;

import android.util.Log;

import com.sysator.libmi9.cor3.Cor3Jni;
import com.sysator.stubs.engines.Cor3Text.Call;
import com.sysator.stubs.engines.Cor3Text.Word;
import com.sysator.stubs.reports.ReportsServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

/**
 * One thread does everything: it reads the calls in the order sent, answers them, and sends the
 * notifications of started streams, so replies never overlap in the client's line buffer. Every call
 * with an id above 0 gets data lines, then exactly one final {@code S} line; id 0 gets nothing. A line
 * is only ever sent for an id still waiting for its final line, so the client never meets an unknown
 * id. A {@code Start} stays open until {@code Stop} on the same object: its final line goes first,
 * then the Stop's.
 */
final class StandInCore {
    private static final String TAG = "Cor3StandIn";

    private final Cor3Jni.Cor3MuxJniCallback out;
    private final Cor3Jni.UpdateGraphicsCallback graphics;
    private final ScheduledExecutorService thread;
    private final Set<Integer> waiting = new HashSet<>();
    /** Objects made by Create* calls: full path to the call that made them. */
    private final Map<String, Call> created = new HashMap<>();
    /** Open streams: object path + ":" + start verb to the ids of the Start calls. */
    private final Map<String, List<Integer>> streams = new HashMap<>();
    private final Set<String> products = new TreeSet<>();
    private final List<String> fonts = new ArrayList<>();
    private final Map<String, double[]> cameras = new HashMap<>();
    /** Maps following a navigation monitor: map path to the monitor's path. */
    private final Map<String, String> followed = new HashMap<>();
    /** Maps whose camera follows their monitor's position (auto-position on): map path to the zoom asked. */
    private final Map<String, Double> following = new HashMap<>();
    /** Objects placed in the map's categories, numbered; each one's id to its point. */
    private int mapObjects;
    private final Map<String, double[]> objects = new HashMap<>();
    private boolean trafficEnabled;
    final StandInRoutes routes = new StandInRoutes(this);
    final StandInPlaces places = new StandInPlaces(this);

    StandInCore(Cor3Jni.Cor3MuxJniCallback out, Cor3Jni.UpdateGraphicsCallback graphics) {
        this.out = out;
        this.graphics = graphics;
        this.thread = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, TAG);
            t.setDaemon(true);
            return t;
        });
    }

    void shutdown() {
        thread.shutdownNow();
    }

    /** Takes one frame from Cor3Jni.sendMessage: UTF-8 call lines, NUL-terminated. */
    void receive(byte[] frame) {
        for (String line : new String(frame, StandardCharsets.UTF_8).split("\n")) {
            String call = line.replace("\u0000", "").trim();
            try {
                if (!call.isEmpty()) thread.execute(() -> handle(call));
            } catch (RejectedExecutionException e) {
                Log.w(TAG, "core ended, dropped " + call);
            }
        }
    }

    ScheduledFuture<?> every(long millis, Runnable task) {
        return thread.scheduleAtFixedRate(task, millis, millis, TimeUnit.MILLISECONDS);
    }

    // ---- replies

    void data(int id, Object... values) {
        if (waiting.contains(id)) emit(id + ",D," + Cor3Text.values(values));
    }

    void status(int id, String code, Object... payload) {
        if (!waiting.remove(id)) return;
        // The client gives the id out again once it has its final line.
        for (List<Integer> open : streams.values()) open.remove((Integer) id);
        // A space, not a comma, parts the code from the payload: the client's reader needs it.
        emit(id + ",S," + code + (payload.length > 0 ? " " + Cor3Text.values(payload) : ""));
    }

    void ok(Call c, Object... payload) {
        status(c.id, "kErrNone", payload);
    }

    private void emit(String line) {
        try {
            out.cor3JniCallback((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            Log.w(TAG, "client refused " + line, e);
        }
    }

    /**
     * The streams open on objects of one kind (the verb that made them), under one parent or any:
     * Start call id to the call that made the object.
     */
    Map<Integer, Call> streamsOf(String kind, String parentPath) {
        Map<Integer, Call> found = new LinkedHashMap<>();
        for (Map.Entry<String, List<Integer>> e : streams.entrySet()) {
            Call maker = created.get(e.getKey().substring(0, e.getKey().lastIndexOf(':')));
            if (maker != null && maker.verb.equals(kind) && (parentPath == null || maker.path.equals(parentPath))) {
                for (int id : e.getValue()) found.put(id, maker);
            }
        }
        return found;
    }

    // ---- calls

    private void handle(String line) {
        Call c;
        try {
            c = Cor3Text.parseCall(line);
        } catch (RuntimeException e) {
            Log.w(TAG, "unreadable call " + line, e);
            return;
        }
        if (c.id > 0) waiting.add(c.id);
        try {
            dispatch(c);
        } catch (RuntimeException e) {
            Log.w(TAG, "failed " + line, e);
            status(c.id, "kErrInvalidArgument");
        }
    }

    private void dispatch(Call c) {
        if (c.path.equals("IndexManager")) {
            places.index(c);
            return;
        }
        if (c.verb.startsWith("Create")) {
            // Every object the client creates is named by its first argument, under the caller.
            String name = Cor3Text.str(c.arg(0));
            if (name != null) created.put(c.path.isEmpty() ? name : c.path + "." + name, c);
            if (c.verb.equals("CreateMap") && name != null) cameras.remove(name);
        }
        switch (c.verb) {
            case "LoadFonts":
                List<Object> codes = new ArrayList<>();
                for (Object group : Cor3Text.list(c.arg(0))) {
                    for (Object font : Cor3Text.list(group)) {
                        fonts.add(String.valueOf(font));
                        codes.add(new Word("kErrNone"));
                    }
                }
                ok(c, codes);
                return;
            case "GetVersions":
                data(c.id, Cor3Text.map("core", "stand-in 1.0",
                        "all_files", listOf(crc(products.toString()), crc(fonts.toString()))));
                ok(c);
                return;
            case "GetGpuExtension":
                // No GPU here; the bundled locator texture is ETC1.
                ok(c, "etc1");
                return;
            case "AddProducts":
                ok(c, addProducts(c.arg(0)));
                return;
            case "RemoveProducts":
                List<Object> removed = new ArrayList<>();
                for (Object sku : Cor3Text.list(c.arg(0))) {
                    if (products.remove(String.valueOf(sku))) removed.add(sku);
                }
                ok(c, removed);
                return;
            case "Start":
            case "StartNavigationLogger":
                streams.computeIfAbsent(c.path + ":" + c.verb, k -> new ArrayList<>()).add(c.id);
                started(c);
                return;
            case "Stop":
            case "StopNavigationLogger":
                List<Integer> open = streams.remove(c.path + ":" + c.verb.replace("Stop", "Start"));
                if (open != null) {
                    for (int id : open) status(id, "kErrNone");
                }
                ok(c);
                return;
            case "Enable":
            case "Disable":
                trafficEnabled = c.verb.equals("Enable");
                for (int id : streamsOf("CreateConnectionObserver", null).keySet()) data(id, trafficState());
                ok(c);
                return;
            case "StartFollowingNavigationMonitor":
                if (created.containsKey(c.path) && created.get(c.path).verb.equals("CreateMap")) followed.put(c.path, Cor3Text.str(c.arg(0)));
                ok(c);
                return;
            case "Set":
                // A map's auto-position: its camera goes to the monitor's position, at the zoom asked, and follows it.
                Object auto = Cor3Text.dict(c.arg(0)).get("nav_monitor_auto_position");
                if (Boolean.TRUE.equals(auto)) following.put(c.path, Cor3Text.num(Cor3Text.dict(c.arg(0)).get("nav_monitor_zoom"), camera(c.path)[2]));
                if (Boolean.FALSE.equals(auto)) following.remove(c.path);
                if (auto != null && followed.containsKey(c.path)) follow(followed.get(c.path), routes.position(followed.get(c.path)));
                ok(c);
                return;
            case "GetCameraAttributes":
                ok(c, cameraState(c.path, false));
                return;
            case "SetCameraAttributes":
            case "ZoomToPoint":
            case "ZoomOn":
            case "Rotate":
            case "Tilt":
            case "ZoomToWorldOverview":
                moveCamera(c);
                ok(c);
                return;
            case "CreateObject":
            case "CreateObjectFromFile":
                // A user POI placed in a category; its id is the map object id.
                String object = "U" + (++mapObjects);
                objects.put(object, Cor3Text.point(c.arg(0)));
                ok(c, new Word(object));
                return;
            case "DestroyObject":
                objects.remove(Cor3Text.str(c.arg(0)));
                ok(c);
                return;
            case "Pick":
                // The objects and places drawn within a finger's width (24 pixels) of the screen point, then the point.
                List<Object> xy = Cor3Text.list(c.arg(0));
                double[] at = pointAt(c.path, Cor3Text.num(xy.get(0), 0), Cor3Text.num(xy.get(1), 0));
                double reach = 24 * metresPerPixel(c.path);
                List<String> near = new ArrayList<>();
                for (Map.Entry<String, double[]> o : objects.entrySet()) {
                    if (o.getValue() != null && ReportsServer.distance(at, o.getValue()) <= reach) near.add(o.getKey());
                }
                near.sort(Comparator.comparingDouble(id -> ReportsServer.distance(at, objects.get(id))));
                List<Object> picked = new ArrayList<>();
                for (String id : near) picked.add(new Word(id));
                picked.addAll(places.pick(at, reach));
                ok(c, picked);
                return;
            case "PickItineraries":
                // Routes are drawn as no layer here, so no itinerary lies under the point.
                ok(c, new ArrayList<>());
                return;
            case "ExportShieldToPng":
                // No shield library is loaded.
                status(c.id, "kErrNotFound");
                return;
            default:
                if (!routes.handle(c) && !places.handle(c)) ok(c);
        }
    }

    private void started(Call c) {
        Call maker = created.get(c.path);
        String kind = maker == null ? "" : maker.verb;
        if (kind.equals("CreateObserver")) routes.observerStarted(c.id, maker);
        if (kind.equals("CreateMapEventObserver")) data(c.id, cameraState(maker.path, true));
        if (kind.equals("CreateConnectionObserver")) data(c.id, trafficState());
    }

    private List<Object> addProducts(Object arg) {
        // The products packed in the app (apk:// assets) load; no others, as no token is registered.
        List<Object> loaded = new ArrayList<>();
        for (Object item : Cor3Text.list(arg)) {
            Map<String, Object> product = Cor3Text.dict(item);
            List<Object> pair = Cor3Text.list(item);
            Object sku = product.isEmpty() ? (pair.isEmpty() ? null : pair.get(0)) : product.get("sku");
            Object uri = product.isEmpty() ? (pair.size() < 2 ? null : pair.get(1)) : product.get("uri");
            if (sku != null && String.valueOf(uri).startsWith("apk://")) {
                products.add(String.valueOf(sku));
                loaded.add(String.valueOf(sku));
            }
        }
        return loaded;
    }

    private Word trafficState() {
        // No traffic feed is reachable from here.
        return new Word(trafficEnabled ? "kTrafficManagerEnableAndNoneConnectionsAreConnected" : "kTrafficManagerDisable");
    }

    // ---- map camera: {lon, lat, zoom, rotation, tilt}

    private double[] camera(String mapPath) {
        return cameras.computeIfAbsent(mapPath, k -> new double[]{-9.1393, 38.7223, 10, 0, 0});
    }

    private Map<String, Object> cameraState(String mapPath, boolean full) {
        double[] cam = camera(mapPath);
        Map<String, Object> state = Cor3Text.map("position", Cor3Text.pointValue(cam[0], cam[1]),
                "rotation", cam[3], "tilt", cam[4], "zoom", cam[2]);
        if (full) {
            state.put("scale_level", (long) Math.round(cam[2]));
            state.put("perspective_3d", cam[4] > 0);
            state.put("animations_running", false);
            // Web-mercator metres per pixel at the equator for this zoom.
            state.put("meter_pixel_scale", 156543.03 / Math.pow(2, cam[2]));
        }
        return state;
    }

    /** Metres a pixel spans at the camera's latitude: web mercator, 256-pixel tiles. */
    private double metresPerPixel(String mapPath) {
        double[] cam = camera(mapPath);
        return 156543.03 * Math.cos(Math.toRadians(cam[1])) / Math.pow(2, cam[2]);
    }

    /** The map point under a screen point: the camera's position is the centre of the map's view (CreateMap l,t,w,h). */
    private double[] pointAt(String mapPath, double x, double y) {
        double[] cam = camera(mapPath);
        Call maker = created.get(mapPath);
        double cx = maker == null ? 0 : Cor3Text.num(maker.arg(1), 0) + Cor3Text.num(maker.arg(3), 0) / 2;
        double cy = maker == null ? 0 : Cor3Text.num(maker.arg(2), 0) + Cor3Text.num(maker.arg(4), 0) / 2;
        double metres = metresPerPixel(mapPath);
        double east = (x - cx) * metres;
        double north = (cy - y) * metres;
        return new double[]{cam[0] + east / (111320 * Math.cos(Math.toRadians(cam[1]))), cam[1] + north / 110574};
    }

    private void moveCamera(Call c) {
        double[] cam = camera(c.path);
        switch (c.verb) {
            case "SetCameraAttributes":
                Map<String, Object> attrs = Cor3Text.dict(c.arg(0));
                double[] at = Cor3Text.point(attrs.get("position"));
                if (at != null) {
                    cam[0] = at[0];
                    cam[1] = at[1];
                }
                cam[2] = Cor3Text.num(attrs.get("zoom"), cam[2]);
                cam[3] = Cor3Text.num(attrs.get("rotation"), cam[3]);
                cam[4] = Cor3Text.num(attrs.get("tilt"), cam[4]);
                break;
            case "ZoomToPoint":
                double[] to = Cor3Text.point(c.arg(0));
                if (to != null) {
                    cam[0] = to[0];
                    cam[1] = to[1];
                }
                if (c.args.size() > 4) cam[2] = Cor3Text.num(c.arg(4), cam[2]);
                break;
            case "ZoomOn":
                // A scale factor of the span shown (a double tap's 1/3, fingers apart below 1): each halving is one zoom level in.
                double scale = Cor3Text.num(c.arg(0), 1);
                if (scale > 0) cam[2] -= Math.log(scale) / Math.log(2);
                break;
            case "Rotate":
                cam[3] = Cor3Text.num(c.arg(0), cam[3]);
                break;
            case "Tilt":
                cam[4] = Cor3Text.num(c.arg(0), cam[4]);
                break;
            default:
                cam[2] = 0;
        }
        cameraMoved(c.path);
    }

    private void cameraMoved(String mapPath) {
        for (int id : streamsOf("CreateMapEventObserver", mapPath).keySet()) data(id, cameraState(mapPath, true));
        if (graphics != null) graphics.updateGraphics();
    }

    /** The monitor is at the point now: the maps following its position move there. */
    void follow(String monitor, double[] at) {
        if (at == null) return;
        for (Map.Entry<String, Double> map : following.entrySet()) {
            if (!monitor.equals(followed.get(map.getKey()))) continue;
            double[] cam = camera(map.getKey());
            cam[0] = at[0];
            cam[1] = at[1];
            cam[2] = map.getValue();
            cameraMoved(map.getKey());
        }
    }

    private static String crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    static List<Object> listOf(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) list.add(item);
        return list;
    }
}
