/*
 * Fetches update data with a GET to the full URL given at call time, parsed into ApkUpdateResult.
 */
package com.sysator.common.services.apkupdate;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApkUpdateApi {
	@GET
	@NotNull
	Single<ApkUpdateResult> getUpdateData(@Url @NotNull String url);
}
