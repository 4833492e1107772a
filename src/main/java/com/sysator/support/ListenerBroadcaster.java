package com.sysator.support;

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
        proxy = (E) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{listenerClass}, new BroadcastHandler());
    }

    /**
     * Duplicates are not checked, so adding a listener twice calls it twice.
     */
    public void addListener(E listener) {
        listeners.add(listener);
    }

    public E getProxy() {
        return proxy;
    }

    private final class BroadcastHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Calls with a return value run on the handler itself, not on listeners, since many
            // results cannot be merged.
            if (!method.getReturnType().equals(void.class)) {
                return method.invoke(this, args);
            }

            // Listeners are called in order of addition; one that throws stops the rest. The list
            // is not synchronized.
            for (E listener : listeners) {
                method.invoke(listener, args);
            }
            return null;
        }
    }
}
