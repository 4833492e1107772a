/*
 * Fans out calls on one interface to a list of listeners through a dynamic proxy. Callers register
 * listeners with addListener and call methods on the object from getProxy, whose handler repeats
 * each call on every registered listener in the order they were added; a listener added twice is
 * called twice.
 */
package com.sysator.support;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ListenerBroadcaster<E> {

    private final List<E> listeners = new ArrayList<>();
    private final E proxy;

    @SuppressWarnings("unchecked")
    public ListenerBroadcaster(Class<E> listenerClass) {
        // The proxy implements only listenerClass, which must therefore be an interface; it is
        // built once and handed to every caller of getProxy.
        proxy = (E) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{listenerClass}, new BroadcastHandler());
    }

    public void addListener(E listener) {
        listeners.add(listener);
    }

    public E getProxy() {
        return proxy;
    }

    private final class BroadcastHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Calls declared on Object run on the handler itself. Other calls reach every listener;
            // since many results cannot be merged, the last one is returned.
            if (method.getDeclaringClass().equals(Object.class)) {
                // This makes equals, hashCode and toString on the proxy answer for the handler
                // object rather than for any listener.
                return method.invoke(this, args);
            }

            Object result = null;
            for (E listener : listeners) {
                // An exception from a listener arrives wrapped in InvocationTargetException and
                // ends the loop, so later listeners are not called.
                result = method.invoke(listener, args);
            }
            Class<?> returnType = method.getReturnType();
            // With no listeners a primitive-returning method would yield null, which the proxy
            // cannot unbox; a one-element array of that type supplies its default, e.g. false for
            // boolean or 0 for int.
            if (result == null && returnType.isPrimitive() && !returnType.equals(void.class)) {
                return Array.get(Array.newInstance(returnType, 1), 0);
            }
            return result;
        }
    }
}
