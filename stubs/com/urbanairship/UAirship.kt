// Stand-in for Airship's SDK entry point (the Airship SDK is not served here): one shared instance with
// its push manager and contact, kept on the device; nothing reaches Airship's servers.
package com.urbanairship

import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class UAirship private constructor() {
    val pushManager = PushManager()
    val contact = Contact()

    companion object {
        private val instance by lazy { UAirship() }

        @JvmStatic
        fun shared(): UAirship = instance

        /** The stand-in is ready at once, so the callback runs right away. */
        @JvmStatic
        fun shared(callback: (UAirship) -> Unit) {
            callback(instance)
        }
    }
}
