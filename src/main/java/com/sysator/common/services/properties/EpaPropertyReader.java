package com.sysator.common.services.properties;

import com.sysator.libmi9.commoncode.Epa;
import com.sysator.libmi9.liblicensing.objects.File;

/**
 * Property reader backed by the Epa library.
 */
public class EpaPropertyReader implements PropertyReader {
	/**
	 * Reads by the file's path, so file must be non-null.
	 */
	@Override
	public String readProperty(File file, String key) {
		return Epa.getEpaProperty(file.path, key);
	}
}
