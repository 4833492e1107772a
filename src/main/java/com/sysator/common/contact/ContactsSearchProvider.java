/*
 * Finds device contacts that have a postal address and streams one result per contact and address
 * pair, then loads phone, email and website details for a result on demand. search checks that the
 * query asks for user results and builds a Flowable whose emitter first reads every postal address
 * with its contact id, then queries the contacts among those ids whose names match the filter.
 * Both steps use the context's content resolver through query, which returns null instead of
 * throwing, so a failed query gives fewer results rather than an error. loadLocation reads details
 * through queryDetails and attaches them with DetailsMapper.
 */
package com.sysator.common.contact;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.discovery.SearchDefaults;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.text.NonEmptyStrings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactsSearchProvider extends BaseSearchProvider {
    /**
     * Reported by isNetworkBased only; reading contacts does not depend on it.
     */
    private final boolean online;
    /**
     * Supplies the content resolver for every query this provider makes.
     */
    private final Context context;
    @NotNull
    private final PlaceSource type;
    /**
     * Fixed to true by the constructor, so this provider always reports that it needs a location
     * even though its queries never use one.
     */
    private final boolean requiresLocation;
    /**
     * Taken from the lowest search default at construction and given to every contact result.
     */
    private final int rank;

    @Override
    public boolean supportsNearbySearch() {
        return false;
    }

    @Override
    @NotNull
    public PlaceSource getKey() {
        return this.type;
    }

    @Override
    public boolean isNetworkBased() {
        return this.online;
    }

    @Override
    public boolean requiresLocation() {
        return this.requiresLocation;
    }

    public int getRank() {
        return this.rank;
    }

    @Override
    @NotNull
    public Flowable<SearchResult> search(@NotNull final Query searchQuery, @Nullable GeoPoint location) {
        Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
        // Only a query that asks for USER results reaches the contacts; any other query completes
        // at once with nothing.
        if(!searchQuery.types.contains(OnlineSearchResult.ResultType.USER)) {
            Flowable empty = Flowable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
            return empty;
        } else if(searchQuery.maxResults != null) {
            // take stops the stream after maxResults items, so with a limit of 3 and five
            // contact-address pairs only the first 3 are delivered, and the emitter loops stop
            // once they see the cancellation.
            Flowable limited = this.buildResults(searchQuery).take(searchQuery.maxResults.longValue());
            Intrinsics.checkExpressionValueIsNotNull(limited, "createSearchFlowable(sea\u2026uery.maxResults.toLong())");
            return limited;
        } else {
            return this.buildResults(searchQuery);
        }
    }

    @Override
    @NotNull
    public Flowable<SearchResult> loadLocation(@NotNull final SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        // Only a contact result that has no details yet triggers a lookup; any other result, or
        // one already holding details, gives an empty stream.
        if(!(searchResult instanceof ContactResult)) {
            Flowable empty = Flowable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
            return empty;
        } else if(((ContactResult) searchResult).getContactDetails() != null) {
            Flowable empty = Flowable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
            return empty;
        } else {
            // Single.just takes a finished value, so the three detail queries run when
            // loadLocation is called, not when the stream is subscribed.
            Flowable details = Single.just(this.queryDetails(
                    ((ContactResult) searchResult).getIdentifier())).map((Function) (new DetailsMapper(searchResult))).toFlowable();
            Intrinsics.checkExpressionValueIsNotNull(details, "Single.just(getDetails(s\u2026            .toFlowable()");
            // The mapper yields a ContactResult, so the stream is cast to the SearchResult type
            // the contract expects.
            return details.cast(SearchResult.class);
        }
    }

    @Override
    public boolean supportsResultType(@NotNull OnlineSearchResult.ResultType resultType) {
            Intrinsics.checkParameterIsNotNull(resultType, "resultType");
            // Matches the USER check in search, the one type this provider answers.
            return resultType == OnlineSearchResult.ResultType.USER;
        }

    public final boolean hasContactsPermission(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // True only when READ_CONTACTS is currently granted to the given context.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
    }

    public ContactsSearchProvider(boolean online, @NotNull Context appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        this.online = online;
        this.context = appContext;
        this.type = PlaceSource.CONTACTS;
        this.requiresLocation = true;
        this.rank = SearchDefaults.Companion.getLowest();
    }

    private final Flowable<SearchResult> buildResults(final Query query) {
        // Asks for a buffering backpressure strategy together with the emitting function below.
        return RxExtensionsKt.createFlowable(BackpressureStrategy.BUFFER, (Function1) (new Function1<FlowableEmitter<SearchResult>, Unit>() {


            @Override
            public Unit invoke(FlowableEmitter<SearchResult> emitter) {
                // The function returns Unit as the Kotlin function type requires; all the work
                // happens in emit.
                emit(emitter);

                return Unit.INSTANCE;
            }



                // Runs both queries in turn and reports each match through the emitter, ending
                // with onComplete unless cancellation is seen before the contacts step.
                public final void emit(@NotNull final FlowableEmitter<SearchResult> emitter) {
                    Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                    // first collect all postal addresses together with the id of their contact
                    List addresses = (List) (new ArrayList());
                    Uri postalUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
                    Intrinsics.checkExpressionValueIsNotNull(postalUri, "ContactsContract.CommonD\u2026ucturedPostal.CONTENT_URI");
                    // Sorting by contact id keeps one contact's addresses together; a failed query
                    // gives a null cursor and leaves the list empty.
                    Cursor cursor = query(postalUri,
                            new String[] {"contact_id", "data1"}, null, null, "contact_id COLLATE LOCALIZED ASC");
                    if(cursor != null) {
                        Closeable closeable = (Closeable) cursor;
                        Throwable closeCause = (Throwable) null;

                        try {
                            int contactIdIndex = cursor.getColumnIndex("contact_id");
                            int addressIndex = cursor.getColumnIndex("data1");

                            // Checking cancellation on every row stops reading as soon as the
                            // subscriber is gone.
                            while(cursor.moveToNext() && !emitter.isCancelled()) {
                                String rawAddress = cursor.getString(addressIndex);
                                String address;
                                // Null or empty address strings are dropped, so only contacts with
                                // a non-empty postal address can match later.
                                if(!NonEmptyStrings.isNotEmpty((CharSequence) rawAddress)) {
                                    address = null;
                                } else {
                                    address = rawAddress;
                                }

                                if(address != null) {
                                    String contactId = cursor.getString(contactIdIndex);
                                    Intrinsics.checkExpressionValueIsNotNull(
                                            contactId, "cursor.getString(contactIdIndex)");
                                    addresses.add(new ContactsSearchProvider.ContactAddress(contactId, address));
                                }
                            }
                        } catch(Throwable exc) {
                            // The failure is kept so the cursor can be closed with it attached
                            // before it is rethrown.
                            closeCause = exc;
                            throw exc;
                        } finally {
                            CloseableKt.closeFinally(closeable, closeCause);
                        }
                    }

                    if(!emitter.isCancelled()) {
                        // With no addresses there is nothing to match, so the stream completes
                        // without items and the contacts table is never queried.
                        if(addresses.isEmpty()) {
                            emitter.onComplete();
                        } else {
                            // then look up the matching contacts that have any of these ids
                            ContactsSearchProvider provider = ContactsSearchProvider.this;
                            Uri contactsUri;
                            CharSequence filter = (CharSequence) query.filter;
                            // An empty filter searches all contacts; otherwise the encoded filter
                            // is appended to the filter URI so the provider matches names against
                            // it.
                            if((filter == null || (filter).length() == 0)) {
                                contactsUri = ContactsContract.Contacts.CONTENT_URI;
                            } else {
                                contactsUri = Uri.withAppendedPath(
                                        ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query.filter));
                            }

                            Intrinsics.checkExpressionValueIsNotNull(contactsUri, "if (searchQuery.filter.i\u2026r))\n                    }");
                            // The selection limits rows to the collected ids: duplicates are
                            // removed and the ids are joined with ", " with no length limit, so
                            // addresses for contacts 7, 7 and 9 give "_id IN (7, 9)".
                            final Cursor contactsCursor = provider.query(
                                    contactsUri,
                                    new String[] {"_id", "display_name", "has_phone_number"},
                                    "_id IN (" + CollectionsKt.joinToString((Iterable) CollectionsKt.distinct(
                                    CollectionsKt.map((Iterable) addresses, (Function1) (new Function1<ContactsSearchProvider.ContactAddress, String>() {
                                        @Override
                                        public String invoke(ContactsSearchProvider.ContactAddress it) {
                                            return it.getContactId();
                                        }

                                    }))), (CharSequence) ", ", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", (Function1) null) + ')', null, "display_name COLLATE LOCALIZED ASC");
                            // A null contacts cursor skips emission, but the stream still
                            // completes below.
                            if(contactsCursor != null) {
                                Closeable contactsCloseable = (Closeable) contactsCursor;
                                Throwable contactsCloseCause = (Throwable) null;

                                try {
                                    final int nameIndex = contactsCursor.getColumnIndex("display_name");
                                    int contactIdIndex = contactsCursor.getColumnIndex("_id");

                                    while(contactsCursor.moveToNext() && !emitter.isCancelled()) {
                                        String contactId = contactsCursor.getString(contactIdIndex);
                                        // Rows without an id are skipped; otherwise every
                                        // collected address for that id is gathered in the order
                                        // it was read.
                                        if(!(contactId == null || contactId.length() == 0)) {
                                            Iterable allAddresses = (Iterable) addresses;
                                            Collection matching = (Collection) (new ArrayList());
                                            Iterator iterator = allAddresses.iterator();

                                            while(iterator.hasNext()) {
                                                Object element = iterator.next();
                                                ContactsSearchProvider.ContactAddress it = (ContactsSearchProvider.ContactAddress) element;
                                                if(Intrinsics.areEqual(it.getContactId(), contactId)) {
                                                    matching.add(element);
                                                }
                                            }

                                            // map is used only for its side effect: one result
                                            // goes out per matching address, so a contact with two
                                            // addresses yields two results with the same name.
                                            CollectionsKt.map((Iterable) matching, (Function1) (new Function1<ContactsSearchProvider.ContactAddress, Unit>() {
                                                @Override
                                                public Unit invoke(ContactsSearchProvider.ContactAddress contactAddress) {
                                                    String id = contactAddress.getContactId();
                                                    String name = contactsCursor.getString(nameIndex);

                                                    Intrinsics.checkExpressionValueIsNotNull(name, "cursor.getString(nameIndex)");
                                                    // The contact id must parse as a long to build the
                                                    // contact's content URI passed as the last argument.
                                                    emitter.onNext(new ContactResult(id, null, null, name,
                                                            ContactsSearchProvider.this.getRank(), contactAddress.getAddress(),
                                                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(
                                                                    contactAddress.getContactId())).toString()));
                                                    return Unit.INSTANCE;
                                                }

                                            }));
                                        }
                                    }
                                } catch(Throwable exc) {
                                    contactsCloseCause = exc;
                                    throw exc;
                                } finally {
                                    CloseableKt.closeFinally(contactsCloseable, contactsCloseCause);
                                }
                            }

                            // Reached even when the subscriber cancelled during the contact loop
                            // or the contacts query failed.
                            emitter.onComplete();
                        }
                    }
                }


        }));
    }

    /**
     * Lint's Recycle warning is suppressed because the returned cursor is closed by its callers.
     */
    @SuppressLint({"Recycle"})
    private final Cursor query(Uri uri, String[] fields, String where, String[] selectionArgs, String ordering) {
        Cursor cursor;
        try {
            cursor = this.context.getContentResolver().query(uri, fields, where, selectionArgs, ordering);
        } catch (Throwable exc) {
            // Any failure, such as a missing contacts permission, is logged at debug level and
            // turned into a null cursor.
            Log.d("ContactsConnector", "Error performing query", exc);
            cursor = null;
        }

        return cursor;
    }

    /**
     * Reads the first phone number, email and website stored for the contact id; each value is
     * null when its query fails or finds no row.
     */
    private final ContactResult.ContactDetails queryDetails(String id) {
        FirstRowReader reader = FirstRowReader.INSTANCE;
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(phoneUri, "ContactsContract.CommonDataKinds.Phone.CONTENT_URI");
        Cursor phoneCursor = query(phoneUri, new String[] {"_id", "data1"}, "contact_id=?", new String[] {id}, null);
        String phone = (String) reader.firstOrNull(phoneCursor, (Function1) PhoneReader.INSTANCE);
        Uri emailUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(emailUri, "ContactsContract.CommonDataKinds.Email.CONTENT_URI");
        Cursor emailCursor = query(emailUri, new String[] {"_id", "data1"}, "contact_id=?", new String[] {id}, null);
        String email = (String) reader.firstOrNull(emailCursor, (Function1) EmailReader.INSTANCE);
        Uri dataUri = ContactsContract.Data.CONTENT_URI;
        Intrinsics.checkExpressionValueIsNotNull(dataUri, "ContactsContract.Data.CONTENT_URI");
        // Websites live in the generic data table, so rows are narrowed by the website MIME type
        // as well as the contact id.
        Cursor websiteCursor = query(dataUri, new String[] {"_id", "data1"}, "contact_id=? AND mimetype=?",
                new String[] {id, "vnd.android.cursor.item/website"}, null);
        String website = (String) reader.firstOrNull(websiteCursor, (Function1) WebsiteReader.INSTANCE);
        // The constructor takes email first, then phone, then website, an order that differs from
        // the reads above.
        return new ContactResult.ContactDetails(email, phone, website);
    }

    /**
     * Pairs a contact id with one non-empty postal address read from the contacts provider;
     * equality covers both fields.
     */
    public static final class ContactAddress {
        @NotNull
        private final String contactId;
        @NotNull
        private final String address;

        @NotNull
        public final String getContactId() {
            return this.contactId;
        }

        @NotNull
        public final String getAddress() {
            return this.address;
        }

        @Override
        @NotNull
        public String toString() {
            return "AddressData(contactId=" + this.contactId + ", address=" + this.address + ")";
        }

        @Override
        public int hashCode() {
            String value = this.contactId;
            // Combines the two hashes as 31 times the id hash plus the address hash, consistent
            // with equals.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.address;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if(this != other) {
                if(other instanceof ContactsSearchProvider.ContactAddress) {
                    ContactsSearchProvider.ContactAddress that = (ContactsSearchProvider.ContactAddress) other;
                    if(Intrinsics.areEqual(this.contactId, that.contactId) && Intrinsics.areEqual(this.address,
                            that.address)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Both values must be non-null; a null one is rejected at construction.
         */
        public ContactAddress(@NotNull String contactId, @NotNull String address) {
            Intrinsics.checkParameterIsNotNull(contactId, "contactId");
            Intrinsics.checkParameterIsNotNull(address, "address");
            this.contactId = contactId;
            this.address = address;
        }
    }
}
