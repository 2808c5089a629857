/*
 * Tracks terms-agreement switch views, reports an error when a visible one is unchecked, and fills
 * terms text views from resolved URLs. updateButtonsState recomputes allSwitchesValid from
 * switchViews through areCheckedIfVisible. validate runs it with marking on, then updates the
 * error view, the termsErrorDisplayed flag on getData() and calls onTermsError. resolveTagUrl
 * first shows text cached in termsCallbackString under the key, then resolves the tag, and
 * TermsLinkCallback writes the translated result back into that cache and the view. switchViews
 * must be filled before validating, because an empty list counts as valid.
 */
package com.elmedor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmedor.casinog.models.Province
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfErrorView
import com.elmedor.casinog.views.MfSwitchView
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType

abstract class TermsAgreementBase: BaseWidget {

    /**
     * Holds the result of the last updateButtonsState call; it stays false until the first call.
     */
    var allSwitchesValid = false
        private set

    val errorView: MfErrorView?
    var switchViews: ArrayList<MfSwitchView> = arrayListOf()

    constructor(view: View, pageName: String?, fragment: Fragment?) : super(view, pageName, fragment) {
        this.errorView = view.findViewById<MfErrorView>(R.id.termsErrorView)
    }

    // Called when not every required switch is checked
    abstract fun onTermsError()

    override fun validate(): Boolean {
        var allValid = this.allSwitchesValid
        // Re-checks with markInvalid = true so that unchecked visible switches get marked invalid.
        updateButtonsState(true)
        allValid = this.allSwitchesValid
        val mfErrorView = this.errorView
        // With no termsErrorView in the layout, the flag and onTermsError are skipped, but the
        // switch result is still returned.
        if (mfErrorView != null) {
            if (this.allSwitchesValid) {
                mfErrorView.hide()
                val data = getData()
                if (data != null) {
                    data.termsErrorDisplayed = false
                }
            } else {
                val data = getData()
                if (data != null) {
                    data.termsErrorDisplayed = true
                }
                this.onTermsError()
            }
        }

        return allValid
    }

    // Returns whether every visible switch is checked; unchecked ones are marked invalid only when
    // markInvalid is set
    fun areCheckedIfVisible(vararg views: MfSwitchView, markInvalid: Boolean = false): Boolean {
        // Starts true, so an empty argument list, or views whose switch is null, yields true.
        var allValid = true
        for (view in views) {
            val switchView = view.switch
            if (switchView != null) {
                // A hidden switch always passes: an unchecked switch with visibility GONE gives
                // false || true = true, so only visible unchecked switches fail.
                val isValid = switchView.isChecked || view.visibility != View.VISIBLE
                // Checked switches always have their invalid mark cleared. Unchecked ones are
                // marked only when markInvalid is true, so a call with the default false leaves
                // them unmarked.
                if (isValid || markInvalid) {
                    view.setValid(isValid)
                }
                allValid = allValid && isValid
            }
        }
        return allValid
    }

    fun updateButtonsState(markInvalid: Boolean = false) {
        val mfSwitchViewArrToTypedArray = this.switchViews.toTypedArray()
        // The list is spread into the vararg, so views removed from switchViews are no longer
        // checked or re-marked.
        this.allSwitchesValid = areCheckedIfVisible(*mfSwitchViewArrToTypedArray, markInvalid = markInvalid)
        // Only hides the error here. Showing it is left to validate.
        if (this.allSwitchesValid) {
            val mfErrorView = this.errorView
            mfErrorView?.hide()
        }
    }

    // Shows the stored terms text for the key and resolves the tag's URL to refresh it
    fun resolveTagUrl(
        termLink: TextView?,
        key: String,
        tag: String,
        original: String? = null,
        tokens: String?,
        prefix: String? = null
    ) {
        if (termLink != null) {
            termLink.movementMethod = LinkClickMovementMethod(tokens)
            val urlResolverService = UrlResolverService.getInstance()
            val dataValue = getData()
            val stringMap = dataValue?.termsCallbackString
            // This is text cached by an earlier callback for this key; it is null when there is no
            // data or no map.
            val putIfAbsent = if (dataValue != null && stringMap != null) stringMap[key] else null
            // Showing cached text first gives the view content before the resolver answers; the
            // callback may then replace it.
            if (StringUtils.isNonEmptyString(putIfAbsent)) {
                val stringRemoveAnchorTags = StringUtils.removeAnchorTags(putIfAbsent.orEmpty())
                val spannedFromHtml = StringUtils.fromHtml(stringRemoveAnchorTags)
                termLink.setText(spannedFromHtml)
            }
            // The callback holds the view and the key, so its result lands in the same view and
            // cache slot.
            val anonymousClass4 = TermsLinkCallback(original, key, prefix, this, termLink)
            val instance = MfRAMService.getInstance()
            val selectedProvince: Province? = instance.getSelectedProvince()
            // Only mc_eula with a selected province is resolved with the country ISO code and
            // province code; every other case falls through to a plain resolve.
            if (tag == "mc_eula" && selectedProvince != null) {
                val isoCode = instance.getSelectedCountry().isoCode
                urlResolverService.resolveWithParams(tag, PYRWebTokenType.PYRT_None, anonymousClass4, isoCode, selectedProvince.code)
                return
            }
            urlResolverService.resolve(tag, PYRWebTokenType.PYRT_None, anonymousClass4)
        }
    }

    // Builds the terms text from the resolved URL, stores it and shows it
    inner class TermsLinkCallback(
        private val argument: String?,
        private val key: String,
        private val prefix: String?,
        private val owner: TermsAgreementBase,
        private val view: TextView
    ) : RequestCallback {
        override fun callback(obj: Any?, result: Any?, error: Error?) {
            // On an error or a null result, both the view and the cache keep their previous text.
            if (error == null && result != null) {
                val jsonTyped = result.toString()
                val translate: String
                val arg = this.argument
                // The resolved value is passed as the last argument, with the optional argument
                // placed before it.
                translate = if (arg != null) {
                    LobbyTranslations.translate(this.key, arg, jsonTyped)
                } else {
                    LobbyTranslations.translate(this.key, jsonTyped)
                }
                var computed: String = translate
                val pr = this.prefix
                // With prefix "* " and translation "Terms", the stored and shown text becomes "*
                // Terms".
                if (pr != null) {
                    computed = pr + translate
                }
                val dataInstance = this.owner.getData()
                val map = dataInstance?.termsCallbackString
                // Caching under the key lets a later resolveTagUrl call for the same key show this
                // text at once.
                map?.put(this.key, computed)
                // Anchor tags are stripped before HTML parsing, the same way resolveTagUrl treats
                // cached text, so both paths display alike.
                val withAnchorTags = StringUtils.removeAnchorTags(computed)
                val fromHtml = StringUtils.fromHtml(withAnchorTags)
                this.view.setText(fromHtml)
            }
        }
    }
}
