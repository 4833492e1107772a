/*
 * Turns one signpost entry into a (text, entry) pair for splitSignTexts, choosing the text to show
 * for that entry. Entries with no usable text get an empty string paired with the entry itself.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.model.SignpostInfo;
import com.sysator.text.NonEmptyStrings;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TextPairMapper extends Lambda implements Function1 {

    // Uses the route number when allowed, otherwise the text of a destination-like entry, else ""
    @NotNull
    public final Pair<String, SignpostInfo.SignpostData> toTextPair(@NotNull SignpostInfo.SignpostData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        String text = data.getRouteNumber();
        // When useRouteNumber is false, the route number is always set aside, so only the type
        // check below decides the text.
        boolean condition = useRouteNumber && NonEmptyStrings.isNotEmpty(text);
        if (!condition) {
            text = null;
        }
        if (text == null) {
            text = data.getText();
            SignpostInfo.SignpostData.TextType[] textTypes = new SignpostInfo.SignpostData.TextType[]{
                    SignpostInfo.SignpostData.TextType.NAMED_PLACE,
                    SignpostInfo.SignpostData.TextType.OTHER_DESTINATIONS,
                    SignpostInfo.SignpostData.TextType.STREET_NAME,
                    SignpostInfo.SignpostData.TextType.EXIT_NAME
            };
            // Entries of other types, such as EXIT_NUMBER, give no text here. A null text on an
            // allowed type also ends up as an empty string.
            if (!CollectionsKt.listOf(textTypes).contains(data.getTextType())) {
                text = null;
            }
        }

        // Example: with useRouteNumber false, a STREET_NAME entry reads as its own text, while an
        // EXIT_NUMBER entry reads as an empty string.
        return TuplesKt.to(text == null ? "" : text, data);
    }

    @Override
    public Object invoke(Object item) {
        return toTextPair((SignpostInfo.SignpostData) item);
    }

    TextPairMapper(boolean useRouteNumber) {
        super(1);
        this.useRouteNumber = useRouteNumber;
    }

    /**
     * Fixed per mapper. SignpostContentProvider builds a new mapper for each splitSignTexts call.
     */
    final boolean useRouteNumber;
}
