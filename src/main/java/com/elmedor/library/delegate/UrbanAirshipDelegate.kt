/*
 * Offers setup, plus an update that takes UserInfo.
 */
package com.elmedor.library.delegate

import com.elmedor.mpsrv.UserInfo

interface UrbanAirshipDelegate {
    fun setup()
    fun update(data: UserInfo)
}
