package com.sysator.common.services.cor3.search

import android.util.Log
import io.b.d.g_2

internal object ErrorLogger : g_2<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(e: Throwable) {
        // Prefixing with an empty string turns the throwable into its toString form, so the
        // message is never null.
        Log.e(SearchServiceImpl.TAG, "" + e)
    }
}
