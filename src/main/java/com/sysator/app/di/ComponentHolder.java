/*
 * Pairs an AppComponent instance with the component interface class it belongs to, both fixed at
 * construction and neither checked for null.
 */
package com.sysator.app.di;

public class ComponentHolder {
	public final AppComponent component;
	public final Class<? extends AppComponent> componentClass;

	public ComponentHolder(Class<? extends AppComponent> componentClass, AppComponent component) {
		this.component = component;
		this.componentClass = componentClass;
	}

}
