/*
 * Hosts the search wizard, stacking SearchWizardFragment pages in its child fragment manager under
 * a back button and a close button. The first page is added once in onViewCreated without a
 * back-stack entry. Each later page comes through setPage, which replaces the current page, pushes
 * a back-stack entry and shows the back button. onBackPressed pops those entries and hides the
 * button as it leaves the last one. onSaveInstanceState records the button's visibility and
 * whether a page exists, so that recreation neither loses the button nor adds a second first page.
 */
package com.elmedor.casinog.fragments.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AnalyticsTracker
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.NavigatorFacade
import com.elmedor.SearchWizardMainFragmentBinding
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.models.wizard.WizardQuery
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

/**
 * SearchWizardMainFragment is the fragment where SearchWizardFragment(s) are added to the
 * fragmentManager.
**/
class SearchWizardMainFragment : BaseFragment(), FragmentDelegate {
    private var binding: SearchWizardMainFragmentBinding? = null

    override fun gaiScreenName(): String = "sn.gai.dontsend"

    /**
     * On logout the whole wizard is dismissed, but only while RESET_TO_LOBBY_ON_LOGOUT is off.
     */
    override fun createRamServiceModelDelegate(): EventListener? {
        return object : EventListener() {
            override fun onEventLogout() {
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragment(this@SearchWizardMainFragment, Navigator.AnimationType.SYMMETRIC, null)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SearchWizardMainFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null on first creation, which gives false, so the first page is
        // added.
        val isWizardFragmentAddedAlready =
            savedInstanceState?.getBoolean("WIZARD_FRAGMENT_ADDED_SAVED_STATE", false) ?: false

        binding?.apply {
            buttonNavBack.setOnClickListener {
                AnalyticsTracker.trackButton("back")
                this@SearchWizardMainFragment.onBackPressed()
            }
            // On first creation the button is INVISIBLE rather than GONE, so it keeps its space.
            // It becomes visible only when the restored state says it was visible.
            buttonNavBack.visibility =
                if (savedInstanceState != null &&
                    savedInstanceState.getBoolean("BACK_BUTTON_VISIBILITY_SAVED_STATE", false))
                    View.VISIBLE else View.INVISIBLE

            buttonNavClose.setOnClickListener {
                AnalyticsTracker.trackButton("close")
                // Close dismisses the whole wizard at any back-stack depth, unlike back, which
                // steps one page.
                NavigatorFacade.dismissFragment(this@SearchWizardMainFragment, Navigator.AnimationType.SYMMETRIC, null)
            }
        }

        // Don't add the first wizard fragment, if it is already added. This might happen if fragment
        // is recreated on rotation.
        if (!isWizardFragmentAddedAlready) {
            // Without an argument the wizard opens on HOME_SCREEN_LAYOUT_KEY.
            val firstWizardLayout = arguments?.getString("ATTR_FIRST_PAYLOAD_KEY") ?: HOME_SCREEN_LAYOUT_KEY
            // No addToBackStack here, so the first page never counts in backStackEntryCount, and
            // back on it falls through to the delegate.
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.pageEnter,
                    R.anim.pagePopExit
                )
                .add(R.id.wizardContainer,
                    SearchWizardFragment.newInstance(
                        firstWizardLayout
                )).commit()
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-search-wizard-main")))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read from the live view. A null binding counts as not visible.
        val isBackButtonVisible = binding?.buttonNavBack?.visibility == View.VISIBLE
        // Any child fragment counts as the wizard page being present, since the fragment manager
        // restores children itself after recreation.
        val isWizardFragmentAdded = childFragmentManager.fragments.size > 0

        outState.putBoolean("BACK_BUTTON_VISIBILITY_SAVED_STATE", isBackButtonVisible)
        outState.putBoolean("WIZARD_FRAGMENT_ADDED_SAVED_STATE", isWizardFragmentAdded)


        super.onSaveInstanceState(outState)
    }


    /**
     * Moves forward one page: the page for layoutForNextPage, carrying the query and screen name,
     * replaces the current one. The back-stack entry lets popBackStack bring the previous page
     * back. The four animations cover forward enter and exit and backward enter and exit.
     */
    fun setPage(screenName: String, layoutForNextPage: String, wizardQuery: WizardQuery) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.pageEnter,
                R.anim.pageExit,
                R.anim.pagePopEnter,
                R.anim.pagePopExit
            )
            .replace(R.id.wizardContainer,
                SearchWizardFragment.newInstance(
                    layoutForNextPage, wizardQuery, screenName
                )
            )
            .addToBackStack(null)
            .commit()

        // At least one entry is now on the back stack, so there is a page to go back to.
        binding?.buttonNavBack?.visibility = View.VISIBLE
    }


    /**
     * Returns true when it popped a page. After two setPage calls the count is 2. The first back
     * press pops to count 1 and keeps the button. The next sees 1, hides the button and pops to
     * the first page. The next sees 0, hands off to FragmentDelegate and returns false.
     */
    override fun onBackPressed(): Boolean {
        var consumed = false

        val backStackCount = childFragmentManager.backStackEntryCount

        // The count is read before the pop, and popBackStack runs asynchronously, so 1 means this
        // press returns to the first page.
        if (backStackCount == 1) {
            binding?.buttonNavBack?.visibility = View.INVISIBLE
        }

        if (backStackCount > 0) {
            childFragmentManager.popBackStack()
            consumed = true
        } else {
            super<FragmentDelegate>.onBackPressed()
        }

        return consumed
    }

    override fun shouldClose() = true


    /**
     * When the wizard gains focus, it sets the navigation bar to wizardNavigationBar, but only
     * while both its view and activity exist.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super<BaseFragment>.onFragmentFocusChanged(hasFocus)

        if (hasFocus) {
            view?.let {
                activity?.let { activity ->
                    DisplayUtils.setNavigationBarColor(
                        activity,
                        it,
                        R.color.wizardNavigationBar,
                        true
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Layout keys for the wizard root pages; HOME_SCREEN_LAYOUT_KEY is also the default first
         * page.
         */
        const val HOME_SCREEN_LAYOUT_KEY = "pkr-wizard"
        const val TOURNAMENTS_LAYOUT_KEY = "pkr-wizard-tournaments"
        const val CASH_SCREEN_LAYOUT_KEY = "pkr-wizard-cash-games"
        const val SNG_SCREEN_LAYOUT_KEY = "pkr-wizard-sit-n-go"


        /**
         * Find out the wizard root layout key according to the opening screen.
         */
        @JvmStatic
        fun getLayoutByScreenName(screenName: String): String? {
            // Maps each dynamic_screens entry's "sn" value to that entry's key and looks up
            // screenName. Entries without "sn" are skipped, and if two share an "sn" the later one
            // wins in toMap. For example, an entry with key "wizard-tournaments" and "sn" "sn.a"
            // makes "sn.a" resolve to "pkr-wizard-tournaments".
            val layoutKey = MfJson.asObject(
                MfLobbyService.getInstance().getLayoutElement("dynamic_screens")
            ).entrySet()
                .mapNotNull { (key, value) -> MfJson.getStringByPath(value, "sn")?.let { it to key } }
                .toMap()[screenName]


            // An unmatched screen name gives null; a match gets the "pkr-" prefix that the layout
            // keys above carry.
            return if (layoutKey == null) null else "pkr-$layoutKey"
        }

        @JvmStatic
        fun newInstance(
            firstLayoutPayloadKey: String = HOME_SCREEN_LAYOUT_KEY
        ): SearchWizardMainFragment {
            return SearchWizardMainFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("ATTR_FIRST_PAYLOAD_KEY", firstLayoutPayloadKey)
                    }
            }
        }
    }
}
