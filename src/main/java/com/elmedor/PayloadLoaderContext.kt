package com.elmedor

import android.content.Context

/** What a payload load runs with. */
class PayloadLoaderContext(val context: Context)
