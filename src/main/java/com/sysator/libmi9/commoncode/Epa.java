/*
 * Exposes one static native lookup that takes a string key and a default string.
 */
package com.sysator.libmi9.commoncode;

public class Epa {

    public static native String getEpaProperty(String key, String defaultValue);
}
