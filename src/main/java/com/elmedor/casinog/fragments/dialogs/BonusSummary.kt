/*
 * Fills a BonusSummaryBinding with the details of a welcome bonus found by its code: icon, name,
 * HTML info text, an OK button and terms and conditions. It is a plain helper that both the bottom
 * sheet host and the info dialog host create. The binding is held by a weak reference, so when it
 * is absent or collected every call does nothing. The host passes in onDismiss and decides what
 * the OK button closes.
 */
package com.elmedor.casinog.fragments.dialogs

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import com.elmedor.BonusSummaryBinding
import com.elmedor.R
import com.elmedor.LobbyTranslations
import com.elmedor.ResourceUtils
import com.elmedor.WelcomeBonusManager
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.impl.utils.HtmlCompat
import java.lang.ref.WeakReference

class BonusSummary(
    private val bonusCode: String?,
    private val welcomeBonusSelected: Boolean?,
    private val binding: WeakReference<BonusSummaryBinding>? = null,
    private val onDismiss: () -> Unit,
) {
    fun applyStyle(view: View) {
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-bonus-summary-style"))
        )
    }

    fun onViewCreated() {
        // This does nothing when no binding was given or the binding has been collected.
        binding?.get()?.let {
            // The bonus may be null, for example when no bonus matches the code, so every field
            // below falls back on null-safe defaults.
            val bonus = WelcomeBonusManager.findBonusByCode(bonusCode, welcomeBonusSelected)
            ResourceUtils.loadIcon(
                it.icon,
                StringUtils.nullToEmpty(bonus?.image),
                R.drawable.bonusPlaceholder
            )
            // A missing bonus or name gives "", and that hides the name row instead of leaving an
            // empty one.
            val name = bonus?.name ?: ""
            it.nameText.text = name
            it.nameText.visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
            it.infoText.text = HtmlCompat.fromHtml(null, bonus?.info)
            it.infoText.movementMethod = LinkMovementMethod.getInstance()
            it.okButton.text = LobbyTranslations.translate("TXTCLI_OK")
            // The OK button only calls the host's callback and does not dismiss anything itself.
            it.okButton.setOnClickListener { onDismiss() }
        }
    }

    /**
     * This is kept apart from onViewCreated because it needs a fragment for the link parsing. It
     * looks up the bonus again by the same code and flag.
     */
    fun setTermsAndConditions(fragment: Fragment) {
        binding?.get()?.let {
            val bonus = WelcomeBonusManager.findBonusByCode(bonusCode, welcomeBonusSelected)
            it.termsTitleText.text = LobbyTranslations.translate("TXTCLI_Terms_X_Conditions")
            // Terms are parsed as HTML with the lobby URL regex. Null terms or a null regex are
            // passed through unchanged.
            it.termsText.text = HtmlUtils.fromHtmlWithMatch(
                fragment,
                bonus?.terms,
                MfLobbyService.getInstance().resolveUrlRegex?.toRegex()
            )
            it.termsText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
