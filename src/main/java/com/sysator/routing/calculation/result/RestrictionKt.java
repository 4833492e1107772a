/*
 * Maps each Restriction to a lowercase string key and uses those keys to read one float per
 * restriction out of a JSON object. toRestrictionMap depends on toKey covering every constant,
 * because it visits them all.
 */
package com.sysator.routing.calculation.result;

import com.sysator.cor3.value.JsonObject2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RestrictionKt {
   @NotNull
   public static final String toKey(@NotNull Restriction restriction) {
      Intrinsics.checkParameterIsNotNull(restriction, "receiver$0");
      String key;
      // Keys are written out by hand rather than derived from constant names. For example,
      // SMALL_ROADS maps to "smallroads" and MAX_AXEL_COUNT to "maxaxlecount", so renaming a
      // constant does not change its key.
      switch(restriction) {
      case TOLLS:
         key = "tolls";
         break;
      case MOTORWAYS:
         key = "motorways";
         break;
      case FERRIES:
         key = "ferries";
         break;
      case UNPAVED:
         key = "unpaved";
         break;
      case FREEWAYS:
         key = "freeways";
         break;
      case TUNNELS:
         key = "tunnels";
         break;
      case SMALL_ROADS:
         key = "smallroads";
         break;
      case COUNTRY_CROSSING:
         key = "countrycrossing";
         break;
      case U_TURNS:
         key = "uturns";
         break;
      case HEIGHT:
         key = "height";
         break;
      case MAX_AXEL_COUNT:
         key = "maxaxlecount";
         break;
      case WIDTH:
         key = "width";
         break;
      case PROPANE_SIZE:
         key = "propanesize";
         break;
      case PROPANE_COUNT:
         key = "propanecount";
         break;
      case NO_RV:
         key = "norv";
         break;
      case NO_TRUCK:
         key = "notruck";
         break;
      case WEIGHT:
         key = "weight";
         break;
      case TRAILER_LENGTH:
         key = "trailerlength";
         break;
      case NUM_TRAILERS:
         key = "numtrailers";
         break;
      case TRAILER_102:
         key = "trailer102";
         break;
      case HAZMAT:
         key = "hazmat";
         break;
      default:
         // Reached only for a constant that has no case above; toRestrictionMap would then throw
         // on every call.
         throw new NoWhenBranchMatchedException();
      }

      return key;
   }

   @NotNull
   public static final Map<Restriction, Float> toRestrictionMap(@NotNull JsonObject2 dictionary) {
      Intrinsics.checkParameterIsNotNull(dictionary, "dictionary");
      Restriction[] restrictions = Restriction.values();
      Collection<Pair<Restriction, Float>> pairs = new ArrayList<>();

      // Visits constants in declaration order and asks the dictionary for each key, so dictionary
      // keys that match no restriction are never read.
      for(Restriction restriction : restrictions) {
         Float value = dictionary.getFloat(toKey(restriction));
         Pair<Restriction, Float> pair;
         if(value != null) {
            pair = TuplesKt.to(restriction, Float.valueOf(value.floatValue()));
         } else {
            pair = null;
         }

         // A null from getFloat drops that restriction, so the map holds only restrictions for
         // which getFloat returned a value. For example, if getFloat returns 2.5 for "tolls" and
         // null for every other key, the result is {TOLLS=2.5}.
         if(pair != null) {
            pairs.add(pair);
         }
      }

      return MapsKt.toMap((Iterable)((List)pairs));
   }
}
