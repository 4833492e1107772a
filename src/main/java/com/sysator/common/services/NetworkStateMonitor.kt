/*
 * Reports which kind of network the device is using and turns connectivity broadcasts into streams
 * of that network type and of a connected flag. Every value comes from currentState, which reads
 * the active network again each time. observeConnected is built on top of observeNetworkType.
 */
package com.sysator.common.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.sysator.app.App2
import com.sysator.reactive.rxutils.RxUtils
import rx.Observable
import rx.functions.Func1

class NetworkStateMonitor(appContext: Context) : ConnectivityMonitor {

    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @SuppressLint("MissingPermission")
    fun currentState(): ConnectivityMonitor.NetworkType {
        // With no active network the type is null and falls to NONE; any other type besides Wi-Fi
        // or mobile also maps to NONE.
        val type = connectivityManager.activeNetworkInfo?.type
        return when (type) {
            ConnectivityManager.TYPE_WIFI -> ConnectivityMonitor.NetworkType.WIFI
            ConnectivityManager.TYPE_MOBILE -> ConnectivityMonitor.NetworkType.MOBILE
            else -> ConnectivityMonitor.NetworkType.NONE
        }
    }

    override fun isConnected() = currentState() != ConnectivityMonitor.NetworkType.NONE

    override fun observeNetworkType(): Observable<ConnectivityMonitor.NetworkType> {
        // The current state is emitted first, so subscribers get a value before any broadcast, and
        // distinctUntilChanged drops broadcasts that leave the type unchanged.
        return RxUtils.createBroadcastReceiver(App2.get(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                .map { currentState() }
                .startWith(currentState())
                .distinctUntilChanged()
    }

    override fun observeConnected(): Observable<Boolean> {
        // Both WIFI and MOBILE map to true, so switching from one to the other emits nothing here.
        return observeNetworkType()
                .map(ConnectedStateFilter)
                .distinctUntilChanged()
    }

    private object ConnectedStateFilter : Func1<ConnectivityMonitor.NetworkType, Boolean> {
        override fun call(state: ConnectivityMonitor.NetworkType): Boolean {
            return isConnectedState(state)
        }

        fun isConnectedState(state: ConnectivityMonitor.NetworkType): Boolean {
            return state != ConnectivityMonitor.NetworkType.NONE
        }
    }
}
