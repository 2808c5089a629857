/*
 * Contract for handling an activity result's codes and Intent, returning a Boolean.
 */
package com.elmedor.mpbba.api.components.starsweb

import android.content.Intent

interface PlaidResultCallback {

    fun execute(requestCode: Int, resultCode: Int, data: Intent) : Boolean

}
