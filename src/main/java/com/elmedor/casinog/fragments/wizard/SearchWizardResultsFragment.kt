/*
 * Shows the games matching a finished wizard query as a PokerGamesResultFragment. The query
 * arrives as JSON in the arguments. createPokerAdapter decodes it, takes the wizard type from the
 * first filter, and groups every filter's values under that filter's filterTypeToCount. It then
 * has PokerLobbyManager build a wizard request for real or play money mode and passes that request
 * into a PokerGameListAdapter for the category id. newInstance stores the first filter's key as
 * that category id.
 */
package com.elmedor.casinog.fragments.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.elmedor.AnalyticsTracker
import com.elmedor.PokerGameListAdapter
import com.elmedor.R
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTableInfo
import com.elmedor.casinog.fragments.PokerGamesResultFragment
import com.elmedor.casinog.models.wizard.WizardQuery
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.PKRWizardType

class SearchWizardResultsFragment : PokerGamesResultFragment() {
    override fun getTitleText(): String {
        return MfScreenNames.getScreenTitle(gaiScreenName())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set after super.onCreate, so it takes effect for this fragment's style lookups.
        styleId = "pkr-search-wizard-results"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragmentSearchWizardResults, container, false)
    }

    override fun createPokerAdapter(categoryId: String): PokerGameListAdapter {
        val wizardQueryJson = arguments?.getString("ARG_WIZARD_QUERY")
        // A missing argument is decoded from an empty string. If the result is null, the ?. chains
        // below give the Unknown type and an empty filter map.
        val wizardQuery = MfJson.fromJsonString(wizardQueryJson.orEmpty(), WizardQuery::class.java)
        // Null or empty filters fall back to the PKRWIZ_Unknown value; otherwise only the first
        // filter's type is used.
        val wizardType = wizardQuery?.filters?.let {
            if (it.isNotEmpty()) it[0].type else PKRWizardType.PKRWIZ_Unknown.swigValue()
        } ?: PKRWizardType.PKRWIZ_Unknown.swigValue()
        // Keyed by filterTypeToCount, with each value converted to Int. For example, a filter with
        // filterTypeToCount 3 and values 1 and 5 gives {3: [1, 5]}. Filters missing either field
        // are skipped, and a later filter with the same key overwrites an earlier one.
        val filterValues = mutableMapOf<Int, List<Int>>()
        wizardQuery?.let {
            it.filters.forEach { filter ->
                val values = filter.values
                val filterTypeToCount = filter.filterTypeToCount
                if (values != null && filterTypeToCount != null) {
                    filterValues[filterTypeToCount] = values.map { value -> value.toInt() }
                }
            }
        }
        // The real-money flag is the negation of play money mode.
        val wizardRequestData =
            PokerLobbyManager.instance.buildWizardRequest(
                wizardType,
                !MfRAMService.getInstance().isPlayMoneyMode,
                filterValues
            )

        // The RESUMED check is true only if the adapter is built while this fragment is resumed.
        return PokerGameListAdapter(
            categoryId,
            30,
            itemStyle,
            null,
            lifecycle.currentState == Lifecycle.State.RESUMED,
            object : PokerGameListAdapter.Listener {
                override fun onCategoryUpdated(
                    name: String?,
                    category: PokerTableInfo,
                    itemListInfo: ListProvider.ItemListInfo,
                    buyInCurrency: String
                ) {
                    // The first category update lifts the loading overlay, if a state delegate is
                    // present.
                    stateDelegate?.fadeOverlay(false)
                }

                override fun onGamesUpdated(updatedGames: List<GameItem>) {
                    // Every games update passes the updated list to AnalyticsTracker.clearList.
                    AnalyticsTracker.clearList(updatedGames)
                }
            },
            null,
            wizardRequestData,
            null,
            null,
            null,
            this,
            true,
            false,
            null,
            null
        )
    }


    override fun gaiScreenName(): String = "sn.branded.lobby/wizard-results"

    companion object {
        @JvmStatic
        fun newInstance(wizardQuery: WizardQuery): SearchWizardResultsFragment {
            return SearchWizardResultsFragment().apply {
                arguments = Bundle().apply {
                    // The query must hold at least one filter, because that filter's key becomes
                    // ARG_CATEGORY_ID, and filters[0] throws on an empty list.
                    putBoolean("secondary", true)
                    putString(
                        "ARG_CATEGORY_ID",
                        wizardQuery.filters[0].key
                    )
                    // Kept as JSON for createPokerAdapter to decode.
                    putString("ARG_WIZARD_QUERY", MfJson.toJsonString(wizardQuery))
                }
            }
        }
    }
}
