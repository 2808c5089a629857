/*
 * Each new instance registers itself with the URL resolver service through App.sHandler; both
 * callbacks do nothing.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

class MfUrlResolverServiceDelegate() {
    init {
        App.sHandler.post {
            UrlResolverService.getInstance().addObservable(this)
        }
    }

    fun onUrlResolved(resolvedUrl: String) {}
    fun onUrlResolutionFailed(error: com.elmedor.mpsrv.Error) {}
}
