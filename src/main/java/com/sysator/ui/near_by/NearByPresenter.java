/*
 * In onCreate, gathers every root category emitted by the search repository into one list on an io
 * thread and delivers it to the attached View2 through onCategoriesLoaded.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Presenter of CategoriesFragment: loads the root POI categories of the installed maps once; no
 * maps give an empty list.
 */
public class NearByPresenter extends BaseRxFragment<NearByPresenter.View2> {

  @Inject SearchRepository searchRepository;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RxBridge.toV1ObservableFromFlowable(searchRepository.getRootCategories())
        .toList()
        .onErrorReturn(e -> Collections.<PoiCategoryLocation>emptyList())
        .subscribeOn(Schedulers.io())
        .compose(this.<List<PoiCategoryLocation>>defaultTransformer())
        .compose(this.<List<PoiCategoryLocation>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<View2, List<PoiCategoryLocation>>) View2::onCategoriesLoaded));
  }

  public interface View2 {
    void onCategoriesLoaded(@NotNull List<PoiCategoryLocation> categories);
  }
}
