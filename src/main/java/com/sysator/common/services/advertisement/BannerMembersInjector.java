/*
 * Dagger members injector that fills NBanner's advertisementService field from a provider. create
 * and the constructor build it, and injectMembers hands off to injectAdProvider, which calls the
 * provider once for each instance it fills.
 */
package com.sysator.common.services.advertisement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerMembersInjector implements MembersInjector<NBanner> {
	private final Provider<AdvertisementService> adProvider;

	@Override
	public void injectMembers(NBanner instance) {
		this.injectAdProvider(instance);
	}

	public BannerMembersInjector(Provider<AdvertisementService> adProvider) {
		// Runs only when the JVM has assertions enabled; otherwise a null provider fails later,
		// inside injectAdProvider.
		assert adProvider != null;
		this.adProvider = adProvider;
	}

	public static MembersInjector<NBanner> create(Provider<AdvertisementService> adProvider) {
		return new BannerMembersInjector(adProvider);
	}

	public void injectAdProvider(NBanner instance) {
		if(instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.advertisementService = this.adProvider.get();
		}
	}

}
