/*
 * Fetches update details in two steps: it asks ApiService for the URL of the latest version, then
 * requests that URL through ApkUpdateApi and returns the parsed result. The ApiService call yields
 * an RxJava 1 Single, which RxBridge converts to RxJava 2 before chaining. The lazy delegate makes
 * the ApkUpdateApi client once, on the first request, so building the service does no network or
 * Retrofit work.
 */
package com.sysator.common.services.apkupdate;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.reactive.rxutils.RxBridge;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Сервис обновления.
 * Отвечает за получение информации об обновлении с сервера.
 */
public final class ApkUpdateService implements ApkUpdateRepository {

	private final ApiService urlService;
	private final Lazy apkUpdateApi$delegate;
	static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(
			Reflection.getOrCreateKotlinClass(ApkUpdateService.class),
			"apkUpdateApi",
			"getApkUpdateApi()Lcom/sysator/common/services/apk_update/ApkUpdateServiceApi;"))};


	@Override
	@NotNull
	public Single<ApkUpdateResult> fetchUpdate() {
		RxBridge.RxConverter converter = RxBridge.converter;
		rx.Single<String> latestVersionUrl = urlService.getLatestVersion();
		Intrinsics.checkExpressionValueIsNotNull(latestVersionUrl, "urlService.latestVersionUrl");
		Function mapper = (Function) (new Function() {
			public final Single requestUpdate(@NotNull String it) {
				// Throws if the emitted URL is null, which fails the chain.
				Intrinsics.checkParameterIsNotNull(it, "it");
				return ApkUpdateService.this.getApkUpdateApi().getUpdateData(it);
			}

			@Override
			public Object apply(Object value) {
				return requestUpdate((String) value);
			}
		});
		// flatMap starts the update request only after the URL arrives, and an error in either
		// step ends the returned Single with that error.
		Single result = converter.toV2Single(latestVersionUrl).flatMap(mapper);
		Intrinsics.checkExpressionValueIsNotNull(result, "urlService.latestVersion…teApi.getUpdateData(it) }");
		return result;
	}

	private final ApkUpdateApi getApkUpdateApi() {
		Lazy lazy = this.apkUpdateApi$delegate;
		KProperty property = delegatedProperties[0];
		return (ApkUpdateApi) lazy.getValue();
	}

	public ApkUpdateService(@NotNull ApiService urlService, @NotNull OkHttpClientFactory okHttpClientProvider) {
		Intrinsics.checkParameterIsNotNull(urlService, "urlService");
		Intrinsics.checkParameterIsNotNull(okHttpClientProvider, "okHttpClientProvider");
		this.urlService = urlService;
		// Only the factory is stored here; Kotlin's lazy runs it on the first getValue call and
		// reuses the result afterwards.
		this.apkUpdateApi$delegate = LazyKt.lazy((Function0) (new ApkUpdateApiFactory(okHttpClientProvider)));
	}
}
