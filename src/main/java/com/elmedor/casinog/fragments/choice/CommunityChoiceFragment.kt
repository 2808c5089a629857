/*
 * Lets the user pick a community, with GeoLocations' selected communities as the preferred list. A
 * pick stores the community in MfRAMService and writes its name into the R2DData passed in the
 * arguments. It then logs an analytics event with the community code and dismisses the screen.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.elmedor.AnalyticsTracker
import com.elmedor.CommunityListAdapter
import com.elmedor.GeoLocations
import com.elmedor.InputField
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.models.Community
import com.elmedor.casinog.models.R2DData
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator

class CommunityChoiceFragment : BaseChoiceFragment() {

    private val onSelected: (Community) -> Unit = { community ->
        MfRAMService.getInstance().selectedCommunity = community
        getData()?.community = community.name
        AnalyticsTracker.trackStructuredEvent("community", InputField.InputType.kBEInputType_dropdown, community.code, null, null)
        NavigatorFacade.dismissFragment(this@CommunityChoiceFragment, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun createListAdapter(): CommunityListAdapter = CommunityListAdapter(GeoLocations.listCommunities(), MfRAMService.getInstance().selectedCommunity, onSelected)

    override fun createPreferredListAdapter(): CommunityListAdapter = CommunityListAdapter(GeoLocations.getSelectedCommunities(), MfRAMService.getInstance().selectedCommunity, onSelected)

    override fun gaiScreenName(): String = "sn.r2d.community_choice"

    override fun getTitleText(): String = LobbyTranslations.translate("TXTMOB_Select_Community")

    private fun getData(): R2DData? {
        val data = arguments?.let {
            // From API 33 the typed getParcelable is used. Older levels use the untyped call plus
            // an as? cast, which gives null for a missing entry or a value of another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", R2DData::class.java)
            } else {
                it.getParcelable<Parcelable>("data") as? R2DData
            }
        }
        return data
    }

    companion object {
        fun newInstance(data: R2DData?): CommunityChoiceFragment {
            return CommunityChoiceFragment().apply {
                // A null data is stored as a null entry, which getData reads back as null.
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }

}
