/*
 * Declares the scroll-to-top contract for lobby tabs and an abstract root fragment implementing
 * it.
 */
package com.elmedor.casinog.fragments

interface MfLobbyTabFragment {
    fun scrollToTop()
}

abstract class MfRootFragment : BaseFragment(), MfLobbyTabFragment {

}
