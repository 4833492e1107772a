/*
 * Base nucleus presenter factory. It builds a presenter through the subclass's newPresenter and
 * then runs injection from App2's app component on it, so fields such as ViewPresenter's
 * mainScheduler are set before first use. A null from newPresenter is returned as it is, and
 * nothing is injected.
 */
package com.sysator.ui.common.fragments;

import com.sysator.app.App2;

public abstract class PresenterFactory<P extends ViewPresenter> implements nucleus5.factory.PresenterFactory {

  @Override
  public nucleus5.presenter.Presenter createPresenter() {
    return injectPresenter();
  }

  public final P injectPresenter() {
    final P presenter = newPresenter();
    if (presenter != null) {
      App2.getAppComponent().inject(presenter);
    }
    return presenter;
  }

  protected abstract P newPresenter();
}
