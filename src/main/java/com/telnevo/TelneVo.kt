/*
 * Acts as the Android Application and as the platform's ApplicationDelegate, handing work to the
 * single CasinoApplication object. onCreate fetches that object, starts MfEngine with a
 * LibraryConfig, installs a dependency provider built from this context, initializes remote config
 * and only then runs the base onCreate. Memory callbacks and restarts are forwarded to the
 * CasinoApplication, and the two memory callbacks also reach the base class afterwards.
 */
package com.telnevo

import android.app.Application
import android.content.Context
import com.telnevo.dependencies.ThirdPartiesInfo
import com.telnevo.dependencies.evdedex.EvdeDexDelegateImpl
import com.elmedor.PlayServicesAdvertisingIdClient
import com.elmedor.AppsFlyerManager
import com.elmedor.GeoLocationCheckerStandIn
import com.elmedor.FirebaseCrashlyticsWrapper
import com.elmedor.FirebaseAnalyticsWrapper
import com.elmedor.GoogleAnalyticsStandIn
import com.elmedor.FirebasePerformanceImpl
import com.elmedor.UpdaterActivityStarter
import com.elmedor.PlaidStandIn
import com.elmedor.GraphQLSubscriptions
import com.elmedor.InAppReviewDelegate
import com.elmedor.MfLogger
import com.elmedor.OneTrustConsentManager
import com.elmedor.PushContactSetup
import com.elmedor.RemoteConfigManager
import com.elmedor.SalesforceDelegateImpl
import com.elmedor.SnowplowTracker
import com.elmedor.SumSubManager
import com.elmedor.library.Library
import com.elmedor.library.LibraryConfig
import com.elmedor.library.LibraryDependencyProvider
import com.elmedor.library.MfEngine
import com.elmedor.library.MfEngineBuildConfig
import com.elmedor.appupdate.LogModule
import com.elmedor.mpsrv.impl.ApplicationDelegate

class TelneVo : Application(), ApplicationDelegate {

    /**
     * Set at the start of onCreate; a forwarding callback reached before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: CasinoApplication

    override fun getApplicationInstance(): Application = this

    /**
     * Returns the application itself as its context, so delegate code receives this object rather
     * than the base context.
     */
    override fun getApplicationContext(): Context = this

    override fun onCreate() {
        app = CasinoApplication.getOrCreate()
        MfEngine.initialize(this, MfEngineBuildConfig(LibraryConfig("EU", "PR")))
        // CasinoApplication.onPlatformStarted reads appsFlyerDelegate from this provider, so it
        // must be in place before that method runs; here it is set ahead of remote config setup
        // and the base onCreate.
        Library.dependencyProvider = createDependencyProvider()
        RemoteConfigManager.initialize()
        super.onCreate()
        MfLogger.infoLog(
            this,
            LogModule.GENERAL
        ) { "BuildConfig created with properties: \n${Library.consumerDependencyProvider.buildConfig}" }
    }

    private fun createDependencyProvider(): LibraryDependencyProvider {
        val googleAnalyticsProvider = GoogleAnalyticsStandIn(this)
        val firebaseAnalyticsProvider = FirebaseAnalyticsWrapper()
        // One ThirdPartiesInfo object is shared: AppsFlyerManager and OneTrustConsentManager
        // receive it, and it also fills the thirdPartiesInfoDelegate slot.
        val thirdPartiesInfo = ThirdPartiesInfo.getInstance(this)
        val appsFlyerImpl = AppsFlyerManager(this, thirdPartiesInfo)
        // GraphQLSubscriptions, SumSubManager, EvdeDexDelegateImpl, SalesforceDelegateImpl and
        // InAppReviewDelegate are referenced without a constructor call, so each slot gets that
        // one shared object.
        val graphQLSubscriptionsProvider = GraphQLSubscriptions
        val geoLocationCheckerProvider = GeoLocationCheckerStandIn()
        val sumSubManagerProvider = SumSubManager
        val firebaseCrashlyticsProvider = FirebaseCrashlyticsWrapper(this)
        val firebasePerformanceProvider = FirebasePerformanceImpl()
        val plaidProvider = PlaidStandIn()
        val snowplowTracker = SnowplowTracker(this)
        val pushContactSetup = PushContactSetup()
        val evdeDexProvider = EvdeDexDelegateImpl
        val salesforceProvider = SalesforceDelegateImpl
        // Built from the same Google Analytics, Firebase Analytics and AppsFlyer objects that fill
        // their own slots, so it holds the very instances the library uses for those slots.
        val oneTrustConsentManagerProvider = OneTrustConsentManager(
            googleAnalyticsProvider, firebaseAnalyticsProvider, appsFlyerImpl,
            thirdPartiesInfo
        )
        val rateAppProvider = InAppReviewDelegate
        val starterActivityProvider = UpdaterActivityStarter()
        val advertisingIdClientProvider = PlayServicesAdvertisingIdClient()
        // Each delegate is passed by its slot's name.
        return LibraryDependencyProvider(
            graphQLDelegate = graphQLSubscriptionsProvider,
            geoLocationCheckerDelegate = geoLocationCheckerProvider,
            businessEventsDelegate = snowplowTracker,
            urbanAirshipDelegate = pushContactSetup,
            sumSubDelegate = sumSubManagerProvider,
            evdeDexDelegate = evdeDexProvider,
            salesforceDelegate = salesforceProvider,
            firebaseCrashlyticsDelegate = firebaseCrashlyticsProvider,
            firebaseAnalyticsDelegate = firebaseAnalyticsProvider,
            firebasePerformanceDelegate = firebasePerformanceProvider,
            googleAnalyticsDelegate = googleAnalyticsProvider,
            plaidDelegate = plaidProvider,
            appsFlyerDelegate = appsFlyerImpl,
            oneTrustDelegate = oneTrustConsentManagerProvider,
            thirdPartiesInfoDelegate = thirdPartiesInfo,
            rateAppDelegate = rateAppProvider,
            starterActivityDelegate = starterActivityProvider,
            advertisingIdClient = advertisingIdClientProvider
        )
    }

    override fun onTrimMemory(level: Int) {
        // CasinoApplication is notified before the base class handles the event.
        app.onTrimMemory(level)
        super.onTrimMemory(level)
    }

    override fun onLowMemory() {
        app.onLowMemory()
        super.onLowMemory()
    }

    override fun onApplicationRestart() {
        // Only forwarded; no base class call is made here.
        app.onApplicationRestart()
    }
}
