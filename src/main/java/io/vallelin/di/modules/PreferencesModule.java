/*
 * Supplies the app's main SharedPreferences by handing the Context to
 * SharedPrefsProvider.getMainPreferences. A Kotlin null check first throws when the Context is
 * null.
 */
package io.vallelin.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import io.vallelin.prefs.SharedPrefsProvider;

public final class PreferencesModule {

  @Singleton public final SharedPreferences providePreferences(
      @NotNull Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    return SharedPrefsProvider.getMainPreferences(context);
  }
}
