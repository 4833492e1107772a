/*
 * Creates no-op implementations of provider interfaces through java.lang.reflect.Proxy. Every call
 * on such a proxy goes to StubInvocationHandler, which does no work and logs a "Zendesk not
 * initialised" message naming the interface and method. It passes an error to the first
 * ZendeskCallback argument, if there is one, and returns null.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

class StubProviderFactory {

    /**
     * Proxy classes can be made only for interfaces, so a class argument, or any other reflection
     * failure, is caught, logged as a warning and turned into a null return.
     */
    static <E> E createStubProvider(Class<E> serviceClass) {
        E proxyInstance;

        try {
            Class<?> proxyClass = Proxy.getProxyClass(serviceClass.getClassLoader(), serviceClass);
            proxyInstance = (E) proxyClass.getConstructor(InvocationHandler.class)
                    .newInstance(new StubInvocationHandler(serviceClass));
        } catch (Exception ex) {
            proxyInstance = null;
            Logger.w("StubProviderFactory", "Unable to create stub provider. Error: %s", ex.getMessage());
        }
        return proxyInstance;
    }

    private static class StubInvocationHandler implements InvocationHandler {

        private Class serviceClass;

        StubInvocationHandler(Class serviceClass) {
            this.serviceClass = serviceClass;
        }

        @Override
        public Object invoke(final Object target, final Method method, final Object[] args) throws Throwable {

            /*
            Look for a callback and use it to report the error
             */
            ZendeskCallback callback = null;
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof ZendeskCallback) {
                        callback = (ZendeskCallback) arg;
                        break;
                    }
                }
            }
            final String canonicalName = serviceClass.getSimpleName();
            // For example, a call to a method named m on UserProvider produces "Zendesk not
            // initialised! You tried to call: UserProvider#m(...)".
            final String message = String.format(Locale.US, "Zendesk not initialised! You tried to call: %s#%s(...)", canonicalName, method.getName());

            Logger.d(canonicalName, message);

            if (callback != null) {
                callback.onError(new ErrorResponseAdapter(message));
            }
            return null;
        }
    }
}
