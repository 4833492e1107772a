/*
 * Fragment base that ties a nucleus presenter to the fragment lifecycle through a
 * PresenterLifecycleDelegate. The presenter comes from the installed factory. onCreate wraps that
 * factory so each presenter it creates is injected, and it restores saved presenter state from
 * "presenter_state". The view is handed to the presenter in onResume and dropped in onPause. A
 * root-level presenter survives onDestroy, and its next view take is not counted as a new
 * appearance.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;

public abstract class PresenterFragment<P extends ViewPresenter> extends NFragment {
  private final nucleus5.view.PresenterLifecycleDelegate<P> presenterHolder = new nucleus5.view.PresenterLifecycleDelegate<>(nucleus5.factory.ReflectionPresenterFactory.fromViewClass(getClass()));

  public nucleus5.factory.PresenterFactory<P> getPresenterFactory() {
    return presenterHolder.getPresenterFactory();
  }

  @Deprecated
  public void installPresenterFactory(final nucleus5.factory.PresenterFactory<P> action) {
    presenterHolder.setPresenterFactory(action);
  }

  /**
   * A factory set after onCreate is not wrapped by onCreate, so presenters it creates are not
   * injected unless it injects them itself.
   */
  public void setPresenterFactory(final nucleus5.factory.PresenterFactory<P> factory) {
    installPresenterFactory(factory);
  }

  public void setPresenterCreator(final rx.functions.Func0<P> presenterCreator) {
    // Wrapping the supplier in PresenterFactory means each presenter it returns is injected before
    // use.
    installPresenterFactory(new PresenterFactory<P>() {
      @Override
      protected P newPresenter() {
        return presenterCreator.call();
      }
    });
  }

  public P getPresenter() {
    return presenterHolder.getPresenter();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    final nucleus5.factory.PresenterFactory<P> factory = getPresenterFactory();
    // The wrapped factory must be in place before anything asks the delegate for its presenter, or
    // that presenter would be created without injection. A null factory stays null.
    installPresenterFactory(factory == null ? null : new PresenterFactory<P>() {
      @Override
      protected P newPresenter() {
        return factory.createPresenter();
      }
    });

    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      // getBundle returns null when no presenter state was saved under that key, and that null is
      // passed on to the delegate.
      presenterHolder.onRestoreInstanceState(savedInstanceState.getBundle("presenter_state"));
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBundle("presenter_state", presenterHolder.onSaveInstanceState());
  }

  @Override
  public void onResume() {
    super.onResume();
    // The fragment itself is passed as the presenter's view on every resume.
    presenterHolder.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenterHolder.onDropView();

    // A root-level presenter keeps its state, so taking the view back is not a new appearance
    if (isRootLevel() && presenterHolder.getPresenter() != null) {
      presenterHolder.getPresenter().skipNextAppear();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The flag tells the delegate whether this destroy is final. Root-level fragments pass false,
    // so their presenter is not destroyed here, while every other fragment passes true.
    presenterHolder.onDestroy(!isRootLevel());
  }
}
