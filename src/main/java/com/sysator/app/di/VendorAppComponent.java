package com.sysator.app.di;

import com.sysator.app.VendorApplication;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Vendor graph. It adds injection for the vendor application class on top of AppComponent.
 */
@Singleton
@Component
public interface VendorAppComponent extends AppComponent {

	// make sure vendor specific inject method is available for all injectable objects

	void inject(VendorApplication bootService);

}
