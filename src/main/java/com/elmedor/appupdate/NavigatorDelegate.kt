/*
 * Abstracts fragment navigation: finding fragments by tag, getting the current fragment and its
 * tag, presenting a fragment, and dismissing by tag or by instance with a cascade flag.
 */
package com.elmedor.appupdate

import androidx.fragment.app.Fragment

interface NavigatorDelegate {

    fun getFragmentByTag(tag: String): Fragment?

    fun getCurrentFragmentTag(): String?

    fun getCurrentFragment(): Fragment?

    fun dismiss(tag: String, cascade: Boolean)

    fun dismiss(fragment: Fragment, cascade: Boolean)

    fun present(fragment: Fragment): String?
}
