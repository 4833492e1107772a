/*
 * Maps short string codes of the form T<number> to Android drawable resource IDs through three
 * separate lookup tables, each with its own fallback for codes it cannot resolve. One instance is
 * built eagerly, and its private constructor fills all three HashMaps once. After that the three
 * getters only read the maps, so no call order matters beyond obtaining the instance through
 * getInstance. Each getter treats a null or empty code the same way as a code absent from its
 * table. The tables do not hold identical key sets: the main table covers T1 to T295, the
 * alternate one has no T295 key, and the empty-state one has no T1 key.
 */
package com.sysator.common.services.cor3;

import android.text.TextUtils;

import com.sysator.androidtmndrive.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only a private constructor, so getInstance is the only way to obtain an object, and every
 * caller shares the same three tables. Nothing outside the constructor writes to the maps, so
 * repeated lookups for the same code return the same ID for the life of the process.
 */
public class PoiIconMapper {
    /**
     * Assigned during class initialization, which the JVM completes before any thread can read
     * this field, so the maps filled in the constructor are fully populated by the time
     * getInstance returns the object. The cost of building all 883 entries across the three maps
     * is paid once, on first use of the class.
     */
    private static final PoiIconMapper instance = new PoiIconMapper();

    /**
     * Primary table from code to an ic_-prefixed drawable, with 295 keys covering every code from
     * T1 through T295. getIcon therefore falls back only for null, empty, or strings outside that
     * set, such as T0, T296 or lowercase t5.
     */
    private final Map<String, Integer> mainIcons = new HashMap<>();
    /**
     * Alternate table from code to an ai_-prefixed drawable, with 294 keys. T295 is a key in the
     * other two maps but not in this one, so getAltIcon("T295") yields ai_gpslocation.
     */
    private final Map<String, Integer> altIcons = new HashMap<>();
    /**
     * Empty-state table from code to an empty_state_-prefixed drawable, with 294 keys. Unlike the
     * other two maps, it has no fixed fallback drawable. The caller passes one on every call to
     * getEmptyStateIcon.
     */
    private final Map<String, Integer> emptyStateIcons = new HashMap<>();

    /**
     * Never returns null, because the field is final and is assigned during class initialization.
     */
    public static PoiIconMapper getInstance() {
        return instance;
    }

    /**
     * Fills the three tables in sequence: mainIcons, then altIcons, then emptyStateIcons. The
     * tables are independent, so changing the drawable for a code in one block leaves the other
     * two unchanged. A code meant to resolve in every getter needs one put in each block.
     * HashMap.put replaces any earlier value for the same key, so a repeated code keeps only its
     * last drawable, without warning.
     */
    private PoiIconMapper() {
        // T1 is the only key mapped to ic_places_tabs. It has a counterpart in altIcons,
        // ai_places_tabs, but is not a key in emptyStateIcons.
        mainIcons.put("T1",R.drawable.ic_places_tabs);
        // From T2 through T140, every code maps to ic_poi_main_restaurants except T34, T78 and
        // T79, which get their own drawables. Many keys sharing one drawable only repeats an int
        // resource ID; each key still needs its own put.
        mainIcons.put("T2",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T3",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T4",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T5",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T6",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T7",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T8",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T9",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T10",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T11",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T12",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T13",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T14",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T15",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T16",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T17",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T18",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T19",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T20",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T21",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T22",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T23",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T24",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T25",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T26",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T27",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T28",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T29",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T30",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T31",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T32",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T33",R.drawable.ic_poi_main_restaurants);
        // T34 maps to ic_poi_creperie here, but to ai_poi_cafe in altIcons and to
        // empty_state_coffee_shop in emptyStateIcons. The same code can land in differently named
        // groups in each table.
        mainIcons.put("T34",R.drawable.ic_poi_creperie);
        mainIcons.put("T35",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T36",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T37",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T38",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T39",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T40",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T41",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T42",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T43",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T44",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T45",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T46",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T47",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T48",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T49",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T50",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T51",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T52",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T53",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T54",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T55",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T56",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T57",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T58",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T59",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T60",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T61",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T62",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T63",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T64",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T65",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T66",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T67",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T68",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T69",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T70",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T71",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T72",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T73",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T74",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T75",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T76",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T77",R.drawable.ic_poi_main_restaurants);
        // T78 and T79 break the restaurant run with their own drawables. In altIcons both share
        // ai_poi_cafe, and in emptyStateIcons both share empty_state_coffee_shop.
        mainIcons.put("T78",R.drawable.ic_poi_ice_cream_parlor);
        mainIcons.put("T79",R.drawable.ic_poi_doughnuts);
        mainIcons.put("T80",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T81",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T82",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T83",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T84",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T85",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T86",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T87",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T88",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T89",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T90",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T91",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T92",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T93",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T94",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T95",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T96",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T97",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T98",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T99",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T100",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T101",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T102",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T103",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T104",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T105",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T106",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T107",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T108",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T109",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T110",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T111",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T112",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T113",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T114",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T115",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T116",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T117",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T118",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T119",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T120",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T121",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T122",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T123",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T124",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T125",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T126",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T127",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T128",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T129",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T130",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T131",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T132",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T133",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T134",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T135",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T136",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T137",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T138",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T139",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T140",R.drawable.ic_poi_main_restaurants);
        // Between T141 and T150, ic_poi_cafe repeats for T141, T145 and T149. T142 and T144 still
        // map to ic_poi_main_restaurants. Every other code in the range has a drawable of its own.
        mainIcons.put("T141",R.drawable.ic_poi_cafe);
        mainIcons.put("T142",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T143",R.drawable.ic_poi_yogurt_juice_bar);
        mainIcons.put("T144",R.drawable.ic_poi_main_restaurants);
        mainIcons.put("T145",R.drawable.ic_poi_cafe);
        mainIcons.put("T146",R.drawable.ic_poi_pub);
        mainIcons.put("T147",R.drawable.ic_poi_internet_cafe);
        mainIcons.put("T148",R.drawable.ic_poi_tea_house);
        mainIcons.put("T149",R.drawable.ic_poi_cafe);
        mainIcons.put("T150",R.drawable.ic_poi_microbrewery);
        // From T151 onward, codes form short runs. Each run opens with an ic_poi_main_ drawable,
        // for example main_shopping at T151, main_leisure at T156 and main_business at T219,
        // followed by more specific drawables. emptyStateIcons uses the same run boundaries, where
        // most codes in a run share one empty_state_ drawable.
        mainIcons.put("T151",R.drawable.ic_poi_main_shopping);
        mainIcons.put("T152",R.drawable.ic_poi_department_store);
        mainIcons.put("T153",R.drawable.ic_poi_shop);
        mainIcons.put("T154",R.drawable.ic_poi_main_shopping);
        mainIcons.put("T155",R.drawable.ic_poi_main_shopping);
        mainIcons.put("T156",R.drawable.ic_poi_main_leisure);
        mainIcons.put("T157",R.drawable.ic_poi_amusement_park);
        mainIcons.put("T158",R.drawable.ic_poi_casino);
        mainIcons.put("T159",R.drawable.ic_poi_cinema);
        mainIcons.put("T160",R.drawable.ic_poi_theater);
        mainIcons.put("T161",R.drawable.ic_poi_main_leisure);
        mainIcons.put("T162",R.drawable.ic_poi_main_leisure);
        mainIcons.put("T163",R.drawable.ic_poi_museum);
        mainIcons.put("T164",R.drawable.ic_poi_disco);
        mainIcons.put("T165",R.drawable.ic_poi_private_club);
        mainIcons.put("T166",R.drawable.ic_poi_cocktail_bar);
        mainIcons.put("T167",R.drawable.ic_poi_cocktail_bar);
        mainIcons.put("T168",R.drawable.ic_poi_wine_bar);
        mainIcons.put("T169",R.drawable.ic_poi_jazz_club);
        mainIcons.put("T170",R.drawable.ic_poi_comedy);
        mainIcons.put("T171",R.drawable.ic_poi_karaoke);
        mainIcons.put("T172",R.drawable.ic_poi_park);
        mainIcons.put("T173",R.drawable.ic_poi_trail);
        mainIcons.put("T174",R.drawable.ic_poi_theater);
        mainIcons.put("T175",R.drawable.ic_poi_winery);
        // T176 and T197 share ic_poi_port here and ai_poi_port in altIcons. emptyStateIcons,
        // however, gives T176 empty_state_leisure and T197 empty_state_transportation. Equal main
        // icons do not imply equal empty-state icons.
        mainIcons.put("T176",R.drawable.ic_poi_port);
        mainIcons.put("T177",R.drawable.ic_poi_zoo);
        mainIcons.put("T178",R.drawable.ic_poi_community_center);
        mainIcons.put("T179",R.drawable.ic_poi_theater);
        // In T180 to T190, T180, T182, T183, T189 and T190 use ic_poi_main_accommodation, and T181
        // and T184 to T188 get individual drawables. altIcons collapses all of them to
        // ai_poi_main_accommodation except T181, which keeps ai_poi_camping.
        mainIcons.put("T180",R.drawable.ic_poi_main_accommodation);
        mainIcons.put("T181",R.drawable.ic_poi_camping);
        mainIcons.put("T182",R.drawable.ic_poi_main_accommodation);
        mainIcons.put("T183",R.drawable.ic_poi_main_accommodation);
        mainIcons.put("T184",R.drawable.ic_poi_hostel);
        mainIcons.put("T185",R.drawable.ic_poi_resort);
        mainIcons.put("T186",R.drawable.ic_poi_motel);
        mainIcons.put("T187",R.drawable.ic_poi_cabins);
        mainIcons.put("T188",R.drawable.ic_poi_rest_camp);
        mainIcons.put("T189",R.drawable.ic_poi_main_accommodation);
        mainIcons.put("T190",R.drawable.ic_poi_main_accommodation);
        mainIcons.put("T191",R.drawable.ic_poi_main_transport);
        mainIcons.put("T192",R.drawable.ic_poi_main_transport);
        mainIcons.put("T193",R.drawable.ic_poi_airport);
        // T292 and T293 sit between T193 and T194 in all three blocks. Insertion order has no
        // effect on a HashMap lookup, so the position only groups them visually with T193.
        // getIcon("T292") returns ic_poi_departures wherever the line sits.
        mainIcons.put("T292",R.drawable.ic_poi_departures);
        mainIcons.put("T293",R.drawable.ic_poi_arrivals);
        mainIcons.put("T194",R.drawable.ic_poi_ferry);
        mainIcons.put("T195",R.drawable.ic_poi_frontier_crossing);
        mainIcons.put("T196",R.drawable.ic_poi_mountain_pass);
        mainIcons.put("T197",R.drawable.ic_poi_port);
        mainIcons.put("T198",R.drawable.ic_poi_main_transport);
        mainIcons.put("T199",R.drawable.ic_poi_taxi_stand);
        mainIcons.put("T200",R.drawable.ic_poi_tram);
        mainIcons.put("T201",R.drawable.ic_poi_main_transport);
        mainIcons.put("T202",R.drawable.ic_poi_metro);
        mainIcons.put("T203",R.drawable.ic_poi_railway);
        mainIcons.put("T204",R.drawable.ic_poi_helipad);
        // In the T205 to T211 run, mainIcons gives T206 and T211 their own drawables, and altIcons
        // replaces both with ai_poi_main_medical. T208, T209 and T210 keep specific drawables in
        // both tables.
        mainIcons.put("T205",R.drawable.ic_poi_main_medical);
        mainIcons.put("T206",R.drawable.ic_poi_dentist);
        mainIcons.put("T207",R.drawable.ic_poi_main_medical);
        mainIcons.put("T208",R.drawable.ic_poi_hospital);
        mainIcons.put("T209",R.drawable.ic_poi_pharmacy);
        mainIcons.put("T210",R.drawable.ic_poi_veterinarian);
        mainIcons.put("T211",R.drawable.ic_poi_health_care);
        // T212 to T215 share one drawable in each of the three tables, so every getter returns the
        // same result for these four codes.
        mainIcons.put("T212",R.drawable.ic_poi_main_parking);
        mainIcons.put("T213",R.drawable.ic_poi_main_parking);
        mainIcons.put("T214",R.drawable.ic_poi_main_parking);
        mainIcons.put("T215",R.drawable.ic_poi_main_parking);
        // T216 and T217 share the gas-station drawable in every table. T218 gets charge_station
        // drawables in mainIcons and altIcons, but empty_state_gas_station in emptyStateIcons,
        // where it joins the other two.
        mainIcons.put("T216",R.drawable.ic_poi_main_gas_station);
        mainIcons.put("T217",R.drawable.ic_poi_main_gas_station);
        mainIcons.put("T218",R.drawable.ic_poi_charge_station);
        // Between T219 and T231, T227 and T228 share ic_poi_factory, and T219, T221 and T224 use
        // ic_poi_main_business. The remaining codes each get a distinct drawable here.
        mainIcons.put("T219",R.drawable.ic_poi_main_business);
        mainIcons.put("T220",R.drawable.ic_poi_bank);
        mainIcons.put("T221",R.drawable.ic_poi_main_business);
        mainIcons.put("T222",R.drawable.ic_poi_atm);
        mainIcons.put("T223",R.drawable.ic_poi_commercial_building);
        mainIcons.put("T224",R.drawable.ic_poi_main_business);
        mainIcons.put("T225",R.drawable.ic_poi_exhibition_center);
        mainIcons.put("T226",R.drawable.ic_poi_exchange);
        mainIcons.put("T227",R.drawable.ic_poi_factory);
        mainIcons.put("T228",R.drawable.ic_poi_factory);
        mainIcons.put("T229",R.drawable.ic_poi_media_facility);
        mainIcons.put("T230",R.drawable.ic_poi_research_facility);
        mainIcons.put("T231",R.drawable.ic_poi_agriculture_business);
        mainIcons.put("T232",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T233",R.drawable.ic_poi_university);
        mainIcons.put("T234",R.drawable.ic_poi_courthouse);
        mainIcons.put("T235",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T236",R.drawable.ic_poi_government_office);
        mainIcons.put("T237",R.drawable.ic_poi_library);
        mainIcons.put("T238",R.drawable.ic_poi_native_reservation);
        mainIcons.put("T239",R.drawable.ic_poi_police_station);
        mainIcons.put("T240",R.drawable.ic_poi_post_office);
        mainIcons.put("T241",R.drawable.ic_poi_school);
        mainIcons.put("T242",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T243",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T244",R.drawable.ic_poi_fire_station);
        mainIcons.put("T245",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T246",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T247",R.drawable.ic_poi_prison);
        mainIcons.put("T248",R.drawable.ic_poi_main_public_services);
        mainIcons.put("T249",R.drawable.ic_poi_military_installation);
        mainIcons.put("T250",R.drawable.ic_poi_traffic_service);
        mainIcons.put("T251",R.drawable.ic_poi_main_sports);
        mainIcons.put("T252",R.drawable.ic_poi_golf);
        mainIcons.put("T253",R.drawable.ic_poi_ice_skating);
        mainIcons.put("T254",R.drawable.ic_poi_sports_center);
        mainIcons.put("T255",R.drawable.ic_poi_stadium);
        mainIcons.put("T256",R.drawable.ic_poi_swimming_pool);
        mainIcons.put("T257",R.drawable.ic_poi_tennis_court);
        mainIcons.put("T258",R.drawable.ic_poi_main_sports);
        // Each code from T260 to T277 has a distinct drawable in this block, 18 in all. altIcons
        // keeps only T260, T269 and T275 distinct and sends the rest to ai_poi_main_tourism.
        mainIcons.put("T259",R.drawable.ic_poi_main_tourism);
        mainIcons.put("T260",R.drawable.ic_poi_beach);
        mainIcons.put("T261",R.drawable.ic_poi_building);
        mainIcons.put("T262",R.drawable.ic_poi_monument);
        mainIcons.put("T263",R.drawable.ic_poi_natural_attraction);
        mainIcons.put("T264",R.drawable.ic_poi_observatory);
        mainIcons.put("T265",R.drawable.ic_poi_planetarium);
        mainIcons.put("T266",R.drawable.ic_poi_dam);
        mainIcons.put("T267",R.drawable.ic_poi_tunnel);
        mainIcons.put("T268",R.drawable.ic_poi_tower);
        mainIcons.put("T269",R.drawable.ic_poi_bridge);
        mainIcons.put("T270",R.drawable.ic_poi_mausoleum);
        mainIcons.put("T271",R.drawable.ic_poi_arch);
        mainIcons.put("T272",R.drawable.ic_poi_statue);
        mainIcons.put("T273",R.drawable.ic_poi_water_hole);
        mainIcons.put("T274",R.drawable.ic_poi_panoramic_view);
        mainIcons.put("T275",R.drawable.ic_poi_tourist_office);
        mainIcons.put("T276",R.drawable.ic_poi_adventure_sports);
        mainIcons.put("T277",R.drawable.ic_poi_mountain_peak);
        // T282 and T285 share ic_poi_temple, while T278 and T279 use ic_poi_main_place_worship. In
        // altIcons, every code from T278 to T285 resolves to ai_poi_main_place_worship.
        mainIcons.put("T278",R.drawable.ic_poi_main_place_worship);
        mainIcons.put("T279",R.drawable.ic_poi_main_place_worship);
        mainIcons.put("T280",R.drawable.ic_poi_mosque);
        mainIcons.put("T281",R.drawable.ic_poi_synagogue);
        mainIcons.put("T282",R.drawable.ic_poi_temple);
        mainIcons.put("T283",R.drawable.ic_poi_gurudwara);
        mainIcons.put("T284",R.drawable.ic_poi_ashram);
        mainIcons.put("T285",R.drawable.ic_poi_temple);
        // T294 follows T285 in every block. It maps to ic_poi_cemetery here and to ai_poi_cemetery
        // in altIcons. In emptyStateIcons it shares empty_state_places_of_worship with T278 to
        // T285.
        mainIcons.put("T294",R.drawable.ic_poi_cemetery);
        mainIcons.put("T286",R.drawable.ic_poi_main_automotive);
        mainIcons.put("T287",R.drawable.ic_poi_automotive_dealer);
        mainIcons.put("T288",R.drawable.ic_poi_repair_facility);
        mainIcons.put("T289",R.drawable.ic_poi_car_wash);
        mainIcons.put("T290",R.drawable.ic_poi_rent_car);
        mainIcons.put("T291",R.drawable.ic_poi_rest_area);
        // T295 has a main icon and an empty-state icon, empty_state_business, but no altIcons key.
        // For this code, getIcon returns ic_poi_meo while getAltIcon returns ai_gpslocation.
        mainIcons.put("T295",R.drawable.ic_poi_meo);

        // Follows the main block's key order but uses ai_-prefixed drawables, and falls back to
        // broad group drawables far more often. For example, T152 and T153 have their own main
        // drawables (ic_poi_department_store, ic_poi_shop) but both become ai_poi_main_shopping
        // here. Editing a main entry never changes the alternate one.
        altIcons.put("T1",R.drawable.ai_places_tabs);
        altIcons.put("T2",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T3",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T4",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T5",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T6",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T7",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T8",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T9",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T10",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T11",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T12",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T13",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T14",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T15",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T16",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T17",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T18",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T19",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T20",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T21",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T22",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T23",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T24",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T25",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T26",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T27",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T28",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T29",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T30",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T31",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T32",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T33",R.drawable.ai_poi_main_restaurants);
        // T34 maps to ai_poi_cafe, not to a creperie-named alternate drawable as in mainIcons.
        altIcons.put("T34",R.drawable.ai_poi_cafe);
        altIcons.put("T35",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T36",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T37",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T38",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T39",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T40",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T41",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T42",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T43",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T44",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T45",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T46",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T47",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T48",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T49",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T50",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T51",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T52",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T53",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T54",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T55",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T56",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T57",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T58",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T59",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T60",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T61",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T62",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T63",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T64",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T65",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T66",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T67",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T68",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T69",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T70",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T71",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T72",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T73",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T74",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T75",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T76",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T77",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T78",R.drawable.ai_poi_cafe);
        altIcons.put("T79",R.drawable.ai_poi_cafe);
        altIcons.put("T80",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T81",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T82",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T83",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T84",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T85",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T86",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T87",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T88",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T89",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T90",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T91",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T92",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T93",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T94",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T95",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T96",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T97",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T98",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T99",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T100",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T101",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T102",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T103",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T104",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T105",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T106",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T107",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T108",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T109",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T110",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T111",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T112",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T113",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T114",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T115",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T116",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T117",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T118",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T119",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T120",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T121",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T122",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T123",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T124",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T125",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T126",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T127",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T128",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T129",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T130",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T131",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T132",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T133",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T134",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T135",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T136",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T137",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T138",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T139",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T140",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T141",R.drawable.ai_poi_cafe);
        altIcons.put("T142",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T143",R.drawable.ai_poi_cafe);
        altIcons.put("T144",R.drawable.ai_poi_main_restaurants);
        altIcons.put("T145",R.drawable.ai_poi_cafe);
        // Several codes with distinct main drawables share ai_poi_bar: T146, T150, T166 to T168,
        // and T175. emptyStateIcons groups exactly the same codes under empty_state_bar.
        altIcons.put("T146",R.drawable.ai_poi_bar);
        altIcons.put("T147",R.drawable.ai_poi_cafe);
        altIcons.put("T148",R.drawable.ai_poi_cafe);
        altIcons.put("T149",R.drawable.ai_poi_cafe);
        altIcons.put("T150",R.drawable.ai_poi_bar);
        altIcons.put("T151",R.drawable.ai_poi_main_shopping);
        altIcons.put("T152",R.drawable.ai_poi_main_shopping);
        altIcons.put("T153",R.drawable.ai_poi_main_shopping);
        altIcons.put("T154",R.drawable.ai_poi_main_shopping);
        altIcons.put("T155",R.drawable.ai_poi_main_shopping);
        // Within T156 to T179, this table folds many main drawables into three shared ones.
        // ai_poi_cultural_center covers T160, T163, T170, T174 and T179. ai_poi_disco covers T164,
        // T169 and T171. ai_poi_main_leisure covers T157, T158, T165 and T178, besides T156, T161
        // and T162.
        altIcons.put("T156",R.drawable.ai_poi_main_leisure);
        altIcons.put("T157",R.drawable.ai_poi_main_leisure);
        altIcons.put("T158",R.drawable.ai_poi_main_leisure);
        altIcons.put("T159",R.drawable.ai_poi_cinema);
        altIcons.put("T160",R.drawable.ai_poi_cultural_center);
        altIcons.put("T161",R.drawable.ai_poi_main_leisure);
        altIcons.put("T162",R.drawable.ai_poi_main_leisure);
        altIcons.put("T163",R.drawable.ai_poi_cultural_center);
        altIcons.put("T164",R.drawable.ai_poi_disco);
        altIcons.put("T165",R.drawable.ai_poi_main_leisure);
        altIcons.put("T166",R.drawable.ai_poi_bar);
        altIcons.put("T167",R.drawable.ai_poi_bar);
        altIcons.put("T168",R.drawable.ai_poi_bar);
        altIcons.put("T169",R.drawable.ai_poi_disco);
        altIcons.put("T170",R.drawable.ai_poi_cultural_center);
        altIcons.put("T171",R.drawable.ai_poi_disco);
        altIcons.put("T172",R.drawable.ai_poi_park);
        altIcons.put("T173",R.drawable.ai_poi_trail);
        altIcons.put("T174",R.drawable.ai_poi_cultural_center);
        altIcons.put("T175",R.drawable.ai_poi_bar);
        altIcons.put("T176",R.drawable.ai_poi_port);
        altIcons.put("T177",R.drawable.ai_poi_zoo);
        altIcons.put("T178",R.drawable.ai_poi_main_leisure);
        altIcons.put("T179",R.drawable.ai_poi_cultural_center);
        altIcons.put("T180",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T181",R.drawable.ai_poi_camping);
        altIcons.put("T182",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T183",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T184",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T185",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T186",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T187",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T188",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T189",R.drawable.ai_poi_main_accommodation);
        altIcons.put("T190",R.drawable.ai_poi_main_accommodation);
        // The transport entries mirror mainIcons one-to-one in grouping. T191, T192, T198 and T201
        // use the group drawable, and the others keep specific drawables.
        altIcons.put("T191",R.drawable.ai_poi_main_transport);
        altIcons.put("T192",R.drawable.ai_poi_main_transport);
        altIcons.put("T193",R.drawable.ai_poi_airport);
        // T292 and T293 reuse ai_poi_airport, the same drawable as T193, whereas mainIcons gives
        // all three different drawables.
        altIcons.put("T292",R.drawable.ai_poi_airport);
        altIcons.put("T293",R.drawable.ai_poi_airport);
        altIcons.put("T194",R.drawable.ai_poi_ferry);
        altIcons.put("T195",R.drawable.ai_poi_frontier_crossing);
        altIcons.put("T196",R.drawable.ai_poi_mountain_pass);
        altIcons.put("T197",R.drawable.ai_poi_port);
        altIcons.put("T198",R.drawable.ai_poi_main_transport);
        // Here T199 uses ai_poi_taxi while mainIcons uses ic_poi_taxi_stand. T256, T257 and T288
        // follow the same pattern (ai_poi_swimming, ai_poi_tennis, ai_poi_car_repair), so each
        // block names its own resource, and suffixes cannot be inferred from the other table.
        altIcons.put("T199",R.drawable.ai_poi_taxi);
        altIcons.put("T200",R.drawable.ai_poi_tram);
        altIcons.put("T201",R.drawable.ai_poi_main_transport);
        altIcons.put("T202",R.drawable.ai_poi_metro);
        altIcons.put("T203",R.drawable.ai_poi_railway);
        altIcons.put("T204",R.drawable.ai_poi_helipad);
        altIcons.put("T205",R.drawable.ai_poi_main_medical);
        altIcons.put("T206",R.drawable.ai_poi_main_medical);
        altIcons.put("T207",R.drawable.ai_poi_main_medical);
        altIcons.put("T208",R.drawable.ai_poi_hospital);
        altIcons.put("T209",R.drawable.ai_poi_pharmacy);
        altIcons.put("T210",R.drawable.ai_poi_veterinarian);
        altIcons.put("T211",R.drawable.ai_poi_main_medical);
        altIcons.put("T212",R.drawable.ai_poi_main_parking);
        altIcons.put("T213",R.drawable.ai_poi_main_parking);
        altIcons.put("T214",R.drawable.ai_poi_main_parking);
        altIcons.put("T215",R.drawable.ai_poi_main_parking);
        altIcons.put("T216",R.drawable.ai_poi_main_gas_station);
        altIcons.put("T217",R.drawable.ai_poi_main_gas_station);
        altIcons.put("T218",R.drawable.ai_poi_charge_station);
        // Of T219 to T231, only T220 (bank), T222 (atm), and T227 and T228 (factory) keep specific
        // alternate drawables. Every other code in the run, including those with distinct main
        // drawables such as T223 or T229, resolves to ai_poi_main_business.
        altIcons.put("T219",R.drawable.ai_poi_main_business);
        altIcons.put("T220",R.drawable.ai_poi_bank);
        altIcons.put("T221",R.drawable.ai_poi_main_business);
        altIcons.put("T222",R.drawable.ai_poi_atm);
        altIcons.put("T223",R.drawable.ai_poi_main_business);
        altIcons.put("T224",R.drawable.ai_poi_main_business);
        altIcons.put("T225",R.drawable.ai_poi_main_business);
        altIcons.put("T226",R.drawable.ai_poi_main_business);
        altIcons.put("T227",R.drawable.ai_poi_factory);
        altIcons.put("T228",R.drawable.ai_poi_factory);
        altIcons.put("T229",R.drawable.ai_poi_main_business);
        altIcons.put("T230",R.drawable.ai_poi_main_business);
        altIcons.put("T231",R.drawable.ai_poi_main_business);
        // Of T232 to T250, only T233, T239, T240, T241 and T244 get their own alternate drawables.
        // Every other code in the run falls to ai_poi_main_public_services.
        altIcons.put("T232",R.drawable.ai_poi_main_public_services);
        altIcons.put("T233",R.drawable.ai_poi_university);
        altIcons.put("T234",R.drawable.ai_poi_main_public_services);
        altIcons.put("T235",R.drawable.ai_poi_main_public_services);
        altIcons.put("T236",R.drawable.ai_poi_main_public_services);
        altIcons.put("T237",R.drawable.ai_poi_main_public_services);
        altIcons.put("T238",R.drawable.ai_poi_main_public_services);
        altIcons.put("T239",R.drawable.ai_poi_police_station);
        altIcons.put("T240",R.drawable.ai_poi_post_office);
        altIcons.put("T241",R.drawable.ai_poi_school);
        altIcons.put("T242",R.drawable.ai_poi_main_public_services);
        altIcons.put("T243",R.drawable.ai_poi_main_public_services);
        altIcons.put("T244",R.drawable.ai_poi_fire_station);
        altIcons.put("T245",R.drawable.ai_poi_main_public_services);
        altIcons.put("T246",R.drawable.ai_poi_main_public_services);
        altIcons.put("T247",R.drawable.ai_poi_main_public_services);
        altIcons.put("T248",R.drawable.ai_poi_main_public_services);
        altIcons.put("T249",R.drawable.ai_poi_main_public_services);
        altIcons.put("T250",R.drawable.ai_poi_main_public_services);
        // Among T251 to T258, only T252, T255, T256 and T257 keep specific alternate drawables.
        // T253 and T254, distinct in mainIcons, share ai_poi_main_sports with the group codes
        // here.
        altIcons.put("T251",R.drawable.ai_poi_main_sports);
        altIcons.put("T252",R.drawable.ai_poi_golf);
        altIcons.put("T253",R.drawable.ai_poi_main_sports);
        altIcons.put("T254",R.drawable.ai_poi_main_sports);
        altIcons.put("T255",R.drawable.ai_poi_stadium);
        altIcons.put("T256",R.drawable.ai_poi_swimming);
        altIcons.put("T257",R.drawable.ai_poi_tennis);
        altIcons.put("T258",R.drawable.ai_poi_main_sports);
        altIcons.put("T259",R.drawable.ai_poi_main_tourism);
        altIcons.put("T260",R.drawable.ai_poi_beach);
        altIcons.put("T261",R.drawable.ai_poi_main_tourism);
        altIcons.put("T262",R.drawable.ai_poi_main_tourism);
        altIcons.put("T263",R.drawable.ai_poi_main_tourism);
        altIcons.put("T264",R.drawable.ai_poi_main_tourism);
        altIcons.put("T265",R.drawable.ai_poi_main_tourism);
        altIcons.put("T266",R.drawable.ai_poi_main_tourism);
        altIcons.put("T267",R.drawable.ai_poi_main_tourism);
        altIcons.put("T268",R.drawable.ai_poi_main_tourism);
        altIcons.put("T269",R.drawable.ai_poi_bridge);
        altIcons.put("T270",R.drawable.ai_poi_main_tourism);
        altIcons.put("T271",R.drawable.ai_poi_main_tourism);
        altIcons.put("T272",R.drawable.ai_poi_main_tourism);
        altIcons.put("T273",R.drawable.ai_poi_main_tourism);
        altIcons.put("T274",R.drawable.ai_poi_main_tourism);
        altIcons.put("T275",R.drawable.ai_poi_tourist_office);
        altIcons.put("T276",R.drawable.ai_poi_main_tourism);
        altIcons.put("T277",R.drawable.ai_poi_main_tourism);
        altIcons.put("T278",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T279",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T280",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T281",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T282",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T283",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T284",R.drawable.ai_poi_main_place_worship);
        altIcons.put("T285",R.drawable.ai_poi_main_place_worship);
        // T294 keeps its own ai_poi_cemetery entry, placed after T285 as in the main block.
        altIcons.put("T294",R.drawable.ai_poi_cemetery);
        // In T286 to T291, T288 and T289 keep ai_poi_car_repair and ai_poi_car_wash. T287, T290
        // and T291 share ai_poi_main_automotive even though each has a distinct main drawable.
        // This block ends at T291.
        altIcons.put("T286",R.drawable.ai_poi_main_automotive);
        altIcons.put("T287",R.drawable.ai_poi_main_automotive);
        altIcons.put("T288",R.drawable.ai_poi_car_repair);
        altIcons.put("T289",R.drawable.ai_poi_car_wash);
        altIcons.put("T290",R.drawable.ai_poi_main_automotive);
        altIcons.put("T291",R.drawable.ai_poi_main_automotive);


        // The block starts at T2; T1 is not a key here. getEmptyStateIcon("T1", d) therefore
        // returns d, while getIcon("T1") and getAltIcon("T1") resolve. Drawables here are coarser
        // than in either other table, usually one per run of codes.
        emptyStateIcons.put("T2",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T3",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T4",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T5",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T6",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T7",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T8",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T9",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T10",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T11",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T12",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T13",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T14",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T15",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T16",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T17",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T18",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T19",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T20",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T21",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T22",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T23",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T24",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T25",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T26",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T27",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T28",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T29",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T30",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T31",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T32",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T33",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T34",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T35",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T36",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T37",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T38",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T39",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T40",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T41",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T42",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T43",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T44",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T45",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T46",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T47",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T48",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T49",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T50",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T51",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T52",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T53",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T54",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T55",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T56",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T57",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T58",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T59",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T60",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T61",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T62",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T63",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T64",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T65",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T66",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T67",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T68",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T69",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T70",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T71",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T72",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T73",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T74",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T75",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T76",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T77",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T78",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T79",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T80",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T81",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T82",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T83",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T84",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T85",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T86",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T87",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T88",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T89",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T90",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T91",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T92",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T93",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T94",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T95",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T96",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T97",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T98",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T99",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T100",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T101",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T102",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T103",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T104",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T105",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T106",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T107",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T108",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T109",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T110",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T111",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T112",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T113",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T114",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T115",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T116",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T117",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T118",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T119",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T120",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T121",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T122",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T123",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T124",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T125",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T126",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T127",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T128",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T129",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T130",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T131",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T132",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T133",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T134",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T135",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T136",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T137",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T138",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T139",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T140",R.drawable.empty_state_restaurant);
        // The coffee-shop group is T34, T78, T79, T141, T143, T145, T147, T148 and T149. That is
        // exactly the set mapped to ai_poi_cafe in altIcons, so both tables agree on this
        // grouping.
        emptyStateIcons.put("T141",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T142",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T143",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T144",R.drawable.empty_state_restaurant);
        emptyStateIcons.put("T145",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T146",R.drawable.empty_state_bar);
        emptyStateIcons.put("T147",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T148",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T149",R.drawable.empty_state_coffee_shop);
        emptyStateIcons.put("T150",R.drawable.empty_state_bar);
        emptyStateIcons.put("T151",R.drawable.empty_state_shopping);
        emptyStateIcons.put("T152",R.drawable.empty_state_shopping);
        emptyStateIcons.put("T153",R.drawable.empty_state_shopping);
        emptyStateIcons.put("T154",R.drawable.empty_state_shopping);
        emptyStateIcons.put("T155",R.drawable.empty_state_shopping);
        // T156 to T179 use empty_state_leisure, except the bar codes. This includes T172, T173,
        // T176 and T177, which have park, trail, port and zoo drawables in the other tables.
        emptyStateIcons.put("T156",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T157",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T158",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T159",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T160",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T161",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T162",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T163",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T164",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T165",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T166",R.drawable.empty_state_bar);
        emptyStateIcons.put("T167",R.drawable.empty_state_bar);
        emptyStateIcons.put("T168",R.drawable.empty_state_bar);
        emptyStateIcons.put("T169",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T170",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T171",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T172",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T173",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T174",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T175",R.drawable.empty_state_bar);
        emptyStateIcons.put("T176",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T177",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T178",R.drawable.empty_state_leisure);
        emptyStateIcons.put("T179",R.drawable.empty_state_leisure);
        // T180 to T190 all use empty_state_accomodation. That includes T181, which has its own
        // camping drawable in the other two tables.
        emptyStateIcons.put("T180",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T181",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T182",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T183",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T184",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T185",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T186",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T187",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T188",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T189",R.drawable.empty_state_accomodation);
        emptyStateIcons.put("T190",R.drawable.empty_state_accomodation);
        // The transport run T191 to T204, together with T292 and T293, shares
        // empty_state_transportation. That is 16 codes with one drawable.
        emptyStateIcons.put("T191",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T192",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T193",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T292",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T293",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T194",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T195",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T196",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T197",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T198",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T199",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T200",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T201",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T202",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T203",R.drawable.empty_state_transportation);
        emptyStateIcons.put("T204",R.drawable.empty_state_transportation);
        // All seven codes from T205 to T211 share empty_state_medical, whatever their main or
        // alternate drawables.
        emptyStateIcons.put("T205",R.drawable.empty_state_medical);
        emptyStateIcons.put("T206",R.drawable.empty_state_medical);
        emptyStateIcons.put("T207",R.drawable.empty_state_medical);
        emptyStateIcons.put("T208",R.drawable.empty_state_medical);
        emptyStateIcons.put("T209",R.drawable.empty_state_medical);
        emptyStateIcons.put("T210",R.drawable.empty_state_medical);
        emptyStateIcons.put("T211",R.drawable.empty_state_medical);
        emptyStateIcons.put("T212",R.drawable.empty_state_parking);
        emptyStateIcons.put("T213",R.drawable.empty_state_parking);
        emptyStateIcons.put("T214",R.drawable.empty_state_parking);
        emptyStateIcons.put("T215",R.drawable.empty_state_parking);
        emptyStateIcons.put("T216",R.drawable.empty_state_gas_station);
        emptyStateIcons.put("T217",R.drawable.empty_state_gas_station);
        emptyStateIcons.put("T218",R.drawable.empty_state_gas_station);
        // T219 to T231 all use empty_state_business. That includes T220 and T222, which keep bank
        // and atm drawables in the alternate table.
        emptyStateIcons.put("T219",R.drawable.empty_state_business);
        emptyStateIcons.put("T220",R.drawable.empty_state_business);
        emptyStateIcons.put("T221",R.drawable.empty_state_business);
        emptyStateIcons.put("T222",R.drawable.empty_state_business);
        emptyStateIcons.put("T223",R.drawable.empty_state_business);
        emptyStateIcons.put("T224",R.drawable.empty_state_business);
        emptyStateIcons.put("T225",R.drawable.empty_state_business);
        emptyStateIcons.put("T226",R.drawable.empty_state_business);
        emptyStateIcons.put("T227",R.drawable.empty_state_business);
        emptyStateIcons.put("T228",R.drawable.empty_state_business);
        emptyStateIcons.put("T229",R.drawable.empty_state_business);
        emptyStateIcons.put("T230",R.drawable.empty_state_business);
        emptyStateIcons.put("T231",R.drawable.empty_state_business);
        // Within T232 to T250, T233 and T241 share empty_state_school, T239 uses
        // empty_state_police, and T244 uses empty_state_fire. T240, which has its own drawable in
        // the other two tables, falls under empty_state_public_places here.
        emptyStateIcons.put("T232",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T233",R.drawable.empty_state_school);
        emptyStateIcons.put("T234",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T235",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T236",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T237",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T238",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T239",R.drawable.empty_state_police);
        emptyStateIcons.put("T240",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T241",R.drawable.empty_state_school);
        emptyStateIcons.put("T242",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T243",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T244",R.drawable.empty_state_fire);
        emptyStateIcons.put("T245",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T246",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T247",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T248",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T249",R.drawable.empty_state_public_places);
        emptyStateIcons.put("T250",R.drawable.empty_state_public_places);
        // T251 to T258 all share empty_state_sports, although mainIcons gives six of them (T252 to
        // T257) distinct drawables.
        emptyStateIcons.put("T251",R.drawable.empty_state_sports);
        emptyStateIcons.put("T252",R.drawable.empty_state_sports);
        emptyStateIcons.put("T253",R.drawable.empty_state_sports);
        emptyStateIcons.put("T254",R.drawable.empty_state_sports);
        emptyStateIcons.put("T255",R.drawable.empty_state_sports);
        emptyStateIcons.put("T256",R.drawable.empty_state_sports);
        emptyStateIcons.put("T257",R.drawable.empty_state_sports);
        emptyStateIcons.put("T258",R.drawable.empty_state_sports);
        // All 19 codes from T259 to T277 resolve to empty_state_tourism.
        emptyStateIcons.put("T259",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T260",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T261",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T262",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T263",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T264",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T265",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T266",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T267",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T268",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T269",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T270",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T271",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T272",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T273",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T274",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T275",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T276",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T277",R.drawable.empty_state_tourism);
        emptyStateIcons.put("T278",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T279",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T280",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T281",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T282",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T283",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T284",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T285",R.drawable.empty_state_places_of_worship);
        emptyStateIcons.put("T294",R.drawable.empty_state_places_of_worship);
        // T286 to T291 share empty_state_automotive, matching the run boundaries of the automotive
        // entries in the other two blocks.
        emptyStateIcons.put("T286",R.drawable.empty_state_automotive);
        emptyStateIcons.put("T287",R.drawable.empty_state_automotive);
        emptyStateIcons.put("T288",R.drawable.empty_state_automotive);
        emptyStateIcons.put("T289",R.drawable.empty_state_automotive);
        emptyStateIcons.put("T290",R.drawable.empty_state_automotive);
        emptyStateIcons.put("T291",R.drawable.empty_state_automotive);
        // T295 shares empty_state_business with the T219 to T231 run, though it sits outside that
        // numeric range. Key numbering does not decide grouping.
        emptyStateIcons.put("T295",R.drawable.empty_state_business);

    }

    /**
     * Resolves a code against mainIcons with one hash lookup. Any non-empty string must match a
     * key exactly, including case and with no surrounding spaces. "T5" yields
     * ic_poi_main_restaurants, while "t5" or "T5 " yields ic_gpslocation. The result is always one
     * of the drawable IDs named in this class.
     */
    public int getIcon(String code) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the map. Both get the
        // same fallback as an unknown code.
        if (TextUtils.isEmpty(code)) {
            return R.drawable.ic_gpslocation;
        } else {
            Integer value = mainIcons.get(code);
            // The null check must come before unboxing; returning value directly would throw
            // NullPointerException for an unknown code. Example: getIcon("T296") finds no key,
            // value is null, and ic_gpslocation is returned.
            return value != null ? value : R.drawable.ic_gpslocation;
        }
    }

    /**
     * Uses the same lookup shape as getIcon, but against altIcons and with ai_gpslocation as the
     * fallback. The two tables do not share every key, so a code can resolve in getIcon yet fall
     * back here.
     */
    public int getAltIcon(String code) {
        if (TextUtils.isEmpty(code)) {
            return R.drawable.ai_gpslocation;
        } else {
            Integer value = altIcons.get(code);
            // As in getIcon, the fallback for a missing key equals the one for empty input.
            // Callers cannot tell from the result whether the code was empty, unknown, or absent
            // from this table only.
            return value != null ? value : R.drawable.ai_gpslocation;
        }
    }

    /**
     * Looks the code up in emptyStateIcons and returns defaultValue for null, empty or unknown
     * codes. defaultValue is never checked, so whatever int the caller passes, including 0, comes
     * back unchanged. Example: getEmptyStateIcon("T220", d) returns empty_state_business whatever
     * d is, while getEmptyStateIcon("T1", d) returns d.
     */
    public int getEmptyStateIcon(String code, int defaultValue) {
        if (TextUtils.isEmpty(code)) {
            return defaultValue;
        } else {
            Integer value = emptyStateIcons.get(code);
            // Unlike the other getters, the fallback is chosen on each call, so two callers can
            // get different results for the same unknown code.
            return value != null ? value : defaultValue;
        }
    }

}
