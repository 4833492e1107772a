/*
 * Abstraction over opening a named SharedPreferences file for a given Context.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

public interface Settings2 {
    SharedPreferences getSharedPreferences(Context context, String name);
}
