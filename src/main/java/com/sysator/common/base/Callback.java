/*
 * Single-method interface that receives one value of type E.
 */
package com.sysator.common.base;

public interface Callback<E> {

    void onCallback(E object);
}
