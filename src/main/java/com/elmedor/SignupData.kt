package com.elmedor

import com.elmedor.casinog.models.R2DData

/**
 * The sign-up data being collected, shared by the steps that fill it.
 */
object SignupData {
    var current: R2DData = R2DData()
}
