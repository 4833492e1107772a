/*
 * Converts LegalViolation values to text names and parses a JSON array of such names back into a
 * set. Parsing reuses toName, so the two directions always agree on the spelling of each name.
 */
package com.sysator.routing.calculation.result;

import com.sysator.cor3.value.JsonArray;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class LegalViolationKt {
   @NotNull
   public static final String toName(@NotNull LegalViolation violation) {
      Intrinsics.checkParameterIsNotNull(violation, "receiver$0");
      String name;
      // The switch covers both constants; the default branch throws only if a constant is added
      // without a matching case.
      switch(violation) {
      case LEGAL_VIOLATION_HEIGHT:
         name = "LegalViolationHeight";
         break;
      case LEGAL_VIOLATION_WEIGHT:
         name = "LegalViolationWeight";
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return name;
   }

   @NotNull
   public static final Set<LegalViolation> toLegalViolations(@NotNull JsonArray array) {
      Intrinsics.checkParameterIsNotNull(array, "array");
      Iterable<String> strings = (Iterable)array.getStrings();
      // Pre-sized to the array's size when getStrings returns a Collection, and to 10 otherwise.
      Collection<LegalViolation> violations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(strings, 10));
      Iterator<String> iterator = strings.iterator();

      while(true) {
         while(iterator.hasNext()) {
            String name = iterator.next();

            LegalViolation match;
            LegalViolation[] values;
            search: {
               values = LegalViolation.values();
               int count = values.length;

               // A linear search that compares each constant's toName using exact, case-sensitive
               // String equality. For example, "LegalViolationWeight" finds
               // LEGAL_VIOLATION_WEIGHT, while "legalviolationweight" finds nothing.
               for(int index = 0; index < count; ++index) {
                  match = values[index];
                  if(Intrinsics.areEqual((Object)toName(match), (Object)name)) {
                     break search;
                  }
               }

               match = null;
            }

            if(match == null) {
               // One unknown name aborts the whole parse, and no partial set is returned.
               throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            violations.add(match);
         }

         // Duplicates collapse here, so ["LegalViolationHeight", "LegalViolationHeight"] yields a
         // one-element set, and an empty array yields an empty set.
         return CollectionsKt.toSet((Iterable)((List)violations));
      }
   }
}
