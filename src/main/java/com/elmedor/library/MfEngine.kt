/*
 * MfEngine is the single entry point a host app drives. Initialize stores the build config and
 * starts the internal App singleton with an application delegate, bind starts the starter on an
 * activity, and after that screens, login and logout are served. The delegate properties hold no
 * state of their own: every read and write goes to Library.consumerDependencyProvider. Each entry
 * call is checked by executionOrder against the calls it depends on. Login and logout run on the
 * engine dispatcher, install a RamService delegate kept in ramLoginDelegate until the RAM service
 * reports back, then send the request through MfRAMService.
 */
package com.elmedor.library

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.elmedor.CoroutineDispatchers
import com.elmedor.GetScreenCallback
import com.elmedor.MfLogger
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.login.LoginBaseMfRamServiceModelDelegate
import com.elmedor.library.delegate.LoginDelegate
import com.elmedor.library.delegate.MfEngineAnalyticsDelegate
import com.elmedor.library.delegate.MfEngineClickToLaunchActionKeys
import com.elmedor.library.delegate.MfEngineClickToLaunchDelegate
import com.elmedor.library.delegate.MfEngineOpenGamesWidgetDelegate
import com.elmedor.library.delegate.MfWidgetDelegate
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction
import com.elmedor.mpsrv.impl.ApplicationDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object MfEngine : MfEngineProtocol {

    /**
     * Exposes the click-to-launch key companion, so callers can reach the keys through MfEngine.
     */
    val actionKeys: MfEngineClickToLaunchActionKeys.Companion = MfEngineClickToLaunchActionKeys.Companion

    /**
     * One value per entry call that executionOrder tracks; both getScreen overloads share
     * GetScreen.
     */
    private enum class EngineAPI { Initialize, Bind, Login, Logout, GetScreen, GetScreenInfo, SetClickToLaunch }
    /**
     * A single instance inside the singleton object, so the order check spans every call made
     * during the object's lifetime.
     */
    private val executionOrder = ExecutionOrder<EngineAPI>()
    /**
     * Created once; every bind call reuses this same starter.
     */
    private val starter = MfStarter()

    // MARK: - Delegates
    // Keeps the RamService delegate alive during the login or logout flow
    private var ramLoginDelegate: LoginBaseMfRamServiceModelDelegate? = null

    /**
     * Like the other delegate properties below, this one has no backing field, so a value set here
     * is what code reading the provider directly sees.
     */
    var analyticsDelegate: MfEngineAnalyticsDelegate?
        get() = Library.consumerDependencyProvider.analyticsDelegate
        set(value) {
            Library.consumerDependencyProvider.analyticsDelegate = value
        }

    var clickToLaunchDelegate: MfEngineClickToLaunchDelegate?
        get() = Library.consumerDependencyProvider.clickToLaunchDelegate
        set(value) {
            // The setter is checked with Bind as its prerequisite, so it belongs after bind; the
            // getter has no check.
            executionOrder.assert(EngineAPI.SetClickToLaunch, EngineAPI.Bind)

            Library.consumerDependencyProvider.clickToLaunchDelegate = value
        }

    var loginDelegate: LoginDelegate?
        get() = Library.consumerDependencyProvider.loginDelegate
        set(value) {
            Library.consumerDependencyProvider.loginDelegate = value
        }

    var openGamesWidgetDelegate: MfEngineOpenGamesWidgetDelegate?
        get() = Library.consumerDependencyProvider.openGamesWidgetDelegate
        set(value) {
            Library.consumerDependencyProvider.openGamesWidgetDelegate = value
        }

    var widgetDelegate: MfWidgetDelegate?
        get() = Library.consumerDependencyProvider.widgetDelegate
        set(value) {
            Library.consumerDependencyProvider.widgetDelegate = value
        }

    // MARK: - Methods
    override fun initialize(application: Application, buildConfig: MfBuildConfig) {
        print(MfEngineStdOutSel.App) {"MfEngine.initialize"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.Initialize)

        // Stores the provided library build config in the dependency provider
        Library.consumerDependencyProvider.buildConfig = buildConfig

        // Generates the app delegate for the internal library singleton
        val applicationDelegate = object : ApplicationDelegate {
            override fun getApplicationContext(): Context = application.applicationContext
            override fun getApplicationInstance(): Application = application
            // Restart requests are routed back into App.instance rather than to the host
            // application.
            override fun onApplicationRestart() = App.instance.onApplicationRestart()
        }

        // Hands the delegate to the app singleton and runs its startup
        val appInstance = App.instance
        // The language and the delegate are assigned before onCreate, so the startup it runs
        // already has both in place.
        App.libraryLanguage = buildConfig.LIBRARY_LANGUAGE
        appInstance.applicationDelegate = applicationDelegate
        appInstance.onCreate()
    }

    override fun bind(fragmentActivity: FragmentActivity, completionCallback: () -> Unit) {
        print(MfEngineStdOutSel.App) {"MfEngine.bind"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.Bind, EngineAPI.Initialize)

        // completionCallback runs as soon as start returns; nothing here waits for any work start
        // may hand off.
        starter.start(fragmentActivity)
        print(MfEngineStdOutSel.App) {"MfEngine.bind completed"}
        completionCallback()
    }

    /**
     * Returns false when no delegate is set; unlike the setter, this path has no order check.
     */
    override fun processClickToLaunch(uri: Uri, callingFragment: Fragment?) =
            clickToLaunchDelegate?.processClickToLaunch(uri, callingFragment) ?: false

    override fun getScreen(screen: MfEngineScreenId): Fragment? {
        print(MfEngineStdOutSel.App) {"MfEngine.getScreen(screen: $screen)"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.GetScreen, listOf(EngineAPI.Initialize, EngineAPI.Bind))

        // For example, a screen with authRequired true while the RAM service reports logged out
        // yields null, while a screen with authRequired false is always created.
        return if (screen.authRequired && !isLoggedIn()) {
            null
        } else {
            screen.fragmentCreator()
        }
    }

    override fun getScreen(screen: MfEngineScreenId, callback: GetScreenCallback) {
        print(MfEngineStdOutSel.App) {"MfEngine.getScreen(screen: $screen)"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.GetScreen, listOf(EngineAPI.Initialize, EngineAPI.Bind))

        // The info is built before the branch and passed in both cases; getScreenInfo also runs
        // its own order check under GetScreenInfo.
        val screenInfo = getScreenInfo(screen)

        if (screen.authRequired && !isLoggedIn()) {
            callback.invoke(null, screenInfo, MfEngineGetScreenStatus.AuthRequired)
        } else {
            callback.invoke(screen.fragmentCreator(), screenInfo, MfEngineGetScreenStatus.Success)
        }
    }

    override fun getScreenInfo(screen: MfEngineScreenId): MfEngineScreenInfo {
        print(MfEngineStdOutSel.App) {"MfEngine.getScreenInfo(screen: $screen)"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.GetScreenInfo, listOf(EngineAPI.Initialize, EngineAPI.Bind))

        // Copies fields from the screen id only; no login state is consulted.
        return MfEngineScreenInfo(
                authRequired = screen.authRequired,
                screenName = screen.screenName,
                screen = screen
        )
    }

    override fun login(hostToken: String,
                       auth: String?,
                       completionCallback: (success: Boolean, errorMessage: String?) -> Unit) {
        print(MfEngineStdOutSel.App) {"MfEngine.login"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.Login, EngineAPI.Initialize)

        // Each call gets a fresh scope that is not kept, so login returns before the result
        // arrives, and the callback runs on whatever thread the RAM service uses to call the
        // delegate.
        CoroutineScope(CoroutineDispatchers.engineDispatcher).launch {
            // Assigning here replaces any delegate left by an earlier login or logout that has not
            // finished yet.
            ramLoginDelegate = object : LoginBaseMfRamServiceModelDelegate() {
                private fun handleLogin(success: Boolean, error: String? = null) {
                    print(MfEngineStdOutSel.App) {"MfEngine.login completed - success: $success"}
                    completionCallback(success, error)

                    // Destroyed after the callback. The field is cleared only if it still points
                    // at this delegate, so a newer delegate from a later call is not dropped.
                    destroy()
                    if (ramLoginDelegate === this) ramLoginDelegate = null
                }

                override fun onEventLogin(userName: String) {
                    handleLogin(true)
                }

                override fun onEventLoginFlowCancelled() {
                    // A cancelled flow is reported as a failure with a fixed message rather than
                    // an error from the service.
                    handleLogin(false, "Login flow has been cancelled")
                }

                override fun onLoginError(error: Error, loginAction: PYRLoginAction, extAuthUrl: String) {
                    handleLogin(false, error.errStr)
                }
            }

            // A null auth selects partner access token login with only the host token; otherwise
            // both values go to requestLogin.
            if (auth == null) {
                MfRAMService.getInstance().requestPartnerAccessTokenLogin(hostToken)
            } else {
                MfRAMService.getInstance().requestLogin(hostToken, auth)
            }
        }
    }

    override fun logout(completionCallback: () -> Unit) {
        print(MfEngineStdOutSel.App) {"MfEngine.logout"}

        // Checks the correct order of the library API functions
        executionOrder.assert(EngineAPI.Logout, EngineAPI.Initialize)

        CoroutineScope(CoroutineDispatchers.engineDispatcher).launch {
            // Same pattern as login, but only onEventLogout is handled, so the callback carries no
            // failure case.
            ramLoginDelegate = object : LoginBaseMfRamServiceModelDelegate() {
                override fun onEventLogout() {
                    print(MfEngineStdOutSel.App) {"MfEngine.logout completed"}
                    completionCallback()

                    destroy()
                    if (ramLoginDelegate === this) ramLoginDelegate = null

                }
            }

            MfRAMService.getInstance().requestLogout()
        }
    }

    /**
     * Reads the RAM service state on every call; getScreen uses it to gate screens that require
     * auth.
     */
    fun isLoggedIn() = MfRAMService.getInstance().isLoggedIn

    override fun print(selector: MfEngineStdOutSel, message: () -> String) {
    }

    override fun printRec(selector: MfEngineStdOutSel, message: () -> String) {
        // The message lambda is passed through unevaluated, so the logger decides whether to build
        // the string.
        MfLogger.infoIfEnabledWithModule(this, selector.logModule, message)
    }
}
