/*
 * Overrides init so it returns this subclass type.
 */
package com.elmedor.casinog.fragments

import com.elmedor.mpbba.api.components.WebFreemiumFragment

class MfWebFreemiumFragment : WebFreemiumFragment() {

    override fun init(): MfWebFreemiumFragment {
        super.init()
        return this
    }
}
