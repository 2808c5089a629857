// Stand-in for Airship's push manager (the Airship SDK is not served here): keeps the user's opt-in flag.
package com.urbanairship.push

class PushManager {
    var isUserNotificationsEnabled: Boolean = false
}
