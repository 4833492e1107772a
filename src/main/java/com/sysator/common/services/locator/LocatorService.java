package com.sysator.common.services.locator;

import java.util.List;

import rx.Observable;

/**
 * Locator management. Maintains the set of installed locator offers and the selected one.
 */
public interface LocatorService {
    /**
     * Refresh local Locators cache.
     */
    void refresh();

    /**
     * Marks given locator as selected.
     *
     * @param locator to select.
     */
    void select(Locator locator);

    /**
     * Observes currently selected Locator, which is guaranteed to never be empty.
     *
     * @return Observable Locator
     */
    Observable<Locator> observeSelected();

    /**
     * Observes existing Locators, which is guaranteed to always include at least one entry
     * corresponding to the default map.
     *
     * @return Observable list of Locators
     */
    Observable<List<Locator>> observeLocators();
}
