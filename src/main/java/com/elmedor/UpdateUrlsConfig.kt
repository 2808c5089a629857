package com.elmedor

/**
 * Update urls built into recovery-updater test builds; other builds have none (null).
 */
object UpdateUrlsConfig {
    val testUpdateUrls: Array<String>? = null
}
