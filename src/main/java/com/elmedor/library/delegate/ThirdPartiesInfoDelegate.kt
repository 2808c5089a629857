/*
 * Mutable, nullable keys and ids for Google Analytics, AppsFlyer, Airship and OneTrust.
 */
package com.elmedor.library.delegate

interface ThirdPartiesInfoDelegate {

    var googleAnalyticsTrackerId: String?
    var appsflyerDevKey: String?
    var airshipAppKey: String?
    var airshipAppSecret: String?
    var oneTrustAppId: String?
    var oneTrustEndpoint: String?

}
