/*
 * Base for presenters that load a list of Selectable items and push it to an ItemsCallback view;
 * subclasses subscribe to refreshSubject and reload on each emission, and selectedIds is the set
 * handed in by the caller.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.lists.model.Selectable;

import java.util.List;
import java.util.Set;

public abstract class ItemSelectionPresenter<T extends DelegatingSearchResult> extends BaseRxFragment<ItemSelectionPresenter.ItemsCallback<T>> {

    /**
     * Created with a null first value, so a new subscriber gets one emission at once and loads
     * immediately; refresh() pushes another null to trigger a reload.
     */
    final rx.subjects.BehaviorSubject<Void> refreshSubject = rx.subjects.BehaviorSubject.create((Void) null);
    protected Set<String> selectedIds;

    ItemSelectionPresenter(final Set<String> selectedIds) {
        super();
        this.selectedIds = selectedIds;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);
    }

    void refresh() {
        refreshSubject.onNext((Void) null);
    }

    public interface ItemsCallback<T extends DelegatingSearchResult> {
        void onItems(ViewState<List<Selectable<T>>> items);
    }
}
