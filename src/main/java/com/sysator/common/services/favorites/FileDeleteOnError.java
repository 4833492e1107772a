/*
 * An RxJava error consumer that deletes the given file for whatever throwable arrives and ignores
 * the boolean result of delete.
 */
package com.sysator.common.services.favorites;

import io.reactivex.functions.Consumer;

import java.io.File;

final class FileDeleteOnError<T> implements Consumer {
	final File file;

	@Override
	public void accept(Object o) {
		onError((Throwable) o);
	}

	public final void onError(Throwable o) {
		file.delete();
	}

	FileDeleteOnError(File file) {
		this.file = file;
	}
}
