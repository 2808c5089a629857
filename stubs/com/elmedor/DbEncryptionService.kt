// Stand-in for the messaging SDK's database encryption service (the evdedex SDK is served by no
// registry). The SDK database it keys is not in this build, so there is no key to drop.
package com.elmedor

class DbEncryptionService {
    fun reset() {
    }

    fun clear() {
    }
}
