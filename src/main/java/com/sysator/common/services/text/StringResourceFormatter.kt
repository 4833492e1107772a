package com.sysator.common.services.text

import android.content.Context

/**
 * A string resource together with the values that fill its format placeholders.
 */
abstract class StringResourceFormatter {

    /**
     * Values pass in list order, so they must match the resource's positional placeholders.
     */
    fun format(context: Context): String =
        context.getString(placeholderId, *values.toTypedArray())

    /**
     * Android string resource id.
     */
    abstract val placeholderId: Int

    abstract val values: List<String>

}
