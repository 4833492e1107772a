/*
 * Hands out the FragmentNavigator made by ApplicationModule.provideFragmentFactory, which takes no
 * arguments, so the module is the only dependency this class holds.
 */
package com.sysator.app.di;

import com.sysator.ui.common.fragments.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<FragmentNavigator> {
  private final ApplicationModule module;

  public FragmentFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentNavigator get() {
    // A null navigator from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFragmentFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentNavigator> create(ApplicationModule module) {
    return new FragmentFactory(module);
  }
}
