/*
 * Groups the optional delegates a caller may hand to the library into one value with read-only
 * properties, covering GraphQL, geolocation checking, analytics, crash reporting, consent and
 * advertising-ID access. Every property is nullable and defaults to null, so any mix can be
 * supplied.
 */
package com.elmedor.library

import com.elmedor.AnalyticsListener
import com.elmedor.library.delegate.AppsFlyerDelegate
import com.elmedor.library.delegate.FirebaseAnalyticsDelegate
import com.elmedor.library.delegate.FirebaseCrashlyticsDelegate
import com.elmedor.library.delegate.FirebasePerformanceDelegate
import com.elmedor.library.delegate.GoogleAnalyticsDelegate
import com.elmedor.library.delegate.GraphQLDelegate
import com.elmedor.library.delegate.EvdeDexDelegate
import com.elmedor.library.delegate.OneTrustDelegate
import com.elmedor.library.delegate.PlaidDelegate
import com.elmedor.library.delegate.RateAppDelegate
import com.elmedor.library.delegate.SalesforceDelegate
import com.elmedor.library.delegate.StarterActivityDelegate
import com.elmedor.library.delegate.SumSubDelegate
import com.elmedor.library.delegate.ThirdPartiesInfoDelegate
import com.elmedor.library.delegate.UrbanAirshipDelegate
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientDelegate
import com.elmedor.mpsrv.impl.GeoLocationChecker

data class LibraryDependencyProvider @JvmOverloads constructor(
    val graphQLDelegate: GraphQLDelegate? = null,
    val geoLocationCheckerDelegate: GeoLocationChecker? = null,
    val businessEventsDelegate: AnalyticsListener? = null,
    val urbanAirshipDelegate: UrbanAirshipDelegate? = null,
    val sumSubDelegate: SumSubDelegate? = null,
    val evdeDexDelegate: EvdeDexDelegate? = null,
    val salesforceDelegate: SalesforceDelegate? = null,
    val firebaseCrashlyticsDelegate: FirebaseCrashlyticsDelegate? = null,
    val firebaseAnalyticsDelegate: FirebaseAnalyticsDelegate? = null,
    val firebasePerformanceDelegate: FirebasePerformanceDelegate? = null,
    val googleAnalyticsDelegate: GoogleAnalyticsDelegate? = null,
    val plaidDelegate: PlaidDelegate? = null,
    val appsFlyerDelegate: AppsFlyerDelegate? = null,
    val oneTrustDelegate: OneTrustDelegate? = null,
    val thirdPartiesInfoDelegate: ThirdPartiesInfoDelegate? = null,
    val rateAppDelegate: RateAppDelegate? = null,
    val starterActivityDelegate: StarterActivityDelegate? = null,
    val advertisingIdClient: SrvAdvertisingIdClientDelegate? = null
)
