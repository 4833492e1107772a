package com.sysator.common.services.apkupdate;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * Репозиторий для работы с обновлениями.
 */
public interface ApkUpdateRepository {

	/**
	 * Запрашивает актуальную информацию об обновлении.
	 *
	 * @return {@link Single} с полученным {@link ApkUpdateResult}.
	 */
	@NotNull
	Single<ApkUpdateResult> fetchUpdate();
}
