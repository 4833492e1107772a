/*
 * Stateless RxJava 1 function shared through INSTANCE that maps each Unit item to null, letting a
 * Unit change stream be exposed as Observable<Void>.
 */
package com.sysator.common.services.licensing2;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class LicenseChangeToNull<T, R> implements Func1<Unit, Void> {

   public static final LicenseChangeToNull INSTANCE = new LicenseChangeToNull<>();


   @Nullable
   @Override
   public Void call(Unit it) {
      return null;
   }
}
