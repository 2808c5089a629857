/*
 * Builds one section of a poker lobby filter screen as a row of toggle buttons, one for each
 * visible item in the section JSON. bind empties and refills the container each time it runs. For
 * toggle-filter actions, it drops options that the available ranges do not offer and sets each
 * button's starting state from the filter currently applied. A button's view id is the key to its
 * action JSON in itemObjects, so the change listener can find the action, send an analytics event,
 * record "checked" and dispatch it. The whole section is hidden when fewer buttons than its
 * minimum survive.
 */
package com.elmedor

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.lobby.PokerFilterFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class FilterItemHolder(
    view: View,
    containerId: String?,
    fragment: Fragment?
) : FilterBaseHolder(view, containerId, fragment) {

    private val container: ViewGroup? = view.findViewById(R.id.filterOptionsContainer)
    private val titleView: TextView? = view.findViewById(R.id.filterTitle)
    /**
     * Maps each button's view id to that item's action object. bind clears and refills it every
     * time, and the button listeners read it whenever a toggle changes.
     */
    private val itemObjects = SparseArray<JsonObject>()
    /**
     * Evaluated once at construction. It is true only when the owning fragment is a
     * PokerFilterFragment reporting SNG mode, and it makes hasMatchingSelection hide
     * tournament-variant options (types 6 and 9).
     */
    private val isSng = if (fragment is PokerFilterFragment) fragment.isSng() else false

    /**
     * Reads filterType and filterValues from the action's filterData and reports the toggle as a
     * switch event named by filterTypeName, with the new state passed as "true" or "false".
     * Returns the values as a list, or an empty list when filterValues is missing.
     */
    private fun updateFilterValue(action: JsonObject, checked: Boolean): List<String> {
        val filterData = MfJson.getObjectByPath(action, "filterData")
        val filterType = MfJson.getIntByPath(filterData, "filterType", -1)
        val filterValues = MfJson.getStringArray(filterData, "filterValues")
        AnalyticsTracker.trackEventWithList(
            filterTypeName(filterType),
            InputField.InputType.kBEInputType_switch,
            checked.toString(),
            filterValues?.toMutableList()
        )
        return filterValues?.toMutableList() ?: mutableListOf()
    }

    /**
     * Unknown types, including the -1 default used when filterType is absent, map to an empty
     * name.
     */
    private fun filterTypeName(filterType: Int): String {
        return when (filterType) {
            1 -> "GameFormat"
            2 -> "GameType"
            3 -> "TableSize"
            4 -> "GameSpeed"
            5 -> "TournState"
            6 -> "TournVariant"
            7 -> "NumberOfPlayers"
            8 -> "BuyInRange"
            9 -> "TournVariantExcluded"
            10 -> "GameFormatRegular"
            else -> ""
        }
    }

    // Whether the option starts checked for the filter currently applied.
    private fun matchesSelection(filterType: Int, filterValues: Array<String>?): Boolean {
        // When no filter is applied, every option starts checked.
        val filter = PokerLobbyManager.getCurrentFilter() ?: return true
        when (filterType) {
            // Type 1: each value must match the filter in at least one of table variant, ante, cap
            // or game category. A single value that matches none of them leaves the option
            // unchecked. A null category never counts as a match.
            1 -> {
                filterValues?.forEach { value ->
                    val tableVariant = PokerTypeNames.parseTableVariant(value)
                    val tableAnte = PokerTypeNames.parseTableHasAnte(value)
                    val tableCap = PokerTypeNames.parseTableHasCap(value)
                    val categoryType = PokerTypeNames.parseGameCategoryType(value)
                    if (!filter.tableVariantTypes.contains(tableVariant) &&
                        !filter.tableHasAnteTypes.contains(tableAnte) &&
                        !filter.tableHasCapTypes.contains(tableCap) &&
                        (categoryType == null || !filter.gameCategoryTypes.contains(categoryType))
                    ) {
                        return false
                    }
                }
            }
            // Types 2, 3, 4 and 6 each need every value's parsed type to be in the matching filter
            // set. For example, values [a, b] where only a's game type is in filter.gameTypes give
            // false. Null values skip the loop and fall through to true.
            2 -> {
                filterValues?.forEach { value ->
                    val gameType = PokerTypeNames.parseGameType(value)
                    if (!filter.gameTypes.contains(gameType)) return false
                }
            }
            3 -> {
                filterValues?.forEach { value ->
                    val maxTableSize = PokerTypeNames.parseMaxTableSize(value)
                    if (!filter.maxTableSizeTypes.contains(maxTableSize)) return false
                }
            }
            4 -> {
                filterValues?.forEach { value ->
                    val gameSpeed = PokerTypeNames.parseTournSpeed(value)
                    if (!filter.gameSpeeds.contains(gameSpeed)) return false
                }
            }
            6 -> {
                filterValues?.forEach { value ->
                    val variantType = PokerTypeNames.parseTournVariant(value)
                    if (!filter.tournVariantTypes.contains(variantType)) return false
                }
            }
            // Type 9: when the negated-variant set is not empty, the option is checked if at least
            // one value's variant is not negated, and null values give false. With no negated
            // variants it falls through to true.
            9 -> {
                if (filter.negateTournVariantTypes != null && filter.negateTournVariantTypes.size != 0) {
                    return filterValues?.any { value ->
                        val variantType = PokerTypeNames.parseTournVariant(value)
                        !filter.negateTournVariantTypes.contains(variantType)
                    } ?: false
                }
            }
            // Type 10 is the any-match counterpart of type 1: one value matching any of the four
            // fields is enough. Null values give false.
            10 -> {
                return filterValues?.any { value ->
                    val tableVariant = PokerTypeNames.parseTableVariant(value)
                    val tableAnte = PokerTypeNames.parseTableHasAnte(value)
                    val tableCap = PokerTypeNames.parseTableHasCap(value)
                    val categoryType = PokerTypeNames.parseGameCategoryType(value)
                    filter.tableVariantTypes.contains(tableVariant) ||
                        filter.tableHasAnteTypes.contains(tableAnte) ||
                        filter.tableHasCapTypes.contains(tableCap) ||
                        (categoryType != null && filter.gameCategoryTypes.contains(categoryType))
                } ?: false
            }
            else -> return true
        }
        // Reached by the loop types when no value failed, and by type 9 when there are no negated
        // variants.
        return true
    }

    // Whether the option is offered by the currently available filter ranges.
    private fun hasMatchingSelection(filterType: Int, filterValues: Array<String>?): Boolean {
        // Without available ranges, no toggle-filter option is shown.
        val availableRanges = PokerLobbyManager.getAvailableRanges() ?: return false
        return when (filterType) {
            // Type 1 counts a field only when it has more than one available entry, so a field
            // with a single possible value can never keep the option. The option stays when the
            // name of any counted entry is among the values.
            1 -> {
                (availableRanges.tableVariantTypes != null && availableRanges.tableVariantTypes.size > 1 &&
                    availableRanges.tableVariantTypes.any { PokerTypeNames.getTableVariantName(it) in (filterValues ?: emptyArray()) }) ||
                    (availableRanges.tableHasCapTypes != null && availableRanges.tableHasCapTypes.size > 1 &&
                        availableRanges.tableHasCapTypes.any { PokerTypeNames.getTableHasCapName(it) in (filterValues ?: emptyArray()) }) ||
                    (availableRanges.tableHasAnteTypes != null && availableRanges.tableHasAnteTypes.size > 1 &&
                        availableRanges.tableHasAnteTypes.any { PokerTypeNames.getTableHasAnteName(it) in (filterValues ?: emptyArray()) }) ||
                    (availableRanges.gameCategoryTypes != null && availableRanges.gameCategoryTypes.size > 1 &&
                        availableRanges.gameCategoryTypes.any { PokerTypeNames.getGameCategoryName(it) in (filterValues ?: emptyArray()) })
            }
            // Types 2, 3 and 4 are shown only when the available list is non-empty and one of its
            // names appears in the values.
            2 -> {
                if (availableRanges.gameTypes == null || availableRanges.gameTypes.size == 0) {
                    false
                } else {
                    availableRanges.gameTypes.any { PokerTypeNames.getGameTypeName(it) in (filterValues ?: emptyArray()) }
                }
            }
            3 -> {
                if (availableRanges.maxTableSizeTypes == null || availableRanges.maxTableSizeTypes.size == 0) {
                    false
                } else {
                    availableRanges.maxTableSizeTypes.any { PokerTypeNames.getMaxTableSizeName(it) in (filterValues ?: emptyArray()) }
                }
            }
            4 -> {
                if (availableRanges.gameSpeeds == null || availableRanges.gameSpeeds.size == 0) {
                    false
                } else {
                    availableRanges.gameSpeeds.any { PokerTypeNames.getTournSpeedName(it) in (filterValues ?: emptyArray()) }
                }
            }
            // Both tournament-variant types check the same range list, and both are always hidden
            // in SNG mode.
            6, 9 -> {
                if (availableRanges.tournVariantTypes == null || availableRanges.tournVariantTypes.size == 0 || isSng) {
                    false
                } else {
                    availableRanges.tournVariantTypes.any { PokerTypeNames.getTournVariantName(it) in (filterValues ?: emptyArray()) }
                }
            }
            // Type 10 is always offered, while type 5 and unknown types never are.
            10 -> true
            else -> false
        }
    }

    /**
     * Rebuilds the whole section from JSON. filterMinOptions defaults to 2, and an empty title
     * hides the title view.
     */
    override fun bind(section: JsonObject, position: Int) {
        val title = StringUtils.nullToEmpty(MfJson.getStringByPath(section, "title"))
        val minOptions = MfJson.getIntByPath(section, "filterMinOptions", 2)

        titleView?.let {
            if (title.isNotEmpty()) {
                it.text = title
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }

        val inflater = LayoutInflater.from(fragment?.context)
        // Clearing both the views and the id map first keeps leftovers from an earlier bind of
        // this holder out of the new row.
        container?.removeAllViews()
        itemObjects.clear()

        val items = MfJson.getArrayByPath(section, "items")
        var visibleCount = 0
        for (i in 0 until items.size()) {
            val item = MfJson.asObject(items[i])
            // Items without a visibility flag count as visible.
            val isVisible = MfJson.asBoolean(item.get("visibility"), true)
            if (!isVisible) continue

            val action = MfJson.getObjectByPath(item, "action")
            val actionUuid = MfJson.getStringByPath(action, "uuid")
            // Only actions with this uuid take part in filter matching. Other items are always
            // shown and start unchecked.
            val isChecked = if (actionUuid == "action-toggle-filter") {
                val filterData = MfJson.getObjectByPath(action, "filterData")
                val filterType = MfJson.getIntByPath(filterData, "filterType", -1)
                val filterValues = MfJson.getStringArray(filterData, "filterValues")
                // The continue skips the item entirely, so it gets no button and does not count
                // toward visibleCount.
                if (!hasMatchingSelection(filterType, filterValues)) continue
                matchesSelection(filterType, filterValues)
            } else {
                false
            }

            val styleJson = StyleManager2.getJson(MfJson.getStringByPath(item, "style"))
            val custom = MfJson.getObjectByPath(item, "custom")
            val icon = MfJson.getObjectByPath(custom, "icon")
            val iconUri = MfJson.getStringByPath(icon, "uri")

            val button = inflater.inflate(R.layout.filterToggleButton, container, false) as ToggleButton
            // The starting state is set before the listener is attached, so binding does not fire
            // an action.
            button.isChecked = isChecked
            // Every button needs a distinct id, because the id is its key in itemObjects.
            if (button.id == View.NO_ID) {
                button.id = View.generateViewId()
            }
            // Runs only on toggles after binding. The action is looked up by id at that moment, so
            // it must already be in itemObjects by then.
            button.setOnCheckedChangeListener { _, checked ->
                val itemAction = itemObjects[button.id]
                updateFilterValue(itemAction, checked)
                // Writes the new state into the action object itself before dispatching, so the
                // handler sees "checked". The same object is reused on later toggles until the
                // next bind.
                itemAction.addProperty("checked", checked)
                MfActionFactory.getInstance().handleAction(fragment, itemAction)
            }
            // An icon is passed through the style JSON as drawableStart, so StyleBinder applies it
            // together with the rest of the style.
            if (!iconUri.isNullOrEmpty()) {
                styleJson.addProperty("drawableStart", iconUri)
            }
            val itemTitle = StringUtils.nullToEmpty(MfJson.getStringByPath(item, "title"))
            button.text = itemTitle
            // Using the title for both states keeps the label from changing when the button is
            // toggled.
            button.textOn = button.text
            button.textOff = button.text
            StyleBinder.applyStyleElement(button, styleJson)
            itemObjects.put(button.id, action)
            // visibleCount is both the insertion index and the number of buttons added, so the
            // buttons keep the JSON order.
            container?.addView(button, visibleCount++)
        }

        // For example, with the default minimum of 2 and only one option left after filtering, the
        // whole section is hidden. The section style is applied only when the section is shown.
        if (visibleCount < minOptions) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            val sectionStyle = StyleManager2.getJson(MfJson.getStringByPath(section, "style"))
            StyleBinder.applyStyleElement(itemView, sectionStyle)
        }
    }
}
