package com.sysator.common.services.apkupdate;

import com.sysator.log.Logger2;

import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class LogErrorFunction extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {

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

    public final void logError(Throwable p1) {
        ((Logger2) receiver).w(p1);
    }

    @Override
    public Object invoke(Object p1) {
        logError((Throwable)p1);
        return Unit.INSTANCE;
    }

    LogErrorFunction(Logger2 p1) {
        super(1, p1);
    }
}
