/*
 * Binds a lobby list item to a labeled on/off switch that is backed by a boolean preference in one
 * of two stores. bindFragment takes the preference key from the action's "d" field and fills in
 * the titles and icons. onViewAttached picks the store from the action's "uuid", subscribes a
 * delegate for outside changes and wires the toggle listener. onViewDetached undoes both steps,
 * and attach must follow bind for the key to be set. User toggles are written to the store, and
 * change events from the store update the switch unless they echo this holder's own write.
 */
package com.elmedor

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.poker.MfPokerSettingsDelegate

class SwitchViewHolder(view: View) : LobbyAdapterViewHolder(view) {
    private val binding: SwitchItemBinding = SwitchItemBinding.bind(view)
    private var dataKey: String? = null
    /**
     * Set just before this holder writes a preference, so the change event that follows does not
     * reset the switch. The next matching event clears it.
     */
    private var ignoreNextChange = false
    private var lastToggleTime: Long = 0
    private var preferencesDelegate: MfPreferencesDelegate? = null
    private var pokerSettingsDelegate: MfPokerSettingsDelegate? = null

    companion object

    private fun onPreferenceChanged(key: String, prefKey: String?) {
        // Acts only on events for this holder's key, and never for the upcoming-participation key.
        // The store to read is chosen by which delegate exists: the poker store is read when a
        // poker delegate was created.
        if (key.isNotEmpty() && key == prefKey && "mfprefs_participate_in_upcoming_on" != prefKey) {
            val on = if (pokerSettingsDelegate != null) PokerPreferences.instance.getBoolean(key) else MfPreferences.getInstance().getBooleanOrDefault(key)
            if (on != binding.switchView.isChecked() && !ignoreNextChange) {
                binding.switchView.setChecked(on)
            }
            ignoreNextChange = false
        }
    }

    // Toggles faster than once per second are reverted.
    private fun onSwitchToggled(action: String?, key: String, compoundButton: CompoundButton, isChecked: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        // The first toggle always passes because lastToggleTime starts at 0. A toggle at 1500 ms
        // after one at 1000 ms falls within the second, so nothing is written and the switch is
        // flipped back.
        if (this.lastToggleTime + 1000 < currentTimeMillis) {
            this.lastToggleTime = currentTimeMillis
            this.ignoreNextChange = true
            if (action == "prefs-action-toggle") {
                MfPreferences.getInstance().setBoolean(key, isChecked)
            } else if (action == "prefs-poker-action-toggle") {
                PokerPreferences.instance.setBoolean(key, isChecked)
            }
            return
        }
        binding.switchView.setChecked(!binding.switchView.isChecked())
    }

    override fun onViewAttached() {
        val action = MfJson.getStringByPath(lobbyItem.action, "uuid" )
        val key = this.dataKey
        // Without a key from bindFragment nothing is wired, so the switch has no listener and
        // keeps its previous state.
        if (key != null) {
            var on = false
            if (action == "prefs-action-toggle") {
                preferencesDelegate = object : MfPreferencesDelegate() {
                    override fun onEventPreferenceChanged(changedKey: String) {
                        onPreferenceChanged(key, changedKey)
                    }
                }
                on = MfPreferences.getInstance().getBooleanOrDefault(key)
            } else if (action == "prefs-poker-action-toggle") {
                pokerSettingsDelegate = object : MfPokerSettingsDelegate() {
                    override fun onEventPreferenceChanged(changedKey: String, enabled: Boolean) {
                        onPreferenceChanged(key, changedKey)
                    }
                }
                on = PokerPreferences.instance.getBoolean(key)
            } else {
                // An unknown action leaves both delegates null and shows the switch as off.
                // Toggles still reach onSwitchToggled but write nothing.
                MfLogger.failIfEnabled(this) { "Invalid switch action: $action" }
            }
            // The state is set before the listener is attached, so the initial value is not
            // written back as a user toggle.
            binding.switchView.setChecked(on)
            binding.switchView.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                onSwitchToggled(action, key, compoundButton, isChecked)
            }
        }
    }

    override fun onViewDetached() {
        // Clearing the listener and destroying the delegates stop events for a recycled holder
        // from touching this item's key.
        binding.switchView.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
        preferencesDelegate?.destroy()
        preferencesDelegate = null
        pokerSettingsDelegate?.destroy()
        pokerSettingsDelegate = null
    }

    override fun bindFragment(fragment: Fragment) {
        dataKey = MfJson.getStringByPath(lobbyItem.action, "d")
        if (lobbyItem.title.isNullOrEmpty()) {
            binding.titleView.visibility = View.GONE
        } else {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = lobbyItem.title
        }
        if (lobbyItem.subtitle.isNullOrEmpty()) {
            binding.subtitleView.visibility = View.GONE
        } else {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = lobbyItem.subtitle
        }
        // An icon is shown and loaded only when its uri is present. Otherwise the view keeps the
        // visibility and drawable it already had.
        if (lobbyItem.custom != null && lobbyItem.custom!!.iconLeft != null && lobbyItem.custom!!.iconLeft!!.uri != null) {
            updateIconVisibility("iconLeft")
            binding.iconLeftView.setImageDrawable(
                AppCompatResources.getDrawable(binding.iconLeftView.context,
                    ResourceUtils.resolveIconId(lobbyItem.custom!!.iconLeft!!.uri!!))
            )
        }
        if (lobbyItem.custom != null && lobbyItem.custom!!.iconRight != null && lobbyItem.custom!!.iconRight!!.uri != null) {
            updateIconVisibility("iconRight")
            binding.iconRightView.setImageDrawable(
                AppCompatResources.getDrawable(binding.iconRightView.context,
                    ResourceUtils.resolveIconId(lobbyItem.custom!!.iconRight!!.uri!!))
            )
        }
        // Once the holder is attached, a tap anywhere on the row toggles the switch and runs the
        // same throttled listener as a direct toggle.
        itemView.setOnClickListener {
            MfLogger.infoIfEnabled(binding) { "Mf - onClick: ${lobbyItem.title}" }
            binding.switchView.toggle()
        }
        binding.switchView.visibility = View.VISIBLE
    }

    private fun updateIconVisibility(iconName: String) {
        val jsonObj = MfJson.asObject(
            MfJson.asObject(StyleManager2.getInstance().getStyle(lobbyItem.style)).get(iconName)
        )
        if (iconName == "iconLeft") {
            // A style with hidden set to true uses INVISIBLE, so the icon keeps its space. A
            // missing flag defaults to false and shows the icon.
            binding.iconLeftView.visibility = if (MfJson.asBoolean(jsonObj.get("hidden"), false)) View.INVISIBLE else View.VISIBLE
        } else if (iconName == "iconRight") {
            binding.iconRightView.visibility = if (MfJson.asBoolean(jsonObj.get("hidden"), false)) View.INVISIBLE else View.VISIBLE
        }
    }
}
