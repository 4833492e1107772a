/*
 * Logs each Throwable passed to accept at error level under SearchServiceImpl.TAG, using the
 * throwable's string form as the message.
 */
package com.sysator.common.services.cor3.search

import android.util.Log
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(e: Throwable) {
        Log.e(SearchServiceImpl.TAG, "" + e)
    }
}
