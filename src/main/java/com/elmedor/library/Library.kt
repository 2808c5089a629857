/*
 * Holds two reassignable global providers, each starting as a fresh default instance; @JvmStatic
 * gives Java static accessors.
 */
package com.elmedor.library

class Library {
    companion object {
        @JvmStatic
        var dependencyProvider: LibraryDependencyProvider = LibraryDependencyProvider()

        @JvmStatic
        var consumerDependencyProvider: ConsumerDependencyProvider = ConsumerDependencyProvider()
    }
}
