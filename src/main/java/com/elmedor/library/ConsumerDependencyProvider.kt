/*
 * Bundles the build config and delegates that a consumer supplies. Each property is nullable,
 * mutable and null by default. @JvmOverloads lets Java callers pass only a leading subset of them.
 */
package com.elmedor.library

import com.elmedor.library.delegate.LoginDelegate
import com.elmedor.library.delegate.MfEngineAnalyticsDelegate
import com.elmedor.library.delegate.MfEngineClickToLaunchDelegate
import com.elmedor.library.delegate.MfEngineOpenGamesWidgetDelegate
import com.elmedor.library.delegate.MfWidgetDelegate
import com.elmedor.appupdate.MfBuildConfig

/**
 * Being a data class, equals, hashCode and copy cover all six references.
 */
data class ConsumerDependencyProvider @JvmOverloads constructor(
    var buildConfig: MfBuildConfig? = null,
    var loginDelegate: LoginDelegate? = null,
    var widgetDelegate: MfWidgetDelegate? = null,
    var analyticsDelegate: MfEngineAnalyticsDelegate? = null,
    var openGamesWidgetDelegate: MfEngineOpenGamesWidgetDelegate? = null,
    var clickToLaunchDelegate: MfEngineClickToLaunchDelegate? = null
)
