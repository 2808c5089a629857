/*
 * Shows a free-spins offer web page in a dialog and, when the page posts "leave", launches the
 * game with free spins or normally before dismissing. newInstance stores the free-spins object and
 * game id from the payload, then builds the page URL by inserting an ng_data query between the
 * configured prompt URL and its fragment. onAttach sets the same two fields again from the
 * "action-payload" argument when that string exists. The web bridge is bound to the web view in
 * onViewCreated and unbound in onDestroy.
 */
package com.elmedor.casinog.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.elmedor.GameLaunchManager
import com.elmedor.ShowScreenAction
import com.elmedor.R
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfWebBridge
import com.elmedor.appupdate.MoneyFormatter

class FreeSpinsPopupFragment : WebScreenPopupFragment() {

    private var freeSpinsPayload: JsonObject? = null
    private var gameUUID: String? = null

    companion object {
        /**
         * The close button calls handleAction("leave") with null params, so it takes the
         * normal-launch path, the same as declining.
         */
        private fun onCloseClicked(fragment: FreeSpinsPopupFragment, view: View) {
            fragment.handleAction("leave", null)
        }

        /**
         * Returns an empty string when no prompt URL is set, and the URL unchanged when it has no
         * "#". For "page#frag" with 5 remaining spins the result is
         * "page?ng_data={"remainingSpins":5,"valuePerSpin":...}#frag". Only the first two pieces
         * of the split are kept, so any text after a second "#" is dropped.
         */
        private fun buildPopupUrl(spinsInfoPayload: JsonObject): String {
            var url = MfLobbyService.getInstance().fsbUsePrompt ?: ""
            if (url.isNotEmpty()) {
                val split = url.split("#")
                if (split.isNotEmpty() && split.size >= 2) {
                    val freeSpinsPayloadObj =
                        MfJson.getObject(spinsInfoPayload["freeSpinsPayload"])
                    val remainingSpins = MfJson.asInt(freeSpinsPayloadObj["remainingSpins"], 0)
                    val localCurrency =
                        MfJson.asStringOr(freeSpinsPayloadObj["currency"], "USD")
                    val currency = Currency.fromCode(localCurrency)
                    val betPerSpin = MfJson.asInt(freeSpinsPayloadObj["betPerSpin"], 0)

                    val betPerSpinAmount = MoneyFormatter.formatAmount(betPerSpin.toLong(), currency, 2, 0)

                    val json = JsonObject().apply {
                        addProperty("remainingSpins", remainingSpins)
                        addProperty("valuePerSpin", betPerSpinAmount)
                    }
                    // insert the ng_data query between the url and its fragment part
                    url = "${split[0]}?ng_data=$json#${split[1]}"
                }
            }

            return url
        }

        @JvmStatic
        fun buildPopupPayload(firstFsbPayload: JsonObject, gameUUID: String): JsonObject {
            return ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.prompt-fsb-play-or-not",
                MfScreenNames.MfPresentationMode.DIALOG
            ).apply {
                add("freeSpinsPayload", firstFsbPayload)
                addProperty("gameUUID", gameUUID)
            }
        }

        @JvmStatic
        fun newInstance(spinsInfoPayload: JsonObject): FreeSpinsPopupFragment {
            val fragment = FreeSpinsPopupFragment()
            fragment.freeSpinsPayload = MfJson.asObject(spinsInfoPayload["freeSpinsPayload"])
            fragment.gameUUID = MfJson.asStringOr(spinsInfoPayload["gameUUID"], "")

            val url = buildPopupUrl(spinsInfoPayload)
            val data = ""
            val screenName = "sn.prompt-fsb-play-or-not"
            WebScreenFragment.putDefaultArguments(fragment, url, data, screenName)

            return fragment
        }
    }

    /**
     * Passes every posted method name to handleAction and always reports it as handled.
     */
    private val jsBridge = object : MfWebBridge() {
        override fun onPostMethod(fn: String, params: Array<String>?): Boolean {
            handleAction(fn, params)
            return true
        }
    }

    /**
     * Only "leave" has an effect, and other names are ignored. If the game id is not in the cache,
     * nothing launches, but the dialog is still dismissed.
     */
    private fun handleAction(fn: String, params: Array<out String>?) {
        if (fn == "leave") {
            val gameInfo = MfGameCache.getGameByName(gameUUID)
            if (gameInfo != null) {
                // A first parameter of "accepted" starts the free-spins launch. Null params or any
                // other value start the ordinary launch.
                if (params != null && params[0] == "accepted") {
                    GameLaunchManager.launchFreeSpins(gameInfo, freeSpinsPayload)
                } else {
                    GameLaunchManager.proceedLaunch(gameInfo)
                }
            }
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        if (args != null) {
            // When this argument is present, its values replace the ones newInstance set. A
            // missing gameUUID becomes an empty string.
            val spinsInfoPayload = args.getString("action-payload")
            if (spinsInfoPayload != null) {
                val requestPayload = MfJson.parseObject(spinsInfoPayload)
                freeSpinsPayload = MfJson.getObject(requestPayload["freeSpinsPayload"])
                gameUUID = MfJson.asStringOr(requestPayload["gameUUID"], "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jsBridge.bindWebView(webView)

        view.findViewById<View>(R.id.BTN_CLOSE)?.setOnClickListener {
            onCloseClicked(this@FreeSpinsPopupFragment, it)
        }
    }

    override fun onDestroy() {
        jsBridge.bindWebView(null)
        super.onDestroy()
    }

    /**
     * Returns true for every back press. The dialog is closed through the page's leave call or the
     * close button.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
