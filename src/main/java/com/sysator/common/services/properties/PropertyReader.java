package com.sysator.common.services.properties;

import com.sysator.libmi9.liblicensing.objects.File;

/**
 * Reads a named property of a file.
 */
public interface PropertyReader {
	/**
	 * Returns the property value for key on file.
	 */
	String readProperty(File file, String key);
}
