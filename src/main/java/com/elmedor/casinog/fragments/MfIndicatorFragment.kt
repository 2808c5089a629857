/*
 * Fragment that only inflates the indicator layout, without attaching it to the container.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.R

class MfIndicatorFragment : BaseFragment() {

    /**
     * No RAM service delegate is created for this fragment.
     */
    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun gaiScreenName(): String {
        return "sn.gai.dontsend"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragmentIndicator, container, false)
    }


}
