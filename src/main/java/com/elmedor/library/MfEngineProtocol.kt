package com.elmedor.library

import android.app.Application
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.GetScreenCallback
import com.elmedor.appupdate.MfBuildConfig

/**
 * Entry points the consumer app uses to drive the engine. initialize takes the Application and
 * build config; bind then attaches to an activity and reports through its callback when to
 * proceed.
 */
interface MfEngineProtocol {

    /**
     * Initialize base stuff for initial startup
     * Note this requires the Android Application as a dependency
     */
    fun initialize(application: Application, buildConfig: MfBuildConfig)

    /**
     * bind to a fragment activity
     * @param fragmentActivity
     * @param completionCallback signals when to proceed
     */
    fun bind(fragmentActivity: FragmentActivity, completionCallback: () -> Unit)

    /**
     * Start the login process.
     * @param completionCallback (whether the login succeeded, the error message when it did not).
     */
    fun login(hostToken: String, auth: String?, completionCallback: (success: Boolean, errorMessage: String?) -> Unit)

    /**
     * Start the logout process.
     * @param completionCallback signals when the logout has completed.
     */
    fun logout(completionCallback: () -> Unit)

    /**
     * client uri: access fragments from standard mfengine screen ids
     * @param screen Fragment type to fetch
     * @return Fragment, null if not assigned to Screen Id.
     */
    fun getScreen(screen: MfEngineScreenId): Fragment?

    /**
     * client uri: access fragments from standard mfengine screen ids
     */
    fun getScreen(screen: MfEngineScreenId, callback: GetScreenCallback)

    /**
     * Never null, unlike getScreen. Gives callers outside this module the screen name and auth
     * flag, which MfEngineScreenId keeps internal.
     */
    fun getScreenInfo(screen: MfEngineScreenId): MfEngineScreenInfo

    /**
     * The engine url scheme dispatcher inferface
     * @param uri data
     * @return was processed
     */
    fun processClickToLaunch(uri: Uri, callingFragment: Fragment?): Boolean

    /**
     * Standard output.
     * @param selector Module of system
     * @param message Function to generate the log
     */
    fun print(selector: MfEngineStdOutSel, message: () -> String)

    /**
     * Standard output.
     * @param selector Module of system
     * @param message Function to generate the log
     */
    fun printRec(selector: MfEngineStdOutSel, message: () -> String)
}
