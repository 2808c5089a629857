/*
 * Lets the user choose an issuing authority from the options DocumentRepository supplies, marks
 * the current one, and writes the pick back to DocumentRepository before dismissing. It is opened
 * through present with a completion callback, offers no preferred list, and hides the search area
 * once the base view is created.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.ChoiceListAdapter
import com.elmedor.DocumentRepository
import com.elmedor.IssuingAuthority
import com.elmedor.NavigatorFacade
import com.elmedor.mpbba.api.Navigator

class IssuingAuthorityChoiceFragment : BaseChoiceFragment() {

    companion object {
        fun present(onCompleted: () -> Unit) =
            BaseChoiceFragment.present2(IssuingAuthorityChoiceFragment(), onCompleted)
    }

    override fun gaiScreenName(): String = "sn.r2d.issuing_authority"

    /**
     * The options are read from DocumentRepository each time the adapter is built, so they reflect
     * what the repository holds at that moment.
     */
    override fun createListAdapter(): ChoiceListAdapter<IssuingAuthority> =
        ChoiceListAdapter(
            DocumentRepository.getIssuingAuthorities(),
            DocumentRepository.getSelectedIssuingAuthority(),
            listener = issuingAuthorityListener
        )

    private val issuingAuthorityListener: (IssuingAuthority) -> Unit = { issuingAuthority: IssuingAuthority ->
        DocumentRepository.setIssuingAuthority(issuingAuthority)

        NavigatorFacade.dismissFragment(
            this@IssuingAuthorityChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun createPreferredListAdapter(): ChoiceListAdapter<IssuingAuthority>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).apply {
        // withSearch is not overridden here, so the search layout is hidden after creation
        // instead; when searchLayout is null nothing is hidden.
        searchLayout?.visibility = View.GONE
    }
}
