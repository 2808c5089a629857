/*
 * Routes EvdeDex deep links and screen requests through one lazily created MfEvdeDex that the
 * fragment and the observer base class also reach through getManager. showEvdeDexFragment first
 * drops auth-screen events meant for another user. It then presents an EvdeDexFragment carrying
 * the event's "src" and passes the shown fragment to the engagement holder.
 */
package com.telnevo.dependencies.evdedex

import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.DisplayUtils
import com.elmedor.MfActionFactory
import com.elmedor.MfLogger
import com.elmedor.library.delegate.EvdeDexDelegate
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.ScreenDesc

object EvdeDexDelegateImpl : EvdeDexDelegate {

    private var manager: MfEvdeDex? = null

    fun getManager(): MfEvdeDex? {
        // A created manager is cached and returned even if the LIVE_PERSON flag later turns off.
        // While the flag is off and nothing is cached, each call returns null.
        if (manager == null) {
            if (FeatureFlag.LIVE_PERSON.on()) {
                manager = MfEvdeDex()
            }
        }
        return manager
    }

    override fun handleEvdeDexDeeplink(uri: Uri) {
        val evdeDex = getManager()

        // A null manager or a URI that resolveDeepLink returns null for ends the call with no
        // action.
        val deepLink = evdeDex?.resolveDeepLink(uri)

        if (deepLink != null) {
            EvdeDexDeepLinkHandler.handleDeepLink(deepLink)
        }
    }

    override fun showEvdeDexFragment(screenDesc: ScreenDesc, from: Fragment?, eventElement: JsonObject) {
        if ("sn.live_person_auth" == screenDesc.screenId) {
            // ignore the deep link unless it belongs to the signed-in user
            val userWebId = MfJson.asStringOrNull(eventElement.get("lpWebId"))
            // A missing lpWebId or the shared not-logged-in name skips the check. Any other value
            // must equal the current user's webId exactly, and a null webId also fails.
            if (userWebId != null && "LP_SHARED_NOT_LOGGED_IN_USER_NAME" != userWebId) {
                val webId = MfRAMService.getInstance().userInfo?.webId
                if (webId == null || userWebId != webId) {
                    MfLogger.warnIfEnabled(this, LogModule.LIVE_PERSON) {
                        "Ignore deep link - Login to wrong user %s - should be $userWebId"
                    }

                    return
                }
            }
        }

        val source = MfJson.getStringByPath(eventElement, "src")
        val fragment = MfActionFactory.presentDialogOrPushed(
                EvdeDexFragment().withSource(source),
                screenDesc,
                DisplayUtils.isTablet,
                from,
                eventElement
        )

        // presentDialogOrPushed may return null, and then nothing is reported.
        if (fragment != null) {
            MfEvdeDex.EngagementHolder.onFragmentShown(fragment)
        }
    }

}
