/*
 * Turns a should-show flag into a Single. When the flag is true, the Single emits true on the
 * Android main thread and opens the consent dialog through the navigator as a side effect.
 * Otherwise it emits false at once and shows nothing.
 */
package com.sysator.common.services.tracking;

import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.main.XModeConsentDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

final class ConsentPopupMapper<T, R> implements Function {

  private final FragmentNavigator fragmentNavigator;

  /**
   * Untyped Function entry point used by flatMap. It casts to Boolean, so any other input throws
   * ClassCastException.
   */
  public Object apply(@NotNull Object value) {
    return this.showConsentPopupIfNeeded((Boolean) value);
  }

  @NotNull
  public final Single<Boolean> showConsentPopupIfNeeded(@NotNull Boolean shouldShowPopup) {
    Intrinsics.checkParameterIsNotNull(shouldShowPopup, "shouldShowPopup");
    if (shouldShowPopup) {
      // observeOn is placed before doOnSuccess, so the navigator call and the emission of true
      // both happen on the main thread.
      return Single.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).doOnSuccess((Consumer) new Consumer() {
        public final void openConsentDialog(Boolean value) {
          fragmentNavigator.show(XModeConsentDialogFragment.class);
        }

        public void accept(Object value) {
          openConsentDialog((Boolean) value);
        }
      });
    } else {
      // No thread switch is needed here, since nothing touches the UI in this branch.
      return Single.just(Boolean.valueOf(false));
    }
  }

  ConsentPopupMapper(FragmentNavigator fragmentNavigator) {
    this.fragmentNavigator = fragmentNavigator;
  }
}
