/*
 * Bundles image-loading settings with defaults: fade, cache, animation, sample size, performance
 * policy.
 */
package com.elmedor

class LoaderOptions(
    val fadeEnabled: Boolean = true,
    val cacheEnabled: Boolean = true,
    val animated: Boolean = true,
    val sampleSize: Int = 4,
    val policy: PerformanceMode = PerformanceMode.RESPECT_PERFORMANCE
)
