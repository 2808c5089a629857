/*
 * Shows the single filter widget configured for one casino category. onCreate finds the category's
 * entry among MfLobbyService's casino filters by its "catId" and takes its label as the title.
 * onViewCreated asks WidgetHolderFactory for a holder matching the entry's "style" and "uuid",
 * binds the entry JSON to it and inserts its view into the container. Once created, the holder's
 * screen name replaces the category id in the analytics screen name, and both view references are
 * dropped in onDestroyView.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.elmedor.FragmentCasinoFilterBinding
import com.elmedor.NavigatorFacade
import com.elmedor.WidgetHolderFactory
import com.elmedor.WidgetViewHolder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.Navigator

class CasinoFilterFragment : BaseNavigationBarFragment() {
    private var categoryId: String? = null
    private var title: String? = null
    private var categoryEntry: JsonObject? = null
    private var binding: FragmentCasinoFilterBinding? = null
    private var filterHolder: WidgetViewHolder? = null

    override fun getTitleText(): String? {
        return title
    }

    override fun gaiScreenName(): String {
        // Uses the holder's screen name when a holder exists, otherwise the category id, then an
        // empty string.
        return "sn.all-games-filter-" + (filterHolder?.screenName() ?: categoryId ?: "")
    }

    override fun isTabBarVisible(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("ARG_CATEGORY_ID")

        // Find the category entry by catId
        val filters = MfLobbyService.getInstance().getCasinoFilters()
        // With duplicate catIds the first entry wins; with no match, title and categoryEntry stay
        // null, so no title and no widget are shown.
        val matchingEntry = filters.firstOrNull { element ->
            val entry = MfJson.asJsonObject(element)
            MfJson.asStringOrNull(entry["catId"]) == categoryId
        }

        matchingEntry?.also { entry ->
            val entryTitle = StringUtils.nullToEmpty(MfJson.stringOf(entry, "lbl"))
            // A missing or empty label falls back to the ARG_TITLE argument.
            title = entryTitle.takeIf { it.isNotEmpty() } ?: arguments?.getString("ARG_TITLE")
            categoryEntry = MfJson.asJsonObject(entry)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = FragmentCasinoFilterBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding or a matching entry the container is left as inflated.
        val container = binding?.filterContainer ?: return
        val entry = categoryEntry ?: return

        // Cleared first, so only the holder's view remains, and a missing style leaves the
        // container empty.
        container.removeAllViews()
        val style = MfJson.asStringOrNull(entry["style"]) ?: return
        val factory = WidgetHolderFactory.factory
        // An entry without a "uuid" gets the id "default".
        val id = MfJson.asStringOrNull(entry["uuid"]) ?: "default"
        val holder = factory.createHolder(id, style, container, this)
        filterHolder = holder
        // createHolder may return null, for example for an unknown style; filterHolder is then
        // null and the screen name uses the category id.
        if (holder != null) {
            factory.bindJson(holder, entry, 0)
            container.addView(holder.itemView, 0)
        }
    }

    override fun onDestroyView() {
        // Dropping these lets the destroyed view hierarchy be freed while the fragment itself
        // lives on.
        binding = null
        filterHolder = null
        super.onDestroyView()
    }

    override fun onLogout() {
        super.onLogout()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: String, title: String? = ""): CasinoFilterFragment {
            return CasinoFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CATEGORY_ID", categoryId)
                    putBoolean("secondary", true)
                    putString("ARG_TITLE", title)
                }
            }
        }
    }
}
