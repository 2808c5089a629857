/*
 * Shows the child widgets of a widget JSON in a RecyclerView and passes its own lifecycle,
 * visibility and form calls on to them. bindData reads the orientation and flags, builds an
 * R2DAdapter when a fragment is present, and picks a grid or linear layout. When "withResize" is
 * set, the grid is rebuilt from the children's columnSpan values whenever the view becomes visible
 * or the layout-change delegate fires. Forwarded calls reach only the child holders the
 * RecyclerView currently has for adapter positions, as found by getChildHolders.
 */
package com.elmedor

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.OnLayoutChangeDelegate
import com.elmedor.mpsrv.PYRUserDataUpdateType

class WidgetContainerViewHolder(
    view: View,
    type: String,
    fragment: Fragment?
) :
    BaseWidget(view, type, fragment) {

    private lateinit var binding: R2dListBinding
    private var orientation: String? = null
    private var adapter: R2DAdapter? = null
    private var layoutChangeDelegate: OnLayoutChangeDelegate? = null
    /**
     * Set on each bind from "withResize"; it decides whether visibility changes rebuild the grid
     * and whether unbind detaches the delegate.
     */
    private var resizeEnabled = false

    init {
        this.binding = R2dListBinding.bind(view)
    }

    /**
     * Creates the delegate only once; its callback rebuilds the grid from whichever child holders
     * exist at that moment.
     */
    private fun attachLayoutChangeDelegate() {
        if (layoutChangeDelegate == null) {
            layoutChangeDelegate = object : OnLayoutChangeDelegate() {
                override fun onLayoutChanged() {
                    super.onLayoutChanged()
                    applyChildLayout(getChildHolders())
                }
            }
        }
    }

    /**
     * Clearing the field lets a later bind create a fresh delegate.
     */
    private fun detachLayoutChangeDelegate() {
        layoutChangeDelegate?.unregisterObserver()
        layoutChangeDelegate = null
    }

    /**
     * Children are unbound before the base widget.
     */
    override fun unbind() {
        getChildHolders().forEach { it.unbind() }
        super.unbind()

        if (resizeEnabled) {
            detachLayoutChangeDelegate()
        }
    }

    // Grid orientation value: a horizontal container is laid out as a single row of a vertical grid
    private fun getSpanCountForOrientation(orientation: String?): Int =
        if (orientation != "vertical" && orientation == "horizontal") 1 else 0

    /**
     * Uses LinearLayoutManager's constants: "horizontal" gives 0 (HORIZONTAL), and any other
     * value, null included, gives 1 (VERTICAL).
     */
    private fun getLinearOrientation(orientation: String?): Int =
        if (orientation != "vertical" && orientation == "horizontal") 0 else 1


    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The rebuild is posted so it runs after the current message; applyChildLayout then
        // forwards visibility itself, so children are told directly only in the other branch.
        if (visible && resizeEnabled) {
            binding.recyclerView.post {
                applyChildLayout(getChildHolders())
            }
        } else {
            getChildHolders().forEach { it.onVisibilityChanged(visible) }
        }
    }

    /**
     * Positions without a laid-out holder give null and are dropped, so the list can be shorter
     * than the item count, and it is empty when there is no adapter.
     */
    private fun getChildHolders(): List<BaseWidget> =
        (0 until (adapter?.itemCount ?: 0))
            .map { position ->
                binding.recyclerView.findViewHolderForAdapterPosition(position)
            }
            .filterIsInstance<BaseWidget>()

    override fun bindData(widget: JsonObject, position: Int) {
        super.bindData(widget, position)
        orientation = MfJson.getStringByPath(widget, "orientation")
        val childWidgets = MfJson.getArrayByPath(widget, "widgets")
        val parentStyle = MfJson.getStringByPath(widget, "mainContainerStyle")
        resizeEnabled = MfJson.getBooleanOr(widget, "withResize", false)
        val nestedErrorView = MfJson.getBooleanOr(widget, "nestedErrorView", false)
        with(binding) {
            // Without a fragment no adapter is made, so no items are set and the span count falls
            // back to the JSON child count.
            adapter = fragment?.let { fragment ->
                R2DAdapter(
                    fragment,
                    widgetListener,
                    data,
                    consentType,
                    navigatorTag
                )
            }

            adapter?.setItems(R2DFormUtils.filterVisibleItems(childWidgets))

            val layoutManager = if (!nestedErrorView) {
                // The span count equals the item count, at least 1, since GridLayoutManager
                // rejects fewer. With three items and "horizontal", orientation 1 (VERTICAL) with
                // three spans puts them side by side in one row; any other value gives orientation
                // 0 with three spans, stacking them in one column.
                GridLayoutManager(
                    itemView.context,
                    (adapter?.itemCount ?: childWidgets.size()).coerceAtLeast(1),
                    getSpanCountForOrientation(orientation),
                    false
                )
            } else {
                LinearLayoutManager(
                    itemView.context,
                    getLinearOrientation(orientation),
                    false
                )
            }

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            parentStyle?.also { widgetListener?.changeParentStyle(it) }
            if (resizeEnabled) attachLayoutChangeDelegate()
        }
    }

    override fun refresh() {
        getChildHolders().forEach { it.refresh() }
    }

    override fun stop() {
        super.stop()
        getChildHolders().forEach { it.stop() }
    }

    /**
     * Children are asked only while this holder is bound to an adapter, and the first child that
     * consumes back ends the search.
     */
    override fun consumeBack(): Boolean {
        if (bindingAdapter != null) {
            if (getChildHolders().any { it.consumeBack() }) return true
        }
        return super.consumeBack()
    }

    override fun onActivityResult(result: ActivityResult?) {
        getChildHolders().forEach { it.onActivityResult(result) }
    }

    override fun requestFocus(): Boolean = getChildHolders().any { it.requestFocus() }

    /**
     * map calls validate on every child before all checks the results, so each child runs its own
     * validation even after an earlier one fails; no children gives true.
     */
    override fun validate(): Boolean =
        getChildHolders()
            .map { child -> Pair(child, child.validate()) }
            .all { it.second }

    override fun getUpdateTypes(): List<PYRUserDataUpdateType> =
        getChildHolders().flatMap { child -> child.getUpdateTypes() }

    override fun getFields(): List<EditTextValidator> =
        getChildHolders().flatMap { child -> child.getFields() }

    /**
     * A total columnSpan below 1 leaves the layout as it is, though the visibility post below
     * still runs. Example: spans 2 and 1 give a three-span grid where, for a "horizontal"
     * container, the first child takes two thirds of the row.
     */
    private fun applyChildLayout(
        holders: List<BaseWidget>,
    ) {
        binding?.apply {
            val spanSum = holders
                .sumOf { it.columnSpan }
            if (spanSum < 1) return@apply

            val spanCount =
                getSpanCountForOrientation(orientation)

            val layoutManager =
                GridLayoutManager(itemView.context, spanSum, spanCount, false)

            // The lookup finds each holder by its adapter position.
            layoutManager.spanSizeLookup = GridSpanSizeLookup(holders)
            recyclerView.layoutManager = layoutManager

            // Margins of AddressViewHolder children are summed in dp and applied to the parent's
            // left and right in pixels; other holders add 0.
            val margin = holders.sumOf { (it as? AddressViewHolder)?.mainContainerMargin ?: 0 }

            if (margin != 0) {
                widgetListener?.changeParentMargins(
                    left = ViewUtils2.dpToPx(margin),
                    right = ViewUtils2.dpToPx(margin)
                )
            }
        }

        binding?.recyclerView?.post {
            holders.forEach { it.onVisibilityChanged(isActive) }
        }
    }

    /**
     * Each position gets the columnSpan of the holder bound there, or 1 when no holder in the
     * captured list matches.
     */
    class GridSpanSizeLookup(
        private val holders: List<BaseWidget>
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int =
            holders.firstOrNull { it.bindingAdapterPosition == position }?.columnSpan ?: 1
    }
}
