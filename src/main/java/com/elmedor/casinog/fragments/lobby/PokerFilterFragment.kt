/*
 * Shows a filter page for one poker category whose id arrives in the fragment arguments. onCreate
 * selects that category's filter state in PokerLobbyManager and copies its negated variant types.
 * onViewCreated builds an MfPokerDelegate that shows the category's total count and forwards
 * filter-button changes to the manager. The reset button clears filters but keeps buy-in, and the
 * show button dismisses the page. The delegate lives from onViewCreated to onDestroyView; the
 * logout listener and the manager's range state last until onDestroy.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.AnalyticsTracker
import com.elmedor.EventListener
import com.elmedor.DisplayUtils
import com.elmedor.NavigatorFacade
import com.elmedor.PageLayoutBinding
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTableInfo
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mppoker.NGTournVariantTypes

class PokerFilterFragment : AbstractLobbyFragment() {

    companion object {
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

        @JvmStatic
        fun newInstance(category: String?): PokerFilterFragment {
            val retVal = PokerFilterFragment()

            val args = Bundle()
            args.putString(ARG_CATEGORY_ID, category)
            args.putBoolean("secondary", true)
            retVal.arguments = args

            return retVal
        }
    }

    override fun gaiScreenName(): String {
        return "sn.branded.filter"
    }

    private var binding: PageLayoutBinding? = null
    private var categoryId: String? = null
    /**
     * Filled once in onCreate from the selected filter; it stays empty when the category or its
     * filter is missing.
     */
    private val negatedVariantTypes: ArrayList<NGTournVariantTypes> = ArrayList<NGTournVariantTypes>()

    /**
     * Dismisses this page on logout only while RESET_TO_LOBBY_ON_LOGOUT is off; when the flag is
     * on, the handler returns without acting.
     */
    private var logoutListener: EventListener? = object : EventListener() {
        override fun onEventLogout() {
            if (!FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                return
            }
            NavigatorFacade.dismissFragment(this@PokerFilterFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = this.arguments
        if (extras != null) {
            val category = extras.getString(ARG_CATEGORY_ID)
            if (category != null) {
                this.categoryId = category
                // The filter state is selected before the filter is looked up by the same category
                // key.
                PokerLobbyManager.selectFilterState(category)
                val filter = PokerLobbyManager.getFilters()[category]
                if (filter != null) {
                    val negateTournVariantTypes = filter.negateTournVariantTypes
                    if (negateTournVariantTypes != null) {
                        for (i in negateTournVariantTypes) {
                            negatedVariantTypes.add(i)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PageLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // The listener is torn down only here, so it outlives view recreation. clearRangeState
        // runs after super.onDestroy.
        logoutListener?.destroy()
        logoutListener = null
        super.onDestroy()
        PokerLobbyManager.clearRangeState()
    }

    override fun onDestroyView() {
        // A view can be recreated while the fragment lives, so each view gets its own delegate and
        // the old one is destroyed here.
        pokerDelegate3?.destroy()
        pokerDelegate3 = null
        // After this, the binding?. calls in the delegate and click handlers do nothing instead of
        // touching a dead view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.button?.setOnClickListener { v -> showGames(this, v) }

        val fr = this

        this.pokerDelegate3 = object : MfPokerDelegate() {
            override fun onCategoryUpdated(category: PokerTableInfo, totalCount: Long) {
                val forCatId = category.fullName

                // Updates for other categories are ignored; for example, an update whose fullName
                // differs from categoryId leaves textView2 unchanged.
                if (forCatId == fr.categoryId) {
                    fr.binding?.textView2?.text = totalCount.toString()
                }
            }

            override fun onFilterButtonChecked(filterType: Int, filterValues: List<String>, filterValuesExcluded: List<String>?, isChecked: Boolean) {
                // With no categoryId, the filter change is dropped.
                categoryId?.let { PokerLobbyManager.applyFilterChange(it, filterType, filterValues, filterValuesExcluded, isChecked) }
            }
        }

        applyStyle(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when categoryId is null.
        PokerLobbyManager.notifyFilterListeners(categoryId)
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)

        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle(getStylesheetTag())))

        val hostActivity = activity
        if (hostActivity != null) {
            DisplayUtils.setStatusBarColor(hostActivity, view)
        }
    }

    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType?): Boolean {
        return false
    }

    override fun getRightButtons(): List<View> {
        // Returns an empty list unless the stylesheet defines "btnReset", and never more than one
        // button.
        val retVal: MutableList<View> = java.util.ArrayList<View>()
        val stylesheetTag: String = getStylesheetTag()

        val styleObj: JsonObject = MfJson.asObject(StyleManager2.getInstance().getStyle(stylesheetTag))
        var el: JsonElement? = styleObj.get("btnReset")
        if (el != null) {
            val view: View = TextView(context)
            StyleBinder.applyStyleElement(view, el)
            view.setOnClickListener { v -> resetFilters(this@PokerFilterFragment, v) }
            retVal.add(view)
        }
        return retVal
    }

    override fun showLeftBackButton(): Boolean {
        return true
    }

    fun isSng(): Boolean {
        // True for ids containing "poker-sng" or "poker-pff-sng", such as "sn.poker-sng"; a null
        // id gives false.
        return null != categoryId && (categoryId!!.contains("poker-sng") || categoryId!!.contains("poker-pff-sng"))
    }

    override fun getPayloadKey(): String? {
        return "layout.pkr-branded-lobby-filter"
    }

    override fun getStylesheetTag(): String {
        return "pkr-branded-filter-style"
    }

    override fun getTitleText(): String {
        return MfScreenNames.getScreenTitle(gaiScreenName())
    }

    /**
     * Assigned in onViewCreated and cleared in onDestroyView.
     */
    private var pokerDelegate3: MfPokerDelegate? = null

    // Clears the category's filters and refreshes the shown rows
    private fun resetFilters(fr: PokerFilterFragment, v: View) {
        // The filters are reset, the rows redrawn, then listeners notified, in that order. With a
        // null category only the analytics event is sent.
        val catId = fr.categoryId
        if (catId != null) {
            PokerLobbyManager.resetFilterKeepBuyIn(catId)
            fr.redrawRows(true)
            PokerLobbyManager.notifyFilterListeners(catId)
        }
        AnalyticsTracker.trackButton("reset")
    }

    /**
     * Nothing is applied here: filter changes already reached PokerLobbyManager through the
     * delegate, so showing games only tracks the tap and dismisses the page.
     */
    private fun showGames(fr: PokerFilterFragment, view: View) {
        AnalyticsTracker.trackButton("showGames")
        NavigatorFacade.dismissFragment(fr)
    }
}
