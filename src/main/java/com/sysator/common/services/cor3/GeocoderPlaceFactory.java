/*
 * Builds a GeocoderPlace from an android.location.Address. The id is a hash of the address's
 * string form, the title is its thoroughfare, relevance is the distance to an optional reference
 * point, and the full address is every address line joined with commas. All of this is reached
 * through a stateless singleton, INSTANCE.
 */
package com.sysator.common.services.cor3;

import android.location.Address;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.geo.GeoUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GeocoderPlaceFactory {

    public static final @NotNull GeocoderPlace createFromAddress(@NotNull final Address address, @Nullable GeoPoint reference) {
        Intrinsics.checkParameterIsNotNull(address, "address");
        // GeoPoint is given the longitude before the latitude; this point is used only for the
        // distance, and an identical one is built for the place itself.
        GeoPoint coordinate = new GeoPoint(address.getLongitude(), address.getLatitude());
        // Equal string forms always give equal ids, so the same address geocoded twice maps to the
        // same id.
        String id = String.valueOf(address.toString().hashCode());
        String title = address.getThoroughfare();
        GeoPoint coord = new GeoPoint(address.getLongitude(), address.getLatitude());
        // Relevance stays null when there is no reference point; otherwise it is the distance from
        // the reference to the address coordinate.
        Float relevance = reference != null ? Float.valueOf(GeoUtils.distance(reference, coordinate)) : null;
        // Maps an address line index to the line's text.
        final class AddressLineFormatter extends Lambda implements Function1 {
            public final String getAddressLine(int it) {
                String line = address.getAddressLine(it);
                Intrinsics.checkExpressionValueIsNotNull(line, "address.getAddressLine(it)");
                return line;
            }

            @Override
            public Object invoke(Object index) {
                return this.getAddressLine(((Number) index).intValue());
            }

            AddressLineFormatter() {
                super(1);
            }
        }
        String fullAddress = CollectionsKt.joinToString((Iterable) new IntRange(0, address.getMaxAddressLineIndex()), (CharSequence) ", ", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", (Function1) new AddressLineFormatter());
        return new GeocoderPlace(id, title, coord, relevance, fullAddress);
    }

    private GeocoderPlaceFactory() {
    }

    static {
        GeocoderPlaceFactory instance = new GeocoderPlaceFactory();
        INSTANCE = instance;
    }

    public static final GeocoderPlaceFactory INSTANCE;
}
