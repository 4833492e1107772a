package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectionLifecycleFactory implements Factory
{
  private final AlarmManagerHelper module;
  private final Provider<WatchdogAlarmScheduler> sourceProvider;
  private static int stateIndex = 1;
  private static int counter;
  private static long xorKey = -3300803744200884728L;

  private CollectionLifecycleFactory(AlarmManagerHelper module, Provider<WatchdogAlarmScheduler> sourceProvider)
  {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static CollectionLifecycleFactory create(AlarmManagerHelper module, Provider<WatchdogAlarmScheduler> sourceProvider)
  {
    CollectionLifecycleFactory factory = new CollectionLifecycleFactory(module, sourceProvider);
    int n2 = stateIndex + 15;
    counter = n2 % 128;
    int n = n2 % 2;
    return factory;
  }

  @Override
  public Object get()
  {
    int n = stateIndex + 35;
    counter = n % 128;
    int n2 = n % 2;
    CollectionLifecycle lifecycle = Preconditions.checkNotNull(this.module.provideAlarmable(this.sourceProvider.get()), 
    		decodeString("").intern());
    int n3 = counter + 23;
    stateIndex = n3 % 128;
    int n4 = n3 % 2;
    return lifecycle;
  }

  private static String decodeString(String string) {
    char[] arrc = null;
    if (string != null) {
      int n = stateIndex + 101;
      counter = n % 128;
      int n2 = n % 2;
      arrc = string.toCharArray();
    }
    char[] arrc2 = CharShuffler.shuffle(xorKey, arrc);
    for (int n2 = 4; n2 < arrc2.length; n2++) {
      int n = counter + 39;
      stateIndex = n % 128;
      int n3 = n % 2;
      arrc2[n2] = (char) (int) (arrc2[n2] ^ arrc2[n2 % 4] ^ (n2 - 4) * xorKey);
    }
    String string2 = new String(arrc2, 4, arrc2.length - 4);
    int n5 = counter + 23;
    stateIndex = n5 % 128;
    int n6 = n5 % 2;
    return string2;
  }
}
