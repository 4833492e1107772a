/*
 * A download that can be started, cancelled and queried for its state, with progress given as a
 * Flowable stream.
 */
package com.sysator.common.services.apkupdate;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface ApkDownloadTask {
	@NotNull
	Flowable<ApkDownloadProgress> observeProgress();

	boolean isFinished();

	boolean isRunning();

	void start();

	void cancel();
}
