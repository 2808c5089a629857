/*
 * Exposes the running Application and its context, with an optional restart hook that does nothing
 * by default.
 */
package com.elmedor.mpsrv.impl

import android.app.Application
import android.content.Context

internal interface ApplicationDelegate {
    fun getApplicationInstance(): Application
    fun onApplicationRestart() {}

    fun getApplicationContext(): Context
}
