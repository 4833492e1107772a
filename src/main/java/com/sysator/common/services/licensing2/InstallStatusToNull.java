/*
 * Stateless RxJava 1 function shared through INSTANCE that turns every Unit item into null, so a
 * Unit stream can be exposed as a Void stream.
 */
package com.sysator.common.services.licensing2;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class InstallStatusToNull<T, R> implements Func1<Unit, Void> {

   public static final InstallStatusToNull INSTANCE = new InstallStatusToNull<>();


   @Nullable
   @Override
   public Void call(Unit it) {
      return null;
   }
}
