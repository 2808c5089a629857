/*
 * Each instance queues its own registration with StompServiceObservable on App.sHandler, and
 * subclasses override the connect, disconnect and error callbacks they need.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfStompServiceDelegate constructor() {
    init {
        App.sHandler.post { StompServiceObservable.INSTANCE.addObservable(this) }
    }

    open fun onConnected() {}
    open fun onDisconnected() {}
    open fun onErrorReceived() {}

}
