/*
 * Shows an info dialog with a confirmation switch under its content and keeps the switch's last
 * state in the dialog data. bindContent inflates the confirmation layout into
 * confirmationContainer, sets the message and sends switch changes to applyToggleState.
 * applyToggleState records the new state and passes it to toggleActionButtons. onResume applies
 * the stored state again without changing it, and initData builds the data from a server Error.
 */
package com.elmedor.casinog.fragments.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.elmedor.ConfirmationBinding
import com.elmedor.R
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.components.MessageBoxFragmentImpl
import com.elmedor.mpsrv.Error
import java.util.AbstractMap

class MfDialogInfoWithConfirmationFragment : MfInfoDialogFragment() {

    private fun onToggleChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        applyToggleState(isChecked)
    }

    /**
     * A null newState keeps the stored value, so the buttons follow the last recorded toggle. Data
     * of any other type skips the whole step.
     */
    private fun applyToggleState(newState: Boolean?) {
        (fragmentData as? MfDialogInfoWithConfirmationData)?.run {
            newState?.let {
                lastToggleState = it
            }
            toggleActionButtons(lastToggleState)
        }
    }

    override fun onResume() {
        super.onResume()
        // Passing null brings the action buttons back in line with the saved state. That state
        // starts false, so a fresh dialog calls toggleActionButtons(false).
        applyToggleState(null)
    }

    override fun bindContent(contentView: View, dialogData: MfInfoDialogFragment.InfoDialogData?) {
        super.bindContent(contentView, dialogData)
        (dialogData as? MfDialogInfoWithConfirmationData)?.run {
            contentView.findViewById<ViewGroup>(R.id.confirmationContainer)?.apply {
                // Clears views left by an earlier bind, so binding again still leaves a single
                // confirmation block.
                removeAllViews()

                // Inflates with attachToRoot false so the container supplies the layout params,
                // and the view is added explicitly below.
                layoutInflater.inflate(
                    R.layout.confirmationContent,
                    this,
                    false
                )?.also {
                    val viewBinding = ConfirmationBinding.bind(it)
                    viewBinding.content.confirmationText.text = confirmationMessage
                    viewBinding.content.confirmationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                        onToggleChanged(buttonView, isChecked)
                    }
                    addView(it)

                    StyleBinder.applyStyleObject(
                        it,
                        StyleManager2.getJson("@confirmation-switch-style")
                    )
                }
            }
        }

    }

    open class MfDialogInfoWithConfirmationData : MfInfoDialogFragment.InfoDialogData() {
        var confirmationMessage: String? = null
        /**
         * Held in the data object so onResume can apply it again through applyToggleState(null).
         */
        var lastToggleState: Boolean = false
    }

    companion object {
        @JvmStatic
        fun initData(error: Error): MfDialogInfoWithConfirmationData {
            return MfDialogInfoWithConfirmationData().also {
                // error.info must be an AbstractMap. A missing confirmationText entry leaves the
                // message null.
                it.confirmationMessage =
                    (error.info as AbstractMap<*, *>).get("confirmationText") as String?
                it.title = error.title
                it.withTitle = true
                it.htmlDescription = error.errStr
                it.styleName = "@confirmation-dialog-style"
                it.withIcon = false
                // The dialog can't be cancelled, and its button list holds just the shared close
                // button.
                it.setCancelable(false)
                it.screenName = "sn.error-message"
                it.buttons = mutableListOf<MessageBoxFragment.AlertScreenButton>(MessageBoxFragmentImpl.CLOSE_ALERT_SCREEN_BUTTON)
            }
        }
    }
}
