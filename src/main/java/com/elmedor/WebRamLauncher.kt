/*
 * Builds a web RAM fragment for a named screen from JSON configuration. resolveRule gates on the
 * default rule, finds the screen's own rule and merges it over a copy of the default.
 * createFragment adds the caller's options, packs the result into the fragment's arguments and
 * attaches close actions. hasRule runs the same lookup against the cfg/ram2 config value with no
 * event, and enabled is always false.
 */
package com.elmedor

import android.os.Bundle
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.MfWebRamFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.mpbba.api.components.WebComponentsEnums.RamOnCloseActions
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode
import com.elmedor.mpbba.api.components.WebRamFragment
import com.elmedor.mpsrv.PYRWebClientDialogType

class WebRamLauncher {
    private fun parseCloseActions(configOpt: JsonObject): List<RamOnCloseActions> {
        val ret = ArrayList<RamOnCloseActions>()
        val actions = MfJson.getStringByPath(configOpt, "onCloseActions")
        // Parts are split on the pipe, and only userInfo and resumeLogout map to actions, so
        // userInfo|x|resumeLogout gives both actions in that order.
        if (actions != null) for (part in actions.split("|")) {
            if (part == "userInfo") ret.add(RamOnCloseActions.UPDATE_USER_INFO) else if (part == "resumeLogout") ret.add(
                RamOnCloseActions.RESUME_LOGOUT
            )
        }
        return ret
    }

    private fun resolveRule(screenName: String, event: String?, config: JsonObject): JsonObject? {
        if (!StringUtils.isNonEmptyString(screenName)) {
            return null
        }

        val defaultRule = MfJson.getObjectByPath(config, "defaultRule")

        // 1.defaultRule.on
        if (!MfJson.asBoolean(defaultRule["on"], false)) {
            return null
        }

        // 2.defaultRule.visibility
        if (!MfJson.asBoolean(defaultRule["visibility"], false)) {
            return null
        }

        // 3.rules.screenKey.visibility && event.xxx.on === true
        val tokens = screenName.split("sn.")
        // The split is on the literal sn., so app.sn.casino.lobby gives the second token
        // casino.lobby and screenKey casino~lobby, and a name without sn. gets no rule.
        if (tokens.size > 1) {
            val screen = tokens[1]
            val screenKey = screen.replace("\\.".toRegex(), "~")
            val rules = MfJson.getObjectByPath(
                MfJson.getObjectByPath(config, "rules"), screenKey
            )

            // A missing or empty screen rule, or one whose visibility is false, yields null even
            // when the default rule allows it.
            if (rules.size() > 0) {
                if (MfJson.asBoolean(rules["visibility"], false)) {
                    // A null event skips the check; otherwise rules.event.<event>.on must be true.
                    if (event == null || MfJson.asBoolean(
                            MfJson.getObjectByPath(MfJson.getObjectByPath(rules, "event"), event)["on"], false
                        )
                    ) {
                        // the screen rule's values override a copy of the default rule
                        val ret = defaultRule.deepCopy()
                        // Values are written as strings through getStringAt, and the deep copy
                        // leaves the passed config unmodified.
                        for (key in rules.keySet()) {
                            ret.addProperty(key, MfJson.getStringAt(rules[key]))
                        }
                        return ret
                    }
                }
            }
        }
        return null
    }

    fun hasRule(name: String): Boolean {
        return this.resolveRule(
            name, null, MfJson.asObject(
                MfLobbyServiceExt.getConfigValue("cfg", "ram2")
            )
        ) != null
    }

    fun createFragment(
        screenName: String, configOpt: JsonObject,
        config: JsonObject
    ): WebRamFragment? {
        val event = MfJson.getStringByPath(configOpt, "event")
        val rule = this.resolveRule(screenName, event, config)
        if (rule == null) {
            return null
        }
        val params = MfJson.getStringByPath(configOpt, "params")
        // A non-empty params string is stored in the rule but is appended as a query only when not
        // blank; for path /deposit and params a=1 the path becomes /deposit?a=1.
        if (params != null && params.length > 0) {
            rule.addProperty("params", params)
        }
        val title = MfJson.getStringByPath(configOpt, "title")
        var path = MfJson.getStringByPath(rule, "path")
        val stringUrlParams = MfJson.getStringByPath(configOpt, "params")
        if (null != stringUrlParams && !stringUrlParams.isBlank()) path += "?$stringUrlParams"

        val ret = MfWebRamFragment()
        val args = Bundle()
        args.putString("RamScreen_PAYLOAD", rule.toString())
        args.putString("RamScreen_TITLE", title)
        // Without an explicit type, the swig value of the undefined dialog type is used; the
        // settings-screen flag is set only when present.
        if (configOpt.has("RamScreen_TYPE")) {
            args.putInt(
                "RamScreen_TYPE",
                configOpt.get("RamScreen_TYPE").asInt
            )
        } else {
            args.putInt("RamScreen_TYPE", PYRWebClientDialogType.PYRW_Undefined.swigValue())
        }
        if (configOpt.has("RamScreen_IS_SETTINGS_PRESENTATION_SCREEN")) {
            args.putBoolean(
                "RamScreen_IS_SETTINGS_PRESENTATION_SCREEN",
                configOpt.get("RamScreen_IS_SETTINGS_PRESENTATION_SCREEN").asBoolean
            )
        }
        args.putString("RamScreen_PATH", path)
        // mask defaults to 0 and auth to false when the rule lacks them.
        args.putLong("RamScreen_DF_BITMAP", MfJson.getLongByPath(rule, "mask", 0))
        args.putBoolean("RamScreen_AUTH", MfJson.getBooleanOr(rule, "auth", false))
        args.putString("SCREEN_NAME_ID", screenName)

        WebRamFragment.addModeToBundle(args, WebRamMode.GENERIC_SW)

        ret.initImpl(args)

        // Close actions come from the merged rule's onCloseActions, not from configOpt, and are
        // added after initImpl.
        val closeActions = this.parseCloseActions(rule)
        for (action in closeActions) {
            ret.addOnCloseOperation(action)
        }

        return ret
    }

    companion object {
        val enabled: Boolean
            get() = false
    }
}
