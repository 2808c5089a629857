package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.elmedor.DisplayUtils
import com.elmedor.ResourceUtils
import com.elmedor.R
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2

/**
 * Tabs share the bar width equally, and selection is tracked by tab title. Two tabs with the same
 * title are styled as selected together.
 */
class MfBottomBarContainer : LinearLayout {
    /**
     * This lives in the companion, so every bar instance writes the same value. The last
     * setItemSelected call wins, and 0 is stored when the selected tab has no id.
     */
    companion object TabSelectionAccess {
        /**
         * The tab Id of the currently selected tab in the bottombar
         */
        var lastSelectedItemId = 0
    }

    /**
     * The child views that the bottombar has
     */
    val childViews: ArrayList<TabItem> = arrayListOf()

    /**
     * Visibility of the badge on the MyStars tabs
     */
    var myStarsBadgeVisibility = View.GONE
    /**
     * Empty means nothing is selected yet, so the next tab added becomes selected.
     */
    private var selectedTitle = ""

    private val stateHelper = BottomBarRefillListener(this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    class TabItem(val iconUrl: String?, val tabTitle: String, val unselectedTint: ColorStateList,
            val selectedTint: ColorStateList, val tabId: Int?, var selected: Boolean,
            val clickAction: () -> Unit)

            : LobbyItem()
    {
        companion object FACTORY {

            /**
             * tabTitle falls back to "" while title keeps the item's nullable value.
             * hasItemWithTitle compares title, not tabTitle.
             */
            fun create(tabId: Int, item: LobbyItem, clickAction: () -> Unit, selected: Boolean): TabItem {
                val selectedTint =
                        ColorStateList.valueOf(StyleBinder.parseColorElement(
                                StyleManager2.getInstance().getStyle("tabbar_selected_color")))

                val unselectedTint =
                        ColorStateList.valueOf(StyleBinder.parseColorElement(
                                StyleManager2.getInstance().getStyle("tabbar_base_color")))

                val child = TabItem(item.icon?.uri, item.title ?: "", unselectedTint,
                        selectedTint, tabId, selected, clickAction).apply {
                    title = item.title
                    detail = item.detail
                    action = item.action
                }
                return child
            }
        }

        /**
         * Cached view of the tab item for quick operations
         */
        var view: View? = null
    }

    /**
     * Add a tab to the bar container
     */
    fun addChild(child: TabItem, viewId: Int?) {
        // Inflated without a parent, so the layout params are set by hand below.
        val v = LayoutInflater.from(context).inflate(R.layout.mf_bottom_bar_tab_item, null, false)

        /**
         * Set the tab as selected if it is the first tab added to the bottombar
         * or if it carries the currently selected title
         */
        if (selectedTitle.isEmpty()) {
            selectedTitle = child.tabTitle
            child.selected = true
        } else if (selectedTitle == child.tabTitle) {
            child.selected = true
        }

        val icon = v.findViewById<ImageButton>(R.id.mf_bottombar_button)
        val label = v.findViewById<TextView>(R.id.mf_bottombar_label)
        /**
         * The badge shown on some tabs
         */
        val badge = v.findViewById<TextView>(R.id.mf_bottombar_badge)

        // A zero width with weight 1 splits the bar evenly, so with four tabs each gets a quarter.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1.0f
            gravity = Gravity.CENTER
        }

        super.setBackground(ContextCompat.getDrawable(context, R.drawable.mf_bottom_bar_background))
        // Keep dark mode from recoloring the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
        v.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 6f))
        v.layoutParams = lp

        // Setup icon.
        icon?.background = ContextCompat.getDrawable(context,
                ResourceUtils.resolveIconId(child.iconUrl ?: ""))
        icon?.backgroundTintList = if (child.selected) child.selectedTint else child.unselectedTint
        icon?.isSelected = child.selected

        // Setup label.
        label?.textSize = if (child.selected) 11f else 10f
        label?.setTextColor(if (child.selected) child.selectedTint else child.unselectedTint)
        label?.text = child.tabTitle

        v.setOnClickListener { child.clickAction() }
        child.view = v

        // At this point the new tab is not yet in childViews. setItemSelected therefore restyles
        // only the earlier tabs, and this tab keeps the styling set above. The selected flag of
        // the earlier tabs is left unchanged.
        if (child.selected) {
            setItemSelected(child.tabTitle)
        }

        // If this is the MyStars tab, show its badge when needed
        if (child.tabId == MfLobbyMainFragment.TAB_MYSTARS && myStarsBadgeVisibility == View.VISIBLE) {
            badge?.visibility = View.VISIBLE
        }

        childViews.add(child)

        // Beyond five tabs, every label shrinks by 2sp (11/10 becomes 9/8). This includes the tab
        // just added. The selected title picks the size.
        if (childViews.size > 5) {
            childViews.forEach { item ->
                item.view?.findViewById<TextView>(R.id.mf_bottombar_label)?.run {
                    textSize = if (item.tabTitle == selectedTitle) 9f else 8f
                }
            }
        }

        // An id from the caller is used as given; otherwise a fresh one is generated.
        v.id = viewId ?: View.generateViewId()
        addView(v)
        invalidate()
    }

    /**
     * Check if the bottombar has a certain item
     */
    fun hasItemWithTitle(item: LobbyItem): Boolean {
        // Compares the nullable title, so two items whose titles are both null count as a match.
        return childViews.any { it.title == item.title }
    }

    /**
     * Find the view of an item using its tab Id
     */
    fun findViewByTabId(tabId: Int) : View? {
        // Returns the first tab with this id, or null when there is none.
        childViews.forEach { tabItem ->
            if(tabItem.tabId == tabId)
                return tabItem.view
        }
        return null
    }

    /**
     * Reset the current selection
     */
    fun clearSelection() {
        // setItemSelected sets the title again. It stays empty only when there are no tabs or the
        // last tab has no view.
        selectedTitle = ""
        // Auto-select last item.
        val child = childViews.lastOrNull()
        if (child != null ) {
            setItemSelected(child.tabTitle)
        }
    }

    /**
     * Select the first tab, as addChild does for a bar without a selection
     */
    fun selectDefaultItem() {
        childViews.firstOrNull()?.let { setItemSelected(it.tabTitle) }
    }

    /**
     * Draw the selected tab in its highlighted state again after the tabs were rebuilt
     */
    fun highlightTabBar() {
        if (selectedTitle.isNotEmpty()) setItemSelected(selectedTitle)
    }

    fun selectItem(itemId: Int): LobbyItem? {
        var selectedItem: TabItem? = null
        // Unlike findViewByTabId, the last tab with a matching id wins. With no match, the
        // selection is unchanged and null is returned.
        childViews.forEach { tabItem ->
            if(tabItem.tabId == itemId){
                selectedItem = tabItem
            }
        }
        selectedItem?.run { setItemSelected(tabTitle) }
        return selectedItem
    }

    /**
     * Set the visibility of the badge on the MyStars tabs
     */
    fun setBadgeVisibility(visibility: Int) {
        myStarsBadgeVisibility = visibility
        childViews.forEach { 
            // Updates both ids 6 and 15, while addChild applies the stored value only to id 6.
            if(it.tabId == MfLobbyMainFragment.TAB_MYSTARS || it.tabId == MfLobbyMainFragment.TAB_PROMO_REWARDS) {
                it.view?.findViewById<TextView>(R.id.mf_bottombar_badge)?.visibility = visibility
            }
        }
    }

    /**
     * Update the badge of the refill tab from the cashier state
     */
    fun refreshAllowedVisibility() {
        val amount = MfCashier.refillPlayMoneyResult.currentAllowed
        // The badge shows only for a non-zero allowed amount, a logged-in user, and one of the two
        // play-money modes.
        val visibility = if (amount != 0L && MfRAMService.getInstance().isLoggedIn &&
            (MfRAMService.getInstance().isPlayMoneyMode || MfRAMService.getInstance().isPlayMoneyOnly)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        childViews.forEach {
            if(it.tabId == MfLobbyMainFragment.TAB_ACCOUNT) {
                it.view?.findViewById<TextView>(R.id.mf_bottombar_badge)?.visibility = visibility
            }
        }
        // The badge above uses the value read before this request is made.
        MfCashier.requestRefillPlayMoneyInfo()
    }

    /**
     * Clear all the children added to the container view
     */
    override fun removeAllViews() {
        // selectedTitle is kept, so a re-added tab with that title is selected again.
        super.removeAllViews()
        childViews.clear()
    }

    /**
     * Select the item with this title and deselect the others
     */
    fun setItemSelected(itemTitle: String) {
        // Direct TextView children get the tint colour and text size; every other child gets the
        // selected state and background tint. A tab without a cached view is skipped and can never
        // become selected.
        childViews.forEach { item ->
            item.view?.run {
                if (item.tabTitle == itemTitle) {
                    val group = this as ViewGroup
                    for (i in 0 until group.childCount) {
                        val viewItem = group.getChildAt(i)
                        if(viewItem is TextView) {
                            viewItem.setTextColor(item.selectedTint)
                            viewItem.textSize = if (childViews.size > 5) 9f else 11f
                        }
                        else {
                            viewItem.isSelected = true
                            viewItem.backgroundTintList = item.selectedTint
                        }

                        // Written once per child view, with the same values each time.
                        lastSelectedItemId = item.tabId ?: 0
                        selectedTitle = item.tabTitle
                    }
                } else {
                    val group = this as ViewGroup
                    for (i in 0 until group.childCount) {
                        val viewItem = group.getChildAt(i)
                        if(viewItem is TextView) {
                            viewItem.setTextColor(item.unselectedTint)
                            viewItem.textSize = if (childViews.size > 5) 8f else 10f
                        } else {
                            viewItem.isSelected = false
                            viewItem.backgroundTintList = item.unselectedTint
                        }
                    }
                }
            }
        }
    }
}
