// Stand-in for the EPA property reader of the native commoncode library behind
// com.sysator.libmi9.commoncode.Epa: a Robolectric shadow.
package com.sysator.stubs.engines;

import com.sysator.libmi9.commoncode.Epa;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The EPA files are the core's binary data and are not read here, so no file has a property. The
 * only caller (EpaPropertyReader) passes the file's path and then the property's name, so the
 * second argument is the key asked for, not a default to give back.
 */
@Implements(Epa.class)
public class ShadowEpa {

    @Implementation
    protected static String getEpaProperty(String key, String defaultValue) {
        return null;
    }
}
