/*
 * Singleton one-argument Kotlin function that returns the negation of a Boolean;
 * AdManager.observeAdsEnabled maps licensing results through it.
 */
package com.sysator.common.services.advertisement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InvertBoolean extends Lambda implements Function1 {
	public static final InvertBoolean INSTANCE = new InvertBoolean();

    @Override
    public Object invoke(Object value) {
        return this.negate(((Boolean)value).booleanValue());
    }

    InvertBoolean() {
        super(1);
    }

    public final boolean negate(boolean value) {
        return !value;
    }
}
