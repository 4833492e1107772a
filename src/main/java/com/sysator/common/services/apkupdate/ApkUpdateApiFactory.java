/*
 * Builds the Retrofit client for ApkUpdateApi, using the HTTP client from the given factory, Gson
 * for JSON and RxJava 2 adapters so that calls return Single. It is a no-argument function, so it
 * can serve as a lazy initializer.
 */
package com.sysator.common.services.apkupdate;

import com.sysator.common.services.client.OkHttpClientFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class ApkUpdateApiFactory extends Lambda implements Function0 {
	final OkHttpClientFactory okHttpClientProvider;

	@Override
	public Object invoke() {
		return this.createApi();
	}

	public final ApkUpdateApi createApi() {
		// Retrofit needs a base URL to build, but each request here passes its own full URL
		// through @Url.
		return (new Retrofit.Builder()).client(this.okHttpClientProvider.getClient())
				.addConverterFactory((Converter.Factory) GsonConverterFactory.create())
				.baseUrl("http://www.apkserver.example")
				.addCallAdapterFactory((CallAdapter.Factory) RxJava2CallAdapterFactory.create()).build()
				.create(ApkUpdateApi.class);
	}

	ApkUpdateApiFactory(OkHttpClientFactory okHttpClientProvider) {
		super(0);
		this.okHttpClientProvider = okHttpClientProvider;
	}
}
