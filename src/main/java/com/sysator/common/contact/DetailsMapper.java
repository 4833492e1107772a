/*
 * Attaches contact details to the contact result it was created with, serving as the Rx mapping
 * step in loadLocation.
 */
package com.sysator.common.contact;

import com.sysator.common.services.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class DetailsMapper implements Function<ContactResult.ContactDetails, ContactResult> {
    DetailsMapper(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public ContactResult apply(ContactResult.ContactDetails it) {
        return convert(it);
    }

    @NotNull
    public final ContactResult convert(@NotNull ContactResult.ContactDetails it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The stored result is cast to ContactResult, so it must be one; loadLocation checks this
        // before creating the mapper.
        return ((ContactResult) this.searchResult).withContactDetails(it);
    }

    final SearchResult searchResult;
}
