/*
 * Injects arbitrary objects through a component's single-argument methods, choosing the method by
 * reflection. The constructor builds a map from parameter type to method, or takes it from a
 * static cache kept per component class. inject() looks up the target's own class and then its
 * superclasses, and invokes the first match on the component.
 */
package com.sysator.app.di;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentInjector<T> {

	private final Class<? extends T> componentClass;
	private final T component;
	private final Map<Class<?>, Method> methodMap;
	private static final ConcurrentHashMap<Class<?>, Map<Class<?>, Method>> injectorCache = new ConcurrentHashMap<>();

	public ComponentInjector(Class<? extends T> componentClass, T component) {
		this.componentClass = componentClass;
		this.component = component;
		this.methodMap = buildMethodMap(componentClass);
	}

	public void inject(Object targetInstance) {
		Class<?> targetClass = targetInstance.getClass();
		// Search up the class hierarchy for the first class that has a matching method
		Method method = methodMap.get(targetClass);
		// Only superclasses are tried, never interfaces; for example, a subclass of NFragment with
		// no method of its own resolves to inject(NFragment), and once past Object the lookup ends
		// with null.
		while (method == null && targetClass != null) {
			targetClass = targetClass.getSuperclass();
			method = methodMap.get(targetClass);
		}

		if (method != null) {
			try {
				method.invoke(component, targetInstance);
				return;
			} catch (Exception e) {
				// A failure inside the invoked method arrives wrapped in
				// InvocationTargetException, and it is rethrown here as an unchecked exception.
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException(String.format("No %s injecting method exists in %s component",
				targetInstance.getClass(), componentClass));
	}

	private static <T> Map<Class<?>, Method> buildMethodMap(Class<? extends T> componentClass) {
		Map<Class<?>, Method> methodMap = injectorCache.get(componentClass);
		if (methodMap == null) {
			// The check is repeated under the lock so that concurrent first uses build the map
			// only once; if two methods share a parameter type, the one that getMethods lists
			// later wins.
			synchronized (injectorCache) {
				methodMap = injectorCache.get(componentClass);
				if (methodMap == null) {
					methodMap = new HashMap<Class<?>, Method>();
					for (Method method : componentClass.getMethods()) {
						Class<?>[] parameterTypes = method.getParameterTypes();
						if (parameterTypes.length == 1) {
							methodMap.put(parameterTypes[0], method);
						}
					}
					injectorCache.put(componentClass, methodMap);
				}
			}
		}
		return methodMap;
	}
}
