/*
 * Holds the registered map clients and sends a map object lookup to all of them, returning
 * whichever result arrives first. refresh applies a fixed set of display options to each item that
 * the camera controller's selected-item stream emits.
 */
package com.sysator.common.services.mapclient;

import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.model.SearchResult;
import com.sysator.map.category.Categories;

import kotlin.Unit;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class DefaultMapClientSource implements MapClientSource {

    private final CameraController mapObject;

    /**
     * LinkedHashSet keeps registration order and ignores duplicates, as judged by
     * MapClient.equals.
     */
    private final Set<MapClient> clients = new LinkedHashSet();

    public DefaultMapClientSource(@NotNull CameraController mapObject) {
        super();
        this.mapObject = mapObject;
    }

    @Override
    public void registerClient(@NotNull MapClient client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    @Override
    public void refresh() {
        // Each emitted item is cast to Categories and given the same options. The work is
        // subscribed on the io scheduler.
        mapObject.observeSelectedItem()
        .map((Function) ApplyMapSettings.INSTANCE)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe();
    }

    @NotNull
    @Override
    public Single<SearchResult> findMapObject(@NotNull String mapObjectId) {
        // Example: with clients A and B, mergeAll subscribes both lookups at once. If B emits
        // first, its result wins and the rest is cancelled. If every client completes empty, or no
        // client is registered, firstOrError fails with NoSuchElementException.
        final Flowable flowable = io.reactivex.rxkotlin.FlowableKt.toFlowable((Iterable)this.clients).map((Function)(new MapObjectIdFilter(mapObjectId)));
        return io.reactivex.rxkotlin.FlowableKt.mergeAll(flowable).firstOrError();
    }

    /**
     * Applies the fixed display options to the selected map item.
     */
    private static final class ApplyMapSettings implements Function {
        public static final ApplyMapSettings INSTANCE;

        @Override
        public Object apply(Object c) {
            applySettings((Categories)c);
            // Returns Unit because the mapped value is discarded.
            return Unit.INSTANCE;
        }

        public final void applySettings(@NotNull Categories it) {
            it.setDisplayOptions(false, false, true, 1.0F, 15);
        }

        static {
            INSTANCE = new ApplyMapSettings();
        }
    }

    private static final class MapObjectIdFilter implements Function<MapClient, Flowable<SearchResult>> {

        final String mapObjectId;

        @Override
        public Flowable<SearchResult> apply(@NotNull MapClient it) {
            return this.lookUp(it);
        }

        @NotNull
        public final Flowable<SearchResult> lookUp(@NotNull MapClient it) {
            return it.findMapObject(this.mapObjectId);
        }

        MapObjectIdFilter(final String mapObjectId) {
            super();
            this.mapObjectId = mapObjectId;
        }
    }
}
