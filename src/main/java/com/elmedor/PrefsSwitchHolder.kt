/*
 * Binds a list row with a toggle switch to one boolean setting. The action's uuid picks the store:
 * general preferences, poker preferences or the auto-accept price-change flag. bindFragment fills
 * the title, subtitle and icon and makes a tap on the row flip the switch. onViewAttached loads
 * the current value, installs a listener that writes user toggles to the store, and adds a
 * delegate that mirrors outside changes onto the switch; onViewDetached removes them. The
 * suppressed flag and lastToggleTime are shared by both directions: the user's own write does not
 * bounce back, and toggles within a second of the last one are reverted.
 */
package com.elmedor

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.poker.MfPokerSettingsDelegate

class PrefsSwitchHolder(itemView: View) : LobbyAdapterViewHolder(itemView) {
    /**
     * Setting key read from the action's "d" path in bindFragment; onViewAttached does nothing
     * while it is null.
     */
    private var actionKey: String? = null
    /**
     * Set when a user toggle is written out, so a delegate that then sees a mismatched value
     * leaves the switch alone; any delegate callback for the key clears it.
     */
    private var suppressed = false
    /**
     * Time of the last accepted toggle in epoch milliseconds; 0 guarantees the next toggle passes
     * the one-second check.
     */
    private var lastToggleTime: Long = 0
    private val binding = SwitchRowBinding.bind(itemView)
    private var prefsDelegate: MfPreferencesDelegate? = null
    private var pokerSettingsDelegate: MfPokerSettingsDelegate? = null
    private var autoAcceptDelegate: EventListener? = null
    /**
     * The divider is shown when either the title or the subtitle is non-empty and is never hidden
     * here.
     */
    override fun bindFragment(fragment: Fragment) {
        actionKey = MfJson.getStringByPath(lobbyItem.action, "d")
        if (StringUtils.isNonEmptyString(lobbyItem.title)) {
            binding.title.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.title.text = lobbyItem.title
        } else {
            binding.title.visibility = View.GONE
        }
        if (StringUtils.isNonEmptyString(lobbyItem.subtitle)) {
            binding.subtitle.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.subtitle.text = lobbyItem.subtitle
        } else {
            binding.subtitle.visibility = View.GONE
        }
        val icon = lobbyItem.icon

        // The icon appears only when it has a uri. When the style's "icon" object has "hidden" set
        // to true, it becomes invisible but keeps its space.
        icon?.let {
            it.uri?.let { resourceUri->
                binding.icon.visibility = View.VISIBLE
                val iconImageDrawable =
                    AppCompatResources.getDrawable(binding.icon.context, ResourceUtils.resolveIconId(resourceUri))
                binding.icon.setImageDrawable(iconImageDrawable)
                if (MfJson.asBoolean(
                        MfJson.asObject(
                            MfJson.asObject(
                                lobbyItem.style.let{ style->
                                    StyleManager2.getInstance().getStyle(style)
                                }
                            )["icon"]
                        )["hidden"], false
                    )
                ) {
                    binding.icon.visibility = View.INVISIBLE
                }
            }
        }
        // Tapping anywhere on the row goes through the same change listener as toggling the switch
        // directly, debounce included.
        itemView.setOnClickListener {
            MfLogger.debugLog(binding) { "Mf - onClick: " + lobbyItem.title }
            binding.toggle.toggle()
        }
        binding.toggle.visibility = View.VISIBLE
    }

    override fun onViewAttached() {
        val action = MfJson.getStringByPath(lobbyItem.action, "uuid")
        val key = actionKey
        if (key != null) {
            // Each branch creates the delegate for its store and yields the initial switch value.
            // An unknown action is reported through failIfEnabled and starts unchecked.
            val value: Boolean = when (action) {
                "prefs-action-toggle" -> {
                    prefsDelegate = object : MfPreferencesDelegate() {
                        override fun onEventPreferenceChanged(changedKey: String) {
                            // Only changes to this row's key are handled.
                            // "mfprefs_participate_in_upcoming_on" is skipped entirely, so for
                            // that key suppressed is not cleared either.
                            if (StringUtils.isNonEmptyString(key) && key == changedKey) {
                                if (changedKey != "mfprefs_participate_in_upcoming_on") {
                                    val newValue = MfPreferences.getInstance().getBooleanOrDefault(key)
                                    if (newValue != binding.toggle.isChecked) {
                                        if (!suppressed) {
                                            // Zeroing lastToggleTime lets the change listener
                                            // accept this programmatic update instead of reverting
                                            // it. The listener then writes the same value back and
                                            // sets suppressed.
                                            lastToggleTime = 0
                                            binding.toggle.isChecked = newValue
                                        }
                                    }
                                    // For this key, every change is sent to analytics with the new
                                    // value as the label, whether the user or another source made
                                    // it.
                                    if (changedKey == "mfprefs_autoswitchtables_on") {
                                        val value = MfPreferences.getInstance().getBooleanOrDefault(key)
                                        AnalyticsTracker.trackEventWithLabel(
                                            "poker-prefs-$key",
                                            InputField.InputType.kBEInputType_switch,
                                            value.toString()
                                        )
                                    }
                                    suppressed = false
                                }
                            }
                        }
                    }
                    MfPreferences.getInstance().getBooleanOrDefault(key)
                }
                "prefs-poker-action-toggle" -> {
                    pokerSettingsDelegate = object : MfPokerSettingsDelegate() {
                        override fun onEventPreferenceChanged(changedKey: String, value: Boolean) {
                            if (StringUtils.isNonEmptyString(actionKey) && actionKey == changedKey) {
                                if (changedKey != "mfprefs_participate_in_upcoming_on") {
                                    // The poker store supplies the new value with the event, so it
                                    // is not read again here.
                                    val newValue = value
                                    if (newValue != binding.toggle.isChecked) {
                                        if (!suppressed) {
                                            lastToggleTime = 0
                                            binding.toggle.isChecked = newValue
                                        }
                                    }
                                    suppressed = false
                                }
                            }
                        }
                    }
                    PokerPreferences.instance.getBoolean(key)
                }

                "action-autoaccept-button-toggle" -> {
                    // No key filter here: every auto-accept event is mirrored onto this switch.
                    autoAcceptDelegate = object : EventListener() {
                        override fun onEventPlayerAutoAcceptPriceChange(`val`: Boolean) {
                            if (`val` != binding.toggle.isChecked) {
                                if (!suppressed) {
                                    lastToggleTime = 0
                                    binding.toggle.isChecked = `val`
                                }
                            }
                            suppressed = false
                        }
                    }
                    MfRAMService.getInstance().trigger_onEventExternalModelsUpdateCheck()
                    MfRAMService.getInstance().getAutoAcceptPriceChanges()
                }

                else -> {
                    MfLogger.failIfEnabled(binding) { "Invalid switch action: $action" }
                    false
                }
            }
            // Set before the listener is attached, so loading the stored value writes nothing
            // back.
            binding.toggle.isChecked = value
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                val currentTime = System.currentTimeMillis()
                // Example: a toggle at 5000 ms is accepted and records 5000. A toggle at 5800
                // fails 6000 < 5800 and is flipped back. A toggle at 6001 is accepted again.
                if (lastToggleTime + 1000 < currentTime) {
                    lastToggleTime = currentTime
                    suppressed = true
                    // Accepted toggles are written to the store chosen by the same uuid that
                    // picked the delegate; an unknown action writes nothing.
                    when (action) {
                        "action-autoaccept-button-toggle" -> MfRAMService.getInstance()
                            .setAutoAcceptPriceChanges(isChecked)

                        "prefs-poker-action-toggle" -> PokerPreferences.instance
                            .setBoolean(key, isChecked)

                        "prefs-action-toggle" -> MfPreferences.getInstance().setBoolean(key, isChecked)
                    }
                } else {
                    // Toggled again within a second: revert the change
                    binding.toggle.isChecked = !binding.toggle.isChecked
                }
            }
        }
    }

    override fun onViewDetached() {
        // The listener is removed and every delegate is destroyed and cleared, so a recycled
        // holder starts empty; onViewAttached creates the matching delegate again.
        binding.toggle.setOnCheckedChangeListener(null)
        prefsDelegate?.destroy()
        prefsDelegate = null
        pokerSettingsDelegate?.destroy()
        pokerSettingsDelegate = null
        autoAcceptDelegate?.destroy()
        autoAcceptDelegate = null
    }

    companion object
}
