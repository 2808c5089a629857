/*
 * MfBuildConfig over the given LibraryConfig with fixed values for the app version, kind, scheme
 * and autotest flag.
 */
package com.elmedor.library

import com.elmedor.appupdate.MfBuildConfig

class MfEngineBuildConfig(libraryConfig: LibraryConfig) : MfBuildConfig(libraryConfig) {
    override var APP_VERSION_NAME: String = "1.0.0"
    override var APP_VERSION_CODE: Int = 1
    override var APP_KIND: String = "poker"
    override var APP_ACMSKIND: String = "poker"
    override var APP_SCHEME: String = "elmedor"
    override var APP_AUTOTEST_BUILD: Boolean? = false
}
