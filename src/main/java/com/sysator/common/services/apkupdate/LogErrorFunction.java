package com.sysator.common.services.apkupdate;

import com.sysator.support.logging.Logger2;

import e.f.b.t;
import e.p;

final class LogErrorFunction extends e.f.b.i implements e.f.a.b_2 {

    @Override
    public final String getName() {
        return "w";
    }

    @Override
    public final e.k.d_2 getOwner() {
        return t.a(Logger2.class);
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
        return p.a;
    }

    LogErrorFunction(Logger2 p1) {
        super(1, p1);
    }
}
