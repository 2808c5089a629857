/*
 * Creates and binds the view holders for lobby cells and runs the action of a tapped cell.
 * createCell picks a holder class and layout from the cell's uuid. bindCell fills the holder,
 * hands it the fragment, and adds a click listener when the item has an action and the holder set
 * none. A click shows a confirmation first for the remove-from-all title; otherwise it is tracked,
 * offered to the dynamic tab bar, then given to executeLobbyAction, which blocks repeats for a
 * short time.
 */
package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfLobbyMainDynamicBarFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.utils.Notifications

object LobbyCellFactory {

    /**
     * Each branch inflates with attachToRoot false, taking layout params from the parent but
     * leaving the adding of the view to the caller.
     */
    fun createCell(uuid: String?, parent: ViewGroup): LobbyAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Several uuids share a holder class with different layouts; the three push cells share
        // layout and holder. The two badge uuids differ only in the boolean given to
        // CasinoTileInfoViewHolder. A null uuid falls to else.
        return when (uuid) {
            "switch-centered-widget" -> SwitchViewHolder(
                inflater.inflate(
                    R.layout.cell_layout_switch_centered,
                    parent,
                    false
                )
            )

            "widget-account-cell-top" -> DetailItemViewHolder(
                inflater.inflate(
                    R.layout.cell_account_layout_top,
                    parent,
                    false
                )
            )

            "widget-mystars-cell" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.cell_mf_mystars_widget,
                    parent,
                    false
                )
            )

            "widget-account-balances-cell-top" -> DetailItemViewHolder(
                inflater.inflate(
                    R.layout.cell_account_balances_layout_top,
                    parent,
                    false
                )
            )

            "widget-mystars" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.cell_mf_mystars_widget_v2,
                    parent,
                    false
                )
            )

            "widget-loyalty" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.cell_mf_loyalty_widget,
                    parent,
                    false
                )
            )

            "widget-cell-personal-multiline" -> DetailItemViewHolder(
                inflater.inflate(
                    R.layout.cell_casino_splash_left_multiline,
                    parent,
                    false
                )
            )

            "widget-cell-personal-cta-multiline" -> DetailItemViewHolder(
                inflater.inflate(
                    R.layout.cell_layout_personal_cta_multiline,
                    parent,
                    false
                )
            )

            "widget-cell-text" -> TitleViewHolder(
                inflater.inflate(
                    R.layout.cell_layout_text,
                    parent,
                    false
                )
            )

            "pkr-wizard-label-widget" -> TitleViewHolder(
                inflater.inflate(
                    R.layout.layout_casino_wizard_title,
                    parent,
                    false
                )
            )

            "widget-image" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.layout_splashscreen_background,
                    parent,
                    false
                )
            )

            "widget-cell-multiline" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.cell_casino_splash_multiline,
                    parent,
                    false
                )
            )

            "widget-cell-grid" -> LobbyGridHolder(
                inflater.inflate(
                    R.layout.cell_layout_grid,
                    parent,
                    false
                )
            )

            "widget-cell-switch" -> PrefsSwitchHolder(
                inflater.inflate(
                    R.layout.cell_mfpref_switch,
                    parent,
                    false
                )
            )

            "widget-cell-checked" -> IconTitleViewHolder(
                inflater.inflate(
                    R.layout.cell_layout_checked,
                    parent,
                    false
                )
            )

            "wizard-widget" -> CustomViewHolder(
                inflater.inflate(
                    R.layout.layout_casino_wizard,
                    parent,
                    false
                )
            )

            "widget-mystars-category-cell" -> LobbyGridHolder(
                inflater.inflate(
                    R.layout.cell_mf_mystarsv5_category,
                    parent,
                    false
                )
            )

            "widget-chained-badge-item" -> CasinoTileInfoViewHolder(
                inflater.inflate(
                    R.layout.tile_content_info,
                    parent,
                    false
                ), true
            )

            "widget-badge-item" -> CasinoTileInfoViewHolder(
                inflater.inflate(
                    R.layout.tile_content_info,
                    parent,
                    false
                ), false
            )

            "widget-cell-push" ->
                CasinoItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_casino_layout,
                        parent,
                        false
                    )
                )

            "widget-cell-push-nudge" ->
                CasinoItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_casino_layout,
                        parent,
                        false
                    )
                )

            "widget-cell-push-timer" ->
                CasinoItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_casino_layout,
                        parent,
                        false
                    )
                )

            "widget-cell-partner" ->
                IconTitleViewHolder(
                    inflater.inflate(
                        R.layout.cell_layout_partner,
                        parent,
                        false
                    )
                )

            "section-separator", "widget-cell-divider-line" ->
                SeparatorViewHolder(
                    inflater.inflate(
                        R.layout.cell_casino_separator_line,
                        parent,
                        false
                    )
                )

            else -> {
                // Unknown or null uuids are reported through SoftAssert, and the generic casino
                // cell is still returned, so createCell always yields a holder.
                SoftAssert.checkCondition(false, "Mf - missing uuid: $uuid")
                CasinoItemViewHolder(
                    inflater.inflate(
                        R.layout.cell_casino_layout,
                        parent,
                        false
                    )
                )
            }
        }
    }

    fun bindCell(holder: LobbyAdapterViewHolder, item: LobbyItem, fragment: Fragment) {
        // Clearing first keeps a recycled view from running the previous item's handler and lets
        // the hasOnClickListeners check see only listeners set by bind.
        holder.itemView.setOnClickListener(null)
        holder.bind(item, fragment)
        holder.onAttachFragment(fragment)
        // Items without an action get no listener here.
        val action = item.action ?: return
        // Tracking key: the action's "d" field, else "uuid", else empty.
        val id = MfJson.getStringByPath(action, "d") ?:
                 MfJson.getStringByPath(action, "uuid") ?: ""
        // the holder may have set its own click listener while binding
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener { view ->
                onCellClicked(item, id, fragment, view)
            }
        }
    }

    private fun onCellClicked(item: LobbyItem, t13nKey: String, fragment: Fragment, view: View) {
        val title = item.title
        // An item without a title does nothing on click, not even tracking.
        if (title == null) return
        when {
            // Compares, ignoring case, with the current translation of TXTCLI_Remove_from_All.
            title.equals(LobbyTranslations["TXTCLI_Remove_from_All"], true) -> {
                // Two texts joined by a space, a blank line, then the question.
                val message = String.format("%s %s%n%n%s",
                    LobbyTranslations["TXTCLI_By_removing_your_player_accoun_ELL"],
                    LobbyTranslations["TXTCLI_You_will_not_be_eligible_for_p_ELL"],
                    LobbyTranslations["TXTCLI_Are_you_sure_you_want_to_be_re_ELL_3"]
                )
                val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>()
                // Cancel has no callback; only OK runs executeLobbyAction, and this path records
                // no tracking.
                buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.cancel, "cancel", null))
                buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.ok, "ok") {
                    executeLobbyAction(item, fragment)
                })
                MessageBoxHelper.showMessageBox(message, null, true, buttons = buttons)
            }

            else -> {
                // Tracking happens before the tab bar check, so it is recorded even if the tab bar
                // takes the action.
                AnalyticsTracker.trackButton(t13nKey)
                // executeTabBarAction runs only when the flag is on and the fragment is the
                // dynamic bar fragment; true means it handled the item.
                if (FeatureFlag.DYNAMIC_TAB_BAR.on()
                    && fragment is MfLobbyMainDynamicBarFragment
                    && fragment.executeTabBarAction(item = item)) {
                    // the action has been taken by the tab bar; stop here
                    return
                }
                executeLobbyAction(item, fragment)
            }
        }
    }

    private fun executeLobbyAction(item: LobbyItem, fragment: Fragment) {
        // prevent this from being triggered more than once if user keeps clicking
        if (item.isProcessingAction) return
        // The flag is per item, so other items stay clickable.
        item.isProcessingAction = true
        App.getInstance().closeDrawers()
        val action = item.action
        action?.addProperty("title", item.title)
        action?.also {
            MfActionFactory.getInstance().handleAction(fragment, it)
        }
        // The notification is sent even when the item has no action.
        Notifications.notify(Notifications.NotificationType.LOBBY_ACTION_HANDLED, null, fragment)
        // reset the flag after a short delay
        App.sHandler.postDelayed({ item.isProcessingAction = false }, 625L)
    }
}
