package com.elmedor

/**
 * The app-health metrics that MfAppHealthClient records; description() is the metric's name in the
 * tracking key and the health message.
 */
enum class AppHealthMetric(private val description: String) {
    AppLaunchTime("appLaunchTime"),
    AppRestarted("appRestarted"),
    AppUpdated("appUpdated"),
    ConnectionLost("connectionLost"),
    ConnectionPaused("connectionPaused"),
    ConnectionResumed("connectionResumed"),
    DarkMode("darkMode"),
    DocumentFetched("documentFetched"),
    Error("error"),
    LaunchGame("launchGame"),
    PanicButton("panicButton"),
    PkrPMShowdown("pkrPMShowdown"),
    PkrPlayMoneyModeEnabled("pkrPlayMoneyModeEnabled"),
    PkrRMShowdown("pkrRMShowdown"),
    PlayMoneySpins("playMoneySpins"),
    PushNotifications("pushNotifications"),
    Ram1ScreenShown("ram1ScreenShown"),
    RealMoneySpins("realMoneySpins"),
    RefillChips("refillChips"),
    ResolveZoneTimeElapsed("resolveZoneTimeElapsed"),
    Rest("rest"),
    ShareApp("shareApp"),
    Show("show"),
    StyleSheetError("styleSheetError"),
    SystemMaintenance("systemMaintenance");

    fun description(): String = description

    companion object {
        /** Looks a metric up by its description; an unknown one is recorded as Error. */
        @JvmStatic
        fun safeValueOf(description: String): AppHealthMetric =
            entries.firstOrNull { it.description == description } ?: Error
    }
}
