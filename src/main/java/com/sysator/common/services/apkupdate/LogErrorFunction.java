/*
 * Kotlin function reference to Logger2.w(Throwable), bound to the logger passed in and used by
 * ApkUpdateManager.start as its error callback.
 */
package com.sysator.common.services.apkupdate;

import com.sysator.log.Logger2;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class LogErrorFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

    /**
     * Name, owner and JVM signature describe the referenced method for Kotlin reflection; invoke
     * doesn't use them.
     */
    @Override
    public final String getName() {
        return "w";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Logger2.class);
    }

    @Override
    public final String getSignature() {
        return "w(Ljava/lang/Throwable;)V";
    }

    /**
     * receiver is the bound logger handed to the constructor.
     */
    public final void logError(Throwable error) {
        ((Logger2) receiver).w(error);
    }

    @Override
    public Object invoke(Object value) {
        logError((Throwable)value);
        return Unit.INSTANCE;
    }

    LogErrorFunction(Logger2 logger) {
        super(1, logger);
    }
}
