/*
 * Binds a lobby item to a title, subtitle and toggle switch. The item's action JSON supplies the
 * preference key ("d") and the "uuid" that chooses the store: general preferences or poker
 * settings. Flipping the switch sets updating and writes through persist. The store's change
 * callback then syncs the switch to the stored value and clears updating. On every rebind, the
 * delegates of the previous item are destroyed before new ones are made.
 */
package com.elmedor

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.mf.poker.MfPokerSettingsDelegate

class SwitchItemHolder(
    view: View,
    delegateSimpleName: String
) : WidgetViewHolder(view, delegateSimpleName) {

    private val binding = LobbySwitchBinding.bind(view)

    /**
     * Each bind destroys both before creating at most one new one; the other keeps its old,
     * already destroyed reference.
     */
    private var prefsDelegate: MfPreferencesDelegate? = null
    private var pokerDelegate: MfPokerSettingsDelegate? = null

    // Set when the user flips the switch, so the preference callback does not reset it.
    private var updating = false

    override fun bindItem(lobbyItem: LobbyItem) {
        super.bindItem(lobbyItem)
        binding.titleText.text = lobbyItem.title
        binding.subtitleText.text = lobbyItem.subtitle

        val prefKey = MfJson.getStringByPath(lobbyItem.action, "d")
        val uuid = MfJson.getStringByPath(lobbyItem.action, "uuid")
        // A rebound holder first drops the delegates of its earlier item.
        prefsDelegate?.destroy()
        pokerDelegate?.destroy()
        // Items without a "d" key hide the switch and drop its listener.
        if (prefKey != null) {
            // field is the switch's starting value, read from the chosen store. An unknown uuid is
            // reported through failIfEnabled and shows the switch off.
            val field = if (uuid == "prefs-action-toggle") {
                prefsDelegate = object : MfPreferencesDelegate() {
                    override fun onEventPreferenceChanged(key: String) {
                        // Changes to other keys, and to the excluded
                        // "mfprefs_participate_in_upcoming_on" key, are ignored. Every matching
                        // change is sent to analytics with the value read back.
                        if (StringUtils.isNonEmptyString(prefKey) && prefKey == key && "mfprefs_participate_in_upcoming_on" != key) {
                            val isChecked = MfPreferences.getInstance().getBooleanOrDefault(prefKey)
                            // Example: the user turns the switch on, updating becomes true and
                            // true is stored. The callback then reads true, which equals the
                            // switch, so only updating is cleared. A change from elsewhere arrives
                            // with updating false and moves the switch.
                            if (isChecked != binding.toggleSwitch.isChecked && !updating) {
                                binding.toggleSwitch.isChecked = isChecked
                            }
                            updating = false
                            AnalyticsTracker.trackEventWithLabel(key, InputField.InputType.kBEInputType_switch, isChecked.toString())
                        }
                    }
                }
                MfPreferences.getInstance().getBooleanOrDefault(prefKey)
            } else if (uuid == "prefs-poker-action-toggle") {
                pokerDelegate = object : MfPokerSettingsDelegate() {
                    override fun onEventPreferenceChanged(key: String, value: Boolean) {
                        // Uses the value passed in instead of rereading the store, and sends
                        // nothing to analytics.
                        if (StringUtils.isNonEmptyString(prefKey) && prefKey == key && "mfprefs_participate_in_upcoming_on" != key) {
                            val isChecked = value
                            if (isChecked != binding.toggleSwitch.isChecked && !updating) {
                                binding.toggleSwitch.isChecked = isChecked
                            }
                            updating = false
                        }
                    }
                }
                PokerPreferences.instance.getBoolean(prefKey)
            } else {
                with(MfLogger) {
                    this@SwitchItemHolder.failIfEnabled { "Invalid switch action: $uuid" }
                }
                false
            }
            binding.toggleSwitch.bind(field, prefKey, uuid)
        } else {
            binding.toggleSwitch.setOnCheckedChangeListener(null)
            binding.toggleSwitch.visibility = View.GONE
        }
    }

    private fun SwitchCompat.bind(field: Boolean, prefKey: String, uuid: String?) {
        visibility = View.VISIBLE
        // The listener is removed before isChecked is set so the starting value is not persisted
        // back as a user change.
        setOnCheckedChangeListener(null)
        isChecked = field
        setOnCheckedChangeListener { _, switchValue ->
                updating = true
                persist(uuid, prefKey, switchValue)
            }
    }

    companion object {
        /**
         * Writes to the store named by uuid. Any other uuid writes nothing, so the switch moves
         * but the value is not saved.
         */
        private fun persist(uuid: String?, prefKey: String, value: Boolean) {
            when (uuid) {
                "prefs-action-toggle" -> MfPreferences.getInstance().setBoolean(prefKey, value)
                "prefs-poker-action-toggle" -> PokerPreferences.instance.setBoolean(prefKey, value)
            }
        }
    }
}
