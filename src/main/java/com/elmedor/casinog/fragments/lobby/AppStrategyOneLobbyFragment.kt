/*
 * Builds the lobby from the stacked layout by parsing each element's "widgets" array into
 * WidgetModel objects and diffing them with DiffUtil against the previously applied list. The
 * ListUpdateCallback turns each insert, remove, move and change into view operations on
 * rowsContainer, keeping rowViewHolders in the same index order as the container's children.
 * widgetsArr holds the last applied list and is read by each diff, so it is replaced only after
 * the diff has been dispatched. The companion keeps a weak reference to the latest created
 * instance, and getInstance creates a new one once that reference is cleared.
 */
package com.elmedor.casinog.fragments.lobby

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.gson.Gson
import com.elmedor.MfLogger
import com.elmedor.WidgetDiffCallback
import com.elmedor.WidgetHolderFactory
import com.elmedor.WidgetViewHolder
import com.elmedor.casinog.models.lobby.WidgetModel
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyService
import java.lang.ref.WeakReference

class AppStrategyOneLobbyFragment : AbstractLobbyFragment() {

    private val tag = "OneLobbyFragment"
    /**
     * Old side of the next diff; null means nothing has been applied since creation or a forced
     * update.
     */
    var widgetsArr: ArrayList<WidgetModel>? = null

    override fun getPayloadKey(): String {
        return ""
    }

    override fun gaiScreenName(): String {
        return "sn.one_lobby_frg"
    }

    override fun applyRows(forceUpdate: Boolean) {
        // The widgets are diffed against a null target, then the stored list and any leftover
        // child views are cleared, so the diff below starts with no old list.
        if (forceUpdate) {
            // clear all widgets
            diffUpdateItems(null)
            widgetsArr = null
            rowsContainer.removeAllViews()
        }

        val widgets = arrayListOf<WidgetModel>()

        val layoutArray = MfLobbyService.getInstance().stackedLayout

        // Elements without a "widgets" array are skipped, and widgets from all elements are
        // appended in layout order.
        for (element in layoutArray) {
            val rows = element.asJsonObject.getAsJsonArray("widgets")
            rows?.forEach {
                widgets.add(Gson().fromJson(it, WidgetModel::class.java))
            }
        }

        // Must run before widgetsArr is replaced, because the diff callback compares against the
        // old list.
        diffUpdateItems(widgets)

        this.widgetsArr = widgets
    }

    private fun diffUpdateItems(newWidgets: ArrayList<WidgetModel>?) {
        val diffCallback = WidgetDiffCallback(widgetsArr, newWidgets)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

        // DiffUtil reports positions relative to the container as already changed by earlier
        // callbacks, so each handler works on current child indices.
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {

            override fun onInserted(position: Int, count: Int) {
                MfLogger.infoLog(
                    LogModule.APP_STRATEGY,
                    { getLogTag() + " - onInserted position = " + position + ", count = " + count }
                )

                // New widgets fill consecutive indices, e.g. position 2 with count 3 loads new
                // widgets 2, 3 and 4.
                for (index in 0 until count) {
                    loadWidget(position + index)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                MfLogger.infoLog(
                    LogModule.APP_STRATEGY,
                    { getLogTag() + " - onRemoved " + javaClass.simpleName + " position = " + position + ", count = " + count }
                )

                // The same index is removed count times because each removal shifts the next child
                // down, e.g. position 1 with count 2 removes child 1 twice.
                for (index in 0 until  count) {
                    removeWidget(position)
                }
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                MfLogger.infoLog(
                    LogModule.APP_STRATEGY,
                    { getLogTag() + " - onMoved fromPosition = " + fromPosition + ", toPosition = " + toPosition }
                )

                // The view and its holder move together so the two lists stay aligned by index.
                val fromView: View? = rowsContainer.getChildAt(fromPosition)
                val fromViewHolder: WidgetViewHolder = rowViewHolders[fromPosition]

                rowsContainer.removeView(fromView)
                rowsContainer.addView(fromView, toPosition)
                rowViewHolders.removeAt(fromPosition)
                rowViewHolders.add(toPosition, fromViewHolder)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                MfLogger.infoLog(
                    LogModule.APP_STRATEGY,
                    { getLogTag() + " - onChanged position = " + position + ", count = " + count + ", payload = " + payload }
                )

                // Changed widgets are rebuilt from newWidgets at the same index rather than
                // rebound in place.
                for (index in 0 until  count) {
                    removeWidget(position + index)
                    loadWidget(position + index)
                }
            }

            private fun loadWidget(widgetPosition: Int) {
                // Positions past the new list are ignored; with a null list the size counts as 0,
                // so nothing loads.
                if (widgetPosition >= (newWidgets?.size ?: 0)) {
                    return
                }
                val widgetModel = newWidgets?.getOrNull(widgetPosition)

                widgetModel?.let {
                    val show = it.isVisible

                    // Set once, when the casino races widget is first seen, and never cleared
                    // here.
                    if (!hasCasinoRaces && "casino-races-lobby-widget" == it.uuid) {
                        hasCasinoRaces = true
                    }

                    // Visible widgets are built from uuid ("default" when null) and style and
                    // bound with their model and position; hidden ones get an unbound divider.
                    val newViewHolder = if (show) {
                        val newView = WidgetHolderFactory.createWidget(widgetModel.uuid ?: "default", widgetModel.style ?: "", rowsContainer, this@AppStrategyOneLobbyFragment)
                        WidgetHolderFactory.factory.bindModel(newView, widgetModel, widgetPosition)
                        newView
                    } else {
                        // hidden widgets are replaced by a divider
                        WidgetHolderFactory.createWidget("common-divider-widget", "", rowsContainer, fragment);
                    }

                    // A widget is added only when its index is at most childCount, e.g. with 2
                    // children a widget at position 4 is dropped.
                    if (rowsContainer.childCount >= widgetPosition) {
                        rowsContainer.addView(newViewHolder.itemView, widgetPosition)
                        rowViewHolders.add(widgetPosition, newViewHolder)
                    }
                }
            }

            private fun removeWidget(widgetPosition: Int) {
                // The holder is matched by identity with the child view; if the index has no child
                // the view is null and nothing is removed.
                val view = rowsContainer.getChildAt(widgetPosition)

                // Looks for the view holder to unbind its data.
                for (item in rowViewHolders) {
                    if (item.itemView === view) {
                        rowViewHolders.remove(item)
                        item.unbind()
                        break
                    }
                }

                view?.let {
                    rowsContainer.removeView(it)
                }
            }
        }
        )
    }

    fun getLogTag(): String {
        return AppStrategyOneLobbyFragment::class.java.simpleName
    }

    companion object {
        /**
         * Held weakly so the companion does not keep a destroyed fragment alive.
         */
        private var selfRef: WeakReference<AppStrategyOneLobbyFragment>? = null

        @JvmStatic
        var self: WeakReference<AppStrategyOneLobbyFragment>?
            get() = selfRef
            set(value) { selfRef = value }

        @JvmStatic
        fun newInstance(): AppStrategyOneLobbyFragment {
            val newInstance = AppStrategyOneLobbyFragment()
            self = WeakReference(newInstance)
            return newInstance
        }

        @JvmStatic
        fun getInstance(): AppStrategyOneLobbyFragment {
            // Returns the instance from the last newInstance call while it is still reachable,
            // otherwise creates and registers a fresh one.
            var instance = self?.get()
            if (instance == null) {
                instance = newInstance()
            }
            return instance
        }
    }

}
