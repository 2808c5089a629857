/*
 * Holds the content of the deposit limits explanation, shared by a bottom sheet and an info
 * dialog. It is a plain class, not a fragment: its owner inflates the binding, passes weak
 * references to it and the activity plus a dismiss callback, and then calls onViewCreated and
 * applyStyle. onViewCreated fills the title and OK button and fills a vertical list with four
 * translated question and answer items. Tapping OK only runs the owner's dismiss callback.
 */
package com.elmedor.casinog.fragments.dialogs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmedor.DepositLimitsAdapter
import com.elmedor.DepositLimitsBinding
import com.elmedor.LobbyTranslations
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.models.DepositLimitExplainedItem
import com.elmedor.casinog.views.StyleBinder
import java.lang.ref.WeakReference

/**
 * The binding defaults to null; in that case, or once the reference is cleared, onViewCreated
 * leaves the view untouched.
 */
class DepositLimitsExplained(private val activity: WeakReference<Activity>,
                             private val binding: WeakReference<DepositLimitsBinding>? = null,
                      private val onDismiss: () -> Unit) {


    /**
     * Both arguments are ignored; dismissing is left entirely to the owner's callback.
     */
    private fun onOkClick(limitsExplained: DepositLimitsExplained, view: View) {
        onDismiss()
    }

    fun applyStyle(view: View) {
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-deposit-limits-explained-style")))
    }

    fun onViewCreated(view: View) {
        // Everything below runs only while the binding is still reachable through the weak
        // reference.
        binding?.get()?.let {
            with(it.okButton) {
                text = LobbyTranslations.translate("TXTCLI_OK")

                setOnClickListener {
                    onOkClick(this@DepositLimitsExplained, it)
                }
            }

            it.titleText.text = LobbyTranslations.translate("TXTWCL_Deposit_limits_explained")


            // The items are added in a fixed order, and that order is the order they appear in the
            // list.
            val list: ArrayList<DepositLimitExplainedItem> = ArrayList()
            list.add(
                DepositLimitExplainedItem(
                LobbyTranslations.translate("TXTWCL_What_is_a_deposit_limitX"),
                    LobbyTranslations.translate("TXTWCL_A_cap_on_how_much_you_put_into_ELL")
                )
            )
            list.add(
                DepositLimitExplainedItem(
                LobbyTranslations.translate("TXTWCL_Why_do_people_use_themX"),
                LobbyTranslations.translate("TXTWCL_To_help_you_control_your_spend_ELL")
                )
            )
            list.add(
                DepositLimitExplainedItem(
                LobbyTranslations.translate("TXTWCL_Can_I_change_my_deposit_limits_ELL"),
                LobbyTranslations.translate("TXTWCL_YesX_Head_to_your_account_sett_ELL")
                )
            )
            list.add(
                DepositLimitExplainedItem(
                LobbyTranslations.translate(""),
                LobbyTranslations.translate("TXTWCL_Just_so_you_knowX_there_may_be_ELL")
                )
            )

            with(it.recyclerView) {
                adapter = DepositLimitsAdapter(list)
                // The context comes from the weak activity reference, so it is read at the moment
                // the view is set up.
                layoutManager = LinearLayoutManager(activity.get(), LinearLayoutManager.VERTICAL, false)
            }

        }
    }
}
