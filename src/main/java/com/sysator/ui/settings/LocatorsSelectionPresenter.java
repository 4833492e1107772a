package com.sysator.ui.settings;

import android.os.Bundle;

import com.sysator.common.services.locator.Locator;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action2;

/**
 * Presenter of the locator list: shows the installed locators with the selected one marked and
 * selects the one tapped; the list is shown again whenever the service reports a change.
 */
public class LocatorsSelectionPresenter extends BaseRxFragment<LocatorsSelectionPresenter.LocatorsSelectionView> {

    @Inject LocatorService locatorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locatorService.observeLocators()
                .compose(this.<List<Locator>>defaultTransformer())
                .compose(this.<List<Locator>>deliveryTransformer())
                .subscribe(deliveryAction((Action2<LocatorsSelectionView, List<Locator>>) LocatorsSelectionView::showLocators));
        locatorService.refresh();
    }

    public void selectLocator(Locator locator) {
        locatorService.select(locator);
    }

    public interface LocatorsSelectionView {
        void showLocators(List<Locator> locators);
    }
}
