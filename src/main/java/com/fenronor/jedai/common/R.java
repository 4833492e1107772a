package com.fenronor.jedai.common;

public final class R {
	
	private R() {
		// do nothing
	}
}
