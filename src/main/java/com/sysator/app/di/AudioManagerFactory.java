/*
 * Supplies an AudioManager to the Dagger graph by passing the provided Context to
 * ApplicationModule and refusing a null result.
 */
package com.sysator.app.di;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioManagerFactory implements Factory<AudioManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
    
  public AudioManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    // The assert checks are skipped unless assertions are enabled, so a null provider can slip
    // through until get() is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager();
  }
  
  public AudioManager provideAudioManager() {
    // Each call reads the context again and asks the module anew, and a null return throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideAudioManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AudioManager> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new AudioManagerFactory(module, contextProvider);
  }
}
