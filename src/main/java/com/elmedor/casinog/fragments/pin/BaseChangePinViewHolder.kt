/*
 * Base for the change-PIN screen holders: a ChangePinFragment attaches and detaches itself, and
 * subclasses inflate, bind and validate their own views. The companion keeps biometric state
 * shared by every holder. presentBiometricsValidation builds a callback adapter and an AuthHelper.
 * The adapter sends success to performValidation, and sends failure to turning biometrics off and
 * focusing the password field. presentNextStage moves forward by presenting a new
 * ChangePinFragment for the given stage, but only while a fragment is attached.
 */
package com.elmedor.casinog.fragments.pin

import android.os.Bundle
import com.elmedor.UiUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmedor.AuthHelper
import com.elmedor.NavigatorFacade
import com.elmedor.ViewUtils2
import com.elmedor.casinog.views.PinView
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import java.lang.ref.WeakReference

abstract class BaseChangePinViewHolder(val styleName: String) {

    companion object {

        /**
         * Replaced on every presentBiometricsValidation call; it is the same object for all
         * holders.
         */
        var biometricsFragmentAdapter: AuthHelper? = null

        /**
         * Keeps the adapter strongly reachable, since AuthHelper only gets a WeakReference to it;
         * onCreateView in a subclass retargets it with setHolder.
         */
        var biometricsFragmentAdapterCallback: PinBiometricsFragmentAdapter? = null

        /**
         * Read in onFail; while false, a biometric failure leaves the screen unchanged.
         */
        var showPasswordOnBiometricsFail: Boolean = false

        // Hides the keyboard and hands over to the PIN input when the password field's IME action fires.
        private fun handleEditorAction(
            holder: BaseChangePinViewHolder,
            view: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Any other action id returns false, so the platform's default editor-action handling
            // still runs.
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT -> {
                    UiUtils.hideKeyboard(view)
                    holder.onPasswordInputDone()
                    return true
                }
            }
            return false
        }

        /**
         * Each call creates a new adapter and AuthHelper, dropping the previous pair.
         */
        fun presentBiometricsValidation(holder: BaseChangePinViewHolder) {
            biometricsFragmentAdapterCallback = PinBiometricsFragmentAdapter().apply {
                setHolder(holder)
            }
            biometricsFragmentAdapterCallback?.let {
                biometricsFragmentAdapter = AuthHelper(WeakReference(it))
                // Fall back to the password path when biometrics can't be used.
                if (biometricsFragmentAdapter?.isStarted != true) {
                    it.onFail()
                }
            }
        }

        class PinBiometricsFragmentAdapter : AuthHelper.Callback {
            /**
             * Weak, so a pending biometric result does not keep a destroyed holder and its views
             * alive.
             */
            private var holder = WeakReference<BaseChangePinViewHolder?>(null)

            override fun getFragment(): Fragment? {
                // Null once the holder is collected or its fragment has detached.
                return holder.get()?.fragment
            }

            override fun onFail() {
                if (showPasswordOnBiometricsFail) {
                    holder.get()?.run {
                        checkBiometricActivated(false)
                        requestPasswordFocus()
                    }
                }
            }

            override fun onSuccess(biometricsPassword: String) {
                // The biometric result string takes the place of the typed password in
                // performValidation.
                holder.get()?.performValidation(biometricsPassword)
            }

            fun setHolder(holder: BaseChangePinViewHolder?) {
                this.holder = WeakReference(holder)
            }
        }

        /**
         * The button may be null; it is handed to UiUtils.animateButtonPress as it is.
         */
        class PinDigitsViewListener(val button: Button?) : PinView.Companion.PinEntryListener {
            override fun onActionDone() {
                UiUtils.animateButtonPress(button)
            }

            override fun onPinDigitsUpdated(cs: CharSequence) {}
        }
    }

    /**
     * Set by onAttachFragment and cleared by onDetachFragment; presentNextStage and subclass
     * validation do nothing while it is null.
     */
    var fragment: ChangePinFragment? = null

    open fun checkBiometricActivated(biometricEnable: Boolean) {}
    protected open fun getPasswordInputField(): EditText? = null
    open fun getPinVisibility(): Boolean = false
    fun onAttachFragment(fragment: ChangePinFragment) {
        this.fragment = fragment
    }

    fun onDetachFragment() {
        fragment = null
    }

    abstract fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    abstract fun onDestroyView()

    open fun onPasswordInputDone() {}
    open fun performValidation(password: String?) {}
    /**
     * Does nothing while getPasswordInputField returns null, so call it only after a subclass has
     * bound its password field.
     */
    fun prepareInputFields() {
        getPasswordInputField()?.setOnEditorActionListener { textView, actionId, event ->
            handleEditorAction(this, textView, actionId, event)
        }
    }

    /**
     * The delay is in milliseconds, and 600 is the default; the base version ignores it.
     */
    open fun requestPasswordFocus(delay: Long = 600) {}

    abstract fun setupViews(view: View)

    open fun setPinVisibility(isVisible: Boolean) {}

    open fun validateInput() {}

    /**
     * The new fragment is given this holder's fragment as its parentFragment and shown as a
     * secondary screen.
     */
    fun presentNextStage(stage: ChangePinFragment.Stage) {
        if (fragment != null) {
            NavigatorFacade.present3(Navigator.PresentationRequest(ScreenType.SECONDARY, ChangePinFragment.newInstance(stage)).apply {
                parentFragment = this@BaseChangePinViewHolder.fragment
            })
        }
    }
}
