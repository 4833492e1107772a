package com.sysator.common.services;

import kotlin.text.StringsKt;

public final class StringComparisons {
	/**
	 * Сравнение строк без учёта регистра; null идёт после любой строки.
	 */
	public static final int compareStrings(String a, String b) {
		if (a != null && b != null) {
			return StringsKt.compareTo(a, b, true);
		} else return (a != null) ? -1 : ((b == null) ? 0 : 1);
	}
}
