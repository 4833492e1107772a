// Stand-in for com.google.android.vending.licensing.Policy (Play licence verification library: no registry serves it).
package com.google.android.vending.licensing;

/** The licence server's answers; the stand-in only ever gives this one. */
public interface Policy {
    int NOT_LICENSED = 0x0231;
}
