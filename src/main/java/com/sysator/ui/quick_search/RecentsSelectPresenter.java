/*
 * Loads recent history items as selectable rows and delivers them to the view each time
 * refreshSubject emits. Loading is moved to the io scheduler, and switchMap drops an in-flight
 * load when a newer refresh arrives. Each item is marked selected when its identifier is in the
 * selectedIds set given to the constructor.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.ui.common.lists.model.Selectable;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.Set;

import javax.inject.Inject;

public class RecentsSelectPresenter extends ItemSelectionPresenter<HistoryItem> {

    @Inject
    LocationController recentsService;

    @Inject
    RecentsRepository listService;

    public RecentsSelectPresenter(Set<String> selectedIds) {
        super(selectedIds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshSubject
                .observeOn(rx.schedulers.Schedulers.io())
                .switchMap(v -> loadRecents(v))
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((rx.functions.Action2<ItemsCallback<HistoryItem>, ViewState>) ItemsCallback::onItems));
    }

    /**
     * Uses a null filter and the current fresh location, wraps each item, collects everything into
     * one list and then applies wrapNothing.
     */
    private rx.Observable loadRecents(Void v) {
        return listService.searchItems(null, recentsService.getFreshLocation())
                .map(this::extractValue)
                .compose(RxUtils.collectToList())
                .compose(RxUtils.wrapNothing());
    }

    private Selectable<HistoryItem> extractValue(HistoryItem item) {
        // The match is by identifier, so two items with the same identifier both load as selected.
        boolean isSelected = selectedIds.contains(item.getIdentifier());
        return new Selectable<>(item, isSelected);
    }

}
